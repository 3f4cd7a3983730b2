/*
 * Platform capability hooks for a MIDlet base class. Every query here answers false, 0 or -1, and
 * every action hook does nothing, so these features report as absent.
 */
package javax.microedition.midlet;

import javax.microedition.rms.RecordStore;

public abstract class BRPlatformMIDlet extends MIDlet {
    static public void globalStaticReset() {
    }


    static public boolean platformHasWriteErrorDetection() {return false;}
    static public boolean writeErrorOccurred(final RecordStore r) {return false;}

    static public boolean platformHasMemoryAllocationErrorDetection() {return false;}
    /**
     * memoryAllocationError and handleBREWEvent are instance methods a subclass can override; the
     * other hooks are static.
     */
    public void memoryAllocationError(){}
    static public void scheduleMemoryAllocationError(int eventsToHitMemErr) {}

    static public boolean platformRequiresGracefulThreadTermination() {return false;}
    static public boolean threadTerminationRequested() {return false;}

     static public boolean platformIsBREW()  { return false;}
     static public long closeBREWApplet(boolean wantsEventWhenMgrCloses) {return 0;}
     public boolean handleBREWEvent(long eventCode,long param1, long param2,boolean[] maskReturn) {return false;}
     static public boolean postBREWEvent(long event, long param1,long param2) {return false;}
     static public void setBREWReturnToIdle(boolean value){}


    static public long brewPlatformID(){ return -1 ; }


}
