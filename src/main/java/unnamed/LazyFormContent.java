/*
 * Fills a lazy list in a fixed order: a header, then a body chosen by the loading state, then a
 * footer spacer and, when showFooter holds true, a footer. While loadingState is true the body is
 * five placeholder items. When loading is over and emptyContent is non-null, the body has one item
 * per record plus an optional loader; otherwise it is three placeholder items. Each invoke reads
 * the MutableState values hasMore and showFooter at call time, so a later invoke reflects their
 * changes.
 */
package unnamed;

public final class LazyFormContent implements UnaryFunction {
    public final ValueHolder3 loadingState;
    public final AccountSession emptyContent;
    public final AiAppCreationViewModel theme;
    public final ChoiceList records;
    public final MutableState hasMore;
    public final boolean showLoader;
    public final MutableState showFooter;
    public final String headerTitle;
    public final MutableState onHeader;
    public final MutableState onFooter;
    public final MutableState onLoadMore;
    public final MutableState onRetry;

    public LazyFormContent(ValueHolder3 loadingState, AccountSession emptyContent, AiAppCreationViewModel theme, ChoiceList records, MutableState hasMore, boolean showLoader, MutableState showFooter, String headerTitle, MutableState onHeader, MutableState onFooter, MutableState onLoadMore, MutableState onRetry) {
        this.loadingState = loadingState;
        this.emptyContent = emptyContent;
        this.theme = theme;
        this.records = records;
        this.hasMore = hasMore;
        this.showLoader = showLoader;
        this.showFooter = showFooter;
        this.headerTitle = headerTitle;
        this.onHeader = onHeader;
        this.onFooter = onFooter;
        this.onLoadMore = onLoadMore;
        this.onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object entry) {
        SpecBuilder scope = (SpecBuilder) entry;
        scope.getClass();
        ComposableLambda3 headerCallback = new ComposableLambda3(-414837566, true, new SearchFieldLambda(headerTitle, onHeader, 0));
        scope.addTitledEntry("key_header", "Header", headerCallback);
        
        // The state value is unboxed directly, so a null value throws NullPointerException.
        boolean isLoading = (Boolean) loadingState.getValue();
        ComposableLambda3 placeholder = PlaceholderComposables.loadingPlaceholder;
        AccountSession content = emptyContent;
        AiAppCreationViewModel listTheme = theme;
        
        if (isLoading) {
            scope.addEntryAt(5, new FunctionDispatcher(17), new FunctionDispatcher(18), placeholder);
        } else {
            if (content != null) {
                boolean hasMorePages = (Boolean) hasMore.getValue();
                ChoiceList dataList = records;
                // The item count is the size of the records list at this call, so 12 records give
                // 12 items; keys come from a ListFunctionAdapter over that same list.
                int recordCount = dataList.size();
                ListFunctionAdapter keyAdapter = new ListFunctionAdapter(dataList, 0);
                FunctionDispatcher typeResolver = new FunctionDispatcher(16);
                // Each record item also receives hasMorePages, the theme and the non-null content.
                DeleteUseCaseContent recordContent = new DeleteUseCaseContent(hasMorePages, dataList, listTheme, content);
                scope.addEntryAt(recordCount, keyAdapter, typeResolver, new ComposableLambda3(-975562100, true, recordContent));
                
                // showLoader is fixed at construction, unlike the MutableState flags, so the
                // loader entry appears or not for the life of this object.
                if (showLoader) {
                    scope.addTitledEntry("key_single_loading", "Loader", PlaceholderComposables.singleLoader);
                }
            } else {
                // Not loading and no content: three placeholders instead of the five shown while
                // loading.
                scope.addEntryAt(3, new FunctionDispatcher(17), new FunctionDispatcher(18), placeholder);
            }
        }
        
        // The spacer is added in every case, before the optional footer.
        scope.addTitledEntry("key_footer_space", "Footer_Space", PlaceholderComposables.footerSpacer);
        
        if ((Boolean) showFooter.getValue()) {
            // The footer receives the theme, the content, which may be null here, and the
            // onFooter, onLoadMore and onRetry states.
            ComposeBlockLambda footerContent = new ComposeBlockLambda(listTheme, content, onFooter, onLoadMore, onRetry);
            ComposableLambda3 footerCallback = new ComposableLambda3(-177790188, true, footerContent);
            scope.addTitledEntry("key_footer", "Footer", footerCallback);
        }
        
        return UnitValue.INSTANCE;
    }
}
