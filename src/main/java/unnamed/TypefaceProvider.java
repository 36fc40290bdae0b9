/*
 * Base class for creating typefaces on the platform, plus unrelated static helpers for font
 * choice, dimension conversion, text classification and wrapping. Subclasses supply
 * createFromFamilyEntry and createFromFonts. createFromResourceFile copies a font resource into a
 * temporary file and loads it from there. createFromFontsWithFallback throws unless a subclass
 * overrides it.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class TypefaceProvider {
    public TypefaceProvider() {
        new ConcurrentHashMap<>();
    }

    public static Float dpToPx(Integer dp, Context context) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so dp is scaled by the display density; a null dp
        // throws.
        return TypedValue.applyDimension(1, dp.floatValue(), context.getResources().getDisplayMetrics());
    }

    public static final ClosedPropertyAdapter createClosedProperty(Segment4 segment) {
        ClosedPropertyReference propertyReference = new ClosedPropertyReference(0, 0, Segment4.class, segment, "closed", "getClosed()Z");
        return new ClosedPropertyAdapter(propertyReference, segment);
    }

    /**
     * The rank is twice the weight distance plus 1 for an italic mismatch; the lowest rank wins
     * and ties keep the earlier entry. Style 1 gives targets of weight 700, not italic. A font
     * with weight 400, not italic, ranks 600, while one with weight 700, italic, ranks 1 and wins.
     * An empty array returns null.
     */
    public static bs6 findBestMatch(bs6[] fontInfo, int typefaceStyle) {
        int targetWeight = ((typefaceStyle & 1) == 0) ? 400 : 700;
        boolean targetItalic = (typefaceStyle & 2) != 0;
        bs6 bestMatch = null;
        int bestRank = Integer.MAX_VALUE;
        for (bs6 font : fontInfo) {
            int rank = Math.abs(font.c - targetWeight) * 2;
            rank += (font.d == targetItalic) ? 0 : 1;
            if (bestMatch == null || bestRank > rank) {
                bestMatch = font;
                bestRank = rank;
            }
        }
        return bestMatch;
    }

    public static final r93 getDefaultFontFamily(Context context) {
        context.getClass();
        mvc defaults = wwf.a;
        if (ql.y(context)) {
            return defaults.b;
        }
        return defaults.a;
    }

    public abstract Typeface createFromFamilyEntry(Context context, dr6 familyEntry, Resources resources, int style);

    public abstract Typeface createFromFonts(Context context, bs6[] fontInfo, int style);

    public Typeface createFromFontsWithFallback(Context context, List fonts, int style) {
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    public Typeface createFromResourceFile(Context context, Resources resources, int id, String path, int style) {
        File tempFile = qbe.j(context);
        if (tempFile == null) {
            return null;
        }
        // The temporary file is deleted on every path. A RuntimeException yields null, and any
        // other Throwable is rethrown after the deletion.
        try {
            if (qbe.f(tempFile, resources, id)) {
                Typeface createFromFile = Typeface.createFromFile(tempFile.getPath());
                tempFile.delete();
                return createFromFile;
            }
            tempFile.delete();
            return null;
        } catch (RuntimeException e) {
            tempFile.delete();
            return null;
        } catch (Throwable th) {
            tempFile.delete();
            throw th;
        }
    }

    public static final int extractBits(int value, int bitIndex) {
        // Keeps 5 bits, so the result is between 0 and 31. For example, value 96 with bitIndex 5
        // gives 96 >> 5 = 3.
        return value >> bitIndex & 0x1f;
    }

    public static final boolean hasBoldAttribute(ebe node) {
        wae config = node.k();
        nbe key = kbe.B;
        return config.a.c(key);
    }

    public static boolean isPunctuation(int codePoint) {
        // Types 20 to 24, 29 and 30 are Character's dash, start, end, connector, other,
        // initial-quote and final-quote punctuation categories.
        switch (Character.getType(codePoint)) {
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 29:
            case 30:
                return true;
            default:
                return false;
        }
    }

    public static ydf wrapAsSerializable(ydf s) {
        // Values already wrapped as bef or aef are returned unchanged. Any other value is wrapped
        // in aef when it is Serializable and in bef otherwise.
        return s instanceof bef
                ? s
                : (
                        s instanceof aef
                        ? s
                        : (
                                s instanceof Serializable
                                ? new aef(s)
                                : new bef(s)
                        )
                );
    }
}
