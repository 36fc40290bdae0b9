/*
 * Builds an Android ColorStateList from a selector XML resource. parseColorStateList skips to the
 * first start tag and hands the parser to parseSelectorItems. That method reads each item child,
 * resolves its color, applies any alpha multiplier and L* target, and records the item's state
 * attributes. A color that refers to another color state list recurses back through
 * parseColorStateList with a fresh parser for that resource. The per-thread TypedValue in
 * typedValueCache is shared by every one of these calls on one thread.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import androidx.core.R;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

    public abstract class ColorStateListParser {

        /**
         * One TypedValue per thread, created on first use and reused for every color reference
         * lookup on that thread. parseSelectorItems copies out value.type before a nested parse
         * can overwrite it.
         */
        public static final ThreadLocal typedValueCache = new ThreadLocal();

        /**
         * The parser must be positioned before the root element. Returns the list built from the
         * first start tag, or throws XmlPullParserException if the document ends before any tag.
         */
        public static ColorStateList parseColorStateList(Resources r, XmlResourceParser parser, Resources.Theme theme) throws IOException, XmlPullParserException {
            int type;
            AttributeSet attrs = Xml.asAttributeSet(parser);
            while (true) {
                type = parser.next();
                // 2 is START_TAG and 1 is END_DOCUMENT, so the loop stops at whichever comes first
                // and skips any text before the root.
                if (type == 2 || type == 1) {
                    break;
                }
            }
            if (type != 2) {
                throw new XmlPullParserException("No start tag found");
            }
            return parseSelectorItems(r, parser, attrs, theme);
        }

        /**
         * Expects the parser on a selector start tag; any other tag name throws. Reads events
         * until the selector's own end tag or the document end. Returns one color and one state
         * spec per item, in document order, which is the order ColorStateList tests states in.
         */
        public static ColorStateList parseSelectorItems(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
            String name = parser.getName();
            if (!name.equals("selector")) {
                throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + name);
            }
            // Only start tags directly inside the selector are treated as items. An END_TAG (3) at
            // a depth below innerDepth is the selector closing.
            int innerDepth = parser.getDepth() + 1;
            // Both arrays start with room for 20 items and grow together as items are added.
            Object[] stateSpecList = new int[20][];
            int[] colorList = new int[20];
            int listSize = 0;
            while (true) {
                int type = parser.next();
                if (type == 1) {
                    break;
                }
                int depth = parser.getDepth();
                if (depth < innerDepth && type == 3) {
                    break;
                }
                if (type == 2 && depth <= innerDepth && parser.getName().equals("item")) {
                    int[] styleable = R.styleable.ColorStateListItem;
                    TypedArray array;
                    // With a theme, theme attribute references in the item resolve against it.
                    // Without one, plain resource values are read through Resources.
                    if (theme == null) {
                        array = r.obtainAttributes(attrs, styleable);
                    } else {
                        array = theme.obtainStyledAttributes(attrs, styleable, 0, 0);
                    }
                    // -1 means the color attribute is not a resource reference, either a literal
                    // color or absent, so the else branch reads it directly.
                    int resourceId = array.getResourceId(R.styleable.ColorStateListItem_android_color, -1);
                    int baseColor;
                    if (resourceId != -1) {
                        ThreadLocal cache = typedValueCache;
                        TypedValue value = (TypedValue) cache.get();
                        if (value == null) {
                            value = new TypedValue();
                            cache.set(value);
                        }
                        // Passing true resolves reference chains, so value.type describes the
                        // final value rather than the reference.
                        r.getValue(resourceId, value, true);
                        int valueType = value.type;
                        // Anything that is not a plain color value is parsed as a nested color state list
                        if (valueType < 28 || valueType > 31) {
                            try {
                                baseColor = parseColorStateList(r, r.getXml(resourceId), theme).getDefaultColor();
                            } catch (Exception e) {
                                // If the referenced XML cannot be parsed, falls back to reading
                                // the attribute as a single color, with -65281 returned when no
                                // color is set.
                                baseColor = array.getColor(R.styleable.ColorStateListItem_android_color, -65281);
                            }
                        } else {
                            baseColor = array.getColor(R.styleable.ColorStateListItem_android_color, -65281);
                        }
                    } else {
                        baseColor = array.getColor(R.styleable.ColorStateListItem_android_color, -65281);
                    }
                    float alphaMod;
                    // android:alpha takes priority over the library's own alpha attribute. With
                    // neither present, alphaMod stays 1 and the color's alpha is left unchanged.
                    if (array.hasValue(R.styleable.ColorStateListItem_android_alpha)) {
                        alphaMod = array.getFloat(R.styleable.ColorStateListItem_android_alpha, 1.0F);
                    } else if (array.hasValue(R.styleable.ColorStateListItem_alpha)) {
                        alphaMod = array.getFloat(R.styleable.ColorStateListItem_alpha, 1.0F);
                    } else {
                        alphaMod = 1.0F;
                    }
                    float lStar;
                    // The platform lStar attribute is only read on API 31 and later. Otherwise the
                    // library attribute is used, where -1 means no L* target.
                    if (Build.VERSION.SDK_INT >= 31 && array.hasValue(R.styleable.ColorStateListItem_android_lStar)) {
                        lStar = array.getFloat(R.styleable.ColorStateListItem_android_lStar, -1.0F);
                    } else {
                        lStar = array.getFloat(R.styleable.ColorStateListItem_lStar, -1.0F);
                    }
                    // Every TypedArray read happens above this line; the array must not be touched
                    // after recycle.
                    array.recycle();
                    int attributeCount = attrs.getAttributeCount();
                    int[] stateSpec = new int[attributeCount];
                    int stateCount = 0;
                    // Every attribute other than color, alpha and lStar is treated as a state. Its
                    // resource id is stored positive when the value is true and negated when
                    // false, so state_pressed="false" stores minus the state_pressed id.
                    for (int index = 0; index < attributeCount; index++) {
                        int stateResId = attrs.getAttributeNameResource(index);
                        if (stateResId != android.R.attr.color && stateResId != android.R.attr.alpha
                                && stateResId != R.attr.alpha && stateResId != R.attr.lStar
                                && stateResId != styleable[R.styleable.ColorStateListItem_android_lStar]) {
                            int nextCount = stateCount + 1;
                            if (!attrs.getAttributeBooleanValue(index, false)) {
                                stateResId = -stateResId;
                            }
                            stateSpec[stateCount] = stateResId;
                            stateCount = nextCount;
                        }
                    }
                    // Cuts the spec to exactly stateCount entries. An item with no state
                    // attributes gets an empty spec, which matches any state.
                    int[] trimmedSpec = StateSet.trimStateSet(stateSpec, stateCount);
                    float lowChroma = 0.0F;
                    // Values outside 0..100, including the -1 default, mean no L* adjustment.
                    boolean hasLStar = lStar >= 0.0F && lStar <= 100.0F;
                    if (alphaMod != 1.0F || hasLStar) {
                        // Alpha comes from the original color, before any L* change, and is
                        // rounded. For example, alpha 255 with alphaMod 0.5 gives 127.5 + 0.5,
                        // truncated to 128, then clamped to 0..255.
                        int alpha = NumberUtil.clamp((int) (Color.alpha(baseColor) * alphaMod + 0.5F), 0, 255);
                        lStarAdjust:
                        {
                            if (hasLStar) {
                                Cam16Color baseCam = Cam16Color.fromColor(baseColor);
                                float hue = baseCam.hue;
                                float highChroma = baseCam.chroma;
                                CamViewingConditions conditions = CamViewingConditions.DEFAULT;
                                // Colors with chroma below 1, or a target that rounds to 0 or 100,
                                // skip the search and take ColorMath.intFromLStar for the target.
                                if (!(highChroma < 1.0) && !(Math.round(lStar) <= 0.0) && !(Math.round(lStar) >= 100.0)) {
                                    float clampedHue;
                                    if (hue < 0.0F) {
                                        clampedHue = 0.0F;
                                    } else {
                                        // Hue is clamped into 0..360 before it is reused for every
                                        // candidate.
                                        clampedHue = Math.min(360.0F, hue);
                                    }
                                    float midChroma = highChroma;
                                    boolean firstPass = true;
                                    Cam16Color answer = null;
                                    // Binary search on chroma, and within it on J, for a color with the requested L*
                                    while (Math.abs(lowChroma - highChroma) >= 0.4F) {
                                        // For each chroma probe, J is searched between 0 and 100
                                        // until the bounds are within 0.01. The last candidate
                                        // that passes both the L* and color-distance tests is
                                        // kept.
                                        float bestLStarDiff = 1000.0F;
                                        float lowJ = 0.0F;
                                        float highJ = 100.0F;
                                        float bestDeltaE = 1000.0F;
                                        Cam16Color bestCam = null;
                                        while (Math.abs(lowJ - highJ) > 0.01F) {
                                            float midJ = ToastUtil.scaledDelta(highJ, lowJ, 2.0F, lowJ);
                                            // Candidate at the probed J and chroma and the fixed
                                            // hue, converted to an ARGB int under the default
                                            // viewing conditions.
                                            int candidate = Cam16Color.fromJch(midJ, midChroma, clampedHue).toColor(CamViewingConditions.DEFAULT);
                                            // Y is the second row of SRGB_TO_XYZ applied to the
                                            // linearized channels, then divided by 100 before the
                                            // L* formula.
                                            float red = ColorMath.linearized(Color.red(candidate));
                                            float green = ColorMath.linearized(Color.green(candidate));
                                            float blue = ColorMath.linearized(Color.blue(candidate));
                                            float[] matrixRow = ColorMath.SRGB_TO_XYZ[1];
                                            float redPart = red * matrixRow[0];
                                            float greenPart = green * matrixRow[1] + redPart;
                                            float y = (blue * matrixRow[2] + greenPart) / 100.0F;
                                            float candidateLStar;
                                            // Converts Y to L* using a linear branch at or below
                                            // the threshold and a cube-root branch above it.
                                            if (y <= 0.008856452F) {
                                                candidateLStar = y * 903.2963F;
                                            } else {
                                                candidateLStar = (float) Math.cbrt(y) * 116.0F - 16.0F;
                                            }
                                            float lStarDiff = Math.abs(lStar - candidateLStar);
                                            // Only candidates within 0.2 of the target L* are
                                            // tested for hue drift. The candidate is read back
                                            // through Cam16Color.fromColor and rebuilt at the
                                            // requested hue with the same J and chroma. The
                                            // distance is then computed from their jStar, aStar
                                            // and bStar differences, and a distance up to 1.0
                                            // accepts the candidate.
                                            if (lStarDiff < 0.2F) {
                                                Cam16Color candidateCam = Cam16Color.fromColor(candidate);
                                                Cam16Color reference = Cam16Color.fromJch(candidateCam.j, candidateCam.chroma, clampedHue);
                                                float deltaJ = candidateCam.jStar - reference.jStar;
                                                float deltaA = candidateCam.aStar - reference.aStar;
                                                float deltaB = candidateCam.bStar - reference.bStar;
                                                float deltaE = (float) (Math.pow(Math.sqrt(deltaB * deltaB + (deltaA * deltaA + deltaJ * deltaJ)),
                                                        0.63) * 1.41);
                                                if (deltaE <= 1.0F) {
                                                    bestCam = candidateCam;
                                                    bestDeltaE = deltaE;
                                                    bestLStarDiff = lStarDiff;
                                                }
                                            }
                                            // An exact match in both L* and distance ends the J
                                            // search early.
                                            if (bestLStarDiff == 0.0F && bestDeltaE == 0.0F) {
                                                break;
                                            }
                                            // The search relies on L* growing with J: a candidate
                                            // darker than the target raises the lower J bound,
                                            // anything else lowers the upper bound.
                                            if (candidateLStar < lStar) {
                                                lowJ = midJ;
                                            } else {
                                                highJ = midJ;
                                            }
                                        }
                                        // The first pass tries the original color's full chroma,
                                        // and a hit there is used at once. Otherwise later passes
                                        // search chroma between 0 and that full chroma.
                                        if (firstPass) {
                                            if (bestCam != null) {
                                                baseColor = bestCam.toColor(conditions);
                                                break lStarAdjust;
                                            }
                                            midChroma = ToastUtil.scaledDelta(highChroma, lowChroma, 2.0F, lowChroma);
                                            firstPass = false;
                                        } else {
                                            // A miss lowers the upper chroma bound. A hit is kept
                                            // as answer and raises the lower bound, so the search
                                            // ends at the highest chroma that still passed,
                                            // stopping once the bounds are within 0.4.
                                            if (bestCam == null) {
                                                highChroma = midChroma;
                                            } else {
                                                answer = bestCam;
                                                lowChroma = midChroma;
                                            }
                                            midChroma = ToastUtil.scaledDelta(highChroma, lowChroma, 2.0F, lowChroma);
                                        }
                                    }
                                    // If no chroma level produced an accepted candidate,
                                    // ColorMath.intFromLStar for the target is used instead.
                                    if (answer == null) {
                                        baseColor = ColorMath.intFromLStar(lStar);
                                    } else {
                                        baseColor = answer.toColor(conditions);
                                    }
                                } else {
                                    baseColor = ColorMath.intFromLStar(lStar);
                                }
                            }
                        }
                        // Keeps the RGB bits of the possibly adjusted color and replaces its top
                        // byte with the computed alpha.
                        baseColor = 0xffffff & baseColor | alpha << 24;
                    }
                    int newSize = listSize + 1;
                    int length = colorList.length;
                    int grownSize = 8;
                    // When the next item does not fit, capacity becomes 8 if four or fewer items
                    // are held, otherwise double the current count. With the initial 20 slots, the
                    // 21st item grows both arrays to 40.
                    if (newSize > length) {
                        int[] grownColors = new int[listSize <= 4 ? 8 : listSize * 2];
                        System.arraycopy(colorList, 0, grownColors, 0, listSize);
                        colorList = grownColors;
                    }
                    colorList[listSize] = baseColor;
                    if (newSize > stateSpecList.length) {
                        // The grown array takes the runtime component type of the existing one,
                        // int[], so it can still be copied into the int[][] at the end.
                        Class componentType = stateSpecList.getClass().getComponentType();
                        if (listSize > 4) {
                            grownSize = listSize * 2;
                        }
                        Object[] grownSpecs = (Object[]) Array.newInstance(componentType, grownSize);
                        System.arraycopy(stateSpecList, 0, grownSpecs, 0, listSize);
                        stateSpecList = grownSpecs;
                    }
                    stateSpecList[listSize] = trimmedSpec;
                    listSize = newSize;
                }
            }
            // Copies into arrays of exactly listSize, so ColorStateList sees no empty trailing
            // entries. A selector with no items yields empty arrays.
            int[] colors = new int[listSize];
            int[][] stateSpecs = new int[listSize][];
            System.arraycopy(colorList, 0, colors, 0, listSize);
            System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);
            return new ColorStateList(stateSpecs, colors);
        }
    }
