/*
 * Constant state that reports no value, is always valid and returns itself from self.
 */
package unnamed;

public final class ConstantState extends AbstractConstantBase implements HasValueState {
    @Override
    public boolean getHasValue() {
        return false;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public ConstantState self() {
        return this;
    }

}
