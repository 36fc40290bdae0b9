/*
 * Renders a stored string through ChatAgentTableComponents when invoked with a composer. Mode 0
 * draws it with renderLabel, and any other mode draws it with renderWarningMessage. The third
 * constructor argument is ignored, and the integer passed to invoke is unboxed but unused.
 */
package unnamed;

public final class DelegatingInvoker2 implements TwoArgFunction {
    public final int mode;
    public final ChatAgentTableComponents owner;
    public final String tag;

    public DelegatingInvoker2(ChatAgentTableComponents chatAgentTableComponents, String str, int i, int i2) {
        this.mode = i2;
        this.owner = chatAgentTableComponents;
        this.tag = str;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        UnitValue unit = UnitValue.INSTANCE;
        String str = this.tag;
        ChatAgentTableComponents chatAgentTableComponents = this.owner;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Both branches pass the fixed value 49 to changedFlags rather than a value
                // supplied by the caller.
                chatAgentTableComponents.renderLabel(str, composer, ComposeUtils.changedFlags(49));
                return unit;
            default:
                chatAgentTableComponents.renderWarningMessage(str, composer, ComposeUtils.changedFlags(49));
                return unit;
        }
    }
}
