/*
 * Base for loaders whose subclasses build a Typeface from a Context in createTypeface. It stores a
 * FontWeight request, a style and a callback, plus mutable loaded and typeface fields that this
 * class never sets.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

public abstract class TypefaceLoader2 {
    public boolean loaded;
    public Typeface typeface;
    public final TypefaceCallback callback;
    public final FontWeight request;
    public final int style;

    public TypefaceLoader2(FontWeight request, int style, TypefaceCallback callback) {
        this.callback = callback;
        this.request = request;
        this.style = style;
    }

    public abstract Typeface createTypeface(Context context);
}
