package info.degois.damien.android.CustomFontHtml;

import android.graphics.Typeface;

/**
 * Stand-in for the custom-font HTML library's font source (not served by any registry), written
 * from the app's calls: gives the typeface for a font family named in a {@code <font face>} tag,
 * or null when it has none, so the family is left to the system.
 */
public interface FontLoader {
    Typeface getFont(String family);
}
