/*
 * Adds a list's entries to a spec builder, then adds one trailing loader entry while the filter
 * item reports that more entries can still come.
 */
package unnamed;

public final class LoaderStateLambda implements UnaryFunction {
    public final ChoiceList items;
    public final UnaryFunction loadingContent;
    public final FilterItem loaderKey;
    public final long offset;
    public final long limit;
    public final UnaryFunction errorContent;

    public LoaderStateLambda( ChoiceList choiceList, FilterItem filterItem, long j, long j2, UnaryFunction unaryFunction, UnaryFunction unaryFunction2 ) {
        this.items = choiceList;
        this.loaderKey = filterItem;
        this.offset = j;
        this.limit = j2;
        this.loadingContent = unaryFunction;
        this.errorContent = unaryFunction2;
    }

    @Override
    public final Object invoke( Object obj ) {
        SpecBuilder specBuilder = (SpecBuilder) obj;
        specBuilder.getClass();
        ChoiceList choiceList = this.items;
        int size = choiceList.size();
        // Entry keys come from an IndexFormatter over the filter item, and the entry count is the
        // list size at the time of this call.
        IndexFormatter indexFormatter = new IndexFormatter( this.loaderKey, 3 );
        FilterItem filterItem = this.loaderKey;
        LoaderItemContent itemContent = new LoaderItemContent( choiceList, filterItem, this.offset, this.limit, this.loadingContent );
        SpecBuilder.addRawItem( specBuilder, size, indexFormatter, new ComposableLambda3( -734007539, true, itemContent ), 4 );
        // a trailing loader item while more entries can still come
        if( !filterItem.isExhausted() ) {
            String str = filterItem.source.key;
            // The key is built from the current list size, the source key and "_loader_", so it
            // changes whenever the list size changes.
            String concatIntString = ObjectUtils.concatIntString( choiceList.size(), str, "_loader_" );
            // The loader entry shows errorContent, while loadingContent reaches each regular entry
            // through LoaderItemContent.
            ComposableAction composableAction = new ComposableAction( 1, this.errorContent );
            SpecBuilder.addSingleItem( specBuilder, concatIntString, null, new ComposableLambda3( 2008124063, true, composableAction ), 2 );
        }
        return UnitValue.INSTANCE;
    }
}
