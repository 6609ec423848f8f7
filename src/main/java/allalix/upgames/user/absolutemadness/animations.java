/*
 * Holds the frame sequences and counters that drive the game's sprite animations, and swaps an
 * ImageView's background drawable by one step per call. Looping sprites each keep their own index
 * and wrap it back to zero. Most of them advance on every call, but the spike alien advances every
 * tenth call and the treadmill every fifth, each through its own tick counter. One-shot sequences
 * (explosions, losing a life, respawns) and the lava loops go through animationFunction instead;
 * it shares one tick counter, frame index and done flag, and returns true on the call that shows a
 * sequence's last entry. Timing is counted in calls, so on-screen speed depends on how often
 * callers invoke these methods.
 */
package allalix.upgames.user.absolutemadness;

import android.support.annotation.NonNull;
import android.widget.ImageView;

public class animations {
    /**
     * Repeated ids hold an image for several calls. This 19-entry loop shows image 1 for two
     * calls, images 2 and 3 for three calls each, and image 4 for four, then steps back down and
     * ends on a single image 1 before wrapping.
     */
    @NonNull
    int[] checkPointFrames = {R.drawable.check_point_1, R.drawable.check_point_1,
            R.drawable.check_point_2, R.drawable.check_point_2, R.drawable.check_point_2,
            R.drawable.check_point_3, R.drawable.check_point_3, R.drawable.check_point_3,
            R.drawable.check_point_4, R.drawable.check_point_4, R.drawable.check_point_4, R.drawable.check_point_4,
            R.drawable.check_point_3, R.drawable.check_point_3, R.drawable.check_point_3,
            R.drawable.check_point_2, R.drawable.check_point_2, R.drawable.check_point_2,
            R.drawable.check_point_1};
    /**
     * Index into checkPointFrames used by checkPointAnime. It must stay below the array length,
     * because the wrap test only catches exact equality.
     */
    int checkpointAnimeFrame = 0;

    /**
     * Walking cycle of 18 entries with three calls per image; it returns to image 1 between images
     * 2 and 3, so the pose runs 1,2,1,3,1,2.
     */
    @NonNull
    int[] rightAnimeFrames = {R.drawable.jackson_frame_1_right, R.drawable.jackson_frame_1_right,
            R.drawable.jackson_frame_1_right, R.drawable.jackson_frame_2_right,
            R.drawable.jackson_frame_2_right, R.drawable.jackson_frame_2_right,
            R.drawable.jackson_frame_1_right, R.drawable.jackson_frame_1_right,
            R.drawable.jackson_frame_1_right, R.drawable.jackson_frame_3_right,
            R.drawable.jackson_frame_3_right, R.drawable.jackson_frame_3_right,
            R.drawable.jackson_frame_1_right, R.drawable.jackson_frame_1_right,
            R.drawable.jackson_frame_1_right, R.drawable.jackson_frame_2_right,
            R.drawable.jackson_frame_2_right, R.drawable.jackson_frame_2_right,};
    int rightAnimeFrame = 0;

    /**
     * Same 18-entry timing as the right-facing cycle, driven by its own index leftAnimeFrame.
     */
    @NonNull
    int[] leftAnimeFrames = {R.drawable.jackson_frame_1_left, R.drawable.jackson_frame_1_left,
            R.drawable.jackson_frame_1_left, R.drawable.jackson_frame_2_left, R.drawable.jackson_frame_2_left,
            R.drawable.jackson_frame_2_left, R.drawable.jackson_frame_1_left, R.drawable.jackson_frame_1_left,
            R.drawable.jackson_frame_1_left, R.drawable.jackson_frame_3_left, R.drawable.jackson_frame_3_left,
            R.drawable.jackson_frame_3_left, R.drawable.jackson_frame_1_left, R.drawable.jackson_frame_1_left,
            R.drawable.jackson_frame_1_left, R.drawable.jackson_frame_2_left, R.drawable.jackson_frame_2_left,
            R.drawable.jackson_frame_2_left};
    int leftAnimeFrame = 0;

    /**
     * 18 entries at three calls per image, rising from 1 to 4 and falling back to 2, so the next
     * pass starts at image 1 right after image 2.
     */
    @NonNull
    int[] checkPointActiveFrames = {R.drawable.check_point_active_1, R.drawable.check_point_active_1,
            R.drawable.check_point_active_1, R.drawable.check_point_active_2, R.drawable.check_point_active_2,
            R.drawable.check_point_active_2, R.drawable.check_point_active_3, R.drawable.check_point_active_3,
            R.drawable.check_point_active_3, R.drawable.check_point_active_4, R.drawable.check_point_active_4,
            R.drawable.check_point_active_4, R.drawable.check_point_active_3, R.drawable.check_point_active_3,
            R.drawable.check_point_active_3, R.drawable.check_point_active_2, R.drawable.check_point_active_2,
            R.drawable.check_point_active_2};
    int checkPointActiveFrame = 0;

    /**
     * Same three-calls-per-image rise and fall as the active checkpoint, over four standing
     * images.
     */
    @NonNull
    int[] standingAnimeFrames = {R.drawable.front_face_for_game, R.drawable.front_face_for_game,
            R.drawable.front_face_for_game, R.drawable.front_face_for_game_2, R.drawable.front_face_for_game_2,
            R.drawable.front_face_for_game_2, R.drawable.front_face_for_game_3, R.drawable.front_face_for_game_3,
            R.drawable.front_face_for_game_3, R.drawable.front_face_for_game_4, R.drawable.front_face_for_game_4,
            R.drawable.front_face_for_game_4, R.drawable.front_face_for_game_3, R.drawable.front_face_for_game_3,
            R.drawable.front_face_for_game_3, R.drawable.front_face_for_game_2, R.drawable.front_face_for_game_2,
            R.drawable.front_face_for_game_2};
    int standingAnimeFrame = 0;

    /**
     * 23 entries: three images shown two calls each, then images held for two or four calls, then
     * one last image shown for a single call before geyserAnime wraps to the start.
     */
    final int[] geyserFrames = {R.drawable.giser_1, R.drawable.giser_1, R.drawable.giser_2,
            R.drawable.giser_2, R.drawable.giser_3, R.drawable.giser_3, R.drawable.guzer_off_1,
            R.drawable.guzer_off_1, R.drawable.guzer_off_2, R.drawable.guzer_off_2, R.drawable.guzer_off_3,
            R.drawable.guzer_off_3, R.drawable.guzer_off_3, R.drawable.guzer_off_3, R.drawable.guzer_off_4,
            R.drawable.guzer_off_4, R.drawable.guzer_off_4, R.drawable.guzer_off_4, R.drawable.guzer_off_5,
            R.drawable.guzer_off_5, R.drawable.guzer_off_5, R.drawable.guzer_off_5, R.drawable.freeze_guzer_0};
    int geyserFrame = 0;

    /**
     * Five images held for four calls each, so one loop is 20 calls.
     */
    @NonNull
    int[] spaceShooters = {R.drawable.space_shooter_1, R.drawable.space_shooter_1, R.drawable.space_shooter_1,
            R.drawable.space_shooter_1, R.drawable.space_shooter_2, R.drawable.space_shooter_2, R.drawable.space_shooter_2,
            R.drawable.space_shooter_2, R.drawable.space_shooter_3, R.drawable.space_shooter_3, R.drawable.space_shooter_3,
            R.drawable.space_shooter_3, R.drawable.space_shooter_4, R.drawable.space_shooter_4, R.drawable.space_shooter_4,
            R.drawable.space_shooter_4, R.drawable.space_shooter_5, R.drawable.space_shooter_5, R.drawable.space_shooter_5,
            R.drawable.space_shooter_5};
    int spaceShooterFrame = 0;

    /**
     * Three images held for four calls each, so one loop is 12 calls.
     */
    @NonNull
    int[] alienAnimation = {R.drawable.alien_1, R.drawable.alien_1, R.drawable.alien_1,
    R.drawable.alien_1, R.drawable.alien_2, R.drawable.alien_2, R.drawable.alien_2, R.drawable.alien_2,
    R.drawable.alien_3, R.drawable.alien_3, R.drawable.alien_3, R.drawable.alien_3,};
    int alienAnimationFrame = 0;

    /**
     * Twelve entries climbing from 1 to 7 and back down to 2, each listed once.
     * setAlienAnimationForSpike only advances every tenth call, so one loop lasts 120 calls.
     */
    @NonNull
    int[] alienAnimationForSpike = {R.drawable.alien_flatin_spike_1, R.drawable.alien_flatin_spike_2,
    R.drawable.alien_flatin_spike_3, R.drawable.alien_flatin_spike_4, R.drawable.alien_flatin_spike_5, R.drawable.alien_flatin_spike_6,
    R.drawable.alien_flatin_spike_7, R.drawable.alien_flatin_spike_6, R.drawable.alien_flatin_spike_5, R.drawable.alien_flatin_spike_4,
    R.drawable.alien_flatin_spike_3, R.drawable.alien_flatin_spike_2};
    int alienSpikeFrame = 0;
    /**
     * Tick counter for the spike alien. Starting at 1 means its first frame is drawn on the tenth
     * call.
     */
    int frameCountforAlien = 1;

    /**
     * Four images per direction. setTreadMillAnimation wraps on the right-hand array's length, so
     * both arrays must keep the same length.
     */
    @NonNull
    int[] treadmillAnimationPicsRight = {R.drawable.treadmill_1, R.drawable.treadmill_2,
    R.drawable.treadmill_3, R.drawable.treadmill_4,};

    @NonNull
    int[] treadmillAnimationPicsLeft = {R.drawable.treadmill_1_left, R.drawable.treadmill_2_left,
            R.drawable.treadmill_3_left, R.drawable.treadmill_4_left,};
    /**
     * One index serves both directions, so a change of direction continues from the current step
     * rather than restarting.
     */
    int treadFrameSelector = 0;
    /**
     * Starts at 1, so the first treadmill frame is drawn on the fifth call and then on every fifth
     * call after that.
     */
    int treadmillFrameCount = 1;

    /**
     * Six entries rising from 1 to 4 and back through 3 and 2, so the loop rocks back and forth.
     */
    @NonNull
    int[] lavaAnimation = {R.drawable.lava_pool_1, R.drawable.lava_pool_2, R.drawable.lava_pool_3,
    R.drawable.lava_pool_4, R.drawable.lava_pool_3, R.drawable.lava_pool_2,};
    /**
     * Position in whichever array animationFunction is currently stepping; it is reset to 0 once
     * it reaches that array's length.
     */
    int frameSelector = 0;
    int speedOfFrames = 1;
    /**
     * True only after the call that completed a sequence; any later call sets it back to false.
     */
    boolean done = false;

    /**
     * Three images played 1,2,3,2, so the loop rocks back before repeating.
     */
    @NonNull
    int[] lavaStreamPics = {R.drawable.lava_stream1, R.drawable.lava_stream2, R.drawable.lava_stream3,
    R.drawable.lava_stream2, };

    /**
     * Same 1,2,3,2 order as the lava stream, four entries per loop.
     */
    @NonNull
    int[] lavaBatPics = {R.drawable.lava_bat_1, R.drawable.lava_bat_2, R.drawable.lava_bat_3,
    R.drawable.lava_bat_2};

    /**
     * The explosion sequences each end on transparent_image, so when animationFunction reports
     * done the view is left showing that image.
     */
    int[] miniVolcanoExplosion = {R.drawable.volcano_explo_1, R.drawable.volcano_explo_2,
            R.drawable.volcano_explo_3, R.drawable.volcano_explo_4, R.drawable.transparent_image};

    /**
     * Six entries rather than five, so at enemyDestroyedAnime's speed of 3 this one finishes in 18
     * calls instead of 15.
     */
    int[] spikeExplosion = {R.drawable.spike_explo_1, R.drawable.spike_explo_2, R.drawable.spike_explo_3,
            R.drawable.spike_explo_4, R.drawable.spike_explo_5, R.drawable.transparent_image,};

    int[] snowMeltingAnime = {R.drawable.snow_melt_1, R.drawable.snow_melt_2, R.drawable.snow_melt_3,
            R.drawable.snow_melt_4, R.drawable.transparent_image};

    int[] alienExplosion = {R.drawable.alien_explo_1, R.drawable.alien_explo_2, R.drawable.alien_explo_3,
            R.drawable.alien_explo_4, R.drawable.transparent_image};

    int[] codeExpolosion = {R.drawable.code_explo_1, R.drawable.code_explo_2, R.drawable.code_explo_3,
            R.drawable.code_explo_4, R.drawable.transparent_image};

    /**
     * Six frames. respawningJacksonAnime lists the same images in reverse order, so the respawn
     * plays the loss backwards.
     */
    int[] loosingAnimation = {R.drawable.loosing_animation_frame_1, R.drawable.loosing_animation_frame_2,
            R.drawable.loosing_animation_frame_3, R.drawable.loosing_animation_frame_4, R.drawable.loosing_animation_frame_5,
            R.drawable.loosing_animation_frame_6};

    int[] respawningJacksonAnime = {R.drawable.loosing_animation_frame_6, R.drawable.loosing_animation_frame_5,
            R.drawable.loosing_animation_frame_4, R.drawable.loosing_animation_frame_3, R.drawable.loosing_animation_frame_2,
            R.drawable.loosing_animation_frame_1};

    /**
     * The respawn sequences end on the finished block image, so the view stays on that image after
     * the last step instead of being cleared.
     */
    int[] respawnVinesForThreeSpikes = {R.drawable.respawning_vines_1, R.drawable.respawning_vines_2,
            R.drawable.respawning_vines_3, R.drawable.respawning_vines_4, R.drawable.three_spiked_bad_block};

    @NonNull
    int[] respawnVinesForFourSpikes = {R.drawable.respawning_vines_1, R.drawable.respawning_vines_2,
            R.drawable.respawning_vines_3, R.drawable.respawning_vines_4, R.drawable.four_spiked_bad_block};

    @NonNull
    int[] respawnSnowForThreeSpikes = {R.drawable.respawning_snow_1, R.drawable.respawning_snow_2,
            R.drawable.respawning_snow_3, R.drawable.respawning_snow_4, R.drawable.three_spiked_bad_block_snow};

    @NonNull
    int[] respawnSnowForFourSpikes = {R.drawable.respawning_snow_1, R.drawable.respawning_snow_2,
            R.drawable.respawning_snow_3, R.drawable.respawning_snow_4, R.drawable.four_spiked_bad_block_snow};

    /**
     * Six entries ending on alien and then alien_ring, one step longer than the vine and snow
     * respawn arrays.
     */
    @NonNull
    int[] respawnGeupAlien = {R.drawable.alien_respawn_1, R.drawable.alien_respawn_2,
            R.drawable.alien_respawn_3, R.drawable.alien_respawn_4, R.drawable.alien, R.drawable.alien_ring};

    @NonNull
    int[] ufoRespawningAnime = {R.drawable.alien_ufo_respawn_1, R.drawable.alien_ufo_respawn_2, R.drawable.alien_ufo_respawn_3, R.drawable.alien_ufo_respawn_4, R.drawable.alien_ufo};

    @NonNull
    int[] miniValcana = {R.drawable.lava_mini_volcaino_frame_1, R.drawable.lava_mini_volcaino_frame_2, R.drawable.lava_mini_volcaino_frame_3, R.drawable.lava_mini_volcaino_frame_4, R.drawable.lava_mini_volcaino};

    @NonNull
    int[] TurretRespawningAnime = {R.drawable.shooter_of_volcaino_frame_1, R.drawable.shooter_of_volcaino_frame_2, R.drawable.shooter_of_volcaino_frame_3, R.drawable.shooter_of_volcaino_frame_4, R.drawable.shooter_of_volcaino2};

    /**
     * Four entries, one fewer than the other respawn arrays, ending on code_bad_guy_nomal.
     */
    @NonNull
    int[] purpleBoxAnimation = {R.drawable.code_bad_guy_nomal_respawn_1, R.drawable.code_bad_guy_nomal_respawn_2, R.drawable.code_bad_guy_nomal_respawn_3, R.drawable.code_bad_guy_nomal};

    // Shows the next frame every MAX_SPEED calls; returns true once the whole sequence has been shown.
    boolean animationFunction(@NonNull ImageView image, @NonNull int[] frames, int MAX_SPEED){

        // speedOfFrames, frameSelector and done are shared by every caller of this method on this
        // instance, so two sequences driven at once step through one counter. Frames advance when
        // the counter reaches MAX_SPEED, which must be at least 1; another sequence on the same
        // instance may have carried it past. Starting from 1, the first frame is shown on call
        // MAX_SPEED and then every MAX_SPEED calls after that.
        if (speedOfFrames >= MAX_SPEED){
            speedOfFrames = 0;
            // A longer sequence on the same instance may have left the index past this array's end.
            image.setBackgroundResource(frames[frameSelector % frames.length]);
            frameSelector++;
        }
        // This test runs on every call, not just when a frame was drawn. So done is true only on
        // the call that drew the last entry; the next call sees index 0 and sets it back to false,
        // and callers must act on the value returned by that call.
        if (frameSelector >= frames.length){
            frameSelector = 0;
            done = true;
        }else{
            done = false;
        }
        // Incrementing after the reset to 0 leaves the counter at 1 after each frame, the value it
        // starts with, so every wait between frames has the same length.
        speedOfFrames++;

        return done;
    }

    /**
     * Advances one entry per call with no tick counter, so the 18-entry active checkpoint loops
     * every 18 calls. The index is shared by every view passed in.
     */
    public void checkPointActiveAnime(@NonNull ImageView checkPointAnimation){
        checkPointAnimation.setBackgroundResource(checkPointActiveFrames[checkPointActiveFrame]);
        checkPointActiveFrame++;
        if (checkPointActiveFrame == checkPointActiveFrames.length){
            checkPointActiveFrame = 0;
        }
    }

    public void checkPointAnime(@NonNull ImageView checkPointAnimation){
        checkPointAnimation.setBackgroundResource(checkPointFrames[checkpointAnimeFrame]);
        checkpointAnimeFrame++;
        if (checkpointAnimeFrame == checkPointFrames.length){
            checkpointAnimeFrame = 0;
        }
    }

    /**
     * From fresh counters with a five-entry explosion array, frames are drawn on calls 3, 6, 9, 12
     * and 15. Call 15 draws transparent_image and returns true.
     */
    boolean enemyDestroyedAnime(ImageView smallVolcanoDestroyedImage, int[] explosionPic) {
        return animationFunction(smallVolcanoDestroyedImage,explosionPic, 3);
    }

    /**
     * geyserFrame wraps after 23 calls. It is separate from animationFunction's counters, so it
     * does not move sequences playing there.
     */
    void geyserAnime(@NonNull ImageView geyserImage){
        geyserImage.setBackgroundResource(geyserFrames[geyserFrame]);
        geyserFrame++;
        if (geyserFrame == geyserFrames.length){
            geyserFrame = 0;
        }
    }

    /**
     * The return value is dropped. frameSelector wrapping to 0 makes the six-entry pool loop at
     * one step per five calls, while sharing the counter with any other animationFunction sequence
     * in progress.
     */
    void lavaAnimationMethod(@NonNull ImageView lava){
        animationFunction(lava, lavaAnimation, 5);
    }

    /**
     * Five calls per step over four entries, so the bat loops every 20 calls.
     */
    void lavaBatAnimation(@NonNull ImageView lavaBat){
        animationFunction(lavaBat, lavaBatPics, 5);
    }

    /**
     * Six calls per step over four entries, so the stream loops every 24 calls.
     */
    void lavaStreamAnimation(@NonNull ImageView lavaStream){
        animationFunction(lavaStream, lavaStreamPics, 6);
    }

    public void leftAnime(@NonNull ImageView background){
        background.setBackgroundResource(leftAnimeFrames[leftAnimeFrame]);
        leftAnimeFrame++;
        if (leftAnimeFrame == leftAnimeFrames.length){
            leftAnimeFrame = 0;
        }
    }

    /**
     * Six frames at speed 7: from fresh counters it returns true on call 42, with
     * loosing_animation_frame_6 showing.
     */
    public boolean lostALifeAnime(ImageView background) {
        return animationFunction(background,loosingAnimation, 7);
    }

    /**
     * Same six images in reverse at speed 3: it returns true on call 18 and leaves frame 1
     * showing.
     */
    public boolean respawningJackson(ImageView background){
        return animationFunction(background,respawningJacksonAnime, 3);
    }

    /**
     * Ten calls per step, so a five-entry vine or snow array finishes on call 50. mapFrames
     * decides which block image the view ends on.
     */
    boolean respawningVines(@NonNull ImageView background, @NonNull int[] mapFrames){
        return animationFunction(background,mapFrames, 10);
    }

    /**
     * Same per-call stepping as leftAnime but with its own index, so switching direction resumes
     * each cycle where it was left.
     */
    public void rightAnime(@NonNull ImageView background){
        background.setBackgroundResource(rightAnimeFrames[rightAnimeFrame]);
        rightAnimeFrame++;
        if (rightAnimeFrame == rightAnimeFrames.length){
            rightAnimeFrame = 0;
        }
    }

    /**
     * Per-call loop with its own index, 12 calls per cycle.
     */
    void setAlienAnimation(@NonNull ImageView alien){
        alien.setBackgroundResource(alienAnimation[alienAnimationFrame]);
        alienAnimationFrame++;
        if (alienAnimationFrame == alienAnimation.length){
            alienAnimationFrame = 0;
        }
    }

    void setAlienAnimationForSpike(@NonNull ImageView alien){
        // Only every tenth call draws and advances. The counter is incremented after this check,
        // so a reset to 0 becomes 1 and the next draw comes ten calls later.
        if (frameCountforAlien == 10){
            frameCountforAlien = 0;
            alien.setBackgroundResource(alienAnimationForSpike[alienSpikeFrame]);
            alienSpikeFrame++;
            if (alienSpikeFrame == alienAnimationForSpike.length){
                alienSpikeFrame = 0;
            }
        }
        frameCountforAlien++;
    }

    /**
     * Per-call loop with its own index, 20 calls per cycle.
     */
    void setSpaceShooters(@NonNull ImageView spaceShooter){
        spaceShooter.setBackgroundResource(spaceShooters[spaceShooterFrame]);
        spaceShooterFrame++;
        if (spaceShooterFrame == spaceShooters.length){
            spaceShooterFrame = 0;
        }
    }

    /**
     * The tick counter advances on every call whatever the direction, so a direction change does
     * not reset the five-call wait.
     */
    void setTreadMillAnimation(@NonNull ImageView treadMill, String directionOfTread){
        if (treadmillFrameCount == 5){
            treadmillFrameCount = 0;
            // Any direction other than "right" or "left", including null, draws nothing, yet the
            // index still advances below. Calling equals on the literal means a null direction
            // does not throw.
            if ("right".equals(directionOfTread)) {
                treadMill.setBackgroundResource(treadmillAnimationPicsRight[treadFrameSelector]);
            }else if ("left".equals(directionOfTread)){
                treadMill.setBackgroundResource(treadmillAnimationPicsLeft[treadFrameSelector]);
            }
            treadFrameSelector++;
            // Wraps on the right-hand array's length for both directions.
            if (treadFrameSelector == treadmillAnimationPicsRight.length){
                treadFrameSelector = 0;
            }
        }
        treadmillFrameCount++;
    }

    /**
     * Per-call standing loop with its own index, 18 calls per cycle.
     */
    public void standingAnime(@NonNull ImageView background){
        background.setBackgroundResource(standingAnimeFrames[standingAnimeFrame]);
        standingAnimeFrame++;
        if (standingAnimeFrame == standingAnimeFrames.length){
            standingAnimeFrame = 0;
        }
    }


}
