/*
 * Turns CSS color text into Color2 values. parseColor is the entry point: it trims and lowercases
 * the input and drops a trailing !important. It then tries transparent, the keywords that carry no
 * color, hex forms, rgb()/rgba(), hsl()/hsla() and finally the names in namedColors, returning
 * null for anything it cannot read. The functional forms go through splitArguments and then
 * parsePercent, parseChannel or parseAlpha for each argument, while hexDigitValue serves the short
 * hex forms. Channels end as ints in 0..255 handed to ColorUtils.colorFromRgba; named colors are
 * stored as ARGB longs and go through ColorUtils.colorFromArgb instead.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class CssColorParser {
    /**
     * Maps lowercase color names to ARGB longs and is filled in the static initializer. Because
     * parseColor lowercases its input first, lookups match names written in any case.
     */
    public static final BackingMap namedColors;

    /**
     * Returns the value of one hex digit, 0..15, in either letter case, or -1 for any other char.
     * The bounds are ASCII codes, so '7' (55) gives 7, 'c' (99) gives 99 - 87 = 12, and 'C' (67)
     * gives 67 - 55 = 12.
     */
    public static final int hexDigitValue(char c) {
        char maxDigit = 57;
        // 48..57 is '0'..'9'.
        if (48 <= c && c < (maxDigit + 1)) {
            return c - 48;
        }

        char maxLetter = 102;
        // 97..102 is 'a'..'f'; subtracting 87 maps 'a' to 10.
        if (97 <= c && c < (maxLetter + 1)) {
            return c - 87;
        }

        // 65..70 is 'A'..'F'. Any other char yields -1, which the hex shorthand paths in
        // parseColor check for.
        maxLetter = 70;
        return !(65 <= c && c < (maxLetter + 1))
            ? -1
            : c - 55;
    }

    /**
     * Parses an alpha argument to 0..255, or returns null if it is not a number. A percentage is
     * clamped to 0..100 and scaled. A bare number above 1 is taken as a 0..255 value; otherwise it
     * is a 0..1 fraction. Adding 0.5 before the int cast rounds these non-negative results to
     * nearest: "50%" and "0.5" both give 127.5 + 0.5 = 128, "1" gives 255, and "2" gives 2.
     */
    public static final Integer parseAlpha(String value) {
        value = StringUtils.trim(value).toString();
        if(StringUtils2.endsWith(value, "%", false)) {
            String number = StringUtils.removeSuffix(value, "%");
            Float percent = NumericStrings.toFloatOrNull(StringUtils.trim(number).toString());
            return percent != null
                ? (int) (ButtonContent.coerceIn(percent, 0.0f, 100.0f) / 100.0f * 255.0f + 0.5f)
                : null;
        } else {
            Float parsed = NumericStrings.toFloatOrNull(value);
            // Negative numbers take the fraction branch and clamp to 0.
            return parsed != null
                ? (int)((parsed > 1.0f ? ButtonContent.coerceIn(parsed, 0.0f, 255.0f) : (ButtonContent.coerceIn(parsed, 0.0f, 1.0f) * 255.0f)) + 0.5f)
                : null;
        }
    }

    /**
     * Returns null for blank input, the keywords unset, currentcolor, inherit and initial,
     * malformed syntax, unknown names, and any argument that fails to parse. Otherwise it returns
     * a new Color2 built from the packed color.
     */
    public static final Color2 parseColor(String input) {
        String trimmed = StringUtils.trim(input).toString();
        if (trimmed.length() == 0) {
            return null;
        }

        int alpha = 255;
        // Lowercased before stripping, so the suffix is removed in any case.
        String value = trimmed.toLowerCase(Locale.ROOT);
        value = StringUtils.removeSuffix(value, "!important");
        // Trimmed again so that "red !important" leaves "red".
        value = StringUtils.trim(value).toString();
        // Checked before the keyword switch and the named lookup, and uses the Color2.TRANSPARENT
        // constant rather than a packed RGBA value.
        if(value.equals("transparent")) {
            return new Color2(Color2.TRANSPARENT);
        }

        // Keywords that carry no concrete color
        switch (value) {
            case "unset":
                return null;
            case "currentcolor":
                return null;
            case "inherit":
                return null;
            case "initial":
                return null;
            default:
                break;
        }

        // Hex form. Only 3, 4, 6 or 8 digits after '#' are accepted; any other length returns
        // null.
        if(StringUtils2.startsWith(value, "#", false)) {
            String hex = StringUtils.removePrefix(value, "#");
            List channels;
            switch (hex.length()) {
                case 3: {
                    // Shorthand digits are expanded by multiplying with 17 (0xF -> 0xFF)
                    int[] shortChannels = new int[]{CssColorParser.hexDigitValue(hex.charAt(0)) * 17, CssColorParser.hexDigitValue(hex.charAt(1)) * 17, CssColorParser.hexDigitValue(hex.charAt(2)) * 17, 255};
                    // A bad digit makes hexDigitValue return -1, so its slot holds -17. That is
                    // the only way a slot goes negative, and the fixed alpha of 255 always passes.
                    // For "#a3f": a = 10 gives 170, 3 gives 51, and f gives 255.
                    int index = 0;
                    while(index < 4) {
                        if(shortChannels[index] < 0) return null;
                        else {
                            ++index;
                        }
                    }

                    channels = ListUtils4.listOf(new Integer[]{shortChannels[0], shortChannels[1], shortChannels[2], shortChannels[3]});
                    break;
                }
                case 6: {
                    // Each pair of digits is parsed in base 16, and a pair that
                    // StringUtils2.toIntOrNull rejects makes the whole color null. For example,
                    // "#ff8000" gives 255, 128, 0 with alpha 255.
                    Integer red = StringUtils2.toIntOrNull(16, hex.substring(0, 2));
                    if(red == null) return null;

                    Integer green = StringUtils2.toIntOrNull(16, hex.substring(2, 4));
                    if(green == null) return null;

                    Integer blue = StringUtils2.toIntOrNull(16, hex.substring(4, 6));
                    if(blue == null) return null;

                    channels = ListUtils4.listOf(new Integer[]{red, green, blue, 255});
                    break;
                }
                case 4: {
                    // Four shorthand digits, the last one being alpha; "#f008" gives 255, 0, 0
                    // with alpha 136.
                    int[] shortChannels = new int[]{CssColorParser.hexDigitValue(hex.charAt(0)) * 17, CssColorParser.hexDigitValue(hex.charAt(1)) * 17, CssColorParser.hexDigitValue(hex.charAt(2)) * 17, CssColorParser.hexDigitValue(hex.charAt(3)) * 17};

                    int index = 0;
                    while(index < 4) {
                        if(shortChannels[index] < 0) return null;
                        else {
                            ++index;
                        }
                    }

                    channels = ListUtils4.listOf(new Integer[]{shortChannels[0], shortChannels[1], shortChannels[2], shortChannels[3]});
                    break;
                }
                case 8: {
                    Integer red = StringUtils2.toIntOrNull(16, hex.substring(0, 2));
                    if(red == null) return null;

                    Integer green = StringUtils2.toIntOrNull(16, hex.substring(2, 4));
                    if(green == null) return null;

                    Integer blue = StringUtils2.toIntOrNull(16, hex.substring(4, 6));
                    if(blue == null) return null;

                    // The fourth pair is alpha, so "#00000080" has alpha 128.
                    Integer alphaChannel = StringUtils2.toIntOrNull(16, hex.substring(6, 8));
                    if (alphaChannel == null) return null;

                    channels = ListUtils4.listOf(new Integer[]{red, green, blue, alphaChannel});
                    break;
                }
                default:
                    return null;
            }

            // Channels are read back from the boxed list in red, green, blue, alpha order.
            long color = ColorUtils.colorFromRgba(((Number) channels.get(0)).intValue(), ((Number) channels.get(1)).intValue(),
                    ((Number) channels.get(2)).intValue(), ((Number) channels.get(3)).intValue());
            return new Color2(color);
        }

        // Both "rgb(" and "rgba(" are tested because "rgba(" does not start with "rgb(". Values
        // with none of the four prefixes go to the named lookup, hsl( and hsla( share the block
        // below, and rgb( and rgba( skip to the channel parsing further down.
        if(!StringUtils2.startsWith(value, "rgb(",false) && !StringUtils2.startsWith(value, "rgba(",false)) {
            if(!StringUtils2.startsWith(value, "hsl(",false)) {
                if(!StringUtils2.startsWith(value, "hsla(",false)) {
                    // The keys are lowercase, matching the already lowercased value; a miss
                    // returns null.
                    Long named = (Long) CssColorParser.namedColors.get(value);
                    if (named != null) {
                        // Named entries are ARGB longs, so they go through colorFromArgb rather
                        // than colorFromRgba.
                        long color = ColorUtils.colorFromArgb(named);
                        return new Color2(color);
                    }

                    return null;
                }
            }

            // The arguments are the text between the found '(' and the last ')'. A missing '(', or
            // a ')' that is not after it, makes the color null.
            int open = StringUtils.indexOf(value, '(', 0, 6);
            int close = StringUtils.lastIndexOf(value, ')', 0, 6);
            if(open < 0) return null;
            if(close <= open) return null;

            // splitArguments returns null for empty content, which falls through to the final
            // return null. Only 3 or 4 arguments are accepted, the fourth being alpha.
            ArrayList args = CssColorParser.splitArguments(value.substring(open + 1, close));
            if(args != null) {
                int count = args.size();
                if(!(count == 3 || count == 4)) {
                    return null;
                }

                // Hue may carry a unit; the factor converts it to degrees
                String hueText = StringUtils.trim((String) args.get(0)).toString();
                // Holds the number text without its unit and the factor that converts it to
                // degrees: 1 for deg, 0.9 for grad (400 grad = 360), 180/π for rad, and 360 for
                // turn. A bare number counts as degrees.
                Pair3 hueUnit;
                // "grad" is tested before "rad" because "grad" also ends in "rad".
                if (StringUtils2.endsWith(hueText, "deg", false)) {
                    hueUnit = new Pair3(StringUtils.removeSuffix(hueText, "deg"), 1.0f);
                } else if (StringUtils2.endsWith(hueText, "grad", false)) {
                    hueUnit = new Pair3(StringUtils.removeSuffix(hueText, "grad"), 0.9f);
                } else if (StringUtils2.endsWith(hueText, "rad", false)) {
                    hueUnit = new Pair3(StringUtils.removeSuffix(hueText, "rad"), 57.295776f);
                } else if (StringUtils2.endsWith(hueText, "turn", false)) {
                    hueUnit = new Pair3(StringUtils.removeSuffix(hueText, "turn"), 360.0f);
                } else {
                    hueUnit = new Pair3(hueText, 1.0f);
                }

                String hueNumber = (String) hueUnit.first;
                float unitFactor = ((Number) hueUnit.second).floatValue();
                // A hue that is still not a number after its unit is removed makes the color null.
                Float parsedHue = NumericStrings.toFloatOrNull(StringUtils.trim(hueNumber).toString());
                Float hue;
                if (parsedHue != null) {
                    // Java's % keeps the sign of the dividend, so negative results are shifted up
                    // by 360. "-90" gives -90 and then 270, "0.5turn" gives 180, and "720deg"
                    // gives 0.
                    float degrees = parsedHue * unitFactor % 360.0f;
                    hue = degrees < 0.0f ? degrees + 360.0f : degrees;
                }
                else hue = null;

                if(hue != null) {
                    float hueValue = hue;
                    // Saturation and lightness become 0..1 fractions through parsePercent. The %
                    // sign is optional there, so "50" and "50%" both give 0.5.
                    Float saturationValue = CssColorParser.parsePercent((String) args.get(1));
                    if(saturationValue != null) {
                        float saturation = saturationValue;
                        Float lightnessValue = CssColorParser.parsePercent((String) args.get(2));
                        if (lightnessValue != null) {
                            float lightness = lightnessValue;
                            // A fourth argument must be a valid alpha, or the color is null;
                            // without one, alpha stays 255.
                            if (args.size() == 4) {
                                Integer parsedAlpha = CssColorParser.parseAlpha((String) args.get(3));
                                if (parsedAlpha == null) return null;
                                alpha = parsedAlpha;
                            }

                            // One boxed zero, shared by the component triples below.
                            Float zero = 0.0f;
                            int[] rgb;
                            // Zero saturation gives pure gray from lightness alone: lightness 0.5
                            // gives (int)(127.5 + 0.5) = 128 for all three channels.
                            if (saturation == 0.0f) {
                                rgb = new int[3];
                                int gray = (int) (lightness * 255.0f + 0.5f);
                                rgb[0] = gray;
                                rgb[1] = gray;
                                rgb[2] = gray;
                            } else {
                                // HSL to RGB through chroma and the 60-degree hue sector
                                float chroma = (1.0f - Math.abs(2.0f * lightness - 1.0f)) * saturation;
                                // Each 60-degree sector of hue picks which channel gets chroma,
                                // which gets the secondary value, and which gets zero. Example
                                // hsl(120, 100%, 50%): chroma = (1 - |1 - 1|) * 1 = 1, sector = 2,
                                // and 2 % 2 = 0, so secondary = (1 - 1) * 1 = 0. The sector < 3
                                // branch gives (0, 1, 0), offset = 0.5 - 0.5 = 0, and the result
                                // is (0, 255, 0).
                                float sector = hueValue / 60.0f;
                                // secondary equals chroma mid-sector and falls to 0 at the sector
                                // edges; hue 30 gives sector 0.5 and secondary 0.5 * chroma.
                                float secondary = (1.0f - Math.abs(sector % 2.0f - 1.0f)) * chroma;
                                ValueTriple components;
                                if (sector < 1.0f) {
                                    components = new ValueTriple(chroma, secondary, zero);
                                } else if (sector < 2.0f) {
                                    components = new ValueTriple(secondary, chroma, zero);
                                } else if (sector < 3.0f) {
                                    components = new ValueTriple(zero, chroma, secondary);
                                } else if (sector < 4.0f) {
                                    components = new ValueTriple(zero, secondary, chroma);
                                } else if (sector < 5.0f) {
                                    components = new ValueTriple(secondary, zero, chroma);
                                } else {
                                    components = new ValueTriple(chroma, zero, secondary);
                                }
                                rgb = new int[3];
                                float redPart = ((Number) components.first).floatValue();
                                float greenPart = ((Number) components.second).floatValue();
                                float bluePart = ((Number) components.third).floatValue();
                                // offset = lightness - chroma / 2 is added to every channel before
                                // scaling, and the clamp keeps the rounded results within 0..255.
                                float offset = lightness - chroma / 2.0f;
                                rgb[0] = ButtonContent.coerceInInt((int) ((redPart + offset) * 255.0f + 0.5f), 0, 255);
                                rgb[1] = ButtonContent.coerceInInt((int) ((greenPart + offset) * 255.0f + 0.5f), 0, 255);
                                rgb[2] = ButtonContent.coerceInInt((int) ((bluePart + offset) * 255.0f + 0.5f), 0, 255);
                            }

                            // alpha is 255 unless a fourth argument replaced it.
                            long color = ColorUtils.colorFromRgba(rgb[0], rgb[1], rgb[2], alpha);
                            return new Color2(color);
                        }
                    }
                }
            }

            // Reached when the hue, saturation or lightness fails to parse, or when splitArguments
            // returned null.
            return null;
        }

        // The rgb( and rgba( path uses the same bracket and argument rules as hsl, with each of
        // the first three arguments read by parseChannel.
        int open = StringUtils.indexOf(value, '(', 0, 6);
        int close = StringUtils.lastIndexOf(value, ')', 0, 6);
        if (open >= 0) {
            // A ')' at or before the '(' makes the color null.
            if (open >= close) return null;

            ArrayList args = CssColorParser.splitArguments(value.substring(open + 1, close));
            if (args != null) {
                int count = args.size();
                // rgba( with three arguments and rgb( with four are both accepted; the argument
                // count alone decides whether alpha is present.
                if (count != 3) {
                    if (count != 4) return null;
                }

                Integer redValue = CssColorParser.parseChannel((String) args.get(0));
                if (redValue != null) {
                    int red = redValue;
                    Integer greenValue = CssColorParser.parseChannel((String) args.get(1));
                    if (greenValue != null) {
                        int green = greenValue;
                        Integer blueValue = CssColorParser.parseChannel((String) args.get(2));
                        if (blueValue == null) return null;

                        int blue = blueValue;
                        if (args.size() == 4) {
                            Integer parsedAlpha = CssColorParser.parseAlpha((String) args.get(3));
                            if (parsedAlpha == null) {
                                return null;
                            }

                            alpha = parsedAlpha;
                        }

                        long color = ColorUtils.colorFromRgba(red, green, blue, alpha);
                        return new Color2(color);
                    }
                }

                return null;
            }

            return null;
        }

        // No '(' was found in the value.
        return null;
    }

    static {
        // Fills the named-color table once, when the class is initialized. Aliases such as aqua
        // and cyan, gray and grey, and fuchsia and magenta share one Long, and build() yields the
        // map stored in namedColors.
        BackingMap colors = new BackingMap(150);
        colors.put("aliceblue", 4293982463L);
        colors.put("antiquewhite", 4294634455L);
        Long cyan = 4278255615L;
        colors.put("aqua", cyan);
        colors.put("aquamarine", 4286578644L);
        colors.put("azure", 4293984255L);
        colors.put("beige", 4294309340L);
        colors.put("bisque", 4294960324L);
        colors.put("black", 4278190080L);
        colors.put("blanchedalmond", 4294962125L);
        colors.put("blue", 4278190335L);
        colors.put("blueviolet", 4287245282L);
        colors.put("brown", 4289014314L);
        colors.put("burlywood", 4292786311L);
        colors.put("cadetblue", 4284456608L);
        colors.put("chartreuse", 4286578432L);
        colors.put("chocolate", 4291979550L);
        colors.put("coral", 4294934352L);
        colors.put("cornflowerblue", 4284782061L);
        colors.put("cornsilk", 4294965468L);
        colors.put("crimson", 4292613180L);
        colors.put("cyan", cyan);
        colors.put("darkblue", 4278190219L);
        colors.put("darkcyan", 4278225803L);
        colors.put("darkgoldenrod", 4290283019L);
        Long darkGray = 4289309097L;
        colors.put("darkgray", darkGray);
        colors.put("darkgrey", darkGray);
        colors.put("darkgreen", 4278215680L);
        colors.put("darkkhaki", 4290623339L);
        colors.put("darkmagenta", 4287299723L);
        colors.put("darkolivegreen", 4283788079L);
        colors.put("darkorange", 4294937600L);
        colors.put("darkorchid", 4288230092L);
        colors.put("darkred", 4287299584L);
        colors.put("darksalmon", 4293498490L);
        colors.put("darkseagreen", 4287609999L);
        colors.put("darkslateblue", 4282924427L);
        Long darkSlateGray = 4281290575L;
        colors.put("darkslategray", darkSlateGray);
        colors.put("darkslategrey", darkSlateGray);
        colors.put("darkturquoise", 4278243025L);
        colors.put("darkviolet", 4287889619L);
        colors.put("deeppink", 4294907027L);
        colors.put("deepskyblue", 4278239231L);
        Long dimGray = 4285098345L;
        colors.put("dimgray", dimGray);
        colors.put("dimgrey", dimGray);
        colors.put("dodgerblue", 4280193279L);
        colors.put("firebrick", 4289864226L);
        colors.put("floralwhite", 4294966000L);
        colors.put("forestgreen", 4280453922L);
        Long magenta = 4294902015L;
        colors.put("fuchsia", magenta);
        colors.put("gainsboro", 4292664540L);
        colors.put("ghostwhite", 4294506751L);
        colors.put("gold", 4294956800L);
        colors.put("goldenrod", 4292519200L);
        Long gray = 4286611584L;
        colors.put("gray", gray);
        colors.put("grey", gray);
        colors.put("green", 4278222848L);
        colors.put("greenyellow", 4289593135L);
        colors.put("honeydew", 4293984240L);
        colors.put("hotpink", 4294928820L);
        colors.put("indianred", 4291648604L);
        colors.put("indigo", 4283105410L);
        colors.put("ivory", 4294967280L);
        colors.put("khaki", 4293977740L);
        colors.put("lavender", 4293322490L);
        colors.put("lavenderblush", 4294963445L);
        colors.put("lawngreen", 4286381056L);
        colors.put("lemonchiffon", 4294965965L);
        colors.put("lightblue", 4289583334L);
        colors.put("lightcoral", 4293951616L);
        colors.put("lightcyan", 4292935679L);
        colors.put("lightgoldenrodyellow", 4294638290L);
        Long lightGray = 4292072403L;
        colors.put("lightgray", lightGray);
        colors.put("lightgrey", lightGray);
        colors.put("lightgreen", 4287688336L);
        colors.put("lightpink", 4294948545L);
        colors.put("lightsalmon", 4294942842L);
        colors.put("lightseagreen", 4280332970L);
        colors.put("lightskyblue", 4287090426L);
        Long lightSlateGray = 4286023833L;
        colors.put("lightslategray", lightSlateGray);
        colors.put("lightslategrey", lightSlateGray);
        colors.put("lightsteelblue", 4289774814L);
        colors.put("lightyellow", 4294967264L);
        colors.put("lime", 4278255360L);
        colors.put("limegreen", 4281519410L);
        colors.put("linen", 4294635750L);
        colors.put("magenta", magenta);
        colors.put("maroon", 4286578688L);
        colors.put("mediumaquamarine", 4284927402L);
        colors.put("mediumblue", 4278190285L);
        colors.put("mediumorchid", 4290401747L);
        colors.put("mediumpurple", 4287852763L);
        colors.put("mediumseagreen", 4282168177L);
        colors.put("mediumslateblue", 4286277870L);
        colors.put("mediumspringgreen", 4278254234L);
        colors.put("mediumturquoise", 4282962380L);
        colors.put("mediumvioletred", 4291237253L);
        colors.put("midnightblue", 4279834992L);
        colors.put("mintcream", 4294311930L);
        colors.put("mistyrose", 4294960353L);
        colors.put("moccasin", 4294960309L);
        colors.put("navajowhite", 4294958765L);
        colors.put("navy", 4278190208L);
        colors.put("oldlace", 4294833638L);
        colors.put("olive", 4286611456L);
        colors.put("olivedrab", 4285238819L);
        colors.put("orange", 4294944000L);
        colors.put("orangered", 4294919424L);
        colors.put("orchid", 4292505814L);
        colors.put("palegoldenrod", 4293847210L);
        colors.put("palegreen", 4288215960L);
        colors.put("paleturquoise", 4289720046L);
        colors.put("palevioletred", 4292571283L);
        colors.put("papayawhip", 4294963157L);
        colors.put("peachpuff", 4294957753L);
        colors.put("peru", 4291659071L);
        colors.put("pink", 4294951115L);
        colors.put("plum", 4292714717L);
        colors.put("powderblue", 4289781990L);
        colors.put("purple", 4286578816L);
        colors.put("rebeccapurple", 4284887961L);
        colors.put("red", 4294901760L);
        colors.put("rosybrown", 4290547599L);
        colors.put("royalblue", 4282477025L);
        colors.put("saddlebrown", 4287317267L);
        colors.put("salmon", 4294606962L);
        colors.put("sandybrown", 4294222944L);
        colors.put("seagreen", 4281240407L);
        colors.put("seashell", 4294964718L);
        colors.put("sienna", 4288696877L);
        colors.put("silver", 4290822336L);
        colors.put("skyblue", 4287090411L);
        colors.put("slateblue", 4285160141L);
        Long slateGray = 4285563024L;
        colors.put("slategray", slateGray);
        colors.put("slategrey", slateGray);
        colors.put("snow", 4294966010L);
        colors.put("springgreen", 4278255487L);
        colors.put("steelblue", 4282811060L);
        colors.put("tan", 4291998860L);
        colors.put("teal", 4278222976L);
        colors.put("thistle", 4292394968L);
        colors.put("tomato", 4294927175L);
        colors.put("turquoise", 4282441936L);
        colors.put("violet", 4293821166L);
        colors.put("wheat", 4294303411L);
        colors.put("white", 4294967295L);
        colors.put("whitesmoke", 4294309365L);
        colors.put("yellow", 4294967040L);
        colors.put("yellowgreen", 4288335154L);
        namedColors = colors.build();
    }

    /**
     * Reads a saturation or lightness argument as a 0..1 fraction, or returns null if it is not a
     * number. The % sign is stripped when present but not required, and the number is always
     * divided by 100. So "75%" and "75" both give 0.75, "0.5" gives 0.005, and "150%" clamps to 1.
     */
    public static final Float parsePercent(String value) {
        value = StringUtils.trim(value).toString();
        value = StringUtils2.endsWith(value, "%", false) ? StringUtils.removeSuffix(value, "%") : value;

        value = StringUtils.trim(value).toString();
        Float parsed = NumericStrings.toFloatOrNull(value);
        if (parsed != null) {
            float fraction = parsed / 100.0f;
            fraction = ButtonContent.coerceIn(fraction, 0.0f, 1.0f);
            return Float.valueOf(fraction);
        }

        return null;
    }

    /**
     * Reads one rgb channel as 0..255, or returns null if it is not a number. Percentages clamp to
     * 0..100 and are scaled, so "50%" gives 128. Bare numbers clamp to 0..255 and round: "127.6"
     * gives 128, "300" gives 255, and "-5" gives 0.
     */
    public static final Integer parseChannel(String value) {
        value = StringUtils.trim(value).toString();
        if (StringUtils2.endsWith(value, "%", false)) {
            Float percent = NumericStrings.toFloatOrNull(StringUtils.trim(StringUtils.removeSuffix(value, "%")).toString());
            if (percent != null) {
                return (int) (ButtonContent.coerceIn(percent, 0.0f, 100.0f) / 100.0f * 255.0f + 0.5f);
            } else {
                return null;
            }
        } else {
            Float parsed = NumericStrings.toFloatOrNull(value);
            if (parsed != null) {
                return (int) (ButtonContent.coerceIn(((float)parsed), 0.0f, 255.0f) + 0.5f);
            } else {
                return null;
            }
        }
    }

    /**
     * Splits function arguments on commas, slashes and the chars CharSetter.isWhitespace accepts,
     * so "10, 20 / 0.5" and "10 20 0.5" both give [10, 20, 0.5]. A run of separators yields no
     * empty parts, because a part is added only when it is non-empty. Returns null for blank text
     * or text made only of separators.
     */
    public static final ArrayList splitArguments(String text) {
        text = StringUtils.trim(text).toString();
        if (text.length() == 0) {
            return null;
        }
        ArrayList parts = new ArrayList(4);
        StringBuilder current = new StringBuilder();
        int length = text.length();
        // Parenthesis depth. Separators inside parentheses stay in the current part, so a nested
        // argument such as calc(1 + 2) is kept whole.
        int depth = 0;
        int index = 0;
        while (index < length) {
            char ch = text.charAt(index);
            if (ch == '(') {
                ++depth;
                current.append(ch);
            } else if (ch == ')') {
                --depth;
                current.append(ch);
            } else if (depth == 0 && (ch == ',' || ch == '/' || CharSetter.isWhitespace(ch))) {
                if (current.length() > 0) {
                    parts.add(StringUtils.trim(current.toString()).toString());
                    current.setLength(0);
                }
            } else {
                current.append(ch);
            }
            ++index;
        }

        // Flushes the last part, which has no separator after it.
        if (current.length() > 0) {
            parts.add(StringUtils.trim(current.toString()).toString());
        }

        return !parts.isEmpty()
            ? parts
            : null;
    }
}
