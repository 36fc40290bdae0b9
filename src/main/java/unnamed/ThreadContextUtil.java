/*
 * Saves and restores thread context elements around a piece of work. updateThreadContext returns a
 * token: noThreadElements when the context holds none, the result of folding a new
 * ThreadContextState through the context when an Integer count came back, or otherwise the single
 * element's update result. restoreThreadContext takes that token and undoes the change in the
 * matching way.
 */
package unnamed;

public abstract class ThreadContextUtil {
    public static final LabelledOption noThreadElements = new LabelledOption("NO_THREAD_ELEMENTS", 2);
    public static final ThreadContextKey countAll = new ThreadContextKey(9);
    public static final ThreadContextKey findOne = new ThreadContextKey(10);
    public static final ThreadContextKey updateState = new ThreadContextKey(11);

    public static final void restoreThreadContext(Pipeline context, Object oldState) {
        if (oldState != noThreadElements) {
            if (!(oldState instanceof ThreadContextState)) {
                // A token that is neither the marker nor a state came from a single element, so
                // findOne fetches that element from the context to restore it.
                Object element = context.apply(findOne, null);
                ((ThreadContextElement) element).restore(oldState);
                return;
            }
            ThreadContextState state = (ThreadContextState) oldState;
            ThreadContextElement[] elements = state.elements;
            // Restore in reverse order of the update.
            for (int index = elements.length - 1; index >= 0; index--) {
                elements[index].restore(state.values[index]);
            }
        }
    }

    public static final Object getThreadContextElement(Pipeline context) {
        Integer initial = 0;
        // Folds the context starting from boxed 0; updateThreadContext treats an Integer result as
        // a count and any other result as a single ThreadContextElement.
        return context.apply(countAll, initial);
    }

    public static final Object updateThreadContext(Pipeline context, Object countOrElement) {
        if (countOrElement == null) {
            // A caller can pass the result of an earlier getThreadContextElement call to skip
            // counting again.
            countOrElement = getThreadContextElement(context);
        }
        // Identity comparison with a boxed 0 works because Integer.valueOf caches small values, so
        // a boxed 0 from the fold is that same object.
        if (countOrElement == Integer.valueOf(0)) {
            return noThreadElements;
        }
        if (countOrElement instanceof Integer) {
            ThreadContextState threadContextState = new ThreadContextState(((Number) countOrElement).intValue(), context);
            return context.apply(updateState, threadContextState);
        }
        return ((ThreadContextElement) countOrElement).update();
    }
}
