package allalix.upgames.user.absolutemadness;

import android.media.MediaPlayer;
import android.widget.ImageView;

/**
 * Per-tick movement and collision helpers working on view positions in pixels. Steps scale with
 * the character's width so motion follows screen size.
 */
public class gamePhysics {
    int lRA = 0;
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
        float add = character.getY();
        // One gravity step is a tenth of the width, using integer division. For example, width 105
        // falls 10 px.
        add = add + (character.getWidth() / 10);
        character.setY(add);
    }
    /**
     * Returns true when the character is not standing on the platform. Each side must overlap the
     * platform by more than width/10.5, and the feet must be within the platform's height.
     * Otherwise the feet are snapped to the platform top.
     */
    public boolean fallOrNot(ImageView thirdPlatformDown, ImageView thirdCharacterDown)
    {
        boolean whatReturn = false;
        float thirdCharRight = thirdCharacterDown.getY() + thirdCharacterDown.getHeight();
        float getSide1 = thirdCharacterDown.getX();
        float getSide2 = thirdCharacterDown.getX() + thirdCharacterDown.getWidth();
        float getSide3 = thirdPlatformDown.getY();
        float getSide4 = thirdPlatformDown.getX();
        float getSide5 = thirdPlatformDown.getX() + thirdPlatformDown.getWidth();
        if (getSide1 + (thirdCharacterDown.getWidth() / 10.5) >= getSide5 || getSide2 - (thirdCharacterDown.getWidth() / 10.5) <= getSide4 || thirdCharRight < getSide3 || thirdCharRight > thirdPlatformDown.getY() + thirdPlatformDown.getHeight())//if it is not on the platform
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
     * Blocked only when the character straddles the platform's right edge and overlaps it
     * vertically. Edges touching exactly vertically do not block.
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
     * Mirror of goLeftOrNot for the platform's left edge.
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
     * LtF and RtF latch fire flags that never reset. leftOrRight keeps the last direction, and RtF
     * wins if both are set in one call. ldone and rdone block a new shot until that bullet resets.
     */
    public void gun(ImageView thirdPlatformGun, ImageView RightGunBullet, ImageView leftGunBullet, boolean LtF, Boolean RtF, boolean shoot, MediaPlayer shootRight, MediaPlayer shootLeft, ImageView dimondForCharacter, MediaPlayer shootSoundLeft, MediaPlayer shootSoundRightAnother)
    {
        if(LtF)
        {
           fireLeft = true;
            leftOrRight = 1;
        }
        if(RtF)
        {
           fireRight = true;
            leftOrRight = 2;
        }
        if(shoot && leftOrRight == 1 && !ldone)
        {
           shootLeft.start();
            ldone = true;
            leftGunBullet.setAlpha(1f);
            x = dimondForCharacter.getX();
            y = dimondForCharacter.getY();
        }
        if(shoot && leftOrRight == 2 && !rdone)
        {
            rdone = true;
            RightGunBullet.setAlpha(1f);
            x = dimondForCharacter.getX();
            y = dimondForCharacter.getY();
            shootRight.start();
        }
        // Any move of dimondForCharacter plays a sound. If the first player is still playing, the
        // second one is used.
        if(dimondForCharacter.getY() != y || dimondForCharacter.getX() != x)
        {
            if(shootSoundLeft.isPlaying())
            {
                shootSoundRightAnother.start();
            }
            else
            {
                shootSoundLeft.start();
            }
            x = dimondForCharacter.getX();
            y = dimondForCharacter.getY();
        }
        // Bullets travel a third of the platform width per call, within eight platform widths of
        // the platform. On reset the right bullet goes to two widths from the platform's left edge
        // and the left bullet to half a width before it.
        float bulletTravel = thirdPlatformGun.getWidth() / 3;
        float distance = thirdPlatformGun.getWidth();
        if(fireRight && RightGunBullet.getX() + RightGunBullet.getWidth() / 2 < thirdPlatformGun.getX() + thirdPlatformGun.getWidth() * 8 && RightGunBullet.getAlpha() == 1f)
        {
            RightGunBullet.setX(RightGunBullet.getX() + bulletTravel);
        }
        else
        {
            RightGunBullet.setX(thirdPlatformGun.getX() + distance * 2 - RightGunBullet.getWidth());
            RightGunBullet.setY(thirdPlatformGun.getY() + (thirdPlatformGun.getHeight() / 3));
            RightGunBullet.setAlpha(0f);
            rdone = false;
        }
        if(fireLeft && leftGunBullet.getX() + (leftGunBullet.getWidth() / 2) > ((thirdPlatformGun.getX() + thirdPlatformGun.getWidth()) - thirdPlatformGun.getWidth() * 8) && leftGunBullet.getAlpha() == 1f)
        {
            leftGunBullet.setX(leftGunBullet.getX() - bulletTravel);
        }
        else {
            leftGunBullet.setAlpha(0f);
            leftGunBullet.setX(thirdPlatformGun.getX() - distance / 2);
            leftGunBullet.setY(thirdPlatformGun.getY() + (thirdPlatformGun.getHeight() / 3));
            ldone = false;
        }
    }
    public boolean jumpHeigherOrNot(ImageView thirdPlatformUp, ImageView thirdCharacterUp)
    {
        boolean whatReturn = false;
        float getSide1 = thirdCharacterUp.getX();
        float getSide2 = thirdCharacterUp.getY();
        float getSide3 = thirdCharacterUp.getX() + thirdCharacterUp.getWidth();
        float getSide4 = thirdPlatformUp.getY() + thirdPlatformUp.getHeight();
        float getSide5 = thirdPlatformUp.getX();
        float getSide6 = thirdPlatformUp.getX() + thirdPlatformUp.getWidth();
        // Returns true unless the character is under the platform. The vertical margin is width/10
        // and the horizontal margin is width/10.5.
        if ((getSide1) + (thirdCharacterUp.getWidth() / 10.5) >= getSide6 || (getSide3) - (thirdCharacterUp.getWidth() / 10.5) <= getSide5 || ((getSide2) - (thirdCharacterUp.getWidth() / 10)) >= getSide4 || ((thirdCharacterUp.getHeight() + getSide2) - (thirdCharacterUp.getWidth() / 10)) <= thirdPlatformUp.getY())//if it is not under the platform
        {
            whatReturn = true;
        }
        return whatReturn;
    }

    public void jumpingRat(ImageView rat) {
        rat.setY(rat.getY() - (rat.getWidth() / 6));
    }
    public void makingACloud1(ImageView cloud, ImageView cloudImageRectangle) {
        getYPos1 = cloudImageRectangle.getY();
        getXPos1 = cloudImageRectangle.getX();
        // The counter starts at 0, so the first reset happens on the 11th call and then every 10
        // calls.
        if (howFarBack1 == 10) {
            cloud.setY(getYPos1);
            howFarBack1 = 0;
        }
        howFarBack1++;
    }
    void moveLeft(ImageView jackson)
    {
        // One step is width/10.5 in floats. For example, width 105 moves 10 px.
        jackson.setX(jackson.getX() - (jackson.getWidth() / 10.5f));
    }
    public void moveRight(ImageView jackson)
    {
        jackson.setX(jackson.getX() + (jackson.getWidth() / 10.5f));
    }

}
