/*
 * Performs one of two actions on a lazy list holder, chosen by kind. Kind 0 finds the position of
 * an item by key. Any other kind validates an index and launches asynchronous work for it in the
 * holder's scope.
 */
package unnamed;

public final class LazyListItemAction implements UnaryFunction {
    /**
     * 0 selects the key lookup; any other value selects the index action.
     */
    public final int kind;
    public final LazyListHolder state;

    public LazyListItemAction(LazyListHolder lazyListHolder, int i) {
        this.kind = i;
        this.state = lazyListHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // index of the item whose key equals the argument, or -1
                LazyItemProvider lazyItemProvider = (LazyItemProvider) this.state.itemProviderFactory.invoke();
                int itemCount = lazyItemProvider.getItemCount();
                // Scans from the start and returns the first match. For keys a, b, a and the
                // argument a, the result is 0.
                for (int index = 0; index < itemCount; index++) {
                    if (lazyItemProvider.getKey(index).equals(obj)) {
                        return index;
                    }
                }
                return -1;
            }
            default:
                int intValue = ((Integer) obj).intValue();
                LazyListHolder lazyListHolder = this.state;
                LazyItemProvider lazyItemProvider = (LazyItemProvider) lazyListHolder.itemProviderFactory.invoke();
                // Accepts only 0 to itemCount minus 1; with five items, index 5 or -1 is rejected.
                if (intValue < 0 || intValue >= lazyItemProvider.getItemCount()) {
                    CandleImageDecoder.throwIllegalArgument("Can't scroll to index " + intValue + ", it is out of bounds [0, " + lazyItemProvider.getItemCount() + ')');
                }
                // The work runs in the holder's scope; true is returned right after launch
                // returns, not when the work ends.
                CoroutineLauncher.launch(lazyListHolder.getScope(), null, null, new MultiSourceSuspendLambda(lazyListHolder, intValue, null, 3), 3);
                return true;
        }
    }
}
