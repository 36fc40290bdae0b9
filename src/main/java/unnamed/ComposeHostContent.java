/*
 * Builds the Compose content for a filter choice screen inside a ZMLPageFragment, using two kinds
 * of one class. Kind 0 reads the app details from the fragment's view model and passes a kind 1
 * instance with the same four values to ZCThemeUtil.applyTheme as the themed content. Kind 1
 * observes the view model's componentsEvent, turns it into a SelectedItemSet, keeps a boolean
 * MutableState shared with a view effect and the selection actions, and passes all of it to
 * FilterScreenComposables.FilterChoiceSection. Fragment viewModel and mBuilder must both be
 * assigned before composition reaches them.
 */
package unnamed;

import androidx.compose.ui.platform.ComposeView;

import com.zoho.creator.ui.base.ViewModelEvent;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;
import com.zoho.creator.ui.page.FilterScreenComposables;
import com.zoho.creator.ui.page.ZMLPageFragment;
import com.zoho.creator.zml.android.ZMLPageRenderer;

import java.util.List;

public final class ComposeHostContent implements Function2 {
    // 0: wraps the content in the app theme, 1: renders the content itself
    public final int kind;
    public final ComposeHostViewModel viewModel;
    public final ComposeView composeView;
    public final ZMLPageFragment pageFragment;
    public final ComponentClickHandler callbacks;

    /**
     * Taking viewModel first selects kind 1; the same four values in the other order select kind
     * 0.
     */
    public ComposeHostContent(ComposeHostViewModel viewModel, ComposeView composeView, ZMLPageFragment pageFragment, ComponentClickHandler callbacks) {
        this.kind = 1;
        this.viewModel = viewModel;
        this.composeView = composeView;
        this.pageFragment = pageFragment;
        this.callbacks = callbacks;
    }

    public ComposeHostContent(ZMLPageFragment pageFragment, ComposeHostViewModel viewModel, ComposeView composeView, ComponentClickHandler callbacks) {
        this.kind = 0;
        this.pageFragment = pageFragment;
        this.viewModel = viewModel;
        this.composeView = composeView;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        boolean z = false;
        ComposeView composeView = this.composeView;
        switch (i) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    // The result is true unless the low two bits of changed are exactly binary 10:
                    // changed 2 or 6 gives false, while 0, 1 or 3 gives true; together with the
                    // lowest bit it goes to P, which picks between building the content and
                    // calling S.
                    boolean shouldRun = (changed & 3) != 2 ? true : z;
                    int i2 = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.P(i2, shouldRun)) {
                        ZMLPageFragment zMLPageFragment = this.pageFragment;
                        ZcComponentViewModel zcComponentViewModel = zMLPageFragment.viewModel;
                        // Composition throws here if the fragment's viewModel has not been
                        // assigned yet.
                        if (zcComponentViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        AppDetails appDetails = zcComponentViewModel.getZcComponent().app;
                        // The nested instance has kind 1, so the themed content is the filter
                        // screen below.
                        ComposableLambda content = ComposableLambdaFactory.rememberLambda(2081196035, new ComposeHostContent(this.viewModel, composeView, zMLPageFragment, this.callbacks), composerImpl);
                        ZCThemeUtil.instance.applyTheme(appDetails, content, composerImpl, 432);
                    } else {
                        composerImpl.S();
                    }
                    return unit;
                }
            default:
                {
                    Composer composer2 = (Composer) obj;
                    int changed = (Integer) obj2;
                    boolean shouldRun = (changed & 3) != 2 ? true : z;
                    int i5 = changed & 1;
                    ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                    if (composerImpl2.P(i5, shouldRun)) {
                        // The state starts at TRUE and is built only when the slot reads back as
                        // ComposerEmpty.EMPTY; otherwise the stored object is reused, so the
                        // selection actions, the effect and the dismiss lambda all share one
                        // state.
                        Object remembered = composerImpl2.M();
                        AppHelper empty = ComposerEmpty.EMPTY;
                        if (remembered == empty) {
                            remembered = StateFactory.mutableStateOf(Boolean.TRUE);
                            composerImpl2.i0(remembered);
                        }
                        MutableState mutableState = (MutableState) remembered;
                        ComposeHostViewModel composeHostViewModel = this.viewModel;
                        // Before any event has arrived, the event, the resource and the list are
                        // all null.
                        ViewModelEvent viewModelEvent = (ViewModelEvent) CursorUtils.observeAsState(composeHostViewModel.componentsEvent, composerImpl2).getValue();
                        Resource resource;
                        if (viewModelEvent != null) {
                            resource = (Resource) viewModelEvent.content;
                        } else {
                            resource = null;
                        }
                        List list;
                        if (resource != null) {
                            list = (List) resource.data;
                        } else {
                            list = null;
                        }
                        List componentItems = composeHostViewModel.componentItems;
                        ResourceStatus status;
                        // A missing resource or status counts as LOADING, so the first pass yields
                        // SelectedItemSet(LOADING, empty list, componentItems).
                        if (resource == null || (status = resource.status) == null) {
                            status = ResourceStatus.LOADING;
                        }
                        // The non-short-circuit | makes sure both checks are called on every pass;
                        // with || the second would be skipped whenever the first is true.
                        boolean selectionChanged = composerImpl2.f(list) | composerImpl2.d(status.ordinal());
                        Object selection = composerImpl2.M();
                        if (selectionChanged || selection == empty) {
                            // A null list is replaced by EmptyList.INSTANCE, so the set never
                            // holds a null list.
                            selection = new SelectedItemSet(status, list == null ? EmptyList.INSTANCE : list, componentItems);
                            composerImpl2.i0(selection);
                        }
                        SelectedItemSet selectedItemSet = (SelectedItemSet) selection;
                        Boolean value = (Boolean) mutableState.getValue();
                        boolean viewChanged = composerImpl2.h(composeView);
                        Object effect = composerImpl2.M();
                        // The effect object is rebuilt only when the composeView check reports a
                        // change or the slot is empty.
                        if (viewChanged || effect == empty) {
                            effect = new ViewStateEffect(composeView, mutableState, null, 16);
                            composerImpl2.i0(effect);
                        }
                        // The current boolean is passed along with the effect; the state is read
                        // again afterwards for the value handed to the screen.
                        ErrorDataHolder.launchedEffect(composerImpl2, (Function2) effect, value);
                        boolean booleanValue = (Boolean) mutableState.getValue();
                        ZMLPageFragment zMLPageFragment = this.pageFragment;
                        ZMLPageRenderer zMLPageRenderer = zMLPageFragment.mBuilder;
                        // mBuilder must be assigned before this content composes; its theme
                        // supplies the background colour.
                        if (zMLPageRenderer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBuilder");
                            throw null;
                        }
                        long backgroundColor = ColorKt.toColor(zMLPageRenderer.theme.backgroundColor);
                        int size = composeHostViewModel.componentItems.size();
                        boolean viewModelChanged = composerImpl2.h(composeHostViewModel);
                        ComponentClickHandler callbacks = this.callbacks;
                        boolean loadChanged = composerImpl2.h(callbacks) | viewModelChanged;
                        Object loadRemembered = composerImpl2.M();
                        // The load action depends on the view model and the callbacks only, so it
                        // is rebuilt when either check reports a change.
                        if (loadChanged || loadRemembered == empty) {
                            loadRemembered = new PageLoadAction(composeHostViewModel, callbacks, null);
                            composerImpl2.i0(loadRemembered);
                        }
                        TriArgCallback triArgCallback = (TriArgCallback) loadRemembered;
                        boolean firstChanged = composerImpl2.h(composeHostViewModel) | composerImpl2.h(zMLPageFragment) | composerImpl2.h(callbacks);
                        Object firstRemembered = composerImpl2.M();
                        if (firstChanged || firstRemembered == empty) {
                            // This action and the one below take the same arguments and differ
                            // only in the final 0 or 1.
                            firstRemembered = new ComponentSelectAction(composeHostViewModel, zMLPageFragment, callbacks, mutableState, 0);
                            composerImpl2.i0(firstRemembered);
                        }
                        UnaryFunction unaryFunction = (UnaryFunction) firstRemembered;
                        boolean secondChanged = composerImpl2.h(composeHostViewModel) | composerImpl2.h(zMLPageFragment) | composerImpl2.h(callbacks);
                        Object secondRemembered = composerImpl2.M();
                        if (secondChanged || secondRemembered == empty) {
                            ComponentSelectAction selectAction = new ComponentSelectAction(composeHostViewModel, zMLPageFragment, callbacks, mutableState, 1);
                            composerImpl2.i0(selectAction);
                            secondRemembered = selectAction;
                        }
                        UnaryFunction unaryFunction2 = (UnaryFunction) secondRemembered;
                        Object dismissRemembered = composerImpl2.M();
                        // The dismiss lambda captures only the shared state and has no change
                        // checks, so it is built once.
                        if (dismissRemembered == empty) {
                            dismissRemembered = new StateLambda(mutableState, 17);
                            composerImpl2.i0(dismissRemembered);
                        }
                        // The arguments in order are the shared flag, the item selection, the
                        // background colour, the component count, the load action, the two select
                        // actions and the dismiss lambda.
                        FilterScreenComposables.FilterChoiceSection(booleanValue, selectedItemSet, backgroundColor, size, triArgCallback, unaryFunction, unaryFunction2, (Function0) dismissRemembered, composerImpl2, 12582912);
                    } else {
                        composerImpl2.S();
                    }
                    return unit;
                }
        }
    }
}
