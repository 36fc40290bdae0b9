/*
 * A callback that recomputes one AppSettingsState value and stores it in the matching state
 * holder. Kind 0 updates the primary value, any other kind updates the secondary one, and the
 * argument is ignored.
 */
package unnamed;

public final class StateUpdateAction implements Function1 {
    public final int kind;
    public final AppSettingsState state;

    public StateUpdateAction(AppSettingsState appSettingsState, int i) {
        this.kind = i;
        this.state = appSettingsState;
    }

    @Override
    public final Object invoke(Object obj) {
        AppSettingsState appSettingsState = this.state;
        switch (this.kind) {
            case 0:
                appSettingsState.primaryValue.setValue(appSettingsState.computePrimaryValue());
                return Unit.INSTANCE;
            default:
                appSettingsState.secondaryValue.setValue(appSettingsState.computeSecondaryValue());
                return Unit.INSTANCE;
        }
    }
}
