/*
 * Wraps text for bidirectional display. unicodeWrap can prefix and suffix an LRM or RLM mark, and
 * when the text's direction differs from this formatter's context it encloses the text in an RLE
 * or LRE embedding closed by PDF. The direction judgments come from PresetHolder settings and from
 * firstStrongDirection and lastStrongDirection, which walk the text forward or backward with a
 * ReverseBidiIterator while tracking embedding and override levels. LTR_INSTANCE and RTL_INSTANCE
 * are the two shared contexts.
 */
package unnamed;

import android.text.SpannableStringBuilder;

public final class TextDirectionFormatter {
    public static final String LTR_MARK;
    public static final String RTL_MARK;
    public static final TextDirectionFormatter LTR_INSTANCE;
    public static final TextDirectionFormatter RTL_INSTANCE;
    /**
     * The direction of the surrounding context: true for RTL_INSTANCE and false for LTR_INSTANCE.
     */
    public final boolean isRtlContext;

    static {
        FieldSetting defaultSetting = PresetHolder.DEFAULT_SETTING;
        LTR_MARK = String.valueOf('\u200e');
        RTL_MARK = String.valueOf('\u200f');
        LTR_INSTANCE = new TextDirectionFormatter(false);
        RTL_INSTANCE = new TextDirectionFormatter(true);
    }

    public TextDirectionFormatter(boolean isRtlContext) {
        FieldSetting lightSetting = PresetHolder.DEFAULT_LIGHT;
        this.isRtlContext = isRtlContext;
    }

    // Returns -1 for a left-to-right start, 1 for a right-to-left start, 0 when unknown.
    public static int firstStrongDirection(CharSequence text) {
        ReverseBidiIterator iterator = new ReverseBidiIterator(text);
        iterator.index = 0;
        int firstNonEmptyLevel = 0;
        int lastEmbeddingDirection = 0;
        int embeddingLevel = 0;
        while (true) {
            int index = iterator.index;
            if (index >= iterator.length || firstNonEmptyLevel != 0) {
                break;
            }
            CharSequence chars = iterator.text;
            // A high surrogate starts a supplementary code point, which is classified as a whole;
            // the index then advances by its char count, which is 2 for a valid pair.
            boolean highSurrogate = Character.isHighSurrogate(iterator.lastChar = chars.charAt(index));
            int position = iterator.index;
            byte directionality;
            if (highSurrogate) {
                int codePoint = Character.codePointAt(chars, position);
                int current = iterator.index;
                iterator.index = Character.charCount(codePoint) + current;
                directionality = Character.getDirectionality(codePoint);
            } else {
                position++;
                iterator.index = position;
                char lastChar = iterator.lastChar;
                // Chars below U+0700 are looked up in the iterator's precomputed table; all others
                // go to Character.getDirectionality.
                if (lastChar < '\u0700') {
                    directionality = ReverseBidiIterator.DIR_TYPE_CACHE[lastChar];
                } else {
                    directionality = Character.getDirectionality(lastChar);
                }
            }
            // These are Java directionality codes: 0 L, 1 R, 2 AL, 9 BN, 14/15 LRE/LRO, 16/17
            // RLE/RLO and 18 PDF. A strong char at embedding level 0 decides the result at once,
            // and BN is skipped.
            if (directionality != 0) {
                if (directionality != 1 && directionality != 2) {
                    if (directionality == 9) {
                        continue;
                    }
                    switch (directionality) {
                        case 14:
                        case 15:
                            // An opener raises the level and remembers its direction; a PDF lowers
                            // the level and clears that memory.
                            embeddingLevel++;
                            lastEmbeddingDirection = -1;
                            continue;
                        case 16:
                        case 17:
                            embeddingLevel++;
                            lastEmbeddingDirection = 1;
                            continue;
                        case 18:
                            embeddingLevel--;
                            lastEmbeddingDirection = 0;
                            continue;
                        default:
                            break;
                    }
                } else if (embeddingLevel == 0) {
                    return 1;
                }
            } else if (embeddingLevel == 0) {
                return -1;
            }
            // Any other char, including a strong one inside an embedding, records the current
            // level. A nonzero level ends the loop, while neutrals at level 0 leave it at 0 and
            // the scan goes on.
            firstNonEmptyLevel = embeddingLevel;
        }
        // For example, with LRE RLE PDF 'a', the loop stops at 'a' at level 1 with no remembered
        // direction. The walk back passes 'a', raises the level to 2 at PDF, lowers it to 1 at
        // RLE, and returns -1 at LRE.
        if (firstNonEmptyLevel != 0) {
            if (lastEmbeddingDirection != 0) {
                return lastEmbeddingDirection;
            }
            // Walk back to find the embedding that opened the first non-empty level.
            while (iterator.index > 0) {
                switch (iterator.previousDirectionality()) {
                    case 14:
                    case 15:
                        if (firstNonEmptyLevel == embeddingLevel) {
                            return -1;
                        }
                        break;
                    case 16:
                    case 17:
                        if (firstNonEmptyLevel == embeddingLevel) {
                            return 1;
                        }
                        break;
                    case 18:
                        embeddingLevel++;
                        continue;
                    default:
                        continue;
                }
                embeddingLevel--;
            }
        }
        // Reached for empty text, for text holding only neutrals or BN at level 0, or when no
        // opener matches the recorded level.
        return 0;
    }

    // Returns -1 for a left-to-right end, 1 for a right-to-left end, 0 when unknown.
    public static int lastStrongDirection(CharSequence text) {
        ReverseBidiIterator iterator = new ReverseBidiIterator(text);
        // The scan starts at the end and moves backward. Each restart of the labeled loop resets
        // lastNonEmptyLevel to the current embedding level.
        iterator.index = iterator.length;
        int embeddingLevel = 0;
        scan: while (true) {
            int lastNonEmptyLevel = embeddingLevel;
            while (iterator.index > 0) {
                byte directionality = iterator.previousDirectionality();
                if (directionality != 0) {
                    if (directionality != 1 && directionality != 2) {
                        if (directionality != 9) {
                            switch (directionality) {
                                case 14:
                                case 15:
                                    // An opener at the level of the rightmost non-neutral char
                                    // decides the result; any other opener just lowers the level.
                                    if (lastNonEmptyLevel == embeddingLevel) {
                                        return -1;
                                    }
                                    break;
                                case 16:
                                case 17:
                                    if (lastNonEmptyLevel == embeddingLevel) {
                                        return 1;
                                    }
                                    break;
                                // Moving backward, a PDF means entering an embedding, so the level
                                // rises. For example, with 'a' RLE 'b' PDF: PDF gives level 1, 'b'
                                // records level 1, and RLE matches and returns 1.
                                case 18:
                                    embeddingLevel++;
                                    continue;
                                default:
                                    // A neutral records the level only while none is recorded yet;
                                    // continuing scan sets lastNonEmptyLevel to the current level.
                                    if (lastNonEmptyLevel == 0) {
                                        continue scan;
                                    }
                                    continue;
                            }
                            embeddingLevel--;
                        }
                        continue;
                    }
                    // A strong char inside an embedding records its level the same way a neutral
                    // does; outside any embedding it returns 1 below.
                    if (embeddingLevel != 0) {
                        if (lastNonEmptyLevel == 0) {
                            continue scan;
                        }
                        continue;
                    }
                    return 1;
                }
                if (embeddingLevel == 0) {
                    return -1;
                }
                if (lastNonEmptyLevel == 0) {
                    continue scan;
                }
            }
            // The start of the text was reached without a deciding char.
            return 0;
        }
    }

    public final SpannableStringBuilder unicodeWrap(CharSequence text) {
        FieldSetting defaultSetting = PresetHolder.DEFAULT_SETTING;
        // Null input gives null, not an empty builder.
        if (text == null) {
            return null;
        }
        boolean isRtl = defaultSetting.isRtlText(text.length(), text);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        boolean entryIsRtl = (isRtl ? PresetHolder.DEFAULT_DARK : PresetHolder.DEFAULT_LIGHT).isRtlText(text.length(), text);
        String exitMark = "";
        String rtlMark = RTL_MARK;
        String ltrMark = LTR_MARK;
        boolean rtlContext = this.isRtlContext;
        // In an LTR context, LRM is prefixed if entryIsRtl is true or the text starts
        // right-to-left. In an RTL context, RLM is prefixed if entryIsRtl is false or the text
        // starts left-to-right. Otherwise nothing is prefixed.
        builder.append(!rtlContext && (entryIsRtl || firstStrongDirection(text) == 1) ? ltrMark : rtlContext && (!entryIsRtl || firstStrongDirection(text) == -1) ? rtlMark : "");
        if (isRtl != rtlContext) {
            // Embed the text in RLE/LRE ... PDF when its direction differs from the context.
            builder.append(isRtl ? '\u202b' : '\u202a');
            builder.append(text);
            builder.append('\u202c');
        } else {
            builder.append(text);
        }
        boolean exitIsRtl = (isRtl ? PresetHolder.DEFAULT_DARK : PresetHolder.DEFAULT_LIGHT).isRtlText(text.length(), text);
        // The exit mark mirrors the entry mark, using the end of the text. For example, in the LTR
        // instance, if both checks report RTL, the output is LRM, RLE, the text, PDF, then LRM.
        if (!rtlContext && (exitIsRtl || lastStrongDirection(text) == 1)) {
            exitMark = ltrMark;
        } else if (rtlContext && (!exitIsRtl || lastStrongDirection(text) == -1)) {
            exitMark = rtlMark;
        }
        builder.append(exitMark);
        return builder;
    }
}
