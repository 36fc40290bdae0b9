/*
 * Loads a font from an app asset path and keeps the resulting Typeface, which is built once while
 * the object is constructed. On API 26 and newer the load goes through ApiCompat together with the
 * stored callback; older releases call Typeface.createFromAsset directly. Equality and hashing use
 * the path and the callback, and toString reports path, weight and style.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Build;

public final class AssetTypeface extends TypefaceLoader2 {
    public final AssetManager assetManager;
    public final String path;

    public AssetTypeface(AssetManager assetManager, String path, FontWeight request, int style, FontSettings callback) {
        super(request, style, callback);
        this.assetManager = assetManager;
        this.path = path;
        // Built eagerly with a null context, so the typeface field is already set when the
        // constructor returns; the super call must come first because createTypeface reads
        // callback on API 26 and newer.
        this.typeface = createTypeface(null);
    }

    @Override
    public final Typeface createTypeface(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            return ApiCompat.createFontFromAssets(assetManager, path, context, callback);
        }
        AssetManager assetManager = this.assetManager;
        String path = this.path;
        return Typeface.createFromAsset(assetManager, path);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AssetTypeface)) {
            return false;
        }
        AssetTypeface assetTypeface = (AssetTypeface) other;
        // Weight and style are not compared, so two instances with the same path and equal
        // callbacks are equal even if their requested weights differ.
        if (MediaUtils2.areEqual(this.path, assetTypeface.path) && this.callback.equals(assetTypeface.callback)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as path hash times 31 plus the hash of callback.settings.
        return (this.path.hashCode() * 31) + this.callback.settings.hashCode();
    }

    @Override
    public final String toString() {
        String str = FontStyle2.toStyleName(this.style);
        // Yields text of the form "Font(assetManager, path=fonts/x.ttf, weight=<request>,
        // style=<style name>)".
        return StringBuilderUtils.appendAndBuild(new StringBuilder("Font(assetManager, path=").append(this.path).append(", weight=").append(this.request).append(", style="), str, ")");
    }
}
