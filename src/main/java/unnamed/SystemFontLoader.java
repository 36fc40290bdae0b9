/*
 * Turns a font file description into a platform Font when its URI uses the systemfont scheme,
 * looking up the family named by the URI authority. An unknown family, a missing font or a failed
 * copy all yield null.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.Objects;

public final class SystemFontLoader extends FontLoaderBase {
    // Resolves fonts addressed as systemfont://<family>; returns null when no such system family exists.
    @Override
    public final Font createFont(FontFileInfo info) {
        Uri uri = info.uri;
        // Only the systemfont scheme yields an authority; any other URI falls through to null.
        boolean isSystemFont = Objects.equals(uri.getScheme(), "systemfont");
        String variationSettings = info.variationSettings;
        String authority;
        if (isSystemFont) {
            authority = uri.getAuthority();
        } else {
            authority = null;
        }
        if (authority != null) {
            Typeface typeface = Typeface.create(authority, 0);
            // An unknown family name resolves to the default typeface, so a result equal to the
            // default is treated as not found.
            Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, 0);
            if (typeface == null || typeface.equals(defaultTypeface)) {
                typeface = null;
            }
            if (typeface != null) {
                Font font = FontHelpers.fontOf(typeface);
                if (font != null) {
                    // Without variation settings the looked-up font is returned as is; otherwise a
                    // copy carrying those settings is built, and a failure while building it logs
                    // and returns null.
                    if (TextUtils.isEmpty(variationSettings)) {
                        return font;
                    }
                    try {
                        return new Font.Builder(font).setFontVariationSettings(variationSettings).build();
                    } catch (IOException e) {
                        Log.e("TypefaceCompatApi31Impl", "Failed to clone Font instance. Fall back to provider font.");
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
