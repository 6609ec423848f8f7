/*
 * Checks that resizingTheGame scales each given view's left and top margins, width, height and a
 * text view's pixel text size by the screen width over 600. With 900 passed in the factor is 1.5,
 * so the 40 by 30 views at margins 100 and 50 become 60 by 45 at 150 and 75, and 20 px text
 * becomes 30 px.
 */
package allalix.upgames.user.absolutemadness;

import static org.junit.Assert.assertEquals;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ResizeTest extends GameTest {

    /**
     * Gives every view the same 40 by 30 size and margins 100 left, 50 top, so one set of expected
     * values fits all.
     */
    static <T extends android.view.View> T placed(T view, RelativeLayout parent) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(40, 30);
        params.leftMargin = 100;
        params.topMargin = 50;
        parent.addView(view, params);
        return view;
    }

    @Test
    public void marginsSizesAndTextScaleByTheWidthOverSixHundred() {
        RelativeLayout parent = new RelativeLayout(RuntimeEnvironment.getApplication());
        ImageView image = placed(new ImageView(parent.getContext()), parent);
        TextView text = placed(new TextView(parent.getContext()), parent);
        // Set in pixels so the scaled size can be read back as 20 * 1.5 = 30 without a density
        // factor.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);

        // The text view is passed apart from the image array, yet both must get the same scaling
        // of margins and size.
        new resizingTheGame().resizeTopMargin(900, new ImageView[]{image}, text);

        for (android.view.View view : new android.view.View[]{image, text}) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            assertEquals(150, params.leftMargin);
            assertEquals(75, params.topMargin);
            assertEquals(60, params.width);
            assertEquals(45, params.height);
        }
        assertEquals(30f, text.getTextSize(), 0.01f);
        // A new instance reports a screen width of 600 in this test environment.
        assertEquals(600, new resizingTheGame().getScreenWidth());
    }
}
