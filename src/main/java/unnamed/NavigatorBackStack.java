/*
 * Keeps one navigator's back stack and its set of visible entries as mutable state flows, exposed
 * through read-only flows over the same state. Push, pop and removal go through the controller's
 * BackStackImpl, which owns the shared back queue, the saved-state map and the view-model stores.
 * An entry belonging to another navigator is forwarded to that navigator's NavigatorBackStack in
 * the controller's navigatorStates. markEntryPopped marks the popped entry and the one beneath it
 * visible before executePop records saveState and pops; removeEntry later reads that flag.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;

public final class NavigatorBackStack {
    /**
     * When set, removing an entry still in the back queue leaves the controller's lifecycles and
     * published stack untouched.
     */
    public boolean ignoreTransitions;
    public final MutableValueFlow visibleState;
    /**
     * Guards pushEntry so two concurrent pushes cannot both start from the same old list.
     */
    public final OutputType lock;
    public final BackStackNavigator navigatorKey;
    public final NavigatorRegistry navigator;
    public final ReadOnlyFlow backStackFlow;
    public final MutableValueFlow backStackState;
    public final ReadOnlyFlow visibleFlow;

    /**
     * Appends the entry as the new top by publishing the current list plus the entry inside the
     * lock.
     */
    public void pushEntry(FieldKey entry) {
        entry.getClass();
        OutputType lockObject = this.lock;
        synchronized (lockObject) {
            this.backStackState.updateState(null, ListUtils3.plus((Collection) this.backStackState.getValue(), entry));
        }
    }

    /**
     * New entries take the controller's context, current host lifecycle state and view model.
     */
    public FieldKey createEntry(ListNode route, Bundle args) {
        BackStackImpl b = this.navigator.controller;
        b.getClass();
        return EntryFactory.create(b.graphHost.context, route, args, b.getHostLifecycleState(), b.viewModel);
    }

    /**
     * The saved flag is read before its map entry is removed, and the entry leaves the visible set
     * first. If the back queue no longer holds it, it is detached, moved to DESTROYED when at
     * least CREATED, and its view-model store cleared; if still queued, only lifecycles and the
     * published stack are refreshed, unless transitions are ignored.
     */
    public void removeEntry(FieldKey entry) {
        entry.getClass();
        BackStackImpl b = this.navigator.controller;
        MutableValueFlow visibleEntries = b.visibleEntries;
        String str = entry.id;
        LinkedHashMap linkedHashMap = b.entrySavedState;
        boolean savedState = MediaUtils2.areEqual(linkedHashMap.get(entry), Boolean.TRUE);
        MutableValueFlow visible = this.visibleState;
        visible.updateState(null, AccountLookup.minus((Set) visible.getValue(), entry));
        linkedHashMap.remove(entry);
        Accumulator backQueue = b.backQueue;
        if (!backQueue.contains(entry)) {
            b.detachEntry(entry);
            if (entry.lifecycleHolder.registry.state.isAtLeast(LifecycleState3.CREATED)) {
                entry.setMaxState(LifecycleState3.DESTROYED);
            }
            boolean idInBackQueue = false;
            if (!backQueue.isEmpty()) {
                Iterator iterator = backQueue.iterator();
                while (iterator.hasNext()) {
                    if (MediaUtils2.areEqual(((FieldKey) iterator.next()).id, str)) {
                        idInBackQueue = true;
                        break;
                    }
                }
            }
            // the stores are only cleared when no queued entry shares the id and the state is not saved
            if (!idInBackQueue) {
                if (!savedState) {
                    NavViewModel viewModel = b.viewModel;
                    if (viewModel != null) {
                        str.getClass();
                        EntryStore store = (EntryStore) viewModel.viewModelStores.remove(str);
                        if (store != null) {
                            store.clear();
                        }
                    }
                }
            }
            b.updateLifecycles();
            visibleEntries.updateState(null, b.collectVisibleEntries());
            return;
        }
        if (!this.ignoreTransitions) {
            b.updateLifecycles();
            MutableValueFlow currentBackStack = b.currentBackStack;
            // A copy of the queue is published, so later queue changes do not alter the emitted
            // list.
            ArrayList arrayList = new ArrayList(backQueue);
            currentBackStack.getClass();
            currentBackStack.updateState(null, arrayList);
            visibleEntries.updateState(null, b.collectVisibleEntries());
        }
    }

    public void executePop(FieldKey popUpTo, boolean saveState) {
        boolean booleanValue;
        popUpTo.getClass();
        BackStackImpl b = this.navigator.controller;
        PopCallback wt = new PopCallback(this, popUpTo, saveState);
        b.getClass();
        BackStackNavigator entryNavigator = b.navigatorProvider.getNavigator(popUpTo.destination.navigatorName);
        if (saveState) {
            booleanValue = Boolean.TRUE;
        } else {
            booleanValue = Boolean.FALSE;
        }
        // saveState is recorded before popping; removeEntry reads it to decide whether the
        // view-model store is kept.
        b.entrySavedState.put(popUpTo, booleanValue);
        if (entryNavigator.equals(this.navigatorKey)) {
            AnimationAction popHandler = b.popHandler;
            if (popHandler != null) {
                popHandler.invoke(popUpTo);
                wt.invoke();
                return;
            }
            Accumulator backQueue = b.backQueue;
            int iIndexOf = backQueue.indexOf(popUpTo);
            // An entry missing from the queue ends the call without popping.
            if (iIndexOf < 0) {
                popUpTo.toString();
                return;
            }
            // Entries above the target go first, via the destination of the entry just above it:
            // with queue [A, B, C] and A popped, index 0 gives 1, so B and C are popped before A.
            int i = iIndexOf + 1;
            if (i != backQueue.size) {
                b.popBackStackInternal(((FieldKey) backQueue.get(i)).destination.graphNode.info.id, true, false);
            }
            BackStackImpl.popEntry(b, popUpTo);
            wt.invoke();
            b.onBackStackChanged.invoke();
            b.dispatchChanges();
            return;
        }
        // An entry of another navigator is delegated; a missing state for it throws a
        // NullPointerException.
        Object arbitrary = b.navigatorStates.get(entryNavigator);
        arbitrary.getClass();
        ((NavigatorBackStack) arbitrary).executePop(popUpTo, saveState);
    }

    /**
     * Returns without popping only when the entry is already visible but absent from the back
     * stack; otherwise it and the entry beneath it are marked visible, then it is popped.
     */
    public void markEntryPopped(FieldKey backStackMatch, final boolean saveState) {
        Object obj;
        FieldKey item;
        backStackMatch.getClass();
        MutableValueFlow mutableStateFlow = this.visibleState;
        Iterable iterable = (Iterable) mutableStateFlow.getValue();
        boolean z = iterable instanceof Collection;
        final ReadOnlyFlow stateFlow = this.backStackFlow;
        if (!z || !((Collection) iterable).isEmpty()) {
            for (FieldKey visibleEntry : (Iterable<FieldKey>) iterable) {
                if (visibleEntry == backStackMatch) {
                    Iterable backStack = (Iterable) stateFlow.source.getValue();
                    if (!(backStack instanceof Collection) || !((Collection) backStack).isEmpty()) {
                        Iterator it2 = backStack.iterator();
                        do {
                            if (!it2.hasNext()) {
                                return;
                            }
                        } while ((FieldKey) it2.next() != backStackMatch);
                        break;
                    }
                    return;
                }
            }
        }
        mutableStateFlow.updateState(null, AccountLookup.plus((Set) mutableStateFlow.getValue(), backStackMatch));
        FlowState backStackState = stateFlow.source;
        FlowState backStackState2 = stateFlow.source;
        List list = (List) backStackState.getValue();
        ListIterator listIterator = list.listIterator(list.size());
        // the nearest entry below the popped one, searching from the top of the stack
        do {
            if (!listIterator.hasPrevious()) {
                obj = null;
                break;
            }
            obj = listIterator.previous();
            item = (FieldKey) obj;
        } while (MediaUtils2.areEqual(item, backStackMatch)
                || ((List) backStackState2.getValue()).lastIndexOf(item) >= ((List) backStackState2.getValue()).lastIndexOf(backStackMatch));
        // With back stack [A, B, C] and C popped, B is found and made visible too; popping A finds
        // nothing.
        FieldKey previousEntry = (FieldKey) obj;
        if (previousEntry != null) {
            mutableStateFlow.updateState(null, AccountLookup.plus((Set) mutableStateFlow.getValue(), previousEntry));
        }
        executePop(backStackMatch, saveState);
    }

    /**
     * Pushes an entry of this navigator through the controller's push handler and then onto this
     * back stack; with no handler nothing happens. Entries of other navigators go to their own
     * back stack, whose absence is an illegal state.
     */
    public void handleBack(FieldKey entry) {
        entry.getClass();
        BackStackImpl b = this.navigator.controller;
        b.getClass();
        BackStackNavigator entryNavigator = b.navigatorProvider.getNavigator(entry.destination.navigatorName);
        if (entryNavigator.equals(this.navigatorKey)) {
            EntryHandler pushHandler = b.pushHandler;
            if (pushHandler != null) {
                pushHandler.invoke(entry);
                pushEntry(entry);
                return;
            } else {
                Objects.toString(entry.destination);
                return;
            }
        }
        Object arbitrary = b.navigatorStates.get(entryNavigator);
        if (arbitrary != null) {
            ((NavigatorBackStack) arbitrary).handleBack(entry);
            return;
        }
        ErrorLogger.throwIllegalState(StringBuilderHelper.appendTwoStrings(new StringBuilder("NavigatorBackStack for "), entry.destination.navigatorName, " should already be created"));
    }

    /**
     * Both flows start empty; the read-only flows wrap the same state objects, so readers see
     * every update.
     */
    public NavigatorBackStack(NavigatorRegistry registry, BackStackNavigator navigatorKey) {
        navigatorKey.getClass();
        this.navigator = registry;
        this.lock = new OutputType(24, false);
        this.backStackState = StateFactory2.create(EmptyListValue.INSTANCE);
        this.visibleState = StateFactory2.create(EmptySetValue.INSTANCE);
        this.backStackFlow = FlowConvert.asReadOnly(this.backStackState);
        this.visibleFlow = FlowConvert.asReadOnly(this.visibleState);
        this.navigatorKey = navigatorKey;
    }
}
