/*
 * Background task that downloads one image by URL and shows it in an ImageView at a fixed 100dp
 * square. The view is held through a WeakReference so a pending task does not keep it alive. The
 * result is applied only if the view still exists, the task was not cancelled and a bitmap
 * arrived. Calling execute with a flag picks either a shared image executor or AsyncTask's default
 * one.
 */
package com.zoho.creator.ui.report.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.ui.base.ZCAsyncTask;
import com.zoho.creator.framework.utils.URLPair;
import com.zoho.creator.ui.base.ZCBaseUtil;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

public class MCSubformImageDownloaderTaskForPrint extends AsyncTask<String, String, Bitmap> {
	private final WeakReference<View> imageViewReference;
    private int imageHeight = 0;
    private final float scale;
    String compDisplayName = null;

    public MCSubformImageDownloaderTaskForPrint(ImageView imageView, Context context, ZCReport report) {
    	if(imageView == null){
    		imageViewReference = null;
    	}else{
    		imageViewReference = new WeakReference<View>(imageView);
    	}

    	compDisplayName = report.getComponentName();

    	// Display density is used to convert 100dp to pixels in onPostExecute.
    	scale = context.getResources().getDisplayMetrics().density; 
    }

    protected Bitmap doInBackground(String... urls) {
        if (isCancelled()) {
            return null;
        }
        Bitmap photoBitmap = null;

        // Only the first URL argument is used; any others are ignored.
        photoBitmap = downloadBitmap(urls[0]);

        return photoBitmap;
    }

    private Bitmap downloadBitmap(String urlParam) {
        URL url = null;
        Bitmap bitmap = null;
        try {
            url = new URL(urlParam);
        } catch (MalformedURLException ex) {
            ex.printStackTrace();
            return bitmap;
        }

		boolean shouldDisableInstanceFollowRedirect = false;
		bitmap = ZCBaseUtil.downloadBitmapFromUrl(new URLPair(url.toString()),shouldDisableInstanceFollowRedirect,true,true,true);
		if(bitmap != null){
			imageHeight = bitmap.getHeight();
		}
        return bitmap;
    }

    protected void onPostExecute(Bitmap photoBitmap) {
        if (isCancelled()) {
            photoBitmap = null;
        }

        if (imageViewReference != null) {
        	View imageView = imageViewReference.get();
        	if (imageView != null && photoBitmap != null) {
        		// Example: at density 2.0 the view gets 200 by 200 pixel layout params; these are
        		// FlexboxLayout params, so the view is expected to sit in a FlexboxLayout.
        		FlexboxLayout.LayoutParams layoutparams = new FlexboxLayout.LayoutParams((int)(100*scale), (int)(100*scale));
        		imageView.setLayoutParams(layoutparams);
        		((ImageView)imageView).setImageBitmap(photoBitmap);
        	}
        }
    }

    public AsyncTask execute(boolean isFromSubformCount, String... params) {
        if (isFromSubformCount) {
            // With the flag set, the task runs on ZCAsyncTask's image executor; otherwise
            // super.execute uses the default executor.
            return executeOnExecutor(ZCAsyncTask.getZcImageAsyncExecutor(), params);
        } else {
            return super.execute(params);
        }
    }
}
