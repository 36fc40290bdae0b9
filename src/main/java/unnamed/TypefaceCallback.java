/*
 * Callback that receives a Typeface once it has been retrieved.
 */
package unnamed;

import android.graphics.Typeface;

public interface TypefaceCallback {

   void onTypefaceRetrieved(Typeface typeface);

}
