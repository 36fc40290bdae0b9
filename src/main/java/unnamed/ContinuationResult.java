/*
 * Wraps one undo action as a kind code plus two objects, so a single disposable class can reverse
 * many kinds of registration. Whoever registers something builds this with the matching kind.
 * dispose() then casts target and listener to the types that kind expects and removes, unregisters
 * or clears the registration. In most kinds, target is what was registered with and listener is
 * what was registered. Nothing is checked at construction, so a kind that does not match its
 * objects fails only when dispose() runs.
 */
package unnamed;

import android.view.View;

import java.util.List;
import java.util.WeakHashMap;

public final class ContinuationResult implements Disposable2 {

    @Override
    public final void dispose() {
        // The fields are read into locals once. Each case casts target and listener to its own
        // types, so a wrong pairing ends in a ClassCastException.
        int kind = this.kind;
        Object listener = this.listener;
        Object target = this.target;

        switch (kind) {
            // Kinds 0 and 10 both unregister from a BackEventHandler, but with different listener
            // types. Kinds 1 and 8 both remove a lifecycle observer, also with different types.
            case 0:
                ((BackEventHandler) target).unregister((BackCallback) listener);
                break;
            case 1:
                ((LifecycleOwner) target).getLifecycle().removeObserver((LifecycleWatcher) listener);
                break;
            case 2:
                ((FieldKey) target).holder.registry.removeObserver((EntryObserver) listener);
                break;
            case 3:
                ((List) target).remove((ListItem2) listener);
                break;
            case 4:
                ((PageSlotState) target).nextLevel.removeObserver((ValueObserver) listener);
                break;
            case 5:
                ExpandableContent expandable = (ExpandableContent) target;
                ItemRequest request = (ItemRequest) listener;
                expandable.items.removeRequest(request);
                break;
            case 6:
                ((FlowCollector) target).subscribers.remove(listener);
                break;
            case 7:
                ((LiveData) target).removeObserver((ValueObserver) listener);
                break;
            case 8:
                ((LifecycleOwner) target).getLifecycle().removeObserver((StateWatcher) listener);
                break;
            case 9:
                // The holder's list is read when dispose runs, not when this object was built, and
                // every FieldKey in it is removed from the navigator state.
                for (FieldKey entry : (List<FieldKey>) ((ValueHolder3) target).getValue()) {
                    ((ComposableNavigator) listener).getNavigatorState().removeEntry(entry);
                }
                break;
            case 10:
                ((BackEventHandler) target).unregister((BackListener) listener);
                break;
            case 11:
                {
                    // A pending value is wrapped and handed to the router, then the state is
                    // cleared. A null value does nothing. A null router still clears the state, so
                    // the value is dropped undelivered.
                    MutableState state = (MutableState) target;
                    Value value = (Value) state.getValue();
                    if (value != null) {
                        ValueWrapper wrapper = new ValueWrapper(value);
                        RequestRouter router = (RequestRouter) listener;
                        if (router != null) {
                            router.dispatch(wrapper);
                        }
                        state.setValue(null);
                        break;
                    }
                    break;
                }
            case 12:
                ((CallbackRegistry) target).callbacks.remove((UnaryFunction) listener);
                break;
            case 13:
                {
                    Animatable3 parent = (Animatable3) target;
                    Animatable3 child = (Animatable3) listener;
                    parent.children.remove(child);
                    break;
                }
            case 14:
                {
                    Animatable3 animatable = (Animatable3) target;
                    TransitionFactory factory = (TransitionFactory) listener;
                    animatable.getClass();
                    // Only the key of the factory's current transition state is removed. If that
                    // state is null, nothing changes.
                    TransitionState transitionState = (TransitionState) factory.state.getValue();
                    if (transitionState != null) {
                        TransitionKey key = transitionState.key;
                        animatable.activeKeys.remove(key);
                    }
                    break;
                }
            case 15:
                {
                    Animatable3 animatable = (Animatable3) target;
                    TransitionKey key = (TransitionKey) listener;
                    animatable.activeKeys.remove(key);
                    break;
                }
            default:
                {
                    InsetsHolder holder = (InsetsHolder) target;
                    View view = (View) listener;
                    // The access count is shared by every disposer of the same holder. With a
                    // count of 2, the first dispose leaves 1 and detaches nothing, and the second
                    // reaches 0 and detaches. A dispose at 0 drops to -1 and detaches nothing.
                    int i =
                            holder.accessCount - 1;
                    holder.accessCount = i;
                    // Detach the insets callbacks once the last user is gone
                    if (i == 0) {
                        WeakHashMap viewMap = ViewCompat.viewMap;
                        InsetsAnimationCompat.setCallback(view, null);
                        ViewCompat.setInsetsListener(view, null);
                        view.removeOnAttachStateChangeListener(holder.attachListener);
                    }
                    break;
                }
        }
    }
    // Selects which cleanup action dispose() performs
    public final int kind;
    // Usually the object on which cleanup will happen
    public final Object target;
    // The listener/callback or underlying data
    public final Object listener;

    /**
     * The values are stored exactly as given, with no check of kind against the object types.
     */
    public ContinuationResult(int kind, Object target, Object listener) {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
    }
}
