/*
 * Bridges Android input and display callbacks to an LCDUI screen. Key events go to the
 * superclass's game-action handling first, and reach keyPressed, keyReleased or keyRepeated only
 * when it declines them. Drags scroll the content by moving scroll_y within the page bounds. A
 * held press starts a RepeatThread that calls pointerRepeatAndroid. Showing the screen starts a
 * Timer that schedules a RepaintTask every 100 ms, and hiding cancels it.
 */
package javax.microedition.lcdui;

import java.util.Timer;

public abstract class Screen extends Displayable {
    protected ItemStateListener itemStateListener;
	protected Timer repainter;
	private RepeatThread repeatThread;
    protected Screen() {
        
    }
    
    
    /**
     * True once the press is consumed or the pointer is more than 20 pixels from the last recorded
     * position on either axis. From x 100, a move to 121 counts but 120 does not.
     */
    protected boolean hasPointerExceededDragThreshold(int x, int y){
    	return pressConsumed||(x < pointerX-20) || (y < pointerY-20)||(x > pointerX+20) || (y > pointerY+20);
    }
    
    
    
    
    public void j2seKeyPressed(final int keyCode) {
    }

    public void j2seKeyReleased(final int keyCode) {
    }

    public void j2seKeyRepeated(int keyCode) {
    }

    public void keyPressedAndroid(int keyCode) {
    	int ga=this.getGameAction(keyCode);
        if (!super.useActionKeyPress(ga)){
        	keyPressed(keyCode) ;
        }
    }

    public void keyReleasedAndroid(int keyCode) {
    	int ga=this.getGameAction(keyCode);
        if (!super.useActionKeyRelease(ga)){
            	keyReleased(keyCode) ;
            }
    }

    public void keyRepeatedAndroid(int keyCode) {
    	int ga=this.getGameAction(keyCode);
        if (!super.useActionKeyRepeat(ga)){
        	keyRepeated(keyCode) ;
        }

    }

    public void pointerClickedAndroid(int x, int y,int pointer) {
    }

    public void pointerDraggedAndroid(int x, int y) {
    	  if (hasPointerExceededDragThreshold(x,y)){
    		  manageScroll=false;
        	int diff=y-pointerY;
        	pointerY=y;
        	pointerX=x;
        	// A page shorter than the screen that is not scrolled cannot scroll, so the drag is
        	// handled as a new press instead.
        	if (page_height<getHeight()&&scroll_y==0){
        		pointerPressedAndroid(x, y);
        		pressConsumed=true;
        	}
        	else {
        		// These branches clamp the step so scroll_y stays between 0 and page_height -
        		// getHeight() - 1. Example: with height 300, page 500, scroll_y 190 and diff -20
        		// the drag would overshoot, so diff becomes -9 and scroll_y ends at 199.
        		if (scroll_y<=0){
        			if (diff>0){
        				diff=0;
        			}
        		}
        		else if (scroll_y -diff<= 0){
        			if (diff>0){
        				scroll_y = 0;
        				diff=0;
        			}
        		}
        		else if(page_height - scroll_y - 1<=getHeight()){
        			if (diff<0){
        			diff=0;
        			}
        		}
         		else if (page_height - (scroll_y-diff) - 1<=getHeight()){
        			if (diff<0){
        			diff=getHeight()-(page_height - scroll_y )+ 1;
        			}
        		}
        		else if (page_height<=getHeight()){
        			pressConsumed=true;
        			return;
        		}
        		pressConsumed=true;
        		scroll_y -=diff;
        		if (paint_scrollbar_frames<3){
        			paint_scrollbar_frames=3;
        		}
        		super.pointerDraggedAndroid(x,y);
        	}
    	  }
    }

    
    public void pointerMovedAndroid(int x, int y) {
    }

    public boolean pointerPressedAndroid(int x, int y) {
    	boolean res= super.pointerPressedAndroid(x, y);
    	if (pointerDown&&!pressConsumed){
    	if (repeatThread!=null&&repeatThread.isAlive()){
    		 // Reuses the live thread. Resetting ticks to -5 gives the first repeat after six 100
    		 // ms sleeps, then one after every sleep.
    		 repeatThread.ticks=-5;
    		 repeatThread.running=true;
    	}
    	else {
    		 repeatThread=new RepeatThread();
    		 repeatThread.start();
    	}
    	}
         return res;
    }

    public boolean pointerReleasedAndroid(int x, int y) {
    	if (repeatThread!=null){
    		// The thread leaves its loop after its current sleep.
    		repeatThread.running=false;
    	}
    	return super.pointerReleasedAndroid(x, y);
    }

    
    
    public void pointerRepeatAndroid() {
	}


	/**
	 * Hiding needs an earlier show to have created the repainter Timer.
	 */
	public void setCurrent(boolean showOrHide) {
		if (showOrHide) {
			showNotify();

		
			
			repainter=new Timer();
			repainter.schedule(new RepaintTask(this), 0, 100);
		} else {
			hideNotify();

			repainter.cancel();
		}
        super.setCurrent(showOrHide);
    }


	public void setTicker(Ticker ticker) {
		super.setTicker(ticker);

		if (ticker == null) {
			title_height = title_row;
		}
		else {
			// A ticker adds a second title row.
			title_height = title_row << 1;
		}
	}

	 private final class RepeatThread extends Thread {
		private Screen owner;
		volatile int ticks = -5;
		volatile boolean running = true;
		

		private RepeatThread() {
			super();
			owner=Screen.this;
		}

		public final void run() {
			while ((running) && (owner.pointerDown) && (!owner.pressConsumed)) {
				try {
					sleep(100L);
				}
				catch (InterruptedException e) {
					e.printStackTrace();
				}

				ticks++;
				if (ticks > 0) {
					owner.pointerRepeatAndroid();
				}
			}
		}
	}


}
