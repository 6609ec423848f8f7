package allalix.upgames.user.absolutemadness;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import ru.lenovo.banner_2;

public class logo extends AppCompatActivity {

    CountDownTimer logoLoop;
    resizingTheGame screenResizer = new resizingTheGame();
    /**
     * Counts ticks from 0 to drive the fade timing.
     */
    int number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        banner_2.lenovo(this);
         super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);

        final ImageView upLogo = (ImageView) findViewById(R.id.upLogo);

        TextView upText = (TextView) findViewById(R.id.upText);

        upText.setAlpha(0);
        upLogo.setAlpha(0f);

        int theWidth = screenResizer.getScreenWidth();

        //getting all of the image views that need to be resized on this screen
        ImageView[] theList = {upLogo};
        screenResizer.resizeTopMargin(theWidth, theList, upText);


        // 7000 ms at 50 ms ticks gives about 140 ticks. Ticks 0–50 add 0.02 alpha each, up to
        // about full opacity. Ticks 51–59 hold, and from tick 60 the alpha is reduced while it is
        // above 0.
        logoLoop = new CountDownTimer(7000, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(upLogo.getAlpha() != 1 && number <= 50){
                    upLogo.setAlpha(upLogo.getAlpha() + 0.02f);
                    upText.setAlpha(upText.getAlpha() + 0.02f);
                }
                if(upLogo.getAlpha() > 0 && number >= 60){
                    upLogo.setAlpha(upLogo.getAlpha() - 0.02f);
                    upText.setAlpha(upText.getAlpha() - 0.02f);
                }
                number++;
            }

            @Override
            public void onFinish() {
                Intent movingNext = new Intent(logo.this, mainMenu.class);
                startActivity(movingNext);
                logo.this.finish();
            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        // A splash screen left early opens no main menu later.
        logoLoop.cancel();
        super.onDestroy();
    }
}
