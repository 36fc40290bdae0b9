/*
 * Runs one of five small tasks chosen by mode. Each mode casts payload to the type it expects and
 * reads flag as a mode-specific switch. invoke returns UnitValue.INSTANCE, a Boolean or a ZCTheme
 * depending on the mode. Mode 0 reports a connection-pool timeout, mode 1 signals a channel, mode
 * 2 binds loaded map report data into its fragment, mode 3 tests an animated icon's progress, and
 * any other mode builds a theme. The two constructors differ only in argument order.
 */
package unnamed;

import android.content.Context;
import android.database.SQLException;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import com.zoho.creator.ui.base.OpenUrlUtil;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.common.LiveDataExtensionKt;
import com.zoho.creator.ui.base.common.PaddingValues;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.theme.ui.ZCTheme;
import com.zoho.creator.ui.report.map.AbstractMapReportFragment;
import com.zoho.creator.ui.report.map.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class SwitchedTask implements Invocable {
    public final int mode;
    public final Object payload;
    public final boolean flag;

    @Override
    public final Object invoke() {
        AbstractMapContainerStrategy mapContainerStrategy;
        switch (this.mode) {
            case 0:
                PoolHolder poolHolder = (PoolHolder) this.payload;
                // flag true means a reader connection timed out. The message then reads "Timed out
                // attempting to acquire a reader connection." and is followed by the writer pool
                // state, then the reader pool state.
                String str = this.flag ? "reader" : "writer";
                StringBuilder sb = new StringBuilder();
                sb.append("Timed out attempting to acquire a ".concat(str).concat(" connection."));
                sb.append("\n\nWriter pool:\n");
                poolHolder.writerPool.appendState(sb);
                sb.append("Reader pool:");
                sb.append('\n');
                poolHolder.readerPool.appendState(sb);
                String string = sb.toString();
                try {
                    FlowConvert.logSevere(5, string);
                    throw null;
                } catch (SQLException e) {
                    // logLevel 1 rethrows the SQLException, 2 prints its stack trace and any other
                    // value ignores it; every level except 1 returns UnitValue.INSTANCE.
                    int i = poolHolder.logLevel;
                    if (i == 1) {
                        throw e;
                    }
                    if (i == 2) {
                        e.printStackTrace();
                    }
                    return UnitValue.INSTANCE;
                }
            case 1:
                ChannelOwner channelOwner = (ChannelOwner) this.payload;
                // A unit value is sent only when flag is set and the owner currently has a
                // channel.
                if (this.flag) {
                    EventChannel eventChannel = channelOwner.getChannel();
                    if (eventChannel != null) {
                        ((EventChannelImpl) eventChannel).send(UnitValue.INSTANCE);
                    }
                }
                return UnitValue.INSTANCE;
            case 2:
                AbstractMapReportFragment abstractMapReportFragment = (AbstractMapReportFragment) this.payload;
                // suppressAreaSearch is cleared before the loaded data is bound.
                abstractMapReportFragment.suppressAreaSearch = false;
                MapReportData mapReportData = (MapReportData) abstractMapReportFragment.getViewModel().getData();
                // The container's title is updated from the data only when the data has no
                // markers.
                if (mapReportData.markers == null && (mapContainerStrategy = abstractMapReportFragment.mapContainerStrategy) != null) {
                    mapContainerStrategy.onTitleChanged(mapReportData.title);
                }
                ReportOverlayController reportOverlayController;
                // An overlay controller is built only when the fragment's context carries theme
                // details; otherwise refreshCallback is set to null.
                if (ContextExtensionsKt.findThemeDetails(abstractMapReportFragment.getFragmentContext()) != null) {
                    Context context = abstractMapReportFragment.getFragmentContext();
                    RecordClickListener recordClickListener = abstractMapReportFragment.recordClickListener;
                    ComposeView quickFilterComposeView = abstractMapReportFragment.quickFilterComposeView;
                    if (quickFilterComposeView == null) {
                        // Each lateinit view is checked before use; an unset view makes
                        // throwUninitializedProperty throw, naming the property.
                        MediaUtils2.throwUninitializedProperty("quickFilterComposeView");
                        throw null;
                    }
                    ThemeDetails themeDetails = ContextExtensionsKt.findThemeDetails(abstractMapReportFragment.getFragmentContext());
                    QuickFilterStyle quickFilterStyle;
                    if (themeDetails != null) {
                        PaddingValues padding = new PaddingValues(16, 14, 16, 2);
                        // Quick-filter colors come from the theme: primary background, secondary
                        // text, the accent's selected container and onSelected content, and
                        // tertiary border.
                        ThemeColorSet colors = themeDetails.colors;
                        int backgroundColor = ((ColorValues) colors.background).primary;
                        int textColor = ((ColorValues) colors.text).secondary;
                        AccentColorSet accent = themeDetails.accent;
                        int selectedBackgroundColor = ((AccentColors) accent.selected).container;
                        int selectedTextColor = ((AccentColors) accent.onSelected).content;
                        int borderColor = ((ColorValues) colors.border).tertiary;
                        QuickFilterColors quickFilterColors = new QuickFilterColors(backgroundColor, 0, 0, textColor, selectedBackgroundColor, selectedTextColor, borderColor, 2, 8);
                        quickFilterStyle = new QuickFilterStyle(null, padding, quickFilterColors);
                    } else {
                        quickFilterStyle = null;
                    }
                    reportOverlayController = new ReportOverlayController(context, mapReportData, recordClickListener, quickFilterComposeView, quickFilterStyle);
                } else {
                    reportOverlayController = null;
                }
                abstractMapReportFragment.refreshCallback = reportOverlayController;
                ViewComponent viewComponent = abstractMapReportFragment.getViewModel().viewComponent;
                // Coordinates are copied from the view component only when one exists and is not
                // hidden.
                if (viewComponent != null && !viewComponent.hidden) {
                    mapReportData.latitude = viewComponent.latitude;
                    mapReportData.longitude = viewComponent.longitude;
                }
                abstractMapReportFragment.records = mapReportData.recordList;
                // Outside the split layout, the panel is collapsed, the search cancel layout and
                // progress are hidden (8 is View.GONE), and the cancel text is shown (0 is
                // View.VISIBLE).
                if (!abstractMapReportFragment.isSplitLayout()) {
                    abstractMapReportFragment.getSlidingLayout().setPanelState(SlidingPanelState.COLLAPSED);
                    abstractMapReportFragment.getSearchCancelLayout().setVisibility(8);
                    View view = abstractMapReportFragment.searchProgress;
                    if (view == null) {
                        MediaUtils2.throwUninitializedProperty("searchProgress");
                        throw null;
                    }
                    view.setVisibility(8);
                    View view2 = abstractMapReportFragment.searchCancelText;
                    if (view2 == null) {
                        MediaUtils2.throwUninitializedProperty("searchCancelTxtView");
                        throw null;
                    }
                    view2.setVisibility(0);
                    // listType chooses the records area style. When true, the divider is hidden
                    // and a tinted card background is used. When false, the divider is shown and
                    // the list-type container background is used.
                    if (mapReportData.listType) {
                        View view3 = abstractMapReportFragment.recordListHeaderDivider;
                        if (view3 == null) {
                            MediaUtils2.throwUninitializedProperty("recordListHeaderDividerView");
                            throw null;
                        }
                        view3.setVisibility(8);
                        View view4 = abstractMapReportFragment.recordsListLayout;
                        if (view4 == null) {
                            MediaUtils2.throwUninitializedProperty("recordsListLayout");
                            throw null;
                        }
                        view4.setBackground(ZCBaseUtilKt.INSTANCE.createTintedColorDrawable(abstractMapReportFragment.getFragmentContext().getColor(R.color.map_report_recordlisting_cardview_bgcolor), abstractMapReportFragment.getFragmentContext().getColor(R.color.five_percent_white)));
                    } else {
                        View view5 = abstractMapReportFragment.recordListHeaderDivider;
                        if (view5 == null) {
                            MediaUtils2.throwUninitializedProperty("recordListHeaderDividerView");
                            throw null;
                        }
                        view5.setVisibility(0);
                        View view6 = abstractMapReportFragment.recordsListLayout;
                        if (view6 == null) {
                            MediaUtils2.throwUninitializedProperty("recordsListLayout");
                            throw null;
                        }
                        view6.setBackground(ZCBaseUtilKt.INSTANCE.createColorDrawable(abstractMapReportFragment.getFragmentContext(), R.color.map_report_bottom_records_container_bg_for_list_type, R.color.five_percent_white));
                    }
                }
                boolean isSplit = abstractMapReportFragment.isSplitLayout();
                ActionList relatedActions = mapReportData.relatedActions;
                // Removes every related action whose type is not ADD; for example [ADD, EXPORT,
                // ADD] becomes [ADD, ADD].
                if (relatedActions != null && !relatedActions.items.isEmpty()) {
                    Iterator it = relatedActions.items.iterator();
                    while (it.hasNext()) {
                        if (((FormRecord) it.next()).actionType != ActionType.ADD) {
                            it.remove();
                        }
                    }
                }
                ActionList filterActions = mapReportData.filterActions;
                // Outside the split layout, when the data has filter items, each FILTER action is
                // inserted at index 0 of the related actions. The filters therefore end up in
                // reverse order: F1 then F2 gives [F2, F1, ADD]. If relatedActions is null, they
                // are dropped.
                if (!isSplit && !mapReportData.getFilterItems().isEmpty() && filterActions != null && !filterActions.items.isEmpty()) {
                    Iterator<FormRecord> it2 = filterActions.items.iterator();
                    while (it2.hasNext()) {
                        FormRecord next = it2.next();
                        if (next.actionType == ActionType.FILTER) {
                            ActionList relatedActions2 = mapReportData.relatedActions;
                            if (relatedActions2 != null) {
                                ArrayList<FormRecord> arrayList = relatedActions2.items;
                                if (arrayList != null) {
                                    arrayList.add(0, next);
                                }
                            }
                        }
                    }
                }
                // With no record items, the container strategy binds the data fresh; otherwise it
                // updates in place with a callback that holds the data and the fragment.
                boolean noRecords = mapReportData.getRecordItems().isEmpty();
                AbstractMapContainerStrategy abstractMapContainerStrategy = abstractMapReportFragment.mapContainerStrategy;
                if (noRecords) {
                    if (abstractMapContainerStrategy != null) {
                        abstractMapContainerStrategy.onBind(mapReportData);
                    }
                } else if (abstractMapContainerStrategy != null) {
                    abstractMapContainerStrategy.onUpdate(mapReportData, new MapUpdateCallback(23, mapReportData, abstractMapReportFragment));
                }
                abstractMapReportFragment.zoomToCurrentLocation(new CurrentLocationCallback(abstractMapReportFragment, 5));
                if (abstractMapReportFragment.getViewModel().viewComponent != null) {
                    ViewComponent viewComponent2 = abstractMapReportFragment.getViewModel().viewComponent;
                    // When the view component carries records, they are passed to OpenUrlUtil to
                    // open in a new window.
                    if (!viewComponent2.records.isEmpty()) {
                        ZCBaseActivity activity = abstractMapReportFragment.getBaseActivity();
                        UrlWindowType windowType = UrlWindowType.NEW_WINDOW;
                        ViewComponent viewComponent3 = abstractMapReportFragment.getViewModel().viewComponent;
                        ArrayList records = viewComponent3.records;
                        OpenUrlUtil.openUrl$default(activity, abstractMapReportFragment, "", windowType, "", records, 25, null, false, false);
                    }
                }
                // flag set means records must be loaded: the records live data is observed and the
                // view model refreshed.
                if (this.flag) {
                    LiveDataExtensionKt.observeWith(abstractMapReportFragment.getViewModel().recordsData, abstractMapReportFragment, new RecordsDataObserver(abstractMapReportFragment, 1));
                    abstractMapReportFragment.getViewModel().refresh();
                }
                // The final argument is true only when flag is clear and no initial load was
                // recorded. Example: the first call with flag false passes true, then
                // wasInitialLoad becomes true, so the next flag-false call passes false.
                abstractMapReportFragment.renderState(abstractMapReportFragment.getFragmentContext(), abstractMapReportFragment.getViewModel().getCurrentState(), null, !this.flag && !abstractMapReportFragment.getViewModel().wasInitialLoad);
                abstractMapReportFragment.getViewModel().wasInitialLoad = !this.flag;
                return UnitValue.INSTANCE;
            case 3:
                ProgressIcon progressIcon = (ProgressIcon) this.payload;
                // True when flag is set or the animation has passed its halfway point, 0.5.
                return Boolean.valueOf(this.flag || progressIcon.animation.getProgress() > 0.5f);
            default:
                ThemeColors3 themeColors = (ThemeColors3) this.payload;
                boolean z2 = this.flag;
                // The theme is applied before the color scheme, and both use the same flag.
                ZCTheme zcTheme = new ZCTheme();
                zcTheme.applyTheme(z2);
                zcTheme.applyScheme(themeColors, z2);
                return zcTheme;
        }
    }

    public SwitchedTask(Object obj, boolean z, int i) {
        this.mode = i;
        this.payload = obj;
        this.flag = z;
    }

    public SwitchedTask(boolean z, Object obj, int i) {
        this.mode = i;
        this.flag = z;
        this.payload = obj;
    }
}
