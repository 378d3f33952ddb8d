/*
 * Decodes the bird and background drawables into bitmaps kept in static fields that other classes
 * read. The constructor builds three decode options with sample sizes 1, 3 and 2, loads the
 * background, then fills the bird matrix. loadBackgroundPic reads BirdsWallService.background,
 * screenWidth and screenHeight, so those statics must be set before an Assets is built or the
 * background is reloaded.
 */
package com.obmevex.flyingbirds.lwp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

public class Assets {
	
	// image resource
	
	public static final Integer[] birdsImagesId=new Integer[]{
		R.drawable.bird1,R.drawable.bird2,R.drawable.bird3,R.drawable.bird4,R.drawable.bird5
	};
	
	/**
	 * Indexed by BirdsWallService.background, so the stored value must be 0 to 5; note that index
	 * 3 selects bg5 and index 4 selects bg4.
	 */
	public static final Integer[] backgroundImagesId=new Integer[]{
		R.drawable.bg1,R.drawable.bg2,R.drawable.bg3,R.drawable.bg5,R.drawable.bg4,R.drawable.bg6
	};
	
    /**
     * Static, so every loadBackgroundPic call replaces the bitmap seen by all users of the class.
     */
    public static Bitmap backgroundPic;
	Context context;
	Matrix flipMatrix;
	/**
	 * An inSampleSize of n decodes at 1/n of the width and height, so a 90-pixel-wide bird comes
	 * out 30 wide with thirdSizeOption.
	 */
	BitmapFactory.Options fullSizeOption,thirdSizeOption,halfSizeOption;
	
	public Assets(Context context) {
		this.context=context;
		fullSizeOption =new BitmapFactory.Options();
		fullSizeOption.inSampleSize=1;
		
		thirdSizeOption =new BitmapFactory.Options();
		thirdSizeOption.inSampleSize=3;
		
		halfSizeOption =new BitmapFactory.Options();
		halfSizeOption.inSampleSize=2; 
		
		 loadBackgroundPic();
		 loadBitmapMatrix();

	
	}
	
	// rows 0/1, 2/3 and 4/5: normal and mirrored birds at sample sizes 1, 3 and 2
	public static 	Bitmap [][] birdsBitmapMatrix =new Bitmap[6][5];
		

	
	/**
	 * Column j holds bird j. The i==0 pass fills rows 0, 2 and 4 unflipped, and the i==1 pass
	 * fills the mirrored rows 1, 3 and 5.
	 */
	public void loadBitmapMatrix () {
		flipMatrix = new Matrix();
		// A scale of -1 on x mirrors the image left to right.
		flipMatrix.setScale(-1, 1);
	    for(int i=0;i<2;i++){
	    	for(int j=0;j<5;j++){
		    	if(i==0){
		    		 birdsBitmapMatrix[i][j] =Bitmap.createBitmap(BitmapFactory.decodeResource(context.getResources(),
					    		birdsImagesId[j],fullSizeOption));
				    	
		    		 birdsBitmapMatrix[2][j] =Bitmap.createBitmap(BitmapFactory.decodeResource(context.getResources(),
					    		birdsImagesId[j],thirdSizeOption));
				   
		    		 birdsBitmapMatrix[4][j] =Bitmap.createBitmap(BitmapFactory.decodeResource(context.getResources(),
					    		birdsImagesId[j],halfSizeOption));
		    		
		    	
		    	}else{
		  
		    		 // The crop rectangle takes bird 0's size from the row filled in the first
		    		 // pass, so every bird drawable must be at least that large or createBitmap
		    		 // throws IllegalArgumentException.
		    		 birdsBitmapMatrix[i][j]=Bitmap.createBitmap(BitmapFactory.decodeResource(context.getResources(),
					    		birdsImagesId[j],fullSizeOption),0,0,
							    birdsBitmapMatrix[0][0].getWidth(),
							    birdsBitmapMatrix[0][0].getHeight(),flipMatrix, true);
		    		 birdsBitmapMatrix[3][j]=Bitmap.createBitmap(BitmapFactory.decodeResource(context.getResources(),
					    		birdsImagesId[j],thirdSizeOption),0,0,
							    birdsBitmapMatrix[2][0].getWidth(),
							    birdsBitmapMatrix[2][0].getHeight(),flipMatrix, true);
				      
		    		 birdsBitmapMatrix[5][j]=Bitmap.createBitmap(BitmapFactory.decodeResource(context.getResources(),
					    		birdsImagesId[j],halfSizeOption),0,0,
							    birdsBitmapMatrix[4][0].getWidth(),
							    birdsBitmapMatrix[4][0].getHeight(),flipMatrix, true);
		    	}
	    	}
		}
		
	}
		public void loadBackgroundPic(){
			
		// Decodes at full size, then stretches to exactly the screen dimensions, ignoring the
		// aspect ratio.
		backgroundPic = Bitmap.createScaledBitmap (Bitmap.createBitmap(BitmapFactory
	    .decodeResource(context.getResources(),backgroundImagesId[
          BirdsWallService.background],fullSizeOption)), BirdsWallService.screenWidth,
				    BirdsWallService.screenHeight,true);
		}
}
