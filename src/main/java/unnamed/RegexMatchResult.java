/*
 * Wraps a java.util.regex Matcher that sits on one match of input, and exposes its range, lazily
 * built groups and a step to the next match. next runs a fresh matcher over the same pattern
 * instead of advancing this one, so each result keeps its own match state.
 */
package unnamed;

import java.util.List;
import java.util.regex.Matcher;

public final class RegexMatchResult {
    public final Matcher matcher;
    public final CharSequence input;
    public MatchGroupList groupsList;
    public final NextMatchSequence nextMatchSeq;

    public RegexMatchResult(Matcher matcher, CharSequence input) {
        input.getClass();
        this.matcher = matcher;
        this.input = input;
        this.nextMatchSeq = new NextMatchSequence(this, 0);
    }

    public final IntRange getRange() {
        Matcher matcher = this.matcher;
        return ButtonContent.rangeOf(matcher.start(), matcher.end());
    }

    public final List getGroups() {
        MatchGroupList matchGroupList;
        // The group list is built on first request and cached; later calls return the same
        // instance.
        if (this.groupsList == null) {
            this.groupsList = new MatchGroupList(this);
        }
        matchGroupList = this.groupsList;
        matchGroupList.getClass();
        return matchGroupList;
    }

    public final RegexMatchResult next() {
        Matcher matcher = this.matcher;
        int i = 0;
        int end = matcher.end();
        int end2 = matcher.end();
        // An empty match would be found again at the same position, so the search steps one past
        // it. Example: a match at [3,3) restarts at 4 and a match at [2,5) at 5. A start beyond
        // the input length returns null.
        if (end2 == matcher.start()) {
            i = 1;
        }
        int i2 = end + i;
        CharSequence input = this.input;
        if (i2 <= input.length()) {
            Matcher matcher2 = matcher.pattern().matcher(input);
            matcher2.getClass();
            return CharSetter.createResult(matcher2, i2, input);
        }
        return null;
    }
}
