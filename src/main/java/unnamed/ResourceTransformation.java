package unnamed;

import android.content.Context;

// Defines how resources are transformed
public interface ResourceTransformation extends ResourceKey {
    /**
     * Returns the transformed resource for the given target width and height in pixels.
     */
    Resource2 transform(Context context, Resource2 source, int width, int height);
}
