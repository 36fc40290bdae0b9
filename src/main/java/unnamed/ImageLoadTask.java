/*
 * Downloads a bitmap on a background thread and shows it in an ImageView. The view is held only
 * through a WeakReference, so the task does not keep it alive. The display density is read at
 * construction for sizing on the main thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.zoho.creator.ui.base.ZCBaseUtil;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

public final class ImageLoadTask extends AsyncTask {
  public final float density;

  public final WeakReference viewRef;

  public ImageLoadTask(ImageView imageView, Context context, FieldFormatter fieldFormatter) {
    this.viewRef = new WeakReference(imageView);
    fieldFormatter.getClass();

    this.density = context.getResources().getDisplayMetrics().density;
  }

  @Override // android.os.AsyncTask
  public final Object doInBackground(Object[] objArr) {
    String[] parameters = (String[]) objArr;
    // A task cancelled before it starts returns null without downloading.
    if (isCancelled()) {
      return null;
    }
    Bitmap bitmap = null;
    try {
      // The first parameter is the image URL. A malformed URL prints its stack trace and yields a
      // null bitmap.
      URL url = new URL(parameters[0]);
      ActionLogger logger = ZCBaseUtil.croutonConfiguration;
      SupportInfo info = new SupportInfo(null, new Media(OwnerType.EXTERNAL, null, null, false), null);
      bitmap = ZCBaseUtil.downloadBitmap(AppHelper.parseUrl(url.toString(), info), false, true, true);
      if (bitmap != null) {
        bitmap.getHeight();
      }
    } catch (MalformedURLException e) {
      e.printStackTrace();
    }
    return bitmap;
  }

  @Override // android.os.AsyncTask
  public final void onPostExecute(Object obj) {
    Bitmap bitmap = (Bitmap) obj;
    boolean attached = false;

    // Nothing is shown when the task was cancelled or the view was collected; a null bitmap also
    // leaves the view unchanged.
    if (!isCancelled() && this.viewRef != null) {
      attached = true;
    }
    if (attached) {
      View view = (View) this.viewRef.get();
      if (view != null) {
        if (bitmap == null) {
          return;
        }
        // Show the image as a 100dp square
        int size = (int) (100.0f * this.density);
        view.setLayoutParams(new com.google.android.flexbox.a(size, size));
        ((ImageView) view).setImageBitmap(bitmap);
      }
    }
  }
}
