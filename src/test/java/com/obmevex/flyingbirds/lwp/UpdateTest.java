/*
 * Robolectric tests of the bird model on a 480 by 800 screen. They check when Update spawns a
 * batch and where, how far Bird.move carries a bird for each speed and direction, and when
 * updateBird drops a bird that has left the screen. Spawning is timed from
 * BirdsWallService.startTime. updateAfter backdates it by the wanted elapsed time, then runs one
 * updateBird on an empty list.
 */
package com.obmevex.flyingbirds.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private static final int WIDTH = 480;

    @Before
    public void screen() {
        BirdsWallService.screenWidth = WIDTH;
        BirdsWallService.screenHeight = 800;
        BirdsWallService.startTime = System.currentTimeMillis();
    }

    @After
    public void resetSettings() {
        SettingPreferenceTest.resetWallpaperSettings();
    }

    /** The birds of one update, run this long after the last batch, on an empty list. */
    private static List<Bird> updateAfter(String density, int direction, long elapsed) {
        BirdsWallService.birdsDensity = density;
        BirdsWallService.birdDirection = direction;
        Update update = new Update();
        // The list is cleared so only the birds spawned by this one update are counted.
        update.birdsList.clear();
        BirdsWallService.startTime = System.currentTimeMillis() - elapsed;
        update.updateBird();
        return update.birdsList;
    }

    @Test
    public void aBatchSpawnsByDensityAndDirectionOnceItsIntervalHasPassed() {
        // At low density nothing spawns after 5 s, and four birds do after 6.5 s, all left of the
        // screen for direction 0.
        assertEquals(0, updateAfter("low", 0, 5000).size());
        List<Bird> low = updateAfter("low", 0, 6500);
        assertEquals(4, low.size());
        for (Bird bird : low) assertTrue(bird.posX < 0);

        // the interval runs again from this batch
        assertEquals(0, updateAfter("medium", 1, 2500).size());
        // At medium density, 3.5 s is enough for two birds at the right edge, x at least 478, and
        // startTime moves to the moment of the spawn.
        List<Bird> medium = updateAfter("medium", 1, 3500);
        assertEquals(2, medium.size());
        for (Bird bird : medium) assertTrue(bird.posX >= WIDTH - 2);
        assertTrue(System.currentTimeMillis() - BirdsWallService.startTime < 1000);

        // Direction 2 spawns one bird each way: directionId 3 on the left and 4 on the right.
        List<Bird> both = updateAfter("high", 2, 1500);
        assertEquals(2, both.size());
        assertEquals(3, both.get(0).directionId);
        assertTrue(both.get(0).posX < 0);
        assertEquals(4, both.get(1).directionId);
        assertTrue(both.get(1).posX >= WIDTH - 2);
    }

    private static Bird moved(float speed, float posX, int directionId) {
        BirdsWallService.flyingSpeed = speed;
        Bird bird = new Bird(posX, 0, 0, directionId);
        bird.move();
        return bird;
    }

    @Test
    public void aBirdMovesBySpeedAndDirection() {
        Bird bird = new Bird(10, 0, 0, 0);
        float startY = bird.posY;
        bird.move();
        // At the reset speed 0.5, one step moves 2 px right and 0.6 px up.
        assertEquals(12f, bird.posX, 1e-4f);
        assertEquals(startY - 0.6f, bird.posY, 1e-4f);

        // Speed 0.25 steps 1 px and 1.5 steps 3.5 px, while 0.3 leaves x at 10.
        assertEquals(11f, moved(0.25f, 10, 0).posX, 1e-4f);
        assertEquals(13.5f, moved(1.5f, 10, 0).posX, 1e-4f);
        assertEquals(10f, moved(0.3f, 10, 0).posX, 1e-4f);
        // past 70% of the width a bird turns off its line but keeps its way
        assertEquals(402f, moved(0.5f, 400, 0).posX, 1e-4f);

        // Direction 1 turns the same step leftward, from 400 to 398.
        BirdsWallService.birdDirection = 1;
        assertEquals(398f, moved(0.5f, 400, 0).posX, 1e-4f);

        BirdsWallService.birdDirection = 2;
        assertEquals(12f, moved(0.5f, 10, 3).posX, 1e-4f);
        assertEquals(398f, moved(0.5f, 400, 4).posX, 1e-4f);
    }

    @Test
    public void aBirdThatLeavesTheScreenIsDroppedFromTheList() {
        BirdsWallService.birdDirection = 2;
        Update update = new Update();
        update.birdsList.clear();
        // Birds at 559 on the right or -89 on the left are dropped, while those at 557 and -87
        // stay; List.of also checks that the survivors keep their order.
        Bird rightInside = new Bird(WIDTH + 77, 0, 0, 3), leftInside = new Bird(-87, 0, 0, 4);
        update.birdsList.add(new Bird(WIDTH + 79, 0, 0, 3));
        update.birdsList.add(rightInside);
        update.birdsList.add(new Bird(-89, 0, 0, 4));
        update.birdsList.add(leftInside);

        update.updateBird();

        assertEquals(List.of(rightInside, leftInside), update.birdsList);
    }
}
