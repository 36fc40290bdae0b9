package info.degois.damien.android.CustomFontHtml;

import android.content.Context;
import android.graphics.Typeface;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the custom-font HTML library's asset font loader (not served by any registry),
 * written from the app's calls: finds a font file in the app's assets ("fonts/" first, then the
 * assets root) whose name without extension matches the family, ignoring case, and keeps the
 * typefaces it made.
 */
public class CaseInsensitiveAssetFontLoader implements FontLoader {

    private static final String[] FOLDERS = {"fonts", ""};

    private final Context context;
    private final Map<String, Typeface> typefaces = new HashMap<>();

    public CaseInsensitiveAssetFontLoader(Context context) {
        this.context = context;
    }

    @Override
    public Typeface getFont(String family) {
        if (family == null || family.isEmpty()) {
            return null;
        }
        String key = family.trim().toLowerCase(Locale.ROOT);
        if (typefaces.containsKey(key)) {
            return typefaces.get(key);
        }
        Typeface typeface = null;
        for (String folder : FOLDERS) {
            String path = findAsset(folder, key);
            if (path != null) {
                typeface = Typeface.createFromAsset(context.getAssets(), path);
                break;
            }
        }
        typefaces.put(key, typeface);
        return typeface;
    }

    private String findAsset(String folder, String key) {
        String[] names;
        try {
            names = context.getAssets().list(folder);
        } catch (IOException e) {
            return null;
        }
        if (names == null) {
            return null;
        }
        for (String name : names) {
            int dot = name.lastIndexOf('.');
            String base = dot > 0 ? name.substring(0, dot) : name;
            if (base.toLowerCase(Locale.ROOT).equals(key)) {
                return folder.isEmpty() ? name : folder + "/" + name;
            }
        }
        return null;
    }
}
