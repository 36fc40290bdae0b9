/*
 * Writes image data into the app-private "GraphiteCache" directory under the given name, where
 * ReadImageFromFile later finds it by exact name. Failures are only logged and nothing is reported
 * back to the caller.
 */
package com.zoho.sheet.android.graphite.runnables;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveImageAsFile implements Runnable {

    Context context;
    String filename;
    Bitmap bitmap;
    byte[] bytes;
    public SaveImageAsFile(Context context, String filename, byte[] bytes) {
        this.context = context;
        this.filename = filename;
        this.bytes = bytes;
    }

    @Override
    public void run() {
        FileOutputStream fos = null;
        try {
            Log.d(SaveImageAsFile.class.getSimpleName(),"run: saving file <"+filename+"> with bytes >> "+bytes);
            // With nothing to write it returns before any file is opened, so no empty file is
            // created.
            if (bytes == null && bitmap == null) {
                return;
            }
            File direct = context.getDir("GraphiteCache", Context.MODE_PRIVATE);
            File img = new File(direct,filename);
            // Opening the stream creates the file or truncates an existing one of the same name,
            // so a later save replaces earlier content.
            fos = new FileOutputStream(img);
            // Raw bytes take precedence; the bitmap is encoded only when no bytes are set, as PNG,
            // which ignores the quality value.
            if(bytes != null) {
                fos.write(bytes);
            }
            else{
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
        } catch (FileNotFoundException e) {
            Log.d(SaveImageAsFile.class.getSimpleName(), "run: "+e.getMessage());
        } catch (IOException e) {
            Log.d(SaveImageAsFile.class.getSimpleName(), "run: "+e.getMessage());
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                Log.d(SaveImageAsFile.class.getSimpleName(), "run: "+e.getMessage());
            }
        }
    }
}
