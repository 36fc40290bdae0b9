/*
 * Runs image file writes and sized reads on a shared HandlerThread, posting one runnable per call
 * through a new Handler on that thread's looper; reads report their bitmap back through
 * OnReadComplete.
 */
package com.zoho.sheet.android.graphite;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;

import com.zoho.sheet.android.graphite.runnables.ReadImageFromFile;
import com.zoho.sheet.android.graphite.runnables.SaveImageAsFile;

public class InternalStorage {

    Context context;
    HandlerThread handlerThread;

    public InternalStorage(Context context, HandlerThread handlerThread) {
        // Keeps the application context so the caller's context is not held by the background
        // work.
        this.context = context.getApplicationContext();
        this.handlerThread = handlerThread;
    }


    public void store(String filePath, byte[] byteArray) {
        Handler handler = new Handler(handlerThread.getLooper());
        SaveImageAsFile sav = new SaveImageAsFile(context, filePath, byteArray);
        handler.post(sav);
    }

    public void read(String filePath, int reqWidth, int reqHeight, OnReadComplete onReadComplete) {
        // getLooper only yields a looper for a started thread, so a read starts the thread first
        // when needed.
        if (!handlerThread.isAlive()) {
            handlerThread.start();
        }
        Handler handler = new Handler(handlerThread.getLooper());
        ReadImageFromFile read = new ReadImageFromFile(context, filePath, onReadComplete, reqWidth, reqHeight);
        handler.post(read);
    }


    public interface OnReadComplete {
        void onRead(Bitmap bitmap);
    }

}
