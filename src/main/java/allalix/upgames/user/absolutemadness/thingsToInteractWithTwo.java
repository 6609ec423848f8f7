/*
 * Per-tick behaviours for hazards, enemies and moving platforms: each method shifts ImageViews by
 * steps derived from their sizes, and the boolean ones report whether a hazard now overlaps the
 * character through thingsToInteractWith.stillPain. Landing and blocking come from
 * gamePhysics.fallOrNot, goLeftOrNot and goRightOrNot, and a false from fallOrNot is treated as
 * the character standing on the given view. Progress between calls lives in this object's fields
 * (countdowns, direction flags, cached start points), not in the views, so each method expects one
 * call per frame with the same views. floatingPlat and floatingPlatCode share direction flags and
 * simpleEnemy keeps a single rightOr, so two objects driven by the same method need separate
 * instances.
 */
package allalix.upgames.user.absolutemadness;

import android.widget.ImageView;

public class thingsToInteractWithTwo {
    /**
     * physicsOne serves both diagonalMovingPlatform and shootingFlyingThing; physicsTwo serves
     * both floating platform methods.
     */
    gamePhysics physicsOne = new gamePhysics();
    gamePhysics physicsTwo = new gamePhysics();
    gamePhysics physicsThree = new gamePhysics();
    /**
     * Bobbing direction for shootingFlyingThing; after each call exactly one of the pair is true.
     */
    boolean flyUp = true;
    boolean flyDown = false;
    boolean rightOr = false;
    boolean permissionToShootRight = true;
    boolean shootRight = false;
    float drag;
    animations animationsOne = new animations();
    /**
     * Direction flags written by both floatingPlat and floatingPlatCode, so using both methods on
     * one instance mixes their phases; after each call exactly one is true.
     */
    boolean flyUpe = true;
    boolean flyDowne = false;
    float launchPower;
    float weight;
    animations lavaStreamAnimations = new animations();
    boolean fallFast = false;
    /**
     * 0 tells fireBallShot to put the fireball back on the turret and recompute its speeds on the
     * next call; 1 while a shot is in flight.
     */
    int justCount = 0;
    float fireBallSpeed;
    float slowDownSpeed;
    boolean goUpFireBall = true;
    gamePhysics physicsFour = new gamePhysics();
    thingsToInteractWith hitCheckerOne = new thingsToInteractWith();
    thingsToInteractWith hitCheckerTwo = new thingsToInteractWith();
    /**
     * Calls since the lava stream was last reset; lavaFalling only moves the stream once this
     * reaches 40.
     */
    int lavaStalling = 0;
    boolean getHurt;
    /**
     * Spawn point of the follower, recorded by followingEnemy on a call where batPosY is still 0
     * and restored while the follower fades back in.
     */
    float batPosY = 0;
    float batPosX = 0;
    /**
     * Start point of the dragged view, captured once by dragDown while once is true.
     */
    float yConst;
    float xConst;
    /**
     * Signs of the codeBullet aim; ySpeed and xSpeed are kept as magnitudes and these flags pick
     * the direction.
     */
    boolean yNegative;
    boolean xNegative;
    boolean goUpCrusher = true;
    int shootingRate = 0;
    float movePower;
    float ySpeed;
    float xSpeed;
    float targetCenterX;
    float targetCenterY;
    boolean fireThatFireBallRight = false;
    boolean fireBallFallRight = false;
    boolean fireThatFireBallLeft = false;
    boolean fireBallFallLeft = false;
    boolean justFireUp = false;
    /**
     * When true, lavaTurret recomputes launchPower, weight, movePower and drag from the view sizes
     * on its next call.
     */
    boolean setupDone = true;
    boolean firstShot = true;
    /**
     * codeBullet clock: positive holds the bullet, 0 aims, negative down to -90 is flight.
     */
    int countDownToFire = 0;
    gamePhysics physicsMover = new gamePhysics();
    boolean once = true;
    boolean fireForCodedBullet = true;

    /**
     * Drives one aimed bullet per cycle with countDownToFire as a clock decremented at the end of
     * every call. Positive values pin the bullet to the shooter, 0 fixes the aim, and every call
     * at or below 0 moves it; at -90 (after 91 moving calls) or on resetShot it returns to the
     * shooter with the clock at 40, which the final decrement makes 39, so later shots hold for 39
     * calls before aiming.
     */
    void codeBullet(int startDelay, ImageView shooter, ImageView bullet, ImageView target, boolean resetShot) {
        // firstShot makes startDelay apply only to the first shot; later shots wait the fixed 40.
        if (firstShot) {
            firstShot = false;
            this.countDownToFire = startDelay;
        }
        //keep the bullet at the shooter until the countdown runs out
        if (this.countDownToFire > 0) {
            bullet.setY(shooter.getY() + shooter.getHeight() / 2 - bullet.getWidth() / 2);
            bullet.setX(shooter.getX() + bullet.getWidth() / 2);
        }
        //aim once at the target, splitting the speed between both axes
        if (this.countDownToFire == 0) {
            float centerX = target.getX() + target.getWidth() / 2;
            float centerY = target.getY() + target.getHeight() / 2;
            float startX = shooter.getX();
            float startY = shooter.getY();
            // A 64 px wide bullet gives a speed of 20 px per call.
            float speed = bullet.getWidth() / 3.2f;
            targetCenterX = centerX;
            targetCenterY = centerY;
            // The aim point is the target's centre shifted back by a full target height and width,
            // which is half a size up and left of its top-left corner, measured from the shooter's
            // top-left corner.
            float distanceY = centerY - target.getHeight() - startY;
            float distanceX = centerX - target.getWidth() - startX;
            if (distanceY < 0) {
                yNegative = true;
                distanceY *= -1;
            } else {
                yNegative = false;
            }
            if (distanceX < 0) {
                xNegative = true;
                distanceX *= -1;
            } else {
                xNegative = false;
            }
            // Speed is split in proportion to each axis's share of the summed distances, so xSpeed
            // plus ySpeed equals speed: distanceX 300 and distanceY 100 give a total of 400,
            // xPercent 75, and at speed 20 xSpeed 15 and ySpeed 5.
            float totalDistance = distanceY + distanceX;
            float xPercent = 100f * distanceX / totalDistance;
            ySpeed = 100f * distanceY / totalDistance * speed / 100f;
            xSpeed = xPercent * speed / 100f;
        }
        if (this.countDownToFire <= 0) {
            if (yNegative) {
                bullet.setY(bullet.getY() - ySpeed);
            } else {
                bullet.setY(bullet.getY() + ySpeed);
            }
            if (xNegative) {
                bullet.setX(bullet.getX() - xSpeed);
            } else {
                bullet.setX(bullet.getX() + xSpeed);
            }
            if (this.countDownToFire == -90 || resetShot) {
                this.countDownToFire = 40;
                bullet.setY(shooter.getY());
                bullet.setX(shooter.getX());
            }
        }
        this.countDownToFire--;
    }

    /**
     * Drops the shot straight down and reports whether it touches the character. ImageView sizes
     * are ints, so the step uses integer division: a 23 px tall shot falls 4 px per call until its
     * top reaches limit's y, then it is centred on the shooter horizontally and placed one
     * shot-height below the shooter's top.
     */
    public boolean codedShooter(ImageView shot, ImageView character, ImageView shooter, ImageView limit) {
        float limitY = limit.getY();
        float fallSpeed = shot.getHeight() / 5;
        if (shot.getY() < limitY) {
            shot.setY(shot.getY() + fallSpeed);
        } else {
            shot.setX(shooter.getX() + shooter.getWidth() / 2 - shot.getWidth() / 2);
            shot.setY(shooter.getY() + shot.getHeight());
        }
        return hitCheckerTwo.stillPain(shot, character, false);
    }

    /**
     * Slides the platform left and down by height/20 per call (integer division, so a 40 px
     * platform moves 2 px each way) while its top is above upperPoint's y, then snaps it to the
     * right edge of bottomPoint. The collider follows the platform and is re-placed just beneath
     * it on the snap; the result is whether the collider touches the character.
     */
    public boolean diagonalMovingPlatform(ImageView platform, ImageView character, ImageView platformColider, ImageView upperPoint, ImageView bottomPoint) {
        float diaAmount = platform.getHeight()/20;
        float timeAmount = platform.getHeight()/20;
        if (platform.getY() < upperPoint.getY()){
            platform.setX(platform.getX()-diaAmount);
            platform.setY(platform.getY()+timeAmount);
            // A character standing on the platform is carried down one step and left two steps;
            // the goLeftOrNot and goRightOrNot checks below then add or remove one step when the
            // platform blocks that side.
            if (!physicsFour.fallOrNot(platform, character)){
                character.setY(character.getY()+timeAmount);
                character.setX(character.getX()-(diaAmount*2));
            }
            platformColider.setX(platformColider.getX()-diaAmount);
            platformColider.setY(platformColider.getY()+timeAmount);
            physicsOne.fallOrNot(platform, character);
            if (!physicsOne.goLeftOrNot(platform, character)){
                character.setX(character.getX()+diaAmount);
            }
            if (!physicsOne.goRightOrNot(platform, character)){
                character.setX(character.getX()-diaAmount);
            }
        }
        else {
            platform.setY(bottomPoint.getY());
            platform.setX(bottomPoint.getX()+bottomPoint.getWidth());
            platformColider.setY(platform.getY()+ platform.getHeight());
            platformColider.setX(bottomPoint.getX()+bottomPoint.getWidth());

        }


        return hitCheckerOne.stillPain(platformColider, character, false);
    }

    /**
     * Lets the dragged view fall under gravity until a platform holds it, then slides it width/15
     * per call (a 60 px view moves 4 px) in direction; any direction other than "left" or "right"
     * leaves it still. Once its top reaches the limit's y it returns to the start point cached on
     * the first call. Returns whether it touches the character.
     */
    public boolean dragDown(ImageView dragged, ImageView character, ImageView[] platforms, String direction, ImageView limit) {
        if (once) {
            once = false;
            yConst = dragged.getY();
            xConst = dragged.getX();
        }
        //stays 1 only while no platform holds the dragged view
        int falling = 1;
        // One supporting platform is enough to stop the fall; an empty array keeps it falling.
        for (int i = 0; i < platforms.length; i++) {
            if (!physicsMover.fallOrNot(platforms[i], dragged)) {
                falling = 0;
            }
        }
        if (falling == 1) {
            physicsMover.applyingGravityToCharacter(dragged);
        } else if (direction.equals("left")) {
            dragged.setX(dragged.getX() - dragged.getWidth() / 15);
        } else if (direction.equals("right")) {
            dragged.setX(dragged.getX() + dragged.getWidth() / 15);
        }
        if (dragged.getY() >= limit.getY()) {
            dragged.setY(yConst);
            dragged.setX(xConst);
        }
        return hitCheckerOne.stillPain(dragged, character, false);
    }

    /**
     * Moves the platform up by height/20 per call until it reaches the bottom edge of aboveLirvel,
     * then down until it passes a quarter into belowLevel. Both tests run in the same call, so
     * when the rising test fails the flags let the descending test move the platform on that same
     * call.
     */
    void floatingPlat(ImageView plat, ImageView character, ImageView aboveLirvel, ImageView belowLevel){
        if (plat.getY() > (aboveLirvel.getY() + aboveLirvel.getHeight()) && flyUpe){
            flyDowne = false;
            plat.setY(plat.getY()-plat.getHeight()/20);
        }
        else{
            flyDowne = true;
            flyUpe = false;
        }
        if (plat.getY() < (belowLevel.getY()+(belowLevel.getHeight()/4))&& flyDowne){
            flyUpe = false;
            plat.setY(plat.getY()+plat.getHeight()/20);
        }
        else {
            flyUpe = true;
            flyDowne = false;
        }
        // Snaps a standing character onto the platform's top so it rides both ways.
        if(!physicsTwo.fallOrNot(plat, character)){
            character.setY(plat.getY() - character.getHeight());
        }

    }
    /**
     * Same bobbing with other bounds (top reaching aboveLirvel's top, bottom reaching belowLevel's
     * bottom) plus a sinking phase. wontFall is read once before any move; while a character
     * stands on the platform, fallFast makes it sink height/10 per call with the character
     * carried, and bobbing is skipped. Because fallFast is updated after the bobbing tests, the
     * call a character lands still bobs and then sinks, and the call they leave still skips
     * bobbing. A 40 px platform bobs 2 px and sinks 4 px per call.
     */
    void floatingPlatCode(ImageView plat, ImageView character, ImageView aboveLirvel, ImageView belowLevel){
        boolean wontFall = physicsTwo.fallOrNot(plat, character);
        //rise until the top of the platform reaches the upper level
        if (plat.getY() >= aboveLirvel.getY() && (flyUpe) && !fallFast){
            flyDowne = false;
            plat.setY(plat.getY()-plat.getHeight()/20);
            if(!wontFall){
                character.setY(plat.getY()-character.getHeight());
            }
        }
        else {
            flyDowne = true;
            flyUpe = false;
        }
        if ((plat.getY()+plat.getHeight()) <= (belowLevel.getY()+belowLevel.getHeight()) && (flyDowne) && !fallFast){
            flyUpe = false;
            plat.setY(plat.getY()+plat.getHeight()/20);
        }
        else {
            flyUpe = true;
            flyDowne = false;
        }
        if(!wontFall){
            fallFast=true;
        }
        else {
            fallFast=false;
        }
        if (fallFast){
            plat.setY(plat.getY()+ plat.getHeight()/10);
            if(!wontFall){
                character.setY(plat.getY()-character.getHeight());
            }
        }


    }
/**
 * Chases the character on both axes by character width/20 per call, moving only while the
 * character lies beyond the follower's edge by more than half the character's width, with width
 * used on both axes. Contact or leaveNow sets alpha to 0; while alpha is under 1 the follower is
 * pinned to its spawn point and fades in by 0.05 per call, about 20 calls. The returned hit is
 * taken before that reset.
 */
public boolean followingEnemy(ImageView bat, ImageView character, boolean alien, boolean leaveNow){
    if(batPosY == 0|| batPosY==0f){
        batPosY = bat.getY();
        batPosX = bat.getX();
    }
        float ySpeed = character.getWidth()/20;
            if (character.getX() > bat.getX()+bat.getWidth()-(character.getWidth()/2)){
                bat.setX(bat.getX()+ySpeed);
            }
            else{
                if (character.getX()+(character.getWidth()/2)<bat.getX()){
                    bat.setX(bat.getX()-ySpeed);
                }
            }
    if (character.getY() > bat.getY()+bat.getHeight()-(character.getWidth()/2)){
        bat.setY(bat.getY()+ySpeed);
    }
    else{
        if (character.getY()+(character.getWidth()/2)<bat.getY()){
            bat.setY(bat.getY()-ySpeed);
        }

    }
    boolean hit = hitCheckerOne.stillPain(bat, character, false);
    if (hitCheckerOne.stillPain(bat, character, false)|| leaveNow){
        bat.setAlpha(0f);
    }
    if (bat.getAlpha()<1){
        bat.setAlpha(bat.getAlpha()+0.05f);
        bat.setY(batPosY);
        bat.setX(batPosX);
    }
    // alien only adds the lava-bat animation; movement is the same either way.
    if (alien){

        animationsOne.lavaBatAnimation(bat);
    }

    return hit;
}
/**
 * Descends by width/30 per call while goUpCrusher is true and its bottom, less a quarter of its
 * height, is above the container's top; then rises by width/20 per call until its top is at least
 * three heights above the container, where goUpCrusher turns true and the descent restarts.
 * Returns contact with the character.
 */
public boolean lavaCrusher(ImageView crusher, ImageView character, ImageView constainer){
        if ((crusher.getY()+crusher.getHeight()-(crusher.getHeight()/4)) < constainer.getY() && goUpCrusher){
            crusher.setY(crusher.getY()+(crusher.getWidth()/30));
         }else{
        if (crusher.getY()>constainer.getY()-(crusher.getHeight()*3)){
            goUpCrusher=false;
            crusher.setY(crusher.getY()-(crusher.getWidth()/20));
        }
        else{
            goUpCrusher=true;
        }
    }
        return hitCheckerOne.stillPain(crusher, character, false);
    }
    /**
     * The stream waits while lavaStalling is below 40, then falls width/20 per call until it
     * reaches lavaLimit and is put just above the gun. The reset sets 0 and the increment follows
     * in the same call, so later waits last 39 calls against 40 for the first.
     */
    public void lavaFalling(ImageView lavaGun, ImageView lavaStream, ImageView lavaLimit){
        lavaStreamAnimations.lavaStreamAnimation(lavaStream);
        if (lavaStalling>=40){
            if (lavaStream.getY()<lavaLimit.getY()){
                lavaStream.setY(lavaStream.getY()+(lavaStream.getWidth()/20));
            }
            else{
                lavaStream.setY(lavaGun.getY()-lavaStream.getHeight());
                lavaStalling=0;
            }
        }

        lavaStalling++;
    }

    /**
     * Swings the turret 10 degrees per call toward 50 when the character is right of its left edge
     * and reaches past its right edge, toward -50 in the mirror case, and back toward 0 when the
     * character lies within its width. From a multiple of 10 the steps land exactly on 50, -50 and
     * 0, which the firing tests compare against.
     */
    public boolean lavaTurret(ImageView character, ImageView turret, ImageView legs, ImageView shot, ImageView stopper){
        float turn = 50f;
        float speed = 10f;
        if (turret.getRotation() != turn && character.getX()>turret.getX() && character.getX()+character.getWidth()>turret.getX() + turret.getWidth()){
            turret.setRotation(turret.getRotation()+speed);
        }
        if (turret.getRotation() != -turn && character.getX()+character.getWidth() < turret.getX() + turret.getWidth() && character.getX() < turret.getX() ){
        turret.setRotation(turret.getRotation()-speed);
        }

        if (turret.getRotation()<0&&character.getX()>turret.getX()&&character.getX()+character.getWidth()<turret.getX()+turret.getWidth()){
            turret.setRotation(turret.getRotation()+speed);
        }
        if (turret.getRotation()>0&&character.getX()>turret.getX()&&character.getX()+character.getWidth()<turret.getX()+turret.getWidth()){
            turret.setRotation(turret.getRotation()-speed);
        }
if (setupDone){//compute the launch values for a new shot
    setupDone=false;

    // Integer division sets the numbers: a 150 px turret gives launchPower 10 and weight about
    // 0.33, so the shot rises for 30 calls and then falls; a 40 px shot gives movePower 4 and drag
    // 0.05, so sideways drift fades over about 80 calls.
    launchPower = turret.getWidth()/15;
    weight = launchPower/30;

    movePower = shot.getWidth()/10;
    drag = movePower/80;
}
if (turret.getRotation() == 50f && shootingRate==0 && !fireBallFallRight){
    fireThatFireBallRight=true;
}
        if (turret.getRotation() == -50f && shootingRate==0 && !fireBallFallLeft){
            fireThatFireBallLeft=true;
        }
        if (turret.getRotation() == 0f && shootingRate==0 && !fireBallFallLeft){
            justFireUp=true;
        }
        // && binds tighter than ||, so these are three alternatives: with the turret fully opaque,
        // a left shot flies while its bottom is above the stopper, a right or upward shot while
        // its top is. Otherwise the shot returns centred on the turret, the fire flags clear and
        // setupDone forces fresh launch values.
        if (turret.getAlpha()==1&&fireThatFireBallLeft&&shot.getY()+shot.getHeight()<stopper.getY()||turret.getAlpha()==1&&fireThatFireBallRight&&shot.getY()<stopper.getY()||turret.getAlpha()==1&&justFireUp&&shot.getY()<stopper.getY()){
            shot.setY(shot.getY()-launchPower);
            launchPower-=weight;
        }
        else{
            shot.setY(turret.getY());
            shot.setX(turret.getX()+((turret.getWidth()-shot.getWidth())/2));
            setupDone = true;
            fireThatFireBallRight = false;
            fireThatFireBallLeft = false;
            justFireUp = false;
        }
        // Sideways speed shrinks by drag each call until it is no longer positive.
        if (fireThatFireBallRight){
            if(movePower>0){
                movePower-=drag;
            }
            shot.setX(shot.getX()+movePower);
        }
        if (fireThatFireBallLeft){
            if(movePower>0){
                movePower-=drag;
            }
            shot.setX(shot.getX()-movePower);
        }
        // The shot hurts only when it touches the character while the character is not touching
        // the turret's legs.
        return !hitCheckerTwo.stillPain(legs, character, false)&&hitCheckerOne.stillPain(shot, character, false);
    }

    /**
     * Throws the fireball straight up from the turret and lets it fall back. A reset sets speed to
     * height/4 (a 40 px fireball starts at 10 px per call) and slowDownSpeed to a fortieth of
     * that, so it rises for about 40 calls, then gains the same amount per call on the way down
     * until its bottom passes the ground's y. If the turret is not fully opaque the reset path
     * runs again and again, holding the fireball at the turret.
     */
    public boolean fireBallShot(ImageView fireBallTurret, ImageView player, ImageView ground, ImageView fireBall){

        if (justCount==0){//this is for reseting the fireball so that it slows down again
            justCount=1;
            fireBall.setRotationX(0);//this resets the fireball's rotation
            float shotStart = fireBallTurret.getY();
            fireBall.setY(shotStart);
            fireBallSpeed = (fireBall.getHeight()/4);
            slowDownSpeed = fireBallSpeed/40;
            fireBall.setX(fireBallTurret.getX()+(fireBallTurret.getWidth()/2)-(fireBall.getWidth()/2));
        }
        if(fireBallTurret.getAlpha()==1&&fireBallSpeed > 0&&goUpFireBall){
            // Re-centring on every rising call keeps the fireball over a turret that moves.
            fireBall.setX(fireBallTurret.getX()+(fireBallTurret.getWidth()/2)-(fireBall.getWidth()/2));
            fireBallSpeed-=slowDownSpeed;
            float fly = fireBall.getY();
            fireBall.setY(fly - fireBallSpeed);
        }
        else {
            if(fireBallTurret.getAlpha()==1&&fireBall.getY()+fireBall.getHeight()<=ground.getY()){
                goUpFireBall=false;
                fireBallSpeed+=slowDownSpeed;
                float fly = fireBall.getY();
                fireBall.setY(fly + fireBallSpeed);
            }
            else{
                goUpFireBall=true;
                justCount=0;//forces the fireball to activate the condition that resets it.
            }
        }




        return hitCheckerTwo.stillPain(fireBall, player, false);
    }

    /**
     * Bobs the flyer by height/25 per call between the bottom of sky and the floor's y, carries a
     * standing character, and fires two shots outward from its centre. When armed, both shots are
     * placed at the centre a tenth of its height below its top; after that fireBallLeft moves
     * right and fireBallRight moves left by a seventh of fireBallLeft's width per call, and
     * rearming happens on each call where the flyer's bottom is at or below the floor's y.
     */
    boolean shootingFlyingThing(ImageView sneaker, ImageView fireBallLeft, ImageView fireBallRight, ImageView character, ImageView sky, ImageView floor) {


        if (sneaker.getY() > sky.getY() + sky.getHeight() && flyUp) {
            flyDown = false;
            sneaker.setY(sneaker.getY() - sneaker.getHeight() / 25);
        } else {
            flyDown = true;
            flyUp = false;
        }
        if (sneaker.getY() < floor.getY() && flyDown) {
            flyUp = false;
            sneaker.setY(sneaker.getY() + sneaker.getHeight() / 25);
        } else {
            flyUp = true;
            flyDown = false;
        }
        //first shot
        if (permissionToShootRight) {//this sets up the shots once per round

            shootRight = true;
            permissionToShootRight = false;
            fireBallLeft.setX(sneaker.getX() + sneaker.getWidth() / 2);//moving the shooting point to the tip of the sneaker
            fireBallLeft.setY(sneaker.getY()+sneaker.getHeight()/10);
            fireBallRight.setX(sneaker.getX() + sneaker.getWidth() / 2 - fireBallRight.getWidth());//chaning the fire to the tip as well
            fireBallRight.setY(sneaker.getY()+sneaker.getHeight()/10);
        }

if (shootRight) {//once the shoot Right is true

    fireBallLeft.setX(fireBallLeft.getX() + (fireBallLeft.getWidth()/7));
    fireBallRight.setX(fireBallRight.getX() - (fireBallLeft.getWidth()/7));
    if (sneaker.getY() + sneaker.getHeight() >= floor.getY()){//if the sneaker gets to the bottom
        permissionToShootRight = true;//then set the shots up again
    }
}

        //keep whoever stands on the sneaker on top of it
        if (!physicsOne.fallOrNot(sneaker, character)) {
            character.setY(sneaker.getY() - character.getHeight());
        }
        animationsOne.setSpaceShooters(sneaker);
        // Either shot touching the character reports hurt.
        getHurt = hitCheckerOne.stillPain(fireBallLeft, character, false);
        if (!getHurt) {
            getHurt = hitCheckerTwo.stillPain(fireBallRight, character, false);
        }
        return getHurt;
    }

    /**
     * Patrols between constrain's left edge and its right edge less the enemy's width, moving side
     * px per call, and reports contact. Turning at the right end clears rightOr and moves left on
     * the same call, while turning at the left end only sets rightOr and moves right on the next
     * call.
     */
    public boolean simpleEnemy(ImageView simpleBaddie, ImageView character, ImageView constrain, ImageView holder, float side, boolean alien){
        float newPosition = simpleBaddie.getX();

            if (rightOr && newPosition < constrain.getX()+constrain.getWidth()-simpleBaddie.getWidth()){
                newPosition+=side;

            }
            else{
                rightOr = false;
        }
            if (alien){
            animationsOne.setAlienAnimation(simpleBaddie);
        }
            if (!rightOr && newPosition>constrain.getX()){
                newPosition -= side;

            }
            else{
                rightOr = true;

            }
        simpleBaddie.setX(newPosition);


        return hitCheckerOne.stillPain(simpleBaddie, character, false);
    }

    /**
     * Places child directly below parent's bottom edge.
     */
    void stickTogetherD(ImageView parent, ImageView child){
        child.setY(parent.getY()+ parent.getHeight());
    }
    /**
     * Places child directly above parent's top edge.
     */
    void stickTogetherY(ImageView parent, ImageView child) {
        child.setY(parent.getY() - child.getHeight());
    }


    /**
     * Sets the belt animation on every call and, only while the character stands on treadW, shifts
     * it belt px per call in whichWay.
     */
    void treadmillFunction(ImageView treadW, ImageView character, float belt, String whichWay){
        boolean yBelt = physicsThree.fallOrNot(treadW, character);
        animationsOne.setTreadMillAnimation(treadW, whichWay);
        if (!yBelt){
            if (whichWay == "right"){
                character.setX(character.getX()+belt);
            }
            else if (whichWay == "left"){
                character.setX(character.getX()-belt);
            }
        }
    }

}
