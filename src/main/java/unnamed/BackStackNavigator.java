/*
 * Base navigator that pushes and pops back-stack entries on an attached NavigatorState. navigateTo
 * maps the given list through a handler built from this navigator and the options, filters the
 * mapped sequence, and pushes each remaining entry in order. popBackStackTo walks the stack from
 * the top to the requested entry and hands it to the state's pop. state must be assigned before
 * either call, otherwise getState reports an error.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;

public abstract class BackStackNavigator {

    public NavigatorState state;
    public boolean enabled;

    /**
     * The iterator starts past the last element, so previous() yields the top entry first. The
     * walk stops at the first entry equal to the requested one, or whenever canPop refuses, and
     * the last entry visited is the one popped. If canPop refuses at once, lastPopped stays null
     * and nothing is popped.
     */
    public void popBackStackTo(NavBackStackEntry entry, boolean saveState) {
        List backStack = (List) getState().backStack.flow.getValue();
        if (backStack.contains(entry)) {
            // Walk down from the top until the requested entry is reached or popping is refused
            ListIterator iterator = backStack.listIterator(backStack.size());
            NavBackStackEntry lastPopped = null;
            while (canPop()) {
                lastPopped = (NavBackStackEntry) iterator.previous();
                if (MediaUtils2.areEqual(lastPopped, entry)) {
                    break;
                }
            }
            if (lastPopped != null) {
                getState().pop(lastPopped, saveState);
            }
            return;
        }
        // Reached only when the entry is absent; the message includes both the entry and the whole
        // stack.
        ArgumentErrors.fail("popBackStack was called with ", entry, " which does not exist in back stack ", backStack);
    }
    /**
     * Hook that can stop popBackStackTo's walk early; the default lets it reach the requested
     * entry.
     */
    public boolean canPop()
    {
        return true;
    }
    public void navigateTo(List list, NavOptions navOptions) {
        IterableWrapper seqList = new IterableWrapper(list,1);

        ResultHandler mapSeqList = new ResultHandler(29,this,navOptions);
        Sequence sequence = SequenceUtilsKt.map(seqList,mapSeqList);

        CenterPlacementLambda placementLambda = new CenterPlacementLambda(11);
        FilteredIterable filteredSequence = new FilteredIterable(sequence,false,placementLambda);
        FilteredIterator filterIterator = new FilteredIterator(filteredSequence);
        while(filterIterator.hasNext()){
            NavBackStackEntry next = (NavBackStackEntry)filterIterator.next();
            getState().push(next);
        }
    }

    /**
     * Returns the attached state, or reports through StateErrors.fail that the navigator is not
     * yet attached.
     */
    public final NavigatorState getState() {
        NavigatorState state = this.state;
        if(state!=null){
            return state;
        }
        StateErrors.fail("You cannot access the Navigator's state until the Navigator is attached");
        return null;
    }
    /**
     * Default hook returns the destination unchanged.
     */
    public NavDestination interceptState(NavDestination destination){
        return destination;
    }

    public abstract NavDestination createState();

}
