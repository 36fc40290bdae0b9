/*
 * Wraps an Android Handler to give a one-shot delay (setTimeOut) and a repeating task
 * (setInterval). Only the latest task is kept, and the Handler is created lazily on the calling
 * thread's Looper. The isStop flag makes a posted task cancel itself, and the enabled flag tells
 * ResponseManagerPreview whether an unordered wait is armed.
 */
package com.zoho.sheet.android.integration.editor.model.controller.response;

import android.os.Handler;

import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

public class TimerImplPreview {
    /**
     * Set by setTimeOut and cleared only by reset.
     */
    private boolean isUnorderedWaitingTimerEnabled = false;
    private Runnable runnable;
    private Handler handler;
    boolean isStop = false;

    long timer;

    TimerImplPreview(){

    }
    /**
     * The task checks the elapsed time against the stamp in timer. Example: with maxTime 5000, a
     * reset() at 2000 ms restamps it, so at 5000 ms only 3000 have elapsed and the listener is
     * skipped.
     */
    void setTimeOut(final long maxTime,final TimerListenerPreview listener){
        this.timer = System.currentTimeMillis();
        isUnorderedWaitingTimerEnabled = true;
        runnable = new Runnable() {
            @Override
            public void run() {
                ZSLoggerPreview.LOGD(TimerImplPreview.class.getSimpleName(),"setTimeOut "+isStop+"  ");
                if(isStop && handler != null){
                    handler.removeCallbacks(this);
                }else if(System.currentTimeMillis() - timer >= maxTime) {
                    listener.listen();
                }
            }
        };
        if( handler == null )
            handler = new Handler();
        handler.postDelayed(runnable,maxTime);
    }

    /**
     * Runs the task at once on the caller's thread, after which it re-posts itself every maxTime.
     * Removing callbacks before posting keeps a single pending copy.
     */
    public void setInterval(final long maxTime,final TimerListenerPreview listener){

        runnable = new Runnable() {
            @Override
            public void run() {
                ZSLoggerPreview.LOGD(TimerImplPreview.class.getSimpleName(),"setInterval "+isStop+"  ");
                if(isStop && handler != null){
                    handler.removeCallbacks(this);
                }else {
                    listener.listen();
                    if( handler == null )
                        handler = new Handler();
                    handler.removeCallbacks(this);
                    handler.postDelayed(this, maxTime);
                }
            }
        };
        runnable.run();
    }

    public void reset(){
        this.timer = System.currentTimeMillis();
        this.isUnorderedWaitingTimerEnabled = false;
    }

    boolean isUnorderedWaitingTimerEnabled(){
        return isUnorderedWaitingTimerEnabled;
    }

    /**
     * Clears every callback and message on the Handler, not only the current task.
     */
    void stopTimer(){
        if( handler != null ) {
            ZSLoggerPreview.LOGD(TimerImplPreview.class.getSimpleName(),"removeCallbacks "+runnable);
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
        }

    }

    void setIsStop(boolean isStop) {
        ZSLoggerPreview.LOGD(TimerImplPreview.class.getSimpleName(),"setIsStop "+isStop);
        this.isStop = isStop;
    }

}
