/*
 * Glide target bound to a RequestManager with a fixed width and height. When a resource arrives
 * and the current request reports ready, the target posts itself as message 1 to a handler on the
 * main looper that uses a SnackbarHandler callback. Clearing does nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.RequestManager;

public final class RequestManagerTarget
      extends ResourceTarget {
   public static final Handler mainHandler = new Handler(Looper.getMainLooper(), new SnackbarHandler(1));
   public final RequestManager requestManager;

   public RequestManagerTarget(RequestManager requestManager, int width, int height) {
      super(width, height);
      this.requestManager = requestManager;
   }

   @Override
   public void onLoadCleared(Drawable placeholder) {
   }

   @Override
   public void onResourceReady(Object resource, WindowInsetsListener transition) {
      Playable playable = this.request;
      // Nothing is posted when no request is attached or it is not ready; the message carries this
      // target as its obj.
      if (playable != null && playable.isReady()) {
         mainHandler.obtainMessage(1, this).sendToTarget();
      }
   }
}
