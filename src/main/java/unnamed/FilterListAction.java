/*
 * Populates a spec builder with one item per filter in the choice list, in list order. Each item
 * is keyed by its position combined with "filter_" and renders a PageComposable that receives the
 * filter, its index and the override count, page-loading timings, shimmer settings and section
 * callback captured at construction.
 */
package unnamed;

import java.util.ListIterator;

public final class FilterListAction implements UnaryFunction {
    public final ChoiceList $items;
    public final int $itemsOverrideCount;
    public final long $pageLoadingBlockTimeInMillis;
    public final long $pageLoadingDelayInMillis;
    public final long $pageLoadingIntervalInMillis;
    public final FlowConfig $shimmerView;
    public final PaginationState $viewShimmerModifier;
    public final UnaryFunction $viewShimmerWidthConfig;
    public final TriArgCallback $zcSectionView;

    public FilterListAction(ChoiceList choiceList, int i, long j, long j2, long j3, FlowConfig flowConfig, PaginationState paginationState, UnaryFunction unaryFunction, TriArgCallback triArgCallback) {
        this.$items = choiceList;
        this.$itemsOverrideCount = i;
        this.$pageLoadingBlockTimeInMillis = j;
        this.$pageLoadingDelayInMillis = j2;
        this.$pageLoadingIntervalInMillis = j3;
        this.$shimmerView = flowConfig;
        this.$viewShimmerModifier = paginationState;
        this.$viewShimmerWidthConfig = unaryFunction;
        this.$zcSectionView = triArgCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        SpecBuilder specBuilder = (SpecBuilder) obj;
        specBuilder.getClass();
        ChoiceList choiceList = this.$items;
        ChoiceList choiceList2 = choiceList;
        int i = 0;
        ListIterator listIterator = choiceList2.listIterator();
        while (true) {
            ListIteratorImpl listIteratorImpl = (ListIteratorImpl) listIterator;
            // The loop returns the unit value once the iterator runs out; an empty list adds no
            // items.
            if (!listIteratorImpl.hasNext()) {
                return UnitValue.INSTANCE;
            }
            Object next = listIteratorImpl.next();
            int i2 = i + 1;
            // The index turns negative only if it overflows past Integer.MAX_VALUE items; that
            // case goes to ListUtils4.throwIndexOverflow, and the throw null after it keeps the
            // loop from continuing.
            if (i >= 0) {
                FilterItem filterItem = (FilterItem) next;
                // Each key comes from a different index, so keys do not repeat; positions 0 and 1
                // give two different keys.
                String key = StringFormatter.concat(i, "filter_");
                PageComposable pageComposable = new PageComposable(filterItem, i, this.$itemsOverrideCount, this.$pageLoadingBlockTimeInMillis, this.$pageLoadingDelayInMillis, this.$pageLoadingIntervalInMillis, this.$shimmerView, this.$viewShimmerModifier, this.$viewShimmerWidthConfig, this.$zcSectionView);
                ComposableLambda3 composableLambda3 = new ComposableLambda3(1279013115, true, pageComposable);
                SpecBuilder.addItem(specBuilder, key, null, composableLambda3, 2);
                i = i2;
            } else {
                ListUtils4.throwIndexOverflow();
                throw null;
            }
        }
    }
}
