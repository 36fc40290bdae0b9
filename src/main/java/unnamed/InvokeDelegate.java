/*
 * Wraps a no-argument action so that each call runs it once and returns Unit.INSTANCE.
 */
package unnamed;

public final class InvokeDelegate
        implements Function0 {

    public InvokeDelegate(int i, Function0 inputText) {
        kind = i;
        action = inputText;
    }

    @Override
    public Object invoke() {
        // Kind 0 and every other kind behave the same way.
        switch (kind) {
            default: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 0: {
                action.invoke();

                break;
            }
        }
        return Unit.INSTANCE;
    }

    public final Function0 action;
    public final int kind;
}
