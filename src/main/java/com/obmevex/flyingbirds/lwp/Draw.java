/*
 * Renders one wallpaper frame: draw paints the background bitmap, then one bitmap per bird from
 * the list given at construction. Each bird's bitmap is a cell of assets.birdsBitmapMatrix. Its
 * row comes from the static settings on BirdsWallService (checkRandom, birdDirection,
 * birdAnimationType, birdSize) and the bird's own counter, speed and directionId. Its column is
 * the shared frame index i. That index and BirdsWallService.elapsedTime carry the wing animation
 * from one draw call to the next.
 */
package com.obmevex.flyingbirds.lwp;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import java.util.List;

public class Draw {
    SurfaceHolder holder;
    /**
     * Current animation column for every bird, kept in 0..4 by drawBirds, so each row of
     * birdsBitmapMatrix needs at least five bitmaps.
     */
    int i=0;
    public  Assets assets;
    Context context;
    BirdsWallService.EngineForBirds engine;
    /**
     * Read on every draw, so birds added to or removed from this list by its owner show up on the
     * next frame.
     */
    List<Bird> birds;




    /**
     * Only stores references and loads nothing, so assets must already hold the matrix and
     * Assets.backgroundPic before the first draw.
     */
    public Draw(Context context, Assets assets, List<Bird> birds, BirdsWallService.EngineForBirds engine) {

        this.assets = assets;
        this.context = context;
        this.engine=engine;
        this.birds=birds;

    }

    /**
     * The background goes first because each drawBitmap paints over what is already on the canvas;
     * reversing the two calls would hide every bird.
     */
    public void draw(Canvas canvas) {
        drawBackground(canvas);
        drawBirds(canvas);
    }

    /**
     * Birds are drawn in list order, so later birds overlap earlier ones. In every branch, even
     * rows (0, 2, 4) serve one heading and odd rows (1, 3, 5) the other. The heading is
     * birdDirection 0 or 1, or, for any other birdDirection, whether the bird's directionId is 3.
     */
    private void drawBirds(Canvas canvas) {

        for(Bird m : birds){

            // When checkRandom is true, the row follows each bird's counter or speed; birdSize is
            // read only in the else branch.
            if(BirdsWallService.checkRandom) {

                if (BirdsWallService.birdDirection == 0) {

                    // With animation type 0, only counter values 0 and 1 draw anything: 0 picks
                    // row 0 and 1 picks row 2, shifted left 30 or 50 and down 30. Any other
                    // counter skips the bird this frame.
                    if (BirdsWallService.birdAnimationType == 0) {
                        switch (m.counter) {
                            case 0:
                                canvas.drawBitmap(assets.birdsBitmapMatrix[0][i], m.posX - 30, m.posY + 30, null);
                                break;
                            case 1:
                                canvas.drawBitmap(assets.birdsBitmapMatrix[2][i], m.posX - 50, m.posY + 30, null);
                                break;
                        }

                    } else {
                        // Speed bands are tested highest first: above 2 gives row 0 at the bird's
                        // position, above 1 up to 2 gives row 4 shifted (-40, -30), and 1 or less
                        // gives row 2 shifted (-20, -25). Example: speed 1.5 fails > 2 and passes
                        // > 1, so row 4 is drawn at posX - 40, posY - 30.
                        if (m.speed > 2)
                            canvas.drawBitmap(assets.birdsBitmapMatrix[0][i], m.posX, m.posY, null);
                        else if (m.speed > 1)
                            canvas.drawBitmap(assets.birdsBitmapMatrix[4][i], m.posX - 40, m.posY - 30, null);
                        else
                            canvas.drawBitmap(assets.birdsBitmapMatrix[2][i], m.posX - 20, m.posY - 25, null);

                    }
                } else if (BirdsWallService.birdDirection == 1) {

                    // Mirror of the direction 0 case: odd rows 1, 3 and 5 with the x offsets made
                    // positive.
                    if (BirdsWallService.birdAnimationType == 0) {

                        switch (m.counter) {
                            case 0:
                                canvas.drawBitmap(assets.birdsBitmapMatrix[1][i], m.posX + 30, m.posY + 30, null);
                                break;
                            case 1:
                                canvas.drawBitmap(assets.birdsBitmapMatrix[3][i], m.posX + 50, m.posY + 30, null);
                                break;
                        }

                    } else {

                        if (m.speed > 2)
                            canvas.drawBitmap(assets.birdsBitmapMatrix[1][i], m.posX, m.posY, null);
                        else if (m.speed > 1) {
                            canvas.drawBitmap(assets.birdsBitmapMatrix[5][i], m.posX + 40, m.posY - 30, null);
                        } else {

                            canvas.drawBitmap(assets.birdsBitmapMatrix[3][i], m.posX + 20, m.posY - 25, null);
                        }

                    }


                } else {

                    // Any other birdDirection mixes both headings per bird: directionId 3 uses the
                    // even rows of direction 0, and any other value uses the odd rows of direction
                    // 1.
                    if (m.directionId == 3) {

                        if (m.speed > 2)
                            canvas.drawBitmap(assets.birdsBitmapMatrix[0][i], m.posX, m.posY, null);
                        else if (m.speed > 1)
                            canvas.drawBitmap(assets.birdsBitmapMatrix[4][i], m.posX - 40, m.posY - 30, null);
                        else
                            canvas.drawBitmap(assets.birdsBitmapMatrix[2][i], m.posX - 20, m.posY - 25, null);
                    } else {

                        if (m.speed > 2)
                            canvas.drawBitmap(assets.birdsBitmapMatrix[1][i], m.posX, m.posY, null);
                        else if (m.speed > 1)
                            canvas.drawBitmap(assets.birdsBitmapMatrix[5][i], m.posX + 40, m.posY - 30, null);
                        else
                            canvas.drawBitmap(assets.birdsBitmapMatrix[3][i], m.posX + 20, m.posY - 25, null);

                    }

                }
            }
            else {
                // Non-random mode: birdSize picks one row pair (0 gives rows 2/3, 1 gives rows
                // 4/5, any other value rows 0/1). In mixed direction, speed only changes the
                // offset, not the row.
                if (BirdsWallService.birdSize == 0) {

                    if (BirdsWallService.birdDirection == 0)
                        canvas.drawBitmap(assets.birdsBitmapMatrix[2][i], m.posX, m.posY, null);
                    else if (BirdsWallService.birdDirection == 1)
                        canvas.drawBitmap(assets.birdsBitmapMatrix[3][i], m.posX, m.posY, null);
                    else {
                        if (m.directionId == 3) {

                            if (m.speed > 2)
                                canvas.drawBitmap(assets.birdsBitmapMatrix[2][i], m.posX, m.posY, null);
                            else if (m.speed > 1)
                                canvas.drawBitmap(assets.birdsBitmapMatrix[2][i], m.posX - 40, m.posY - 30, null);
                            else
                                canvas.drawBitmap(assets.birdsBitmapMatrix[2][i], m.posX - 20, m.posY - 25, null);
                        } else {

                            if (m.speed > 2)
                                canvas.drawBitmap(assets.birdsBitmapMatrix[3][i], m.posX, m.posY, null);
                            else if (m.speed > 1)
                                canvas.drawBitmap(assets.birdsBitmapMatrix[3][i], m.posX + 40, m.posY - 30, null);
                            else
                                canvas.drawBitmap(assets.birdsBitmapMatrix[3][i], m.posX + 20, m.posY - 25, null);

                        }
                    }

                } else if (BirdsWallService.birdSize == 1) {

                    if (BirdsWallService.birdDirection == 0)
                        canvas.drawBitmap(assets.birdsBitmapMatrix[4][i], m.posX, m.posY, null);
                    else if (BirdsWallService.birdDirection == 1)
                        canvas.drawBitmap(assets.birdsBitmapMatrix[5][i], m.posX, m.posY, null);
                    else {
                        if (m.directionId == 3) {

                            if (m.speed > 2)
                                canvas.drawBitmap(assets.birdsBitmapMatrix[4][i], m.posX, m.posY, null);
                            else if (m.speed > 1)
                                canvas.drawBitmap(assets.birdsBitmapMatrix[4][i], m.posX - 40, m.posY - 30, null);
                            else
                                canvas.drawBitmap(assets.birdsBitmapMatrix[4][i], m.posX - 20, m.posY - 25, null);
                        } else {

                            if (m.speed > 2)
                                canvas.drawBitmap(assets.birdsBitmapMatrix[5][i], m.posX, m.posY, null);
                            else if (m.speed > 1)
                                canvas.drawBitmap(assets.birdsBitmapMatrix[5][i], m.posX + 40, m.posY - 30, null);
                            else
                                canvas.drawBitmap(assets.birdsBitmapMatrix[5][i], m.posX + 20, m.posY - 25, null);

                        }
                    }


                } else {
                    if (BirdsWallService.birdDirection == 0)
                        canvas.drawBitmap(assets.birdsBitmapMatrix[0][i], m.posX, m.posY, null);
                    else if (BirdsWallService.birdDirection == 1)
                        canvas.drawBitmap(assets.birdsBitmapMatrix[1][i], m.posX, m.posY, null);
                    else {

                        if (m.directionId == 3) {

                            if (m.speed > 2)
                                canvas.drawBitmap(assets.birdsBitmapMatrix[0][i], m.posX, m.posY, null);
                            else if (m.speed > 1)
                                canvas.drawBitmap(assets.birdsBitmapMatrix[0][i], m.posX - 40, m.posY - 30, null);
                            else
                                canvas.drawBitmap(assets.birdsBitmapMatrix[0][i], m.posX - 20, m.posY - 25, null);
                        } else {

                            if (m.speed > 2)
                                canvas.drawBitmap(assets.birdsBitmapMatrix[1][i], m.posX, m.posY, null);
                            else if (m.speed > 1)
                                canvas.drawBitmap(assets.birdsBitmapMatrix[1][i], m.posX + 40, m.posY - 30, null);
                            else
                                canvas.drawBitmap(assets.birdsBitmapMatrix[1][i], m.posX + 20, m.posY - 25, null);

                        }

                    }

                }
            }


            // advance the animation frame every 100 ms
            if (System.currentTimeMillis() - BirdsWallService.elapsedTime > 100) {
                // The time check runs inside the per-bird loop. The bird being drawn when 100 ms
                // have passed advances i, and every bird after it in the same pass already uses
                // the next frame.
                i++;

                // Frames cycle 0, 1, 2, 3, 4, 0.
                if (i > 4)
                    i = 0;
                // elapsedTime is a static on BirdsWallService; resetting it here starts the next
                // 100 ms window.
                BirdsWallService.elapsedTime = System.currentTimeMillis();
            }
        }
    }


    private void drawBackground(Canvas canvas) {
        // Drawn unscaled at the top-left corner with a null Paint, from the static
        // Assets.backgroundPic rather than the assets instance.
        canvas.drawBitmap(Assets.backgroundPic, 0, 0, null);
    }
}
