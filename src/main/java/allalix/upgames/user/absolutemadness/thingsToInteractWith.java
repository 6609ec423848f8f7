/*
 * Per-call obstacle behaviour for a 2D game built on Android ImageViews. Each public method
 * advances one obstacle by a single step (patrolling blocks, a falling object, a UFO, an orbiting
 * square, a geyser, rolling snowballs), then asks stillPain whether that obstacle's box overlaps
 * the hero's and returns the answer. Direction flags and timers live in the instance's fields, so
 * calling a method again continues the motion where the last call left it. Ground and beam checks
 * go through the gamePhysics helper, and animations come from the two animations objects.
 */
package allalix.upgames.user.absolutemadness;

import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.TextView;

public class thingsToInteractWith {

    /**
     * True while threeSpikedBlock is moving right; it starts false, so the block first moves left.
     */
    boolean rightOr=false;
    /**
     * True while twoSpikedBlock moves down (y grows downward on screen); it starts true, so the
     * first move is down.
     */
    boolean upOrDown=true;
    /**
     * Count of collected coins, shown by coinCollecting in the text view.
     */
    int dimo=0;
    animations animation = new animations();
    boolean checkPlay=true;
    /**
     * Set once the hero touches a checkpoint; no method here clears it, so after that checkPlay
     * stays false and only the active animation runs.
     */
    boolean checkActivePlay=false;
    gamePhysics GP = new gamePhysics();
    /**
     * rollRight/rollLeft drive snowBall, which starts moving right; the L pair drives
     * snowBallleftL, which starts moving left.
     */
    boolean rollRight=true;
    boolean rollLeft=false;
    boolean rollRightL=false;
    boolean rollLeftL=true;
    /**
     * Calls left before fallingObject drops again; it starts at 0, so the first drop is immediate.
     */
    int fallingTime=0;
    /**
     * Geyser cycle counter; positive values count down the rest time, and values from 0 down to
     * -22 are the firing phase.
     */
    int fireingTheGeyser=0;
    boolean theGeyserGo=false;
    animations alienAnimation = new animations();
    boolean flyLeft = true;
    boolean flyRight = false;
    //the movement
    public boolean threeSpikedBlock(ImageView three, ImageView hero, ImageView platform, ImageView extra, float d){
        // Returns true while the block overlaps the hero, as decided by stillPain.
        boolean stillPain = true;
        float threeX = three.getX();

        // Patrols from platform's left edge to its right edge minus the block width. Both tests
        // read the old x, so a reversal steps back by d in the same call, and x never moves more
        // than one step of d per call.
        if (rightOr && three.getX() < platform.getX() + platform.getWidth() - three.getWidth()) {
            threeX = three.getX() + d;
        } else {
            rightOr = false;
        }

        if (!rightOr && three.getX() > platform.getX()) {
            threeX = three.getX() - d;
        } else {
            rightOr = true;
        }


        three.setX(threeX);
        //keep on going too much pain
        stillPain = stillPain(three, hero, false);
        return stillPain;
    }
    //this the two spiked up and down block code
    public boolean twoSpikedBlock(ImageView two, ImageView hero, ImageView upperlimit, ImageView downlimit, ImageView extra, float d){

        boolean painTime = true;


        float spikedBlockY = two.getY();


        // Moves up while upOrDown is false and the block's top is still below upperlimit's bottom;
        // at that bound it flips to down. Because each test reads the old y, a flip steps back by
        // d within the same call.
        if(!upOrDown&&two.getY()>upperlimit.getY()+upperlimit.getHeight()) {
            spikedBlockY = two.getY() - d;
        }else{upOrDown= true;}
        if(upOrDown&&two.getY()+two.getHeight()<downlimit.getY()) {
            spikedBlockY = two.getY() + d;
        }else{upOrDown=false;}


        two.setY(spikedBlockY);

        painTime = stillPain(two,hero,false);

        return painTime;

    }
     //collision check between an obstacle and the hero
     public boolean stillPain(ImageView pain, ImageView hero, boolean flip){
        //true when the hero touches the obstacle
         boolean sp=true;
         //x and y of the obstacle
         float painX = pain.getX();
         float painY = pain.getY();

         //x and y of the hero
         float heroX= hero.getX();
         float heroY=hero.getY();
         if(flip) {
             // Every call in this class passes false, so the spike animation is never run from
             // here.
             alienAnimation.setAlienAnimationForSpike(pain);
         }
         // Hurts only when both views are fully opaque and the boxes overlap. The hero's box is
         // narrowed by a sixth of its width on each side and raised by a sixth of its height at
         // the bottom, and the overlap must also be deeper than a sixth of its height at the top.
         // Example: hero x=100, width 60 gives 110..150; an obstacle at x=150 still counts, but
         // one at x=151 does not.
         if(pain.getAlpha()<1||hero.getAlpha()<1||(heroX+hero.getWidth()/6>(painX+pain.getWidth())||heroX+hero.getWidth()-hero.getWidth()/6<painX||(heroY>painY+pain.getHeight()-hero.getHeight()/6||heroY+hero.getHeight()-hero.getHeight()/6<painY))){
             sp=false;
         }else{
             sp=true;
         }
         return sp;
     }
     //this is the coins code
     boolean coinCollecting(ImageView coin, ImageView hero, TextView dimonds,MediaPlayer coinsong){
         //gets the x and y
         boolean collectThemCoinsBro = false;
         float coinX = coin.getX();
         float coinY = coin.getY();


         //gets the heros coordinates
         float heroX= hero.getX();
         float heroY=hero.getY();
         // The volume is set again on every call, before any sound is played.
         coinsong.setVolume(.2f,.2f);

         // The coin turns 4 degrees about its y axis on every call, whether or not it is
         // collected.
         coin.setRotationY( coin.getRotationY()+4);
         //the collection of the coins
         if(!(heroX+hero.getWidth()/10>(coinX+coin.getWidth())||heroX+hero.getWidth()-hero.getWidth()/10<coinX||(heroY>coinY+coin.getHeight()||heroY+hero.getHeight()-hero.getHeight()/10<coinY))&&coin.getAlpha()==1){
             collectThemCoinsBro=true;
             coinsong.start();
             coin.setAlpha(0f);
             dimo+=1;
             dimonds.setText("DIAMONDS: "+String.valueOf(dimo));
         }

         //kepp on coin
         return collectThemCoinsBro;
     }
     //now the working space for checkpoint
     boolean checkPoint(ImageView checkpoint, ImageView hero){


         boolean touchingCheckpoint = true;
         float checkpointX = checkpoint.getX();
         float checkpointY = checkpoint.getY();


         //gets the heros coordinates
         float heroX= hero.getX();
         float heroY=hero.getY();

        // Because checkActivePlay is set after these animation calls, the switch to the active
        // animation happens on the call after the first touch.
        if(checkActivePlay){
             checkPlay=false;
             animation.checkPointActiveAnime(checkpoint);
         }


          if(checkPlay){
              animation.checkPointAnime(checkpoint);
          }


             // Same tenth-inset overlap test as the coins; the result is true only for the calls
             // where the hero overlaps the checkpoint.
             if(heroX+hero.getWidth()/10>(checkpointX+checkpoint.getWidth())||heroX+hero.getWidth()-hero.getWidth()/10<checkpointX||(heroY>checkpointY+checkpoint.getHeight()||heroY+hero.getHeight()-hero.getHeight()/10<checkpointY)){
             touchingCheckpoint=false;
             }else{touchingCheckpoint=true;
             checkActivePlay=true;




         }
         return touchingCheckpoint;
     }


    //now the working space for falling objet code
    public boolean fallingObject(ImageView fallingPainObstacle, ImageView hero, ImageView ceiling,ImageView floor){


        boolean fallingObject = true;



        // Counts down every call. Once at or below 0, the object moves down 5 px per call.
        fallingTime-=1;
        if(fallingTime<=0){
        fallingPainObstacle.setY(fallingPainObstacle.getY()+5);
        }if(fallingPainObstacle.getY()>=floor.getY()+floor.getWidth()*3) {


            fallingPainObstacle.setY(ceiling.getY() + ceiling.getHeight());
            fallingTime=100;

        }
        fallingObject = stillPain(fallingPainObstacle,hero,false);

        //keep off the spikes
        return fallingObject;
    }

    //NOW THE CODE for a ufo that shoots a ray thing at u :) u got that
    public boolean flyingUfo(ImageView ufo, ImageView hero, ImageView beam,ImageView leftlimit, ImageView rightlimit, ImageView[] ground, ImageView glow){

        float ufoX = ufo.getX();
        boolean seeIfICanMoveLeft = true;
        boolean seeIfICanMoveRight = true;
        //reusing code from gamePhysics
        boolean lightOn = GP.fallOrNot(beam,hero);
        // If any ground piece reports false, the carried hero may not move in that direction.
        for(int i=0; i<ground.length;i++){
            if(!GP.goLeftOrNot(ground[i],hero)){
                seeIfICanMoveLeft=false;
            }
        }
        for(int i=0; i<ground.length;i++){
            if(!GP.goRightOrNot(ground[i],hero)){
                seeIfICanMoveRight=false;
            }
        }

        if(flyLeft&&ufoX>leftlimit.getX()+leftlimit.getWidth()){
            flyRight=false;
            // The step is ufo width / 15 with integer division, so a 150 px UFO moves 10 px per
            // call, and a carried hero moves the same amount.
            ufo.setX(ufo.getX() -  ufo.getWidth()/15);
            if(!lightOn&&seeIfICanMoveLeft==true) {
                hero.setX(hero.getX() - ufo.getWidth() / 15);
            }
        }else{flyRight = true;
            flyLeft =false;}

        // As in threeSpikedBlock, reaching a limit flips the direction, and the other branch can
        // move the UFO back in the same call.
        if(flyRight&&ufo.getX()+ufo.getWidth()<rightlimit.getX()){
            flyLeft = false;
            ufo.setX(ufo.getX() +  ufo.getWidth()/15);
            if(!lightOn&&seeIfICanMoveRight==true) {
                hero.setX(hero.getX() + ufo.getWidth() / 15);
            }
        }else{flyLeft = true;
          flyRight =false;}

        // The beam and glow are re-centred horizontally under the UFO after it moves.
        beam.setX(ufo.getX()+ufo.getWidth()/2-beam.getWidth()/2);
        glow.setX(ufo.getX()+ufo.getWidth()/2-glow.getWidth()/2);

        boolean stillPain = stillPain(ufo,hero,false);

        return stillPain;

    }
    //this is the code for the four spiked sqaure
    public boolean fourSpikedBlock(ImageView square, ImageView hero, ImageView lowerright , float d, ImageView theSquare){
        boolean stillPain = true;
        float squareX = square.getX();
        float squareY = square.getY();
        float sqrX= theSquare.getX();
        float sqrY = theSquare.getY();
        // Orbits theSquare clockwise on screen: right while above it, down along its right side,
        // left while below it, then up along its left side. Only the first matching branch runs,
        // so exactly one axis moves by d per call.
        if(squareX<=theSquare.getWidth()+sqrX&&square.getHeight()+squareY<sqrY){
            square.setX(squareX+d);

        }else if(squareX>=theSquare.getWidth()+sqrX&&squareY<theSquare.getHeight()+sqrY){
            square.setY(squareY+d);

        }else if (squareY>=theSquare.getHeight()+sqrY&&square.getWidth()+squareX>sqrX){
            square.setX(squareX-d);
        }else if (square.getHeight()+squareY>=sqrY){
            square.setY(squareY-d);
        }
        stillPain = stillPain(square,hero,false);
        //keep on going too much pain
        return stillPain;

    }
    public  boolean geyser(ImageView hero, ImageView geyer){

        boolean geyserHurts=false;

        // Starting from 0, the branch runs at once; the counter then goes 0 to -23 and resets to
        // 40. After that it counts 40 down to 0, and on the call that reaches 0 the firing branch
        // runs as well.
        if(fireingTheGeyser>0){
            fireingTheGeyser -=1;
        }
        if(fireingTheGeyser<=0) {
            // Hurting is on while the counter reads -1 through -9, which is 9 calls of each cycle,
            // and off from -10 onward.
            if(fireingTheGeyser==-1){
                theGeyserGo=true;
            }
            if(fireingTheGeyser<=-10){
                theGeyserGo=false;
            }
            animation.geyserAnime(geyer);
            fireingTheGeyser-=1;
            if(fireingTheGeyser==-23){
            fireingTheGeyser=40;
            }
        }
      if(theGeyserGo){
          geyserHurts=stillPain(geyer,hero,false);
      }

        return geyserHurts;

    }
    public void gunStayLeft(ImageView gun, ImageView forGun){
        // Puts the gun a quarter of the way down forGun, with its right edge aligned to forGun's
        // right edge.
        gun.setY(forGun.getY()+forGun.getHeight()/4);
        gun.setX(forGun.getX()+forGun.getWidth()- gun.getWidth());

    }
    public void gunStayRight(ImageView gun, ImageView forGun){
        gun.setY(forGun.getY()+forGun.getHeight()/4);
        // Same height as gunStayLeft, but with the gun's left edge aligned to forGun's left edge.
        gun.setX(forGun.getX());

    }
    //SNOWBALL COOOOOOOOOOODE
    public boolean snowBall(ImageView snow, ImageView hero, ImageView[] ground, ImageView startPoint, ImageView endofTheLevel){

        boolean stillPain = true;
        boolean seeIfICanMoveLeft = true;
        boolean seeIfICanMoveRight = true;
        boolean onGround=true;

        //gravity code
        for(int i=0; i<ground.length;i++){


            // The snowball drops by a fifth of its width only when fallOrNot returns true for
            // every ground piece.
            if (!GP.fallOrNot(ground[i], snow)) {
                onGround = false;
            }
        }
        if (onGround==true){
            snow.setY(snow.getY()+snow.getWidth()/5);
        }


        //alows the movement of the snowball on the ground
        for(int i=0; i<ground.length;i++){
            if(!GP.goLeftOrNot(ground[i],snow)){
                seeIfICanMoveLeft=false;
            }
        }
        for(int i=0; i<ground.length;i++){
            if(!GP.goRightOrNot(ground[i],snow)){
                seeIfICanMoveRight=false;
            }
        }



            // Rolls right by width / 18 px and rotates by the same number of degrees. When
            // blocked, it flips to left, and the next block can move it left in the same call.
            if(seeIfICanMoveRight==true&&rollRight==true){
                snow.setRotation(snow.getRotation() + snow.getWidth()/18);

                snow.setX(snow.getX() +  snow.getWidth()/18);
                rollLeft=false;
            }else{rollLeft = true;
                rollRight= false;}


        if(seeIfICanMoveLeft==true&&rollLeft==true){
            snow.setRotation(snow.getRotation() - snow.getWidth()/18);

            snow.setX(snow.getX() -  snow.getWidth()/18);
            rollRight=false;
        }else{rollRight = true;
        rollLeft= false;}
        // Once the snowball is more than twice endofTheLevel's width below that view's y, it
        // respawns just above startPoint at startPoint's x.
        if (snow.getY()>endofTheLevel.getY()+endofTheLevel.getWidth()*2){
            snow.setY(startPoint.getY()-snow.getHeight());
            snow.setX(startPoint.getX());

    }
    stillPain = stillPain(snow,hero,false);

    return stillPain;

}
//snowball other code
// now the leftlimit code for the snowball it goes left first :)
public boolean snowBallleftL(ImageView snow, ImageView hero, ImageView[] ground, ImageView startPoint, ImageView endofTheLevel){

    boolean stillPain = true;
    boolean seeIfICanMoveLeft = true;
    boolean seeIfICanMoveRight = true;
    boolean onGround=true;

    //gravity code
    for(int i=0; i<ground.length;i++){


        // The gravity and ground checks are the same as in snowBall; only the direction flags
        // differ.
        if (!GP.fallOrNot(ground[i], snow)) {
            onGround = false;
        }
    }
    if (onGround==true){
        snow.setY(snow.getY()+snow.getWidth()/5);
    }


    //alows the movement of the snowball on the ground
    for(int i=0; i<ground.length;i++){
        if(!GP.goLeftOrNot(ground[i],snow)){
            seeIfICanMoveLeft=false;
        }
    }
    for(int i=0; i<ground.length;i++){
        if(!GP.goRightOrNot(ground[i],snow)){
            seeIfICanMoveRight=false;
        }
    }



    // The left test runs first and rollLeftL starts true, so this snowball sets off to the left
    // and reverses when blocked.
    if(seeIfICanMoveLeft==true&&rollLeftL==true){
        snow.setRotation(snow.getRotation() - snow.getWidth()/18);

        snow.setX(snow.getX() -  snow.getWidth()/18);
        rollRightL=false;
    }else{rollRightL = true;
        rollLeftL= false;}


    if(seeIfICanMoveRight==true&&rollRightL==true){
        snow.setRotation(snow.getRotation() + snow.getWidth()/18);

        snow.setX(snow.getX() +  snow.getWidth()/18);
        rollLeftL=false;
    }else{rollLeftL = true;
        rollRightL= false;}
    // Same respawn rule as snowBall: below endofTheLevel's y plus twice its width, the snowball
    // returns just above startPoint.
    if (snow.getY()>endofTheLevel.getY()+endofTheLevel.getWidth()*2){
        snow.setY(startPoint.getY()-snow.getHeight());
        snow.setX(startPoint.getX());

    }
    stillPain = stillPain(snow,hero,false);

    return stillPain;

}
}
