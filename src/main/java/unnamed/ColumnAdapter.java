/*
 * A key-type manager whose behaviour depends on the variant fixed at construction, while passing 2
 * to its base. Only bindParams reads variant in a way that has any effect, and every private
 * helper has an empty body.
 */
package unnamed;

public final class ColumnAdapter extends AbstractKeyTypeManager {
    public final int variant;

    public ColumnAdapter(int i) {
        this.variant = i;
        super(2);
    }

    private final void bindFooter(AuthToken authToken) {
    }

    private final void bindHeader(AuthToken authToken) {
    }

    private final void bindItem(AuthError authError) {
    }

    private final void resetState() {
    }

    private final void clearState2() {
    }

    @Override
    public final void bindKey(AuthToken authToken) {
        int variant = this.variant;
    }

    @Override
    public final void bindParams(AuthError authError) {
        // Variant 0 does nothing. Any other variant calls getClass on authError, which throws
        // NullPointerException when the error is null.
        switch (this.variant) {
            case 0:
                break;
            default:
                authError.getClass();
                break;
        }
    }

    @Override
    public final void clearState() {
        int variant = this.variant;
    }
}
