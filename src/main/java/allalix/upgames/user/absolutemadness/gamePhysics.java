/*
 * Provides per-frame movement and collision helpers for an ImageView character: gravity, jumps and
 * sideways steps each move it by a fraction of its own width, and four tests compare its bounds
 * with one platform to decide whether it may fall, rise, or move left or right. gun moves two
 * bullet views and plays shot and explosion sounds, keeping the fire flags, the last direction and
 * the last explosion position in fields between calls, so a caller should reuse one instance each
 * frame. makingACloud1 counts calls and moves a cloud on every tenth.
 */
package allalix.upgames.user.absolutemadness;

import android.media.MediaPlayer;
import android.widget.ImageView;

public class gamePhysics {
    int howFarBack1 = 0;
    float getYPos1;
    float getXPos1;
    int leftOrRight;
    boolean fireRight = false;
    boolean fireLeft = false;
    boolean rdone = false;
    boolean ldone = false;
    float x = 0.0f;
    float y = 0.0f;
    public void applyingGravityToCharacter(ImageView character)
    {
        // Moves down a tenth of the width per call, using integer division: width 64 gives 6 px.
        float add = character.getY();
        add = add + (character.getWidth() / 10);
        character.setY(add);
    }
    /**
     * Returns true when the character is not standing on this platform; otherwise it snaps the
     * bottom onto the platform top and returns false. Standing needs horizontal overlap beyond
     * width/10.5 on either side and the bottom between the platform's top and bottom. For example,
     * platform y 500 and height 40 with a character at y 470 and height 50 gives a bottom of 520,
     * so it snaps to y 450.
     */
    public boolean fallOrNot(ImageView thirdPlatformDown, ImageView thirdCharacterDown)
    {
        boolean whatReturn = false;
        float thirdCharBottom = thirdCharacterDown.getY() + thirdCharacterDown.getHeight();
        float thirdCharLeft = thirdCharacterDown.getX();
        float thirdCharRight = thirdCharacterDown.getX() + thirdCharacterDown.getWidth();
        float thirdPlatTop = thirdPlatformDown.getY();
        float thirdPlatLeft = thirdPlatformDown.getX();
        float thirdPlatRight = thirdPlatformDown.getX() + thirdPlatformDown.getWidth();
        if (thirdCharLeft + (thirdCharacterDown.getWidth() / 10.5) >= thirdPlatRight || thirdCharRight - (thirdCharacterDown.getWidth() / 10.5) <= thirdPlatLeft || thirdCharBottom < thirdPlatTop || thirdCharBottom > thirdPlatformDown.getY() + thirdPlatformDown.getHeight())//if it is not on the platform
        {
            whatReturn = true;
        }
        else
        {
            thirdCharacterDown.setY(thirdPlatformDown.getY() - thirdCharacterDown.getHeight());
        }
        return whatReturn;
    }
    /**
     * Returns false (blocked) only when the character's left edge is at or left of the platform's
     * right edge, its right edge is at or past that edge, and their vertical ranges overlap.
     * Example: platform right 300 and a character at x 290 with width 50 is blocked if it overlaps
     * vertically.
     */
    public boolean goLeftOrNot(ImageView thirdPlatformLeft, ImageView thirdCharacterLeft)
    {
        boolean whatReturn = false;
        float thirdCharRight = thirdCharacterLeft.getX() + thirdCharacterLeft.getWidth();
        float thirdCharLeft = thirdCharacterLeft.getX();
        float thirdCharTop = thirdCharacterLeft.getY();
        float thirdCharBottom = thirdCharacterLeft.getY() + thirdCharacterLeft.getHeight();
        float thirdPlatRight = thirdPlatformLeft.getX() + thirdPlatformLeft.getWidth();
        float thirdPlatTop = thirdPlatformLeft.getY();
        float thirdPlatBottom = thirdPlatformLeft.getY() + thirdPlatformLeft.getHeight();
        if ((thirdCharLeft > thirdPlatRight) || ((thirdCharRight < thirdPlatRight) || (thirdCharTop >= thirdPlatBottom || thirdCharBottom <= thirdPlatTop)))//if it is not blocked
        {
            whatReturn = true;
        }
        return whatReturn;

    }
    /**
     * Mirror of goLeftOrNot: blocked when the character spans the platform's left edge (left ≤
     * edge ≤ right) with vertical overlap.
     */
    public boolean goRightOrNot(ImageView thirdPlatformRight, ImageView thirdCharacterRight)
    {
        boolean whatReturn = false;
        float thirdCharRight = thirdCharacterRight.getX() + thirdCharacterRight.getWidth();
        float thirdCharLeft = thirdCharacterRight.getX();
        float thirdCharTop = thirdCharacterRight.getY();
        float thirdCharBottom = thirdCharacterRight.getY() + thirdCharacterRight.getHeight();
        float thirdPlatLeft = thirdPlatformRight.getX();
        float thirdPlatTop = thirdPlatformRight.getY();
        float thirdPlatBottom = thirdPlatformRight.getY() + thirdPlatformRight.getHeight();
        if ((thirdCharRight < thirdPlatLeft) || ((thirdCharLeft > thirdPlatLeft) || (thirdCharTop >= thirdPlatBottom || thirdCharBottom <= thirdPlatTop)))//if it is not blocked
        {
            whatReturn = true;
        }
        return whatReturn;

    }
    /**
     * leftPressed and rightPressed latch fire flags that never reset. leftOrRight keeps the last
     * direction, and rightPressed wins if both are set in one call. ldone and rdone block a new shot until that bullet resets.
     */
    public void gun(ImageView character, ImageView rightGunBullet, ImageView leftGunBullet, boolean leftPressed, boolean rightPressed, boolean shoot, MediaPlayer shootRight, MediaPlayer shootLeft, ImageView explosion, MediaPlayer explosionSound, MediaPlayer secondExplosionSound)
    {
        if(leftPressed)
        {
           fireLeft = true;
            leftOrRight = 1;
        }
        if(rightPressed)
        {
           fireRight = true;
            leftOrRight = 2;
        }
        // leftOrRight holds a single value, so at most one of the two shot branches runs per call.
        if(shoot && leftOrRight == 1 && !ldone)
        {
           shootLeft.start();
            ldone = true;
            leftGunBullet.setAlpha(1f);
            // Recording the explosion position here keeps the move check below from playing an
            // explosion sound for this shot.
            x = explosion.getX();
            y = explosion.getY();
        }
        if(shoot && leftOrRight == 2 && !rdone)
        {
            rdone = true;
            rightGunBullet.setAlpha(1f);
            x = explosion.getX();
            y = explosion.getY();
            shootRight.start();
        }
        // Any move of explosion plays a sound. If the first player is still playing, the
        // second one is used.
        if(explosion.getY() != y || explosion.getX() != x)
        {
            if(explosionSound.isPlaying())
            {
                secondExplosionSound.start();
            }
            else
            {
                explosionSound.start();
            }
            x = explosion.getX();
            y = explosion.getY();
        }
        // Bullets travel a third of the character's width per call, within eight character widths
        // of the character. On reset the right bullet goes to two widths from the character's left
        // edge and the left bullet to half a width before it.
        float bulletTravel = character.getWidth() / 3;
        float distance = character.getWidth();
        // While the right bullet is hidden this else branch runs every call, so a hidden bullet
        // keeps being placed beside the character. Example: width 60 gives 20 px per call and a
        // limit at character x + 480.
        if(fireRight && rightGunBullet.getX() + rightGunBullet.getWidth() / 2 < character.getX() + character.getWidth() * 8 && rightGunBullet.getAlpha() == 1f)
        {
            rightGunBullet.setX(rightGunBullet.getX() + bulletTravel);
        }
        else
        {
            // Example: character width 60 and bullet width 20 put the bullet at character x + 100.
            rightGunBullet.setX(character.getX() + distance * 2 - rightGunBullet.getWidth());
            rightGunBullet.setY(character.getY() + (character.getHeight() / 3));
            rightGunBullet.setAlpha(0f);
            rdone = false;
        }
        // The limit is character x + w - 8w, i.e. seven widths left of the character's left edge:
        // width 60 gives character x - 420.
        if(fireLeft && leftGunBullet.getX() + (leftGunBullet.getWidth() / 2) > ((character.getX() + character.getWidth()) - character.getWidth() * 8) && leftGunBullet.getAlpha() == 1f)
        {
            leftGunBullet.setX(leftGunBullet.getX() - bulletTravel);
        }
        else {
            leftGunBullet.setAlpha(0f);
            leftGunBullet.setX(character.getX() - distance / 2);
            leftGunBullet.setY(character.getY() + (character.getHeight() / 3));
            ldone = false;
        }
    }
    /**
     * Returns true when the character is not under this platform. It is blocked only with
     * horizontal overlap beyond width/10.5 and when its top minus a tenth of its width is above
     * the platform bottom while its bottom minus that tenth is below the platform top.
     */
    public boolean jumpHeigherOrNot(ImageView thirdPlatformUp, ImageView thirdCharacterUp)
    {
        boolean whatReturn = false;
        float thirdCharLeft = thirdCharacterUp.getX();
        float thirdCharTop = thirdCharacterUp.getY();
        float thirdCharRight = thirdCharacterUp.getX() + thirdCharacterUp.getWidth();
        float thirdPlatBottom = thirdPlatformUp.getY() + thirdPlatformUp.getHeight();
        float thirdPlatLeft = thirdPlatformUp.getX();
        float thirdPlatRight = thirdPlatformUp.getX() + thirdPlatformUp.getWidth();
        if ((thirdCharLeft) + (thirdCharacterUp.getWidth() / 10.5) >= thirdPlatRight || (thirdCharRight) - (thirdCharacterUp.getWidth() / 10.5) <= thirdPlatLeft || ((thirdCharTop) - (thirdCharacterUp.getWidth() / 10)) >= thirdPlatBottom || ((thirdCharacterUp.getHeight() + thirdCharTop) - (thirdCharacterUp.getWidth() / 10)) <= thirdPlatformUp.getY())//if it is not under the platform
        {
            whatReturn = true;
        }
        return whatReturn;
    }

    /**
     * Rises a sixth of the width per call (integer division), compared with the tenth that gravity
     * applies.
     */
    public void jumpingCharacter(ImageView character) {
        character.setY(character.getY() - (character.getWidth() / 6));
    }
    /**
     * The counter starts at 0 and is checked before it is incremented, so the first move happens
     * on the 11th call and then every 10th; getXPos1 is stored but not applied.
     */
    public void makingACloud1(ImageView cloud, ImageView cloudImageRectangle) {
        getYPos1 = cloudImageRectangle.getY();
        getXPos1 = cloudImageRectangle.getX();
        if (howFarBack1 == 10) {
            cloud.setY(getYPos1);
            howFarBack1 = 0;
        }
        howFarBack1++;
    }
    void moveLeft(ImageView jackson)
    {
        // Float division: width 63 moves 6 px per call.
        jackson.setX(jackson.getX() - (jackson.getWidth() / 10.5f));
    }
    public void moveRight(ImageView jackson)
    {
        jackson.setX(jackson.getX() + (jackson.getWidth() / 10.5f));
    }

}
