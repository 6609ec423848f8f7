package allalix.upgames.user.absolutemadness;

import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the player's per-level state. The jump flags, button flags and diamond count persist
 * across frames for as long as this instance lives.
 */
public class basicFunctionsForTheLevels {

    // We want to pull the interactions of the gaming world and store it in here along with the variables that control those interactions
    gamePhysics characterPhysics = new gamePhysics();
    thingsToInteractWith coinInteractions = new thingsToInteractWith();

    boolean isJump = true;
    boolean canHeStillJump = true;

    int jumpCount = 1;
    boolean go = true;

    boolean standPlay = true;

    @NonNull
    // pulls the anime list and saves them into memory as a variable
    animations characterAnimations = new animations();

    int diamondsCollected = 0;
    @NonNull
    gamePhysics fireballPhysics4 = new gamePhysics();
    @NonNull
    gamePhysics fireballPhysics3 = new gamePhysics();
    @NonNull
    gamePhysics fireballPhysics2 = new gamePhysics();
    @NonNull
    gamePhysics fireballPhysics1 = new gamePhysics();
    boolean diamondCollected;
    // This function checks every diamond for being collected and counts the collected ones, so that at the end of the function we
    // can tell whether the wanted amount of diamonds has been collected

    public boolean diamondCollectionFunction(@NonNull ImageView[] coinArray, @NonNull ImageView character, @NonNull TextView scoreKeeping, int counting, @NonNull MediaPlayer diamondSound) {

        // The boolean we return to let the check panel know if it is safe to continue with the next set of commands
        boolean goTime = true;

        // We want to start by making the function account for each individual Diamond in the array
        for (int i = 0; i < coinArray.length; i++) {

            // Checks whether the character collects this diamond
            diamondCollected = coinInteractions.coinCollecting(coinArray[i], character, scoreKeeping, diamondSound);

            if (diamondCollected) {

                diamondsCollected++;
            }

        }

        if (diamondsCollected == counting) {

            goTime = true;
        } else {

            goTime = false;
        }

        return goTime;
    }


    /**
     * Each neighbouring pair of images gets its own gamePhysics instance, so the four links of the
     * chain do not share state.
     */
    public void greatBallsOfFire(@NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree, @NonNull ImageView imageFour, @NonNull ImageView imageFive) {

        fireballPhysics1.makingACloud1(imageFive, imageFour);
        fireballPhysics2.makingACloud1(imageFour, imageThree);
        fireballPhysics3.makingACloud1(imageThree, imageTwo);
        fireballPhysics4.makingACloud1(imageTwo, imageOne);


    }


    boolean jump;

    /**
     * The listener is replaced on every call. The returned flag reflects the touches that arrived
     * before this call. The button is fully opaque while pressed and half transparent otherwise.
     */
    public boolean jumpControl(@NonNull ImageView jumpButton) {


        jumpButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, @NonNull MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    jump = true;

                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    jump = false;

                }
                return true;
            }
        });

        if (jump) {

            jumpButton.setAlpha(1f);
        } else {

            jumpButton.setAlpha(.5f);
        }


        return jump;
    }

    boolean moveLeft;

    public boolean leftControl(ImageView leftButton) {

        leftButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v,@NonNull MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    moveLeft = true;

                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    moveLeft = false;

                }
                return true;
            }
        });
        if (moveLeft) {

            leftButton.setAlpha(1f);
        } else {

            leftButton.setAlpha(.5f);
        }

        return moveLeft;
    }

    // This method will pull together all the pivotal parts of the level that is needed to actually have a level... aka the character, the level blocks, the controls
    boolean Cjumping;
    float saveBlockyYPos;

    /**
     * Any single block can veto falling, moving or rising. Gravity, movement and jumping are
     * applied only after all blocks have been checked.
     */
    public void levelBasics(@NonNull ImageView character, @NonNull ImageView[] blocks, boolean leftControl, boolean rightControl, boolean upControl) {

        // These function will be used throughout the function so we create them here so we can call and edit them as much as we like without creation issues
        boolean shouldFall = true;
        boolean canCharacterMoveLeft = true;
        boolean canCharacterMoveRight = true;
        boolean canHeJumpHigher = true;

        // A jump starts only when go is set. go is set again only when the player stands on a
        // block with up released, so holding up does not chain jumps.
        if (upControl) {

            if (go) {

                Cjumping = true;
                go = false;
                saveBlockyYPos = character.getY();
            }

        }

        // Releasing up ends the rise at once, so jump height depends on how long the button is
        // held.
        if (!upControl) {

            Cjumping = false;

        }



        // Used to control all the physics checks that would need to take place in this level of the game at the most basic level

        for (int step = 0; step < blocks.length; step++) {

            boolean fallOrNot = characterPhysics.fallOrNot(blocks[step], character);
            characterPhysics.fallOrNot(blocks[step], character);

            if (!fallOrNot) {

                shouldFall = false;

                if (!upControl) {

                    go = true;
                }
            }
        }


        for (int step = 0; step < blocks.length; step++) {

            if (!characterPhysics.goLeftOrNot(blocks[step], character)) {

                canCharacterMoveLeft = false;
            }
        }

        for (int step = 0; step < blocks.length; step++) {

            if (!characterPhysics.goRightOrNot(blocks[step], character)) {

                canCharacterMoveRight = false;
            }
        }

        // This just checks if he is allowed to jump higher
        for (int step = 0; step < blocks.length; step++) {

            if (!characterPhysics.jumpHeigherOrNot(blocks[step], character)) {

                canHeJumpHigher = false;
            }
        }

        // This one just controls the main action of falling to the ground
        if (shouldFall) {

            // Gravity applies only when no block supports the player and no jump is rising.
            if (!Cjumping) {

                characterPhysics.applyingGravityToCharacter(character);

            }
        }

        // This controls the move left and right movement
        if (leftControl) {

            if (canCharacterMoveLeft) {

                characterPhysics.moveLeft(character);
                characterAnimations.leftAnime(character);
            }
        }

        // If both directions are held, both moves are applied in the same frame.
        if (rightControl) {

            if (canCharacterMoveRight) {

                characterPhysics.moveRight(character);
                characterAnimations.rightAnime(character);
            }
        }

        if (!rightControl) {

            if (!leftControl) {

                characterAnimations.standingAnime(character);
            }
        }

        // This controls the jumping action for the character
        if (Cjumping) {

            if (canHeJumpHigher) {

                // The rise stops three character heights above the take-off y, since y grows
                // downward. For example, with a height of 50 and a take-off at y 600, rising ends
                // at y 450.
                if (character.getY() > saveBlockyYPos - character.getHeight()*3) {

                    characterPhysics.jumpingCharacter(character);
                } else {

                    Cjumping = false;
                }
            } else {

                Cjumping = false;
            }
        } else {

            Cjumping = false;
        }

    }

    boolean moveRight;

    public boolean rightControl(ImageView rightButton) {

        rightButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    moveRight = true;


                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    moveRight = false;


                }
                return true;
            }
        });
        if (moveRight) {

            rightButton.setAlpha(1f);
        } else {

            rightButton.setAlpha(.5f);
        }

        return moveRight;
    }

    public void startAtTheCheckpoint(@NonNull ImageView player, @NonNull ImageView goodSpot) {

        player.setX(goodSpot.getX());
        player.setY(goodSpot.getY());

    }

    boolean saveCheck = false;


}
