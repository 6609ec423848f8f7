/*
 * Scales views laid out for a 600 px wide screen to the actual screen width. getScreenWidth
 * supplies the width, and gettingTheDifferenceFunction turns it into a whole-number percentage.
 * The three resize methods then multiply each view's margins and layout width and height by that
 * percentage, and for texts the pixel text size as well. Layout params are changed in place, so
 * each view must be scaled only once, because a second call applies the factor again.
 */
package allalix.upgames.user.absolutemadness;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class resizingTheGame {

    /**
     * Reads the system display metrics, so the result is the display width in pixels, independent
     * of any view or activity.
     */
    public int getScreenWidth(){
        //width of the screen in pixels
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        return screenWidth;
    }
    /**
     * Returns actual as a percentage of standard, with integer division truncating toward zero.
     * With standard 600, actual 480 gives a difference of 120, then 12000 / 600 = 20, result 80;
     * actual 1080 gives -480, then -48000 / 600 = -80, result 180. A standard of 0 would throw
     * ArithmeticException; every call here passes 600.
     */
    public int gettingTheDifferenceFunction(int standard, int actual){
        //used to calculate IMAGE resize in %
        int difference = standard - actual;
        int resizing = 100 - ((difference * 100) / standard);
        return resizing;
    }
    /**
     * Scales a set of images and one text view, whose text size is scaled as well.
     */
    public void resizeTopMargin(int actualGameWidth, ImageView[] picturesToResize, TextView textToResize) {
        //Resizing Pictures
        int resize = gettingTheDifferenceFunction(600,actualGameWidth);
        //reallocating all images on the screen and adjusting their sizes from perfect view on a 600px wide screen
        for (int a = 0; a < picturesToResize.length;++a) {
            // The cast requires margin layout params from the parent, otherwise it throws
            // ClassCastException. Each value is multiplied before dividing to keep precision: a 30
            // px margin at 180 becomes 5400 / 100 = 54, whereas 180 / 100 first would give 1.
            ViewGroup.MarginLayoutParams zeroMarg = (ViewGroup.MarginLayoutParams) picturesToResize[a].getLayoutParams();
            zeroMarg.leftMargin = zeroMarg.leftMargin * resize / 100;
            zeroMarg.rightMargin = zeroMarg.rightMargin * resize / 100;
            zeroMarg.topMargin = zeroMarg.topMargin * resize / 100;
            zeroMarg.bottomMargin = zeroMarg.bottomMargin * resize / 100;


            // Sizes are scaled the same way, so a 200 px wide image at 80 becomes 160 px.
            int heightResize = picturesToResize[a].getLayoutParams().height * resize / 100;
            int widthResize = picturesToResize[a].getLayoutParams().width * resize / 100;
            picturesToResize[a].getLayoutParams().height = heightResize;
            picturesToResize[a].getLayoutParams().width = widthResize;

        }
        //Resizing Texts
        ViewGroup.MarginLayoutParams textIt = (ViewGroup.MarginLayoutParams) textToResize.getLayoutParams();
        textIt.leftMargin = textIt.leftMargin * resize / 100;
        textIt.rightMargin = textIt.rightMargin * resize / 100;
        textIt.topMargin = textIt.topMargin * resize / 100;
        textIt.bottomMargin = textIt.bottomMargin * resize / 100;
        // getTextSize() returns pixels, so the new size is set in pixels too; the arithmetic is in
        // float, so 40 px at 180 becomes 72 px.
        textToResize.setTextSize(TypedValue.COMPLEX_UNIT_PX,(textToResize.getTextSize() * resize / 100));
        int height = textToResize.getLayoutParams().height * resize / 100;
        int width = textToResize.getLayoutParams().width * resize / 100;
        textToResize.getLayoutParams().height = height;
        textToResize.getLayoutParams().width = width;
    }
    /**
     * Does the same per-image scaling as resizeTopMargin, without a text view.
     */
    public void resizingImages(int actualGameWidth, ImageView[] picturesToResize){
        //Resizing Pictures
        int resize = gettingTheDifferenceFunction(600,actualGameWidth);
        //reallocating all images on the screen and adjusting their sizes from perfect view on a 600px wide screen
        for (int a = 0; a < picturesToResize.length;++a) {
            ViewGroup.MarginLayoutParams zeroMarg = (ViewGroup.MarginLayoutParams) picturesToResize[a].getLayoutParams();
            zeroMarg.leftMargin = zeroMarg.leftMargin * resize / 100;
            zeroMarg.rightMargin = zeroMarg.rightMargin * resize / 100;
            zeroMarg.topMargin = zeroMarg.topMargin * resize / 100;
            zeroMarg.bottomMargin = zeroMarg.bottomMargin * resize / 100;

            int heightResize = picturesToResize[a].getLayoutParams().height * resize / 100;
            int widthResize = picturesToResize[a].getLayoutParams().width * resize / 100;
            picturesToResize[a].getLayoutParams().height = heightResize;
            picturesToResize[a].getLayoutParams().width = widthResize;

        }
    }
    /**
     * Applies the image scaling to the buttons and the text scaling to each TextView in the second
     * array; both arrays share one factor.
     */
    public void resizingImagesAndTexts(int actualGameWidth, Button[] buttonsToXML, TextView[] picturesToResize){
        //Resizing Button
        int resize = gettingTheDifferenceFunction(600,actualGameWidth);
        //reallocating all buttons on the screen and adjusting their sizes from perfect view on a 600px wide screen
        for (int a = 0; a < buttonsToXML.length;++a) {
            ViewGroup.MarginLayoutParams zeroMarg = (ViewGroup.MarginLayoutParams) buttonsToXML[a].getLayoutParams();
            zeroMarg.leftMargin = zeroMarg.leftMargin * resize / 100;
            zeroMarg.rightMargin = zeroMarg.rightMargin * resize / 100;
            zeroMarg.topMargin = zeroMarg.topMargin * resize / 100;
            zeroMarg.bottomMargin = zeroMarg.bottomMargin * resize / 100;


            int heightResize = buttonsToXML[a].getLayoutParams().height * resize / 100;
            int widthResize = buttonsToXML[a].getLayoutParams().width * resize / 100;
            buttonsToXML[a].getLayoutParams().height = heightResize;
            buttonsToXML[a].getLayoutParams().width = widthResize;

        }
        for (int a = 0; a < picturesToResize.length; ++a) {
            ViewGroup.MarginLayoutParams textIt = (ViewGroup.MarginLayoutParams) picturesToResize[a].getLayoutParams();
            textIt.leftMargin = textIt.leftMargin * resize / 100;
            textIt.rightMargin = textIt.rightMargin * resize / 100;
            textIt.topMargin = textIt.topMargin * resize / 100;
            textIt.bottomMargin = textIt.bottomMargin * resize / 100;

            int height = picturesToResize[a].getLayoutParams().height * resize / 100;
            int width = picturesToResize[a].getLayoutParams().width * resize / 100;
            // The text size is scaled for each element here, whereas resizeTopMargin handles only
            // a single text view.
            picturesToResize[a].setTextSize(TypedValue.COMPLEX_UNIT_PX,(picturesToResize[a].getTextSize() * resize / 100));
            picturesToResize[a].getLayoutParams().height = height;
            picturesToResize[a].getLayoutParams().width = width;
        }
    }
}
