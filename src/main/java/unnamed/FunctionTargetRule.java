/*
 * Two rules that check a call context's receivers. MEMBER_ONLY passes only with a dispatch
 * receiver, while MEMBER_OR_EXTENSION also passes with just an extension receiver.
 */
package unnamed;

public final class FunctionTargetRule extends SignatureCheck {

    public static final FunctionTargetRule MEMBER_ONLY = new FunctionTargetRule("must be a member function", 0);
    public static final FunctionTargetRule MEMBER_OR_EXTENSION = new FunctionTargetRule("must be a member or an extension function", 1);
    public final int kind;

    public FunctionTargetRule(String label, int kind) {
        super(label, 0);
        this.kind = kind;
    }

    @Override
    public final boolean check(CheckContext context) {
        switch (this.kind) {
            case 0:
                return context.dispatchReceiver != null;
            // Any kind other than 0, not just 1, uses the wider rule.
            default:
                return context.dispatchReceiver != null || context.extensionReceiver != null;
        }
    }

}
