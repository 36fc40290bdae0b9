/*
 * Factory that creates a ModelLoader from a context, a string and LoaderOptions.
 */
package unnamed;

import android.content.Context;

public interface ModelLoaderFactory {
    ModelLoader createModelLoader(Context context, String str, LoaderOptions loaderOptions);
}
