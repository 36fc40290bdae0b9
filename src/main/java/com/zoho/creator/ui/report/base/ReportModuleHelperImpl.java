/*
 * Supplies the report module's entry points to the shared UI layer: fragments for embedded reports
 * and record summaries, intents for the detail list screen, the activity class for each report
 * component type, and print, PDF and state restoration helpers. Both embed methods follow one
 * order: create the fragment, attach the component, set an optional container, then set arguments
 * carrying the session id.
 */
package com.zoho.creator.ui.report.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.ZCComponentType;
import com.zoho.creator.framework.model.components.page.ZCHtmlTag;
import com.zoho.creator.framework.model.components.report.ReportProperties;
import com.zoho.creator.ui.base.ComponentPrintHelper;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCComponentUtil;
import com.zoho.creator.ui.base.ZCComponentViewContainer;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.ZCTaskInvoker;
import com.zoho.creator.ui.base.interfaces.EmbeddableComponentStateListener;
import com.zoho.creator.ui.base.interfaces.ReportModuleUIHelper;
import com.zoho.creator.ui.base.interfaces.SignOutCallbackForModule;
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper;
import com.zoho.creator.ui.report.base.detailview.DetailViewListActivity;
import com.zoho.creator.ui.report.base.interfaces.CalendarReportInterface;
import com.zoho.creator.ui.report.base.staterestoration.ReportStateRestorationModuleHelperImpl;

import java.util.Objects;

import unnamed.HostActivity;
import unnamed.KanbanModule;
import unnamed.ListReportModule;
import unnamed.MapService;
import unnamed.ModuleRegistry;
import unnamed.PivotModule;
import com.zoho.creator.ui.report.base.detailview.DetailViewListFragment;

public final class ReportModuleHelperImpl implements ReportModuleUIHelper {
    /**
     * Builds a DetailViewListFragment for one record; when container is null no view container is
     * set.
     */
    public final Fragment getFragmentForEmbedRecordSummary(ZCComponent viewComponent, ZCHtmlTag htmlTag, String recordId, ZCComponentViewContainer container, EmbeddableComponentStateListener embeddableComponentStateListener) {
        DetailViewListFragment recordsDetailFragment = new DetailViewListFragment();
        ZCComponentUtil.attachComponent(recordsDetailFragment, viewComponent, htmlTag, embeddableComponentStateListener);
        if (container != null) {
            recordsDetailFragment.setViewContainer(container);
        }
        // Arguments are set before the fragment is returned, while it is not yet added, since
        // setArguments fails on a fragment whose state is already saved.
        Bundle bundle = new Bundle();
        ZCComponentUtil.putSessionId(viewComponent, bundle);
        // A null recordId is stored under RECORD_ID as is.
        bundle.putString("RECORD_ID", recordId);
        recordsDetailFragment.setArguments(bundle);
        return recordsDetailFragment;
    }

    @Override
    public final Intent getDetailViewIntentFromLink(HostActivity hostActivity) {
        // Differs from getDetailViewListIntent only by the boolean extra FROM_LINK_URL set to
        // true.
        Intent intent = new Intent(hostActivity, DetailViewListActivity.class);
        intent.putExtra("FROM_LINK_URL", true);
        return intent;
    }

    /**
     * getClass on the cast result throws NullPointerException if the registry returns null, so
     * this call fails at once when the list report module is absent.
     */
    @Override
    public final void initTaskInvoker(ZCTaskInvoker taskInvoker) {
        ((ListReportModule) ModuleRegistry.getModule(ListReportModule.class)).getClass();
    }

    /**
     * Example: CALENDAR is outside the first group, so the first test passes, then it matches the
     * calendar test, the calendar module is fetched and ReportActivity is returned. A type in no
     * group, reaching the KANBAN test without a match, returns null.
     */
    @Override
    public final Class getReportActivityClass(ZCComponentType componentType) {
        // Every supported report type opens ReportActivity; each group first fetches its module
        // from the registry. Unsupported types return null.
        if (!componentType.equals(ZCComponentType.REPORT) && !componentType.equals(ZCComponentType.GRID) && !componentType.equals(ZCComponentType.SPREADSHEET) && !componentType.equals(ZCComponentType.SUMMARY) && !componentType.equals(ZCComponentType.RECORD_SUMMARY)) {
            if (!componentType.equals(ZCComponentType.CALENDAR) && !componentType.equals(ZCComponentType.TIMELINE)) {
                if (!componentType.equals(ZCComponentType.PIVOT_CHART) && !componentType.equals(ZCComponentType.PIVOT_TABLE)) {
                    if (componentType.equals(ZCComponentType.MAP)) {
                        ((MapService) ModuleRegistry.getModule(MapService.class)).getClass();
                        return ReportActivity.class;
                    }
                    if (!componentType.equals(ZCComponentType.KANBAN)) {
                        return null;
                    }
                    ((KanbanModule) ModuleRegistry.getModule(KanbanModule.class)).getClass();
                    return ReportActivity.class;
                }
                ((PivotModule) ModuleRegistry.getModule(PivotModule.class)).getClass();
                return ReportActivity.class;
            }
            ((CalendarReportInterface) ModuleRegistry.getModule(CalendarReportInterface.class)).getClass();
            return ReportActivity.class;
        }
        ((ListReportModule) ModuleRegistry.getModule(ListReportModule.class)).getClass();
        return ReportActivity.class;
    }

    @Override
    public final StateRestorationModuleHelper getStateRestorationHelper() {
        // Returns the shared singleton rather than a new helper on each call.
        return ReportStateRestorationModuleHelperImpl.INSTANCE;
    }

    @Override
    public final String getModuleName() {
        return "report";
    }

    @Override
    public final Intent getDetailViewListIntent(Context context) {
        return new Intent(context, DetailViewListActivity.class);
    }

    /**
     * requireNonNull throws NullPointerException right here on a null activity.
     */
    public final ComponentPrintHelper getComponentPrintHelper(ZCBaseActivity activity, Fragment fragment) {
        return new ReportPrintHelper(Objects.requireNonNull(activity), fragment);
    }

    /**
     * Same steps as the record summary method but with no record id in the arguments;
     * reportProperties is set on the fragment after its arguments.
     */
    public final Fragment getFragmentForEmbedReport(ZCComponent viewComponent, ZCHtmlTag htmlTag, ReportProperties reportProperties, ZCComponentViewContainer container, EmbeddableComponentStateListener embeddableComponentStateListener) {
        ReportFragment reportFragment = new ReportFragment();
        ZCComponentUtil.attachComponent(reportFragment, viewComponent, htmlTag, embeddableComponentStateListener);
        if (container != null) {
            reportFragment.setViewContainer(container);
        }
        Bundle bundle = new Bundle();
        ZCComponentUtil.putSessionId(viewComponent, bundle);
        reportFragment.setArguments(bundle);
        reportFragment.setReportProperties(reportProperties);
        return reportFragment;
    }

    @Override
    public final void openPdfOrPrint(HostActivity activity, ZCComponent component, String pdfFileName, boolean isPdf, PrintOrPDFCallback callback) {
        // A new ViewActionsHelper is created for each request, with null passed as its second
        // argument and as the last argument of the print call.
        new ViewActionsHelper(activity, null).doPrintorPdfActionForRecord(component, pdfFileName, isPdf, callback, null);
    }

    @Override
    public final SignOutCallbackForModule getSignOutCallback() {
        return null;
    }
}
