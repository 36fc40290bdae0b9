/*
 * Loads a cached image from the app-private "GraphiteCache" directory, where SaveImageAsFile
 * writes it, and hands the decoded bitmap to the listener on whatever thread runs it. The file's
 * bytes are read fully into memory and decoded twice, first for size only and then for pixels, so
 * that a sample size can shrink a large image toward the requested dimensions. Every outcome ends
 * in exactly one onRead call, with null when the file is absent or cannot be read.
 */
package com.zoho.sheet.android.graphite.runnables;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.zoho.sheet.android.graphite.GraphiteUtil;
import com.zoho.sheet.android.graphite.InternalStorage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;

public class ReadImageFromFile implements Runnable {

    Context context;
    String filename;
    InternalStorage.OnReadComplete listener;
    int reqwidth,reqheight;

    public ReadImageFromFile(Context context, String filename, InternalStorage.OnReadComplete listener, int reqwidth, int reqheight) {
        this.context = context;
        this.filename = filename;
        this.listener = listener;
        this.reqwidth = reqwidth;
        this.reqheight = reqheight;
    }

    @Override
    public void run() {
        FileInputStream in = null;
        try {
            File directory = context.getDir("GraphiteCache", Context.MODE_PRIVATE);
            // The filter accepts only an exact name match, and names in one directory are unique,
            // so the array holds at most one file.
            File[] files = directory.listFiles(new FileNameChecker(filename));
            if(files.length > 0){
                File file = files[0];
                in = new FileInputStream(file);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int rlen;
                // Copies in 4096-byte chunks until read reports end of stream, giving the whole
                // file as one byte array for both decodes.
                while ((rlen = in.read(buffer)) > 0) {
                    out.write(buffer, 0, rlen);
                }
                byte[] bytes = out.toByteArray();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A bounds-only decode allocates no pixels and just fills outWidth and outHeight,
                // which the sample-size calculation reads.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(bytes,0,bytes.length,options);
                // Both requested dimensions must be positive; zero or a negative value in either
                // decodes at full size with sample size 1.
                if(reqwidth > 0 && reqheight > 0){
                    options.inSampleSize = GraphiteUtil.calculateInSampleSize(options,reqwidth,reqheight);
                } else {
                    options.inSampleSize =1;
                }
                // Must be reset, or the second decode would again return no bitmap.
                options.inJustDecodeBounds =false;
                // BitmapFactory returns null for bytes it cannot decode, so the listener can still
                // get null here.
                listener.onRead(BitmapFactory.decodeByteArray(bytes,0,bytes.length,options));
            } else {
                listener.onRead(null);
            }
        } catch (FileNotFoundException e) {
            Log.d(ReadImageFromFile.class.getSimpleName(), "run: "+e.getMessage());
            // Read failures are only logged; the caller sees them the same as a missing file.
            listener.onRead(null);
        } catch (IOException e) {
            Log.d(ReadImageFromFile.class.getSimpleName(), "run: "+e.getMessage());
            listener.onRead(null);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                Log.d(ReadImageFromFile.class.getSimpleName(), "run: ");
            }
        }
    }

    class FileNameChecker implements FilenameFilter {

        String filename;

        public FileNameChecker(String filename){
            this.filename = filename;
        }
        @Override
        public boolean accept(File file, String s) {
            return filename.equals(s);
        }
    }
}
