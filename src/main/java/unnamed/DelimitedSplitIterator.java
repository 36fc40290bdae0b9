/*
 * Lazily splits a character sequence into trimmed pieces, one per next call. A delimiterType of 0
 * makes delimiter a SeparatorMatcher tested per character; any other value makes it a literal
 * String. hasNext runs a state machine: it computes a piece with computeNext, caches it in
 * nextValue and marks READY. next hands out that cached piece and resets the state to NOT_READY.
 * The trimmer predicate and the piece limit come from the ConfigurableHolder passed in.
 */
package unnamed;

import java.util.Iterator;

public final class DelimitedSplitIterator implements Iterator {

    public final int delimiterType;
    public final Object delimiter;
    /**
     * FAILED is set while a piece is being computed, so an exception thrown there leaves the state
     * FAILED, which hasNext then rejects through checkState.
     */
    public SplitState state;
    public String nextValue;
    /**
     * Where the next search starts; -1 means the input is used up.
     */
    public int nextIndex;
    public final CharPredicate trimmer;
    /**
     * When this reaches 1 the current piece runs to the end of the input. A start value of 0 or
     * less never reaches 1 through decrements, so no cap applies.
     */
    public int limit;
    public final CharSequence input;

    public DelimitedSplitIterator(ConfigurableHolder configurableHolder, CharSequence input, Object delimiter, int delimiterType) {
        this.delimiterType = delimiterType;
        this.delimiter = delimiter;
        this.state = SplitState.NOT_READY;
        this.nextIndex = 0;
        this.trimmer = (CharPredicate) configurableHolder.value;
        this.limit = configurableHolder.count;
        this.input = input;
    }

    private String computeNext() {
        int separatorPos;
        // offset marks where the current piece starts and stays fixed while the loop skips empty
        // matches.
        int offset = this.nextIndex;
        while (true) {
            int searchFrom = this.nextIndex;
            if (searchFrom == -1) {
                this.state = SplitState.DONE;
                return null;
            }
            int type = this.delimiterType;
            Object delim = this.delimiter;
            CharSequence input = this.input;
            switch (type) {
                case 0:
                    SeparatorMatcher charMatcher = (SeparatorMatcher) delim;
                    int indexOf = -1;
                    int length = input.length();
                    ColorUtils3.checkPositionIndex(searchFrom, length);
                    for (int position = searchFrom; position < length; position++) {
                        if (charMatcher.matches(input.charAt(position))) {
                            indexOf = position;
                            break;
                        }
                    }
                    separatorPos = indexOf;
                    break;
                default:
                    String separator = (String) delim;
                    int len = separator.length();
                    separatorPos = -1;
                    search:
                    for (int k = searchFrom; k <= input.length() - len; k++) {
                        for (int i1 = 0; i1 < len; i1++) {
                            if (input.charAt(i1 + k) != separator.charAt(i1)) {
                                continue search;
                            }
                        }
                        separatorPos = k;
                        break;
                    }
                    break;
            }

            if (separatorPos != -1) {
                switch (type) {
                    case 0:
                        this.nextIndex = separatorPos + 1;
                        break;
                    default:
                        this.nextIndex = separatorPos + ((String) delim).length();
                        break;
                }
            } else {
                // With no separator left, the rest of the input is the last piece, so an empty
                // input or a trailing separator still yields one empty string.
                separatorPos = input.length();
                this.nextIndex = -1;
            }
            if (this.nextIndex == offset) {
                // Empty match at the start: step past it and search again
                int advanced = this.nextIndex + 1;
                this.nextIndex = advanced;
                if (advanced > input.length()) {
                    this.nextIndex = -1;
                }
            } else {
                while (offset < separatorPos && this.trimmer.matches(input.charAt(offset))) {
                    offset++;
                }
                while (separatorPos > offset && this.trimmer.matches(input.charAt(separatorPos - 1))) {
                    separatorPos--;
                }
                // With a comma separator and limit 2 on a,b,c, the first piece a drops the limit
                // to 1, so the second piece becomes b,c and iteration ends.
                if (this.limit == 1) {
                    separatorPos = input.length();
                    this.nextIndex = -1;
                    // Trailing trimming is redone because the piece end moved to the input end.
                    while (separatorPos > offset && this.trimmer.matches(input.charAt(separatorPos - 1))) {
                        separatorPos--;
                    }
                } else {
                    this.limit--;
                }
                return input.subSequence(offset, separatorPos).toString();
            }
        }
    }

    @Override
    public final boolean hasNext() {
        ColorUtils3.checkState(this.state != SplitState.FAILED);
        switch (this.state) {
            case READY:
                return true;
            case DONE:
                return false;
            default:
                this.state = SplitState.FAILED;
                this.nextValue = computeNext();
                if (this.state != SplitState.DONE) {
                    this.state = SplitState.READY;
                    return true;
                }
                return false;
        }
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            this.state = SplitState.NOT_READY;
            String value = this.nextValue;
            this.nextValue = null;
            return value;
        }
        // When no piece is left the ThrowingFactory helper is called; the null return is reached
        // only if that helper returns.
        ThrowingFactory.throwEmptyNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

}
