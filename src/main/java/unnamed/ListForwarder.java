/*
 * Zero-argument action that runs one group of a UiElement's configured actions through
 * ActionExecutor. kind picks the group from state.config.actionSet: 0 selects primaryActions, 1
 * selects secondaryActions, and any other value selects tertiaryActions.
 */
package unnamed;

import java.util.List;

public final class ListForwarder implements Function0 {
    public final int kind;
    public final ActionHandler callback;
    public final UiElement state;
    public final ActionScope scope;

    public ListForwarder(UiElement uiElement, ActionHandler actionHandler, ActionScope actionScope, int n) {
        this.kind = n;
        this.state = uiElement;
        this.callback = actionHandler;
        this.scope = actionScope;
    }

    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        // Starts as the shared empty list, so a missing action set or group ends at the isEmpty
        // check without any call.
        List actions = EmptyListValue.INSTANCE;
        List list = null;
        UiElement state = this.state;
        // Each branch returns UnitValue, and nothing runs when the chosen group is null or empty
        // or callback is null; kind 1 with only primaryActions set does nothing.
        switch (this.kind) {
            case 0: {
                ActionScope scope = this.scope;
                // Throws NullPointerException if state or state.config is null; only actionSet
                // itself may be null.
                ActionSet actionSet = state.config.actionSet;
                if (actionSet != null) {
                    list = actionSet.primaryActions;
                }
                if (list != null) {
                    actions = list;
                }
                if (!actions.isEmpty()) {
                    ActionHandler callback = this.callback;
                    if (callback != null) {
                        ActionExecutor.execute(actions, callback, scope, null, null, null);
                    }
                }
                return unit;
            }
            case 1: {
                ActionScope scope = this.scope;
                ActionSet actionSet = state.config.actionSet;
                if (actionSet != null) {
                    list = actionSet.secondaryActions;
                }
                if (list != null) {
                    actions = list;
                }
                if (!actions.isEmpty()) {
                    ActionHandler callback = this.callback;
                    if (callback != null) {
                        ActionExecutor.execute(actions, callback, scope, null, null, null);
                    }
                }
                return unit;
            }
        }
        // Reached for every kind other than 0 and 1, for example 2 or -1.
        ActionScope scope = this.scope;
        ActionSet actionSet = state.config.actionSet;
        if (actionSet != null) {
            list = actionSet.tertiaryActions;
        }
        if (list != null) {
            actions = list;
        }
        if (!actions.isEmpty()) {
            ActionHandler callback = this.callback;
            if (callback != null) {
                ActionExecutor.execute(actions, callback, scope, null, null, null);
            }
        }
        return unit;
    }
}
