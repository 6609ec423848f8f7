/*
 * Drives arena enemies frame by frame: each enemy method runs a shared hit, explosion and respawn
 * routine and then returns the boolean result of an interaction object that moves or fires for
 * that enemy. The routine checks both bullets against the enemy, hides it and places the explosion
 * on a hit, steps the explosion frames until they finish, and counts down a timer before replaying
 * respawn frames and making the enemy visible again. All of this state lives in instance fields,
 * so calls for two different enemies on one instance would share one timer, one set of flags and
 * one restart point. The timer counts calls, so its length is measured in calls of these methods.
 */
package allalix.upgames.user.absolutemadness;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import java.util.Random;

public class arenaFunctions {

    /**
     * Index of the diamond last shown by randomDiamonds; it is set only there.
     */
    int prev;
    /**
     * Used for the bullet hit checks in all three main routines and for the UFO and spiked-block
     * movement.
     */
    @NonNull
    thingsToInteractWith enemyInteractions = new thingsToInteractWith();
    @NonNull
    thingsToInteractWithTwo enemyInteractionsPrimary = new thingsToInteractWithTwo();

    animations animeList = new animations();
    /**
     * Cleared by the first call of any of the three main routines, so the values stored under it
     * are captured only once per instance.
     */
    boolean once = true;

    float distance;
    /**
     * True only for a call in which a bullet hit the enemy; the timer uses it to restart the
     * countdown in that same call.
     */
    boolean gotHit = false;

    @NonNull
    animations enemyRespawnAnimations = new animations();
    @NonNull
    animations vineRespawnAnimations = new animations();

    /**
     * Both start true, so the explosion frames and the respawn frames also run on the first calls
     * before any hit; each hit sets both back to true.
     */
    boolean ceepPlaying = true;
    boolean ceepPlayingVines = true;

    /**
     * The mini volcano and the turret get their own interaction objects instead of sharing one
     * with the other enemy kinds.
     */
    @NonNull
    thingsToInteractWithTwo miniVolcanoInteractions = new thingsToInteractWithTwo();
    @NonNull
    thingsToInteractWithTwo turretInteractions = new thingsToInteractWithTwo();

    public boolean alienSimpleRespawner(@NonNull ImageView explosion, @NonNull ImageView enemy, @NonNull ImageView character, @NonNull ImageView leftBullet, @NonNull ImageView rightBullet, ImageView sensorOne, ImageView sensorTwo, float step, int time) {

        arenaMainFunction(explosion, enemy, character, leftBullet, rightBullet, time, enemyRespawnAnimations.respawnGeupAlien, animeList.alienExplosion);

        return enemyInteractionsPrimary.simpleEnemy(enemy, character, sensorOne, sensorTwo, step, false);

    }

    public boolean alienUfoRespawner(@NonNull ImageView explosion, @NonNull ImageView enemy, @NonNull ImageView character, @NonNull ImageView leftBullet, @NonNull ImageView rightBullet, ImageView sensorOne, ImageView sensorTwo, ImageView sensorThree, ImageView sensorFour, ImageView[] array, int time) {

        // The UFO routine never records or restores a start point, so the UFO reappears where it
        // was hit.
        arenaMainFunctionForUFO(explosion, enemy, character, leftBullet, rightBullet, time, enemyRespawnAnimations.ufoRespawningAnime, animeList.alienExplosion);

        return enemyInteractions.flyingUfo(enemy, character, sensorOne, sensorTwo, sensorThree, array, sensorFour);

    }

    /**
     * The steps run in a fixed order: hit check, then explosion, then timer. The hit flag set
     * first is what restarts the countdown within the same call.
     */
    public void arenaMainFunction(@NonNull ImageView explosion, @NonNull ImageView enemy, @NonNull ImageView character, @NonNull ImageView leftBullet, @NonNull ImageView rightBullet, int time, @NonNull int[] respawnFrames, int[] explosionFrames) {

        // On the very first call the character width and the enemy's current spot are stored; that
        // spot is where the enemy is put back on respawn.
        if (once) {
            distance = character.getWidth();
            once = false;
            yRestart = enemy.getY();
            xRestart = enemy.getX();

        }

        // On a hit the enemy is hidden and both animation flags are rearmed. The explosion view is
        // placed over the enemy, and both bullets are hidden.
        if (enemyInteractions.stillPain(leftBullet, enemy, false) || enemyInteractions.stillPain(rightBullet, enemy, false)) {

            gotHit = true;
            enemy.setAlpha(0f);
            ceepPlaying = true;
            ceepPlayingVines = true;
            // Raises the explosion by a quarter of its own height, in whole pixels: a
            // 100-pixel-tall explosion sits 25 pixels above the enemy's top.
            explosion.setY(enemy.getY() - explosion.getHeight()/4);
            explosion.setX(enemy.getX());
            leftBullet.setAlpha(0f);
            rightBullet.setAlpha(0f);

        } else {

            gotHit = false;
        }

        // Steps the explosion frames on each call until enemyDestroyedAnime returns true, then
        // stops until the next hit.
        if (ceepPlaying) {


            if (enemyRespawnAnimations.enemyDestroyedAnime(explosion, explosionFrames)) {

                ceepPlaying = false;


            }
        }

        // Timer trace with time 3: the hit call leaves timeline at 2, and the next calls return 1
        // and then 0, which starts this block. On the call after that, timeline is 0 before
        // decrementing, so the enemy is made opaque. Before any hit timeline is 0, so the first
        // call already returns -1 and runs this block.
        if (timerFunction(time, gotHit, enemy) < 1 && ceepPlayingVines) {

            // When respawningVines returns false, the enemy is moved back to its start point and
            // respawningVines is called again in the same call. A true result from that second
            // call ends the respawn phase until a hit rearms ceepPlayingVines.
            if (!vineRespawnAnimations.respawningVines(enemy, respawnFrames)) {

                enemy.setY(yRestart);
                enemy.setX(xRestart);


                if (vineRespawnAnimations.respawningVines(enemy, respawnFrames)) {

                    ceepPlayingVines = false;
                }
            }
        }

    }

    /**
     * Same routine as arenaMainFunction, but a hit also hides the shooter view, and the shooter
     * timer makes it visible again together with the enemy.
     */
    public void arenaMainFunctionForShooters(ImageView explosion, ImageView enemy, ImageView settingShooter, ImageView character, ImageView leftBullet, ImageView rightBullet, int time, int[] respawnFrames, int[] explosionFrames) {

        if (once) {

            distance = character.getWidth();
            once = false;
            yRestart = enemy.getY();
            xRestart = enemy.getX();


        }

        if (enemyInteractions.stillPain(leftBullet, enemy, false) || enemyInteractions.stillPain(rightBullet, enemy, false)) {

            gotHit = true;
            enemy.setAlpha(0f);
            settingShooter.setAlpha(0f);
            ceepPlaying = true;
            ceepPlayingVines = true;
            explosion.setY(enemy.getY() - explosion.getHeight()/4);
            explosion.setX(enemy.getX());
            leftBullet.setAlpha(0f);
            rightBullet.setAlpha(0f);

        } else {

            gotHit = false;
        }

        if (ceepPlaying) {


            if (enemyRespawnAnimations.enemyDestroyedAnime(explosion, explosionFrames)) {

                ceepPlaying = false;


            }
        }

        if (timerFunctionForShooter(time, gotHit, enemy, settingShooter) < 1 && ceepPlayingVines) {

            if (!vineRespawnAnimations.respawningVines(enemy, respawnFrames)) {

                enemy.setY(yRestart);
                enemy.setX(xRestart);


                if (vineRespawnAnimations.respawningVines(enemy, respawnFrames)) {

                    ceepPlayingVines = false;
                }
            }
        }

    }

    /**
     * Variant for the UFO: no start point is captured and the position is not reset, so the
     * respawn frames play wherever the enemy is.
     */
    public void arenaMainFunctionForUFO(ImageView explosion, ImageView enemy, ImageView character, ImageView leftBullet, ImageView rightBullet, int time, int[] respawnFrames, int[] explosionFrames) {

        if (once) {

            distance = character.getWidth();
            once = false;

        }

        if (enemyInteractions.stillPain(leftBullet, enemy, false) || enemyInteractions.stillPain(rightBullet, enemy, false)) {

            gotHit = true;
            enemy.setAlpha(0f);
            ceepPlaying = true;
            ceepPlayingVines = true;
            explosion.setY(enemy.getY() - explosion.getHeight()/4);
            explosion.setX(enemy.getX());
            leftBullet.setAlpha(0f);
            rightBullet.setAlpha(0f);

        } else {

            gotHit = false;
        }

        if (ceepPlaying) {


            if (enemyRespawnAnimations.enemyDestroyedAnime(explosion, explosionFrames)) {

                ceepPlaying = false;


            }
        }

        if (timerFunction(time, gotHit, enemy) < 1 && ceepPlayingVines) {

            if (!vineRespawnAnimations.respawningVines(enemy, respawnFrames)) {


                if (vineRespawnAnimations.respawningVines(enemy, respawnFrames)) {

                    ceepPlayingVines = false;
                }
            }
        }

    }

    public boolean circlingEnemy(@NonNull ImageView explosion, @NonNull ImageView enemy, @NonNull ImageView character, @NonNull ImageView leftBullet, @NonNull ImageView rightBullet, ImageView sensorOne, ImageView sensorTwo, float step, int time) {

        arenaMainFunction(explosion, enemy, character, leftBullet, rightBullet, time, enemyRespawnAnimations.respawnVinesForFourSpikes, animeList.spikeExplosion);

        return enemyInteractions.fourSpikedBlock(enemy, character, sensorTwo, step, sensorOne);

    }

    public boolean circlingSnowEnemy(@NonNull ImageView explosion, @NonNull ImageView enemy, @NonNull ImageView character, @NonNull ImageView leftBullet, @NonNull ImageView rightBullet, ImageView sensorOne, ImageView sensorTwo, float step, int time) {

        arenaMainFunction(explosion, enemy, character, leftBullet, rightBullet, time, enemyRespawnAnimations.respawnSnowForFourSpikes, animeList.snowMeltingAnime);

        return enemyInteractions.fourSpikedBlock(enemy, character, sensorTwo, step, sensorOne);

    }

    public boolean codeSimpleRespawner(@NonNull ImageView explosion, @NonNull ImageView enemy, @NonNull ImageView character, @NonNull ImageView leftBullet, @NonNull ImageView rightBullet, ImageView sensorOne, ImageView sensorTwo, float step, int time) {

        arenaMainFunction(explosion, enemy, character, leftBullet, rightBullet, time, enemyRespawnAnimations.purpleBoxAnimation, animeList.codeExpolosion);
        enemyInteractionsPrimary.stickTogetherY(sensorOne, enemy);

        return enemyInteractionsPrimary.simpleEnemy(enemy, character, sensorOne, sensorTwo, step, false);

    }

    public boolean miniVolcano(@NonNull ImageView explosion, @NonNull ImageView enemy, @NonNull ImageView character, @NonNull ImageView leftBullet, @NonNull ImageView rightBullet, @NonNull ImageView shooter, ImageView fireballSensor, ImageView sensorOne, ImageView sensorTwo, int time) {

        // Integer division happens before the conversion to float: a 100-pixel-wide character
        // gives a step of 6, not 6.67.
        float step = character.getWidth() / 15;

        arenaMainFunctionForShooters(explosion, enemy, shooter, character, leftBullet, rightBullet, time, enemyRespawnAnimations.miniValcana, animeList.miniVolcanoExplosion);

        // Movement goes through the mini volcano's own object, while the returned fireball result
        // comes from enemyInteractionsPrimary.
        miniVolcanoInteractions.simpleEnemy(enemy, character, sensorOne, sensorTwo, step, false);

        return enemyInteractionsPrimary.fireBallShot(enemy, character, fireballSensor, shooter);

    }

    public void randomDiamonds(ImageView[] array, int stopPlace) {

        boolean go = true;

        // Looks only at the first stopPlace views. One with alpha exactly 1f blocks a new pick,
        // while a partly faded one does not.
        for (int i = 0; i < stopPlace; i++) {

            if (array[i].getAlpha() == 1f) {

                go = false;

            }


        }

        // Only show a new diamond when none of them is visible
        if (go) {

            Random r = new Random();
            // The value lies in the range 0 to stopPlace-1. stopPlace must be at least 1, because
            // nextInt rejects a bound below 1.
            int value = r.nextInt(stopPlace);
            array[value].setAlpha(1f);
            prev = value;

        }

    }

    public boolean simpleSliderEnemy(ImageView explosion, ImageView enemy, ImageView character, ImageView leftBullet, ImageView rightBullet, ImageView sensorOne, ImageView sensorTwo, float step, int time) {

        arenaMainFunction(explosion, enemy, character, leftBullet, rightBullet, time, enemyRespawnAnimations.respawnVinesForThreeSpikes, animeList.spikeExplosion);

        return enemyInteractionsPrimary.simpleEnemy(enemy, character, sensorOne, sensorTwo, step, false);

    }

    public boolean simpleSliderEnemySnow(@NonNull ImageView explosion, @NonNull ImageView enemy, @NonNull ImageView character, @NonNull ImageView leftBullet, @NonNull ImageView rightBullet, ImageView sensorOne, ImageView sensorTwo, float step, int time) {

        arenaMainFunction(explosion, enemy, character, leftBullet, rightBullet, time, enemyRespawnAnimations.respawnSnowForThreeSpikes, animeList.snowMeltingAnime);

        return enemyInteractionsPrimary.simpleEnemy(enemy, character, sensorOne, sensorTwo, step, false);

    }

    /**
     * Start point of the enemy, captured on the first call of arenaMainFunction or the shooter
     * variant; it stays 0 until then.
     */
    float yRestart;
    float xRestart;

    /**
     * Calls left until the enemy shows again. It is set from the time argument on a hit and
     * decremented on every call, going on below zero.
     */
    int timeline;

    /**
     * Returns the value after decrementing, so the caller sees time minus 1 on the hit call. Every
     * call with hit true restarts the count.
     */
    public int timerFunction(int setTimer, boolean hit, @NonNull ImageView enemy) {

        if (hit) {
            timeline = setTimer;

            enemy.setBackgroundResource(R.drawable.transparent_image);

        }
        if (timeline == 0) {

            enemy.setAlpha(1f);

        }
        timeline--;

        return timeline;

    }

    /**
     * Same countdown as timerFunction, using the same timeline field; at zero it also makes the
     * shooter opaque.
     */
    public int timerFunctionForShooter(int setTimer, boolean hit, @NonNull ImageView enemy, @NonNull ImageView shooter) {

        if (hit) {
            timeline = setTimer;

            enemy.setBackgroundResource(R.drawable.transparent_image);

        }
        if (timeline == 0) {

            enemy.setAlpha(1f);
            shooter.setAlpha(1f);

        }
        timeline--;

        return timeline;

    }

    public boolean volcanoTurret(@NonNull ImageView explosion, @NonNull ImageView enemy, ImageView sensor, @NonNull ImageView character, @NonNull ImageView leftBullet, @NonNull ImageView rightBullet, @NonNull ImageView shooter, ImageView shotSensor, int time) {

        float step = character.getWidth() / 15;

        arenaMainFunctionForShooters(explosion, enemy, shooter, character, leftBullet, rightBullet, time, enemyRespawnAnimations.TurretRespawningAnime, animeList.miniVolcanoExplosion);

        return turretInteractions.lavaTurret(character, enemy, sensor, shooter, shotSensor);

    }

}
