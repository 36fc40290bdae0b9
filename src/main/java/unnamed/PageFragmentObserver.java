/*
 * Applies a callback result to a ZMLPageFragment, with the handling chosen by the kind fixed at
 * construction. Kind 0 shows dialogs or a URL list for labelled items, and kind 1 redraws related
 * elements on the current page. Kind 2 stores updated element states and values in the page filter
 * state, and any other kind reports a chart-sheet result. Each branch casts the input to the type
 * that its kind expects, and every call returns UnitValue.INSTANCE.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.Toast;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCToast;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.page.R;
import com.zoho.creator.ui.page.ZMLPageFragment;
import com.zoho.creator.zml.android.ZMLPageRenderer;

import java.util.List;
import java.util.Map;

public final class PageFragmentObserver implements UnaryFunction {
    public final int kind;
    public final ZMLPageFragment fragment;

    public PageFragmentObserver(ZMLPageFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object input) {
        UnitValue unitValue = UnitValue.INSTANCE;
        ZMLPageFragment pageFragment = this.fragment;
        switch (this.kind) {
            case 0:
                LabelledItems items = (LabelledItems) input;
                // Null input is ignored here and in the next two kinds.
                if (items != null) {
                    // A subtitle takes priority: it opens an HTML dialog, plus a plain title
                    // dialog when a title exists. With only a title, a plain dialog gets a click
                    // listener; with neither, the items open as a URL list.
                    if (items.subtitle.length() <= 0) {
                        if (items.title.length() > 0) {
                            AlertDialogHolder dialog = AlertDialogUtil.createSimpleDialog$default(pageFragment.getHostActivity(), items.title, "", true);
                            // The listener goes on button -3 of the new dialog and carries the
                            // dialog, fragment and items.
                            AlertDialogUtil.findButton(dialog, -3).setOnClickListener(new ClickActionListener(1, dialog, pageFragment, items));
                            break;
                        } else {
                            pageFragment.openUrlList(items);
                            break;
                        }
                    } else {
                        ZCBaseUtil.showHtmlDialog(pageFragment.getHostActivity(), items.subtitle, new ActionClickListener12(24, pageFragment, items));
                        if (items.title.length() > 0) {
                            AlertDialogUtil.createSimpleDialog$default(pageFragment.getHostActivity(), items.title, "", true);
                            break;
                        }
                    }
                }
                break;
            case 1:
                RelatedElementRefreshData2 refreshData = (RelatedElementRefreshData2) input;
                if (refreshData != null) {
                    RenderConfig2 zmlPage = refreshData.zmlPage;
                    PageViewModel viewModel = pageFragment.viewModel3;
                    // viewModel3 must be initialized before any non-null refresh arrives, or this
                    // throws.
                    if (viewModel == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    // Pages are compared by identity, so a refresh meant for a page that is no
                    // longer current is dropped, as is one that arrives before the content view
                    // exists.
                    if (zmlPage == viewModel.getCurrentPage()) {
                        ViewGroup contentView = pageFragment.pageContentView;
                        if (contentView != null) {
                            ZMLPageRenderer builder = pageFragment.mBuilder;
                            // mBuilder must be set once the content view exists, or this throws.
                            if (builder == null) {
                                MediaUtils2.throwUninitializedProperty("mBuilder");
                                throw null;
                            }
                            List relatedElements = refreshData.relatedElements;
                            boolean isErrorOccurred = refreshData.isErrorOccurred;
                            // The new related elements and the error flag go to the layout
                            // builder, which redraws the views inside contentView.
                            ZmlPageLayoutBuilder.dispatchToViews(builder.layoutBuilder, zmlPage, contentView, relatedElements, false, isErrorOccurred);
                            break;
                        }
                    }
                }
                break;
            case 2:
                RelatedElementRefreshData updateData = (RelatedElementRefreshData) input;
                // Error results and a missing filter state leave both caches untouched.
                if (updateData != null && !updateData.isErrorOccurred) {
                    TaggedHolder filterState = pageFragment.pageFilterState;
                    if (filterState != null) {
                        // Element states go into filterState.primary and plain string values into
                        // filterState.secondary, each keyed by element name.
                        for (Map.Entry entry : updateData.updatedElements.entrySet()) {
                            String key = (String) entry.getKey();
                            TextStateHolder textStateHolder = (TextStateHolder) entry.getValue();
                            Object elementCache = filterState.primary;
                            ((ValueCache) elementCache).put(key, textStateHolder);
                        }
                        for (Map.Entry entry : updateData.updatedValues.entrySet()) {
                            String key = (String) entry.getKey();
                            String value = (String) entry.getValue();
                            Object valueCache = filterState.secondary;
                            ((ValueCache) valueCache).put(key, value);
                        }
                        break;
                    }
                }
                break;
            default:
                // This kind expects a non-null pair of a Boolean failure flag and a SettingsState;
                // a null input or a null flag throws here.
                Pair3 result = (Pair3) input;
                Boolean failed = (Boolean) result.first;
                if (failed.booleanValue()) {
                    // A failure shows a short generic error toast first; the chart sheet is
                    // updated on both outcomes, with the flag passed through.
                    new ZCToast(Toast.makeText(pageFragment.requireContext(), pageFragment.getString(R.string.commonerror_erroroccured, Integer.valueOf(1)), 0)).show();
                }
                pageFragment.updateChartSheet(false, (SettingsState) result.second, failed);
                break;
        }
        return unitValue;
    }
}
