/*
 * Abstract checker holding a code and a description. format hands itself and the context to
 * CursorUtil.describe, getDescription returns the stored description, and both give the same
 * result for every code.
 */
package unnamed;

public abstract class DescribedOption implements ParameterChecker {
    public final int code;
    public final String description;

    public DescribedOption(String description, int code) {
        this.code = code;
        this.description = description;
    }

    @Override
    public final String format(CheckContext context) {
        switch (this.code) {
            case 0:
                return CursorUtil.describe(this, context);
            default:
                return CursorUtil.describe(this, context);
        }
    }

    @Override
    public final String getDescription() {
        switch (this.code) {
            case 0:
                return this.description;
            default:
                return this.description;
        }
    }
}
