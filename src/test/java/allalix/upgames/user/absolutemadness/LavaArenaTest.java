package allalix.upgames.user.absolutemadness;

import static allalix.upgames.user.absolutemadness.LavaLevelsTest.fallCostsOneLife;
import static allalix.upgames.user.absolutemadness.LavaLevelsTest.hazardCostsOneLife;
import static allalix.upgames.user.absolutemadness.LavaLevelsTest.ids;
import static allalix.upgames.user.absolutemadness.LavaLevelsTest.losesAllLives;
import static allalix.upgames.user.absolutemadness.LavaLevelsTest.onto;
import static allalix.upgames.user.absolutemadness.LavaLevelsTest.play;
import static allalix.upgames.user.absolutemadness.LavaLevelsTest.standsWalksAndJumps;
import static allalix.upgames.user.absolutemadness.LavaLevelsTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** The volcano arena as a player meets it, and the arena helpers its enemies rest on. */
public class LavaArenaTest extends GameTest {

    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    /** The one diamond showing, or 0 when none or several show. */
    static int theShownDiamond(Activity a) {
        int found = 0;
        for (int id : ids("dLA", 12)) {
            if (view(a, id).getAlpha() == 1f) {
                found = found == 0 ? id : -1;
            }
        }
        return Math.max(found, 0);
    }

    @Test
    public void volcanoArenaPlaysUntilLostAndSavesItsScore() throws Exception {
        Activity a = openFromSelector(16, R.id.lavaArenaButton);
        standsWalksAndJumps(a);
        int first = theShownDiamond(a);
        assertNotEquals(0, first);
        // The next diamond is drawn at random and may be the same one, so the count tells the catch,
        // read on the tick that makes it.
        onto(view(a, R.id.jackson), view(a, first));
        android.widget.TextView scoreText = a.findViewById(R.id.score);
        for (int ticks = 0; ticks < 5 && scoreText.getText().toString().equals("DIAMONDS: 0"); ticks++) {
            run(10);
        }
        assertEquals("DIAMONDS: 1", scoreText.getText().toString());
        play(20);
        assertNotEquals(0, theShownDiamond(a));

        // FIRE from the lone ledge left of platLA13, facing right: the shot blows up the turret there and the mini
        // volcano walking below it. Both stay hidden and harmless, fire nothing, and come back after their timers.
        ImageView hero = view(a, R.id.jackson);
        ImageView ledge = view(a, R.id.platLA10);
        ImageView turret = view(a, R.id.lavaShooterLA4);
        ImageView mini = view(a, R.id.lavaMLA6);
        ImageView miniShot = view(a, R.id.fireBallLA6);
        for (int tries = 0; tries < 5 && turret.getAlpha() == 1f; tries++) {
            play(1500);
            hero.setX(ledge.getX());
            hero.setY(ledge.getY() - hero.getHeight());
            touch(view(a, R.id.rightControl), MotionEvent.ACTION_DOWN);
            play(16);
            touch(view(a, R.id.rightControl), MotionEvent.ACTION_UP);
            touch(view(a, R.id.shootingButton), MotionEvent.ACTION_DOWN);
            play(300);
            touch(view(a, R.id.shootingButton), MotionEvent.ACTION_UP);
        }
        assertEquals(0f, turret.getAlpha(), 0f);
        assertEquals(0f, view(a, R.id.fireBallLAS4).getAlpha(), 0f);
        assertEquals(0f, mini.getAlpha(), 0f);
        int lives = LavaLevelsTest.lives(a);
        for (int ticks = 0; ticks < 20; ticks++) {
            onto(hero, mini);
            play(16);
            assertEquals(mini.getY(), miniShot.getY(), 0f);
        }
        assertEquals(lives, LavaLevelsTest.lives(a));
        hero.setX(ledge.getX());
        hero.setY(ledge.getY() - hero.getHeight());
        for (int ticks = 0; ticks < 300 && mini.getAlpha() < 1f; ticks++) {
            assertEquals(mini.getY(), miniShot.getY(), 0f);
            play(16);
        }
        assertEquals(1f, mini.getAlpha(), 0f);
        assertEquals(mini.getLeft(), mini.getX(), 2f);
        assertEquals(1f, turret.getAlpha(), 0f);
        play(160);
        assertTrue(miniShot.getY() < mini.getY() - 10);

        ImageView floor = view(a, R.id.platLA1);
        float respawnX = floor.getX() + floor.getWidth() / 2f - hero.getWidth() / 2f;
        hazardCostsOneLife(a, R.id.lavaMLA3, respawnX);
        fallCostsOneLife(a, floor.getY() + hero.getWidth() * 3 + 10, respawnX);
        losesAllLives(a, R.id.lavaMLA3, arenaLoseScreen.class);
        int score = ((volcanoArena) a).levelFunctions.diamondsCollected;
        assertTrue(score >= 1);
        assertEquals(score, savedInt("diamonds", "diamonds"));
        assertEquals(score, savedInt("volcanoScore", "volcanoScore"));
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("newHighScore", Context.MODE_PRIVATE).getBoolean("newHighScore", false));
        assertEquals(11114, savedInt("platform_jackson_game_up", "levelSwap"));
    }

    /** PAUSE, PLAY and LEVELS act in the arena as in a level, and once the arena has ended its loop runs no more. */
    @Test
    public void volcanoArenaPausesAndLeavesForTheLevelSelector() throws Exception {
        LavaLevelsTest.pauseOverlayActsOnlyWhenShown(openFromSelector(16, R.id.lavaArenaButton), R.id.backToLevelsButton, levelSelector.class);
    }
}
