/*
 * Provides a ConditionCheck whose isSatisfied always reports false, whatever the state.
 */
package unnamed;

public final class AlwaysFalseCondition implements ConditionCheck {
    @Override
    public final boolean isSatisfied() {
        return false;
    }
}
