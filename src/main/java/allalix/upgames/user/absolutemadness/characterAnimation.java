/*
 * Steps a character's walking frames for facing left or right, with a separate counter for each
 * direction so that switching sides leaves the other cycle where it was.
 */
package allalix.upgames.user.absolutemadness;

import android.support.annotation.NonNull;
import android.widget.ImageView;

public class characterAnimation {

    int LAnime;
    int RAnime;

    public characterAnimation() {

        LAnime = 0;
        RAnime = 0;


    }

    /**
     * The counter runs from 0 to 6 and wraps at 7, so one cycle is seven calls. The first frame is
     * set at count 0, the middle frame at 3 and the last at 6, and each stays shown until the next
     * one is set.
     */
    public void LAnimeF(@NonNull ImageView imageView) {

        if (LAnime == 0) {

            imageView.setBackgroundResource(R.drawable.jackson_arm_back_hair_1_left);
        }

        if (LAnime == 3) {

            imageView.setBackgroundResource(R.drawable.jackson_nomal_hair_left);
        }

        if (LAnime == 6) {

            imageView.setBackgroundResource(R.drawable.jackson_arm_back_hair_2_left);
        }

        LAnime++;

        if (LAnime == 7) {

            LAnime = 0;
        }

    }

    /**
     * Same seven-call cycle as LAnimeF, using the right-facing frames.
     */
    public void RAnimeF(@NonNull ImageView imageView) {

        if (RAnime == 0) {

            imageView.setBackgroundResource(R.drawable.jackson_arm_back_hair_1_right);
        }

        if (RAnime == 3) {

            imageView.setBackgroundResource(R.drawable.jackson_nomal_hair_right);
        }

        if (RAnime == 6) {

            imageView.setBackgroundResource(R.drawable.jackson_arm_back_hair_2_right);
        }

        RAnime++;

        if (RAnime == 7) {

            RAnime = 0;
        }

    }
}
