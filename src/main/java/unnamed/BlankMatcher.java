/*
 * Matches a node whose text StringChecks.isBlank accepts and leaves mode handling to
 * ModeSwitchedFilter; it prints as :blank and reports type id 4.
 */
package unnamed;

/**
 * Element filter for the :blank selector.
 */
public final class BlankMatcher extends ModeSwitchedFilter {
    public BlankMatcher(int modeId) {
        super(modeId);
    }

    @Override
    public boolean testSingle(HtmlAttributeNode c) {
        return StringChecks.isBlank(c.getText());
    }

    @Override
    public String toString() {
        return ":blank";
    }

    @Override
    public int getTypeId() {
        return 4;
    }
}
