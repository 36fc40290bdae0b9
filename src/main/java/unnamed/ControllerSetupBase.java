/*
 * A WindowInsetsImplBase subclass whose state constructor also calls initialize on the given
 * state's impl; setRootInsets ignores its input and setInsets only delegates to the superclass.
 */
package unnamed;

public class ControllerSetupBase extends WindowInsetsImplBase {

    public ControllerSetupBase(WindowInsetsState windowInsetsState) {
        super(windowInsetsState);
        windowInsetsState.impl.initialize();
    }

    @Override
    public void setRootInsets(WindowInsetsState windowInsetsState) {
    }

    @Override
    public void setInsets(int i, Insets2 insets2) {
        super.setInsets(i, insets2);
    }

    public ControllerSetupBase() {
    }
}
