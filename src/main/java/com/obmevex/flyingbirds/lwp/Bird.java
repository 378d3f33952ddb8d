/*
 * Holds one bird's position and alive flag, and advances it one step per move() call. The
 * constructor picks a random path style (decreaseY) and a random height band, then marks the bird
 * dead at once if it starts off screen. move() picks its step from the global flyingSpeed and
 * direction. Past 70% of the width going right, or 30% going left, it hands off to decreaseYRight
 * or decreaseYLeft, which bend the path. Each step ends with checkborder.
 */
package com.obmevex.flyingbirds.lwp;

import android.util.Log;

import java.util.Random;

public class Bird {
		
		public float posX=1,posY=1,velocityY=2,axisY;
		public int speed=2,directionId,life;
		public long elapsedTime; 
		float screenfactor=1;
		double velocityX;
		public static int counter=0;
		Random random =new Random();
		/**
		 * nextInt(2)-1 yields -1 or 0.
		 */
		int decreaseY,counterpositionX,directionCounterX = random.nextInt(2)-1;
			
		
	public Bird(float posX,float posY,int speed,int currentDirection){
  		this.posX=posX;  		  		
  		this.posY=posY;
  		life=Life.LIFE_ALIVE;
  		this.speed=speed;
  		directionId=currentDirection;
  		elapsedTime=System.currentTimeMillis();
  		
  		 // Cases 3 and 4 both give 3, so decreaseY is 3 with chance 2/5 and 0, 1 or 2 with chance
  		 // 1/5 each.
  		 switch (random.nextInt(5)) {
  		     case 0: decreaseY=0;	
  		    	      break;
  	  		 case 1: decreaseY=1; 
  	  		     	 break;
  	  		 case 2: decreaseY=2;	
  	  		     	  break;
  	  		 case 3: decreaseY=3;  
  	  		     	 break;
  	  		 case 4: decreaseY=3;  
  	  		     	 break;
  	  		     
  	  		}
  		// Replaces the posY passed in with a random band from checkY.
  		getposition();
  		// A bird spawned outside the horizontal limits is dead before its first move.
  		checkborder();
  	}
  	
  	/**
  	 * Sets the factor to 0.55 for 240x320, 0.8 for 320x480 and 1 otherwise.
  	 */
  	private void checkScreensize(){
  		if(BirdsWallService.screenWidth==240&&BirdsWallService.screenHeight==320){
  			screenfactor=0.55f;
  		}else if(BirdsWallService.screenWidth==320&&BirdsWallService.screenHeight==480){
  			screenfactor=0.8f;
  		}else screenfactor=1;
  		
  	}
  	/**
  	 * Case 0 ignores screenfactor. At factor 0.8, case 2 gives 0.36, and velocityY for flyingSpeed
  	 * 0.5 is 0.5 - 0.16 = 0.34.
  	 */
  	private void velocity(){
  		counterpositionX=random.nextInt(5);
  		switch (counterpositionX) {
		case 0:{velocityX=0.2f; 
				break;}
		case 1:{velocityX=0.35f*screenfactor; 
				break;}
		case 2:{velocityX=0.45f*screenfactor; 
			   break;}
		case 3:{velocityX=0.55f*screenfactor; 
			   break;}
		case 4:{velocityX=0.65f*screenfactor;
		  		break;}
		case 5:{velocityX=0.8f*screenfactor;
				break;}
		};
  		
		velocityY=BirdsWallService.flyingSpeed-(0.2f*screenfactor);
  	}
  	
  	/**
  	 * flyingSpeed is compared exactly with 0.25, 0.5 and 1.5. Any other value leaves the bird
  	 * unmoved and skips checkborder. Direction 0 flies right and 1 flies left; otherwise
  	 * directionId 3 flies right and anything else flies left. Negative y steps move the bird up
  	 * the canvas.
  	 */
  	void move() {
  		
  		if(BirdsWallService.flyingSpeed==0.25){
  			if(BirdsWallService.birdDirection==0){
  				// Integer arithmetic: a width of 480 gives a turn point of 336.
  				if(posX>=BirdsWallService.screenWidth*70/100){
  					// In this branch direction 0 steps by 1, while the others step by 1.25.
  					decreaseYRight(1);
  				}else{
  					posX=posX+1;
  	  				posY=posY-0.4f;
  				}
  				
  			}else if(BirdsWallService.birdDirection==1){
  				if(posX<=BirdsWallService.screenWidth*30/100){
  					decreaseYLeft(BirdsWallService.flyingSpeed+1);
  				}else{
  					posX=posX-(BirdsWallService.flyingSpeed+1);
  	  				posY=posY-(0.4f);
  				}
  			}else if(directionId==3){
  				if(posX>=BirdsWallService.screenWidth*70/100){
  					decreaseYRight(BirdsWallService.flyingSpeed+1);
  				}else{
  					posX=posX+(BirdsWallService.flyingSpeed+1);
  	  				posY=posY-(0.4f);
  				}
  			}else{
  				if(posX<=BirdsWallService.screenWidth*30/100){
  					decreaseYLeft(BirdsWallService.flyingSpeed+1);
  				}else{
  					posX=posX-(BirdsWallService.flyingSpeed+1);
  	  				posY=posY-(0.4f);
  				}
  			}
  			
  			checkborder();
  		}else if(BirdsWallService.flyingSpeed==0.5){
  			if(BirdsWallService.birdDirection==0){
  				
  				if(posX>=BirdsWallService.screenWidth*70/100){
  					decreaseYRight(BirdsWallService.flyingSpeed+1.5f);
  				}else{
  					// The cast is needed because flyingSpeed + 1.5 is a double; the step is 2.0
  					// per frame.
  					posX=(float) (posX+(BirdsWallService.flyingSpeed+1.5));
  	  				posY=posY-0.6f;
  				}
  	  		}else if(BirdsWallService.birdDirection==1){
  	  			if(posX<=BirdsWallService.screenWidth*30/100){
  					decreaseYLeft(BirdsWallService.flyingSpeed+1.5f);
  				}else{
  					posX=(float) (posX-(BirdsWallService.flyingSpeed+1.5));
  	  			posY=posY-0.6f;
  				}
  	  		}else if(directionId==3){
  	  			if(posX>=BirdsWallService.screenWidth*70/100){
  					decreaseYRight(BirdsWallService.flyingSpeed+1.5f);
  				}else{
  					posX=(float) (posX+(BirdsWallService.flyingSpeed+1.5));
  	  			posY=posY-0.6f;
  				}
	  		}else{
	  			if(posX<=BirdsWallService.screenWidth*30/100){
  					decreaseYLeft(BirdsWallService.flyingSpeed+1.5f);
  				}else{
  					posX=(float) (posX-(BirdsWallService.flyingSpeed+1.5));
  	  			    posY=posY-0.6f;
  				}
  			}
  	  		checkborder();
  		}else if(BirdsWallService.flyingSpeed==1.5){
  			if(BirdsWallService.birdDirection==0){
  				
  				if(posX>=BirdsWallService.screenWidth*70/100){
  					decreaseYRight(BirdsWallService.flyingSpeed+2f);
  				}else{
  					// The step is 3.5 pixels right and 0.8 up per frame.
  					posX=posX+(BirdsWallService.flyingSpeed+2);
  	  				posY=posY-0.8f;
  				}
  	  		}else if(BirdsWallService.birdDirection==1){
  	  			if(posX<=BirdsWallService.screenWidth*30/100){
  					decreaseYLeft(BirdsWallService.flyingSpeed+2f);
  				}else{
  					 posX=posX-(BirdsWallService.flyingSpeed+2);
  	  			posY=posY-0.8f;
  				}
  	  		}else if(directionId==3){
  	  			if(posX>=BirdsWallService.screenWidth*70/100){
  					decreaseYRight(BirdsWallService.flyingSpeed+2f);
  				}else{
  					posX=posX+(BirdsWallService.flyingSpeed+2);
  	  			posY=posY-0.8f;
  				}
	  		}else{
	  			if(posX<=BirdsWallService.screenWidth*30/100){
  					decreaseYLeft(BirdsWallService.flyingSpeed+2f);
  				}else{
  					posX=posX-(BirdsWallService.flyingSpeed+2);
  	  			posY=posY-0.8f;
  				}
  				
  			}
  	  		checkborder();
  		}
  	}  
  	
  	private void getposition(){

  		posY=checkY();
  	}
  	
  	/**
  	 * Once life is LIFE_DEAD it is never set back to LIFE_ALIVE here. Vertical position is not
  	 * checked.
  	 */
  	private void checkborder(){
  		// With a width of 480, the bird dies once posX exceeds 560 or falls below -90.
  		if ((posX > BirdsWallService.screenWidth+80) || (posX < -90))
           	    life = Life.LIFE_DEAD;
  	   }
  	
  	
  	private float getRandom(float min, float max){
  		
  	    // Math.random() is in [0,1), so min 2 and max 5 give a value in [2,6).
  	    return (float) (min + Math.random()*(max-min+1));
  	}
 
  	
  	/**
  	 * Integer percent of the height: at 800 pixels, case 3 gives 320. The static counter is shared
  	 * by every bird and alternates 0/1 by band.
  	 */
  	public float checkY(){
  		
  		 switch (random.nextInt(7)) {
		     case 0: axisY=(BirdsWallService.screenHeight*15/100);
			  		  counter=0;
		     		  break;
	  		 case 1: axisY=(BirdsWallService.screenHeight*20/100);
	  		  		 counter=1; 
	  		     	 break;
	  		 case 2: axisY=(BirdsWallService.screenHeight*30/100);
	  		 	 	 counter=0;
	  		     	 break;
	  		 case 3: axisY=(BirdsWallService.screenHeight*40/100);
	  		 		 counter=1;
	  		     	 break;
	  		 case 4: axisY=(BirdsWallService.screenHeight*50/100);
	  		 		 counter=0;
	  		     	 break;
	  		 case 5: axisY=(BirdsWallService.screenHeight*65/100);
	  		 		 counter=1;
	  		     	 break;
	  		 case 6: axisY=(BirdsWallService.screenHeight*80/100);
	  		 		 counter=0;
	  		     	 break;
	  		     
	  		};
	  		Log.i("LogExample", counter+"");
	  		return axisY;
  	}
  	/**
  	 * vel keeps the horizontal speed. decreaseY 0 sinks 0.4 per frame, 1 climbs 1.5, and 2 or 3
  	 * climb 1 with the x direction chosen again from the global direction.
  	 */
  	private void decreaseYRight(float vel){
  		if(decreaseY==0){
  			posX=posX+vel;
  			posY=posY+0.4f;
  		}else if((decreaseY==1)||(decreaseY==4)){
  			posX=posX+vel;
		  		posY=posY-1.5f;
		}else  if((decreaseY==2)||(decreaseY==3)){
			if(BirdsWallService.birdDirection==0){
				posX=posX+vel;
				posY=posY-1f;
			}else if(BirdsWallService.birdDirection==1){
				posX=posX-vel;
		  		posY=posY-1f;
			}else if(directionId==3){
				posX=posX+vel;
				posY=posY-1f;
	  		}else{
	  			posX=posX-vel;
		  		posY=posY-1f;	 
			}
		}   	
  		checkborder();
  	} 
  	
  	/**
  	 * decreaseY 0 sinks 0.5 per frame, and the other values climb 1 while still moving left by
  	 * vel.
  	 */
  	public void decreaseYLeft(float vel){
  		if(decreaseY==0){
  			posX=posX-vel;
  			posY=posY+0.5f;
  		}else if((decreaseY==1)||(decreaseY==4)){
  			posX=posX-vel;
  			posY=posY-1f;
		}else  if((decreaseY==2)||(decreaseY==3)){
			
				posX=posX-vel;
		  		posY=posY-1f;
		}
  		checkborder();
  	}


}
