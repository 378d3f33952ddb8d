/*
 * Maintains the bird list. Whenever enough time has passed since BirdsWallService.startTime,
 * updateBird adds a batch of new birds, then moves every bird and removes those whose life is
 * LIFE_DEAD. Batch size, interval and start positions depend on the static birdsDensity,
 * birdDirection and screenWidth on BirdsWallService. startTime is reset after each batch, so the
 * interval counts from the last spawn.
 */
package com.obmevex.flyingbirds.lwp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class Update {

    List<Bird> birdsList = new ArrayList<>();
    Bird brd;

    float axisY;
    Random randNo =new Random();


    public Update() {

        // Starts with one bird whose last argument is 0, the direction 0 value, whatever
        // birdDirection is set to.
        birdsList.add(new Bird(10, 150, randNo.nextInt(4),0));
    }

    public void onResume() {


    }

    public void updateBird() {


   // Density picks interval and batch size: "low" every 6000 ms with four birds, "medium" every
   // 3000 ms, and any other string every 1200 ms; the match ignores case.
   if(BirdsWallService.birdsDensity.equalsIgnoreCase("low")){

            if (System.currentTimeMillis() - BirdsWallService.startTime > 6000) {

                if( BirdsWallService.birdDirection == 0){
                    // Direction 0 starts birds at negative x, left of the screen, and direction 1
                    // starts them past screenWidth. Any other direction sends birds from both
                    // sides with 3 or 4 as the last argument; Draw treats directionId 3 as the
                    // even-row heading.
                    birdsList.add(new Bird(-5, 10, randNo.nextInt(4),BirdsWallService.birdDirection));
                    birdsList.add(new Bird(-18, 10, randNo.nextInt(4),BirdsWallService.birdDirection));
                    birdsList.add(new Bird(-30, 10, randNo.nextInt(4),BirdsWallService.birdDirection));
                    birdsList.add(new Bird(-50, 10, randNo.nextInt(4),BirdsWallService.birdDirection));

                }
                else if( BirdsWallService.birdDirection == 1){

                    birdsList.add(new Bird(BirdsWallService.screenWidth+5, 10, randNo.nextInt(4),BirdsWallService.birdDirection));
                    birdsList.add(new Bird(BirdsWallService.screenWidth+20, 10, randNo.nextInt(4),BirdsWallService.birdDirection));
                    birdsList.add(new Bird(BirdsWallService.screenWidth+30, 10, randNo.nextInt(4),BirdsWallService.birdDirection));
                    birdsList.add(new Bird(BirdsWallService.screenWidth+50, 10, randNo.nextInt(4),BirdsWallService.birdDirection));
                }
                else{
                    // randNo.nextInt(5) - 5 gives -5..-1 and randNo.nextInt(5) - 70 gives
                    // -70..-66. The right-side birds land at screenWidth + 0..4 and screenWidth +
                    // 0..69.
                    birdsList.add(new Bird(randNo.nextInt(5)-5, 10, randNo.nextInt(4),3));
                    birdsList.add(new Bird(randNo.nextInt(5)-70, 10, randNo.nextInt(4),3));
                    birdsList.add(new Bird(BirdsWallService.screenWidth + randNo.nextInt(5), 10, randNo.nextInt(4),4));
                    birdsList.add(new Bird(BirdsWallService.screenWidth + randNo.nextInt(70), 10, randNo.nextInt(4),4));


                }
                // Resetting after the batch allows at most one batch per call, so a long gap
                // between calls still yields only one batch.
                BirdsWallService.startTime = System.currentTimeMillis();
            }

        }

        else if(BirdsWallService.birdsDensity.equalsIgnoreCase("medium")){

            // Medium adds three birds for direction 0 and two for any other direction.
            if (System.currentTimeMillis() - BirdsWallService.startTime > 3000) {

                if( BirdsWallService.birdDirection == 0){
                    birdsList.add(new Bird(randNo.nextInt(20)-20, 10, randNo.nextInt(4),BirdsWallService.birdDirection));
                    birdsList.add(new Bird(-10, 10, randNo.nextInt(4),BirdsWallService.birdDirection));
                    birdsList.add(new Bird(randNo.nextInt(30)-30, 10, randNo.nextInt(4),BirdsWallService.birdDirection));

                }
                else if( BirdsWallService.birdDirection == 1){

                    birdsList.add(new Bird(BirdsWallService.screenWidth+randNo.nextInt(20), 10, randNo.nextInt(4),BirdsWallService.birdDirection));
                    birdsList.add(new Bird(BirdsWallService.screenWidth+randNo.nextInt(10), 10, randNo.nextInt(4),BirdsWallService.birdDirection));
                }
                else{
                    birdsList.add(new Bird(randNo.nextInt(5)-70, 10, randNo.nextInt(4),3));
                    birdsList.add(new Bird(BirdsWallService.screenWidth + randNo.nextInt(70), 10, randNo.nextInt(4),4));


                }
                BirdsWallService.startTime = System.currentTimeMillis();
            }

        }
        else {

            // Example: with any density other than low or medium and direction 0, one bird spawns
            // every 1.2 s at x from -78 to -1.
            if (System.currentTimeMillis() - BirdsWallService.startTime > 1200) {

                if( BirdsWallService.birdDirection == 0){
                    birdsList.add(new Bird(randNo.nextInt(78)-78, 10, randNo.nextInt(4),BirdsWallService.birdDirection));

                }else if( BirdsWallService.birdDirection == 1){
                    birdsList.add(new Bird(BirdsWallService.screenWidth+randNo.nextInt(78), 10, randNo.nextInt(4),BirdsWallService.birdDirection));
                }
                else{
                    birdsList.add(new Bird(randNo.nextInt(5)-70, 10, randNo.nextInt(4),3));
                    birdsList.add(new Bird(BirdsWallService.screenWidth + randNo.nextInt(70), 10, randNo.nextInt(4),4));


                }
                BirdsWallService.startTime = System.currentTimeMillis();
            }

        }

        // An explicit Iterator lets dead birds be removed with birdIt.remove during the loop;
        // calling birdsList.remove inside a for-each would throw ConcurrentModificationException.
        for (Iterator<Bird> birdIt = birdsList.iterator(); birdIt.hasNext(); ) {


            brd = birdIt.next();

            brd.move();

            // life is checked after move, so any change that call makes takes effect in the
            // same update.
            if (brd.life == Life.LIFE_DEAD) {

                birdIt.remove();
            }
        }
    }

}
