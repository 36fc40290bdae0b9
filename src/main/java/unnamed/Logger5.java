/*
 * Wraps a compiled java.util.regex.Pattern with helpers to find, match, replace and split. Each
 * method builds a fresh Matcher from the shared pattern, so no match state is kept between calls.
 * Match results come back as RegexMatchResult objects.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class Logger5 implements Serializable {
    public final Pattern nativePattern;

    public Logger5(String pattern) {
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        Pattern compile = Pattern.compile(pattern);
        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        this.nativePattern = compile;
    }

    /**
     * Searches from index 0 through findMatchFrom.
     */
    public static final RegexMatchResult findFirst(Logger5 regex, String inputPtr) {
        Intrinsics.checkNotNullParameter(regex, "<this>");
        Intrinsics.checkNotNullParameter(inputPtr, "input");
        Matcher matcher = regex.nativePattern.matcher(inputPtr);
        Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
        return CharSetter.findMatchFrom(matcher, 0, inputPtr);
    }

    /**
     * Wraps a match generator over the input in a FilterSequence instead of collecting the matches
     * here.
     */
    public static final FilterSequence findAll(Logger5 regex, CharSequence input) {
        Intrinsics.checkNotNullParameter(regex, "<this>");
        Intrinsics.checkNotNullParameter(input, "input");
        if (input.length() >= 0) {
            return new FilterSequence(1, new MatchSequenceGenerator(13, regex, input), MatchIterator.INSTANCE);
        }
        // Unreachable: a length is never negative.
        StringBuilder sb = MessageFormatter.prefixed(0, "Start index out of bounds: ", ", input length: ");
        BoundsErrors.report(input.length(), sb);
        return null;
    }

    /**
     * A match counts only if it begins exactly at index, because lookingAt is used on a region
     * that starts there. Transparent bounds let lookarounds see the text before index.
     * Non-anchoring bounds stop ^ from matching just because the region starts at index.
     */
    public final RegexMatchResult matchAt(int index, String input) {
        Intrinsics.checkNotNullParameter(input, "input");
        Matcher matcherUseTransparentBounds = this.nativePattern.matcher(input).useAnchoringBounds(false).useTransparentBounds(true);
        Intrinsics.checkNotNullExpressionValue(matcherUseTransparentBounds, "useTransparentBounds(...)");
        Matcher matcher = matcherUseTransparentBounds.region(index, input.length());
        Intrinsics.checkNotNullExpressionValue(matcher, "region(...)");
        if (matcher.lookingAt()) {
            return new RegexMatchResult(matcher, input);
        }
        return null;
    }

    /**
     * Returns a result only when the pattern covers the whole input, and null otherwise.
     */
    public final RegexMatchResult matchEntire(CharSequence input) {
        Intrinsics.checkNotNullParameter(input, "input");
        Matcher matcher = this.nativePattern.matcher(input);
        Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
        if (!matcher.matches()) {
            return null;
        }
        return new RegexMatchResult(matcher, input);
    }

    public final boolean matches3(CharSequence input) {
        Intrinsics.checkNotNullParameter(input, "input");
        return this.nativePattern.matcher(input).matches();
    }

    /**
     * Builds the output by copying the text between matches and the transform's text for each
     * match. If nothing matches, the input comes back unchanged.
     */
    public final String replaceWith(UnaryFunction transform, String input) {
        Intrinsics.checkNotNullParameter(input, "input");
        Matcher matcher = this.nativePattern.matcher(input);
        Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
        RegexMatchResult match = CharSetter.findMatchFrom(matcher, 0, input);
        if (match == null) {
            return input.toString();
        }
        int length = input.length();
        StringBuilder sb = new StringBuilder(length);
        int i = 0;
        do {
            sb.append((CharSequence) input, i, match.getRange().start);
            sb.append((CharSequence) transform.invoke(match));
            // The range end is treated as inclusive, so copying resumes one past it. In "a1b2", a
            // match of "1" at 1..1 appends "a" and the replacement, then resumes at 2.
            i = match.getRange().end + 1;
            match = match.next();
            // Once a match reaches the end of the input the loop stops, even if more matches
            // remain.
            if (i >= length) {
                break;
            }
        } while (match != null);
        if (i < length) {
            sb.append((CharSequence) input, i, length);
        }
        return sb.toString();
    }

    /**
     * Matcher.replaceAll reads $ and backslash in replacement as group references and escapes.
     */
    public final String replaceMatches(CharSequence input, String replacement) {
        Intrinsics.checkNotNullParameter(input, "input");
        String strReplaceAll = this.nativePattern.matcher(input).replaceAll(replacement);
        Intrinsics.checkNotNullExpressionValue(strReplaceAll, "replaceAll(...)");
        return strReplaceAll;
    }

    /**
     * A limit of 0 means no limit, and a limit of 1 returns the whole input as one item. With ","
     * and "a,b,c", limit 2 gives ["a", "b,c"] and limit 0 gives ["a", "b", "c"]. Trailing empty
     * pieces are kept, so "a," gives ["a", ""].
     */
    public final List split(int limit, CharSequence input) {
        Intrinsics.checkNotNullParameter(input, "input");
        StringUtils.requireNonNegative(limit);
        Matcher matcher = this.nativePattern.matcher(input);
        if (limit == 1 || !matcher.find()) {
            return ListUtils4.listOf(input.toString());
        }
        // The initial capacity is capped at 10, so a large limit does not preallocate a large
        // list.
        ArrayList arrayList = new ArrayList(limit > 0 ? Math.min(limit, 10) : 10);
        int iEnd = 0;
        // Splitting stops once limit - 1 pieces are collected, and the rest becomes the last
        // piece. For limit 0 this value is -1, so splitting never stops early.
        int end = limit - 1;
        do {
            arrayList.add(input.subSequence(iEnd, matcher.start()).toString());
            iEnd = matcher.end();
            if (end >= 0 && arrayList.size() == end) {
                break;
            }
        } while (matcher.find());
        arrayList.add(input.subSequence(iEnd, input.length()).toString());
        return arrayList;
    }

    @Override
    public final String toString() {
        String string = this.nativePattern.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }

    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE. When it is set, 64 (Pattern.UNICODE_CASE) is added so
     * that case folding also covers non-ASCII letters.
     */
    public Logger5(String pattern, RegexOptions option) {
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        Intrinsics.checkNotNullParameter(option, "option");
        int flags = option.getFlags();
        boolean z = (flags & 2) != 0;
        int i = flags | 64;
        if (z) {
            flags = i;
        }
        Pattern compile = Pattern.compile(pattern, flags);
        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        this.nativePattern = compile;
    }
}
