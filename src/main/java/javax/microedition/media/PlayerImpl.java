/*
 * Implements the MIDP Player over an Android MediaPlayer created from a resource id. realize and
 * prefetch only move the state field forward. start sets up looping, registers this object for
 * completion callbacks and plays; stop pauses and rewinds; close releases the MediaPlayer for
 * good. State changes and end of media are reported to the registered PlayerListeners, and each
 * method guarded by checkState throws once the player is CLOSED.
 */
package javax.microedition.media;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.midlet.MIDlet;

public class PlayerImpl  implements MediaPlayer.OnCompletionListener, Player {
      private ArrayList listeners = new ArrayList();
      private long mediaTime = 0l;
      private int state = UNREALIZED;
      private MediaPlayer player;
      /**
       * Set to 1 by onCompletion and cleared when playback starts. While it is set, stop skips
       * pausing and rewinding.
       */
      private int endOfMedia=0;
      /**
       * A value of -1 means endless play through MediaPlayer looping. Otherwise start copies it
       * into remainingLoops, which counts down during playback.
       */
      private int loopCount = 1;   
      private int remainingLoops = 0;  

/**
 * Any failure while creating the MediaPlayer, including a null result, surfaces as MediaException.
 */
public PlayerImpl(int ringResource) throws MediaException {
    	try{
        this.player = MediaPlayer.create(MIDlet.androidActivity, ringResource);
        // create gives null when the resource cannot be played.
        if (this.player == null) {
            throw new MediaException();
        }
    	}
    	catch (Exception e){
    		throw new MediaException();
    	} 
    }
    
    private void checkState(String method) throws IllegalStateException {
        if (state == CLOSED) {
            throw new IllegalStateException("State error for " + method + " player is CLOSED");
        }
    }

    private void notifyListeners(String event) {
        Iterator it = listeners.iterator();
        while(it.hasNext()) {
            PlayerListener l = (PlayerListener)it.next();
            l.playerUpdate(this, event, null);
        }
    }
    
    public void addPlayerListener(PlayerListener listener) {
        checkState("setLoopCount");

        listeners.add(listener);        
    }

    public void close() {
        if (state != CLOSED) {

            state = CLOSED;
            // Runs once; later calls see CLOSED and do nothing.
            player.release();
            notifyListeners(PlayerListener.CLOSED);
        }
    }

    public void deallocate() {
        checkState("deallocate");

        // A started player is stopped first, ignoring failures, and ends REALIZED.
        if (state == STARTED) {
            try {
                stop();
            } catch (MediaException ex) {
            }
        }

        state = REALIZED;
    }

    public String getContentType() {
        return "dummy";
    }

    public Control getControl(String control) {
        return null;

    }

    public Control[] getControls() {
        return null;
    }

    public long getDuration() {
        long res=0;
        checkState("getDuration");
        try{
        	// MediaPlayer reports milliseconds and Player expects microseconds. Any failure
        	// returns 0.
        	res=player.getDuration()*1000;
        }catch  (Exception e){
        	
        }

        return res;
    }

    public int getLoopCount() {
        return    loopCount;    
    }

    public long getMediaTime() {
        return mediaTime;
    }
    
    public int getState() {
        return state;
    }

	/**
	 * Counts down remainingLoops once per finished pass and restarts playback while passes remain.
	 * With loopCount 3, start sets 3; the first two completions leave 2 and 1 and restart, and the
	 * third leaves 0, sets PREFETCHED and stops.
	 */
	public void onCompletion(MediaPlayer mediaPlayer) {
		 endOfMedia=1;
		player.seekTo(0);
		remainingLoops--;
		// The last pass leaves the player PREFETCHED, so start() plays it again.
		if (loopCount != -1 && remainingLoops <= 0) {
			state = PREFETCHED;
		}
		notifyListeners(PlayerListener.END_OF_MEDIA);
		if (remainingLoops!=-1&&remainingLoops>0)
		try {
	
				endOfMedia=0;
				player.start();
		
		}
		 catch (Exception e) {
			}

	}
    
    public void prefetch() throws MediaException {
        checkState("prefetch");
        
        state = PREFETCHED;
    }

    public void realize() throws MediaException {
        checkState("realize");

        if (state == UNREALIZED) {
            state = REALIZED;
        }
    }

    public void removePlayerListener(PlayerListener listener) {
       listeners.remove(listener);
    }

    public void setLoopCount(int count) {
        // 0 and values below -1 are rejected before the state checks run.
        if ((count == 0) || (count < -1)) {
            throw new IllegalArgumentException("setLoopCount illegal argument, " + count);
        }
        checkState("setLoopCount");
        
        if (state == STARTED) {
            throw new IllegalStateException("State error for setLoopCount, player is STARTED");
        }
        loopCount =  count;
    }

    
    public long setMediaTime(long now) throws MediaException {
        // Only records the value; the playback position does not move.
        mediaTime =  now;
         
        return mediaTime;
    }
   
    public void start() throws MediaException {
        checkState("start");

        // An unrealized or realized player goes straight to PREFETCHED, so a single start call is
        // enough.
        if ((state == UNREALIZED) || (state == REALIZED)) {
            prefetch();
        }

        if (state == PREFETCHED) {
        	
            player.setLooping(loopCount == -1);
            try { 
            	 // Reset on every start, so starting again after stop plays the full loop count.
            	 remainingLoops=loopCount;
            	 player.setOnCompletionListener(this);
                 endOfMedia=0;
                player.start();
            }catch  (Exception e){
            	throw new MediaException();
            }
            
            state = STARTED;
            
            notifyListeners(PlayerListener.STARTED);
        }
    }
    
    public void stop() throws MediaException {
        checkState("stop");
        
        if (state == STARTED) {
        	 try{
            if (endOfMedia==0){
            	player.pause();
            	player.seekTo(0);
            }}
            catch  (Exception e){
            	throw new MediaException();
            }

                state = PREFETCHED;
            

            notifyListeners(PlayerListener.STOPPED);
        }
    }
    
}
