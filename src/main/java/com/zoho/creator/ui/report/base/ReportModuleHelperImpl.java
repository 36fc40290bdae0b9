package com.zoho.creator.ui.report.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.ZCComponentType;
import com.zoho.creator.framework.model.components.page.ZCHtmlTag;
import com.zoho.creator.framework.model.components.report.ReportProperties;
import com.zoho.creator.ui.base.AsyncProperties;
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
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel;
import com.zoho.creator.ui.report.base.detailview.DetailViewListActivity;
import com.zoho.creator.ui.report.base.interfaces.CalendarReportInterface;
import com.zoho.creator.ui.report.base.staterestoration.ReportStateRestorationModuleHelperImpl;

import java.util.List;
import java.util.Objects;

import unnamed.BaseReportFragment;
import unnamed.CachedComponentHolder;
import unnamed.CoroutineLauncher;
import unnamed.DispatchingCallback;
import unnamed.FieldFormatter;
import unnamed.HostActivity;
import unnamed.KanbanModule;
import unnamed.ListReportModule;
import unnamed.MapService;
import unnamed.ModuleRegistry;
import unnamed.MultiSuspendLambda;
import unnamed.PivotModule;
import unnamed.RecordsDetailFragment;
import unnamed.ViewComponent;

public final class ReportModuleHelperImpl implements ReportModuleUIHelper {
    public final void loadReport(HostActivity activity, ViewComponent viewComponent, String id, boolean openInNewScreen, DispatchingCallback dispatchingCallback) {
        Fragment fragmentFromContainer = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_place);
        // When replacing the current screen, that fragment is told its component close is
        // intercepted so it is not closed as a normal exit.
        if (!openInNewScreen) {
            if (fragmentFromContainer == null) {
                // If fragment_place is empty, a single added fragment is taken as the current one;
                // with zero or several, none is chosen.
                List fragments = activity.getSupportFragmentManager().getFragments();
                if (fragments.size() == 1) {
                    fragmentFromContainer = (Fragment) fragments.get(0);
                }
            }
            if (fragmentFromContainer instanceof ZCFragment) {
                ((ZCFragment) fragmentFromContainer).setComponentCloseIntercepted(true);
            }
        }
        ReportOpenRequest request = new ReportOpenRequest(activity, fragmentFromContainer);
        request.callback = dispatchingCallback;
        request.component = viewComponent;
        // Pending data is moved onto the request and cleared on the component so it is used only
        // once.
        request.pendingData = viewComponent.pendingData;
        viewComponent.pendingData = null;
        request.loadId = id;
        request.openInNewScreen = openInNewScreen;
        CachedComponentHolder cachedHolder = null;
        ZCFragment zcFragment = request.fragment;
        FieldFormatter taskCallback = null;
        if (zcFragment instanceof BaseReportFragment) {
            ZCComponentContainerViewModel viewModel = (ZCComponentContainerViewModel) ((BaseReportFragment) zcFragment).getContainerViewModel();
            cachedHolder = (CachedComponentHolder) viewModel.getCachedState();
            if (cachedHolder != null) {
                taskCallback = cachedHolder.component;
            }
        }
        // Reuse the component already loaded in the current fragment when it is the same one
        if (taskCallback != null) {
            ZCComponentType componentType = viewComponent.componentType;
            // A match needs the same non-null component type, app link, app name and link name;
            // the link name may be null on both sides.
            if (componentType != null && componentType == taskCallback.componentType && viewComponent.getAppLink().equals(taskCallback.getAppLink()) && viewComponent.getAppName().equals(taskCallback.getAppName()) && Objects.equals(viewComponent.componentLinkName, taskCallback.componentLinkName)) {
                request.openComponent(taskCallback, id, false);
                return;
            }
        }
        AsyncProperties asyncProperties = new AsyncProperties(request);
        asyncProperties.showLoading = true;
        asyncProperties.metaFieldObj = request.metaFieldObj;
        asyncProperties.prepopulateMetaFieldObj = request.prepopulateMetaFieldObj;
        // Request code 999 marks this load in the async task callbacks.
        asyncProperties.requestCode = 999;
        // Loads the component on the request's scope in the background, with a loading indicator
        // shown.
        CoroutineLauncher.launch(request.scope, null, null, new MultiSuspendLambda(request, asyncProperties, null, 27), 3);
    }

    public final Fragment getFragmentForEmbedRecordSummary(ZCComponent viewComponent, ZCHtmlTag htmlTag, String recordId, ZCComponentViewContainer container, EmbeddableComponentStateListener embeddableComponentStateListener) {
        RecordsDetailFragment recordsDetailFragment = new RecordsDetailFragment();
        ZCComponentUtil.attachComponent(recordsDetailFragment, viewComponent, htmlTag, embeddableComponentStateListener);
        if (container != null) {
            recordsDetailFragment.setViewContainer(container);
        }
        Bundle bundle = new Bundle();
        ZCComponentUtil.putSessionId(viewComponent, bundle);
        // The detail fragment reads the record to show from the RECORD_ID argument.
        bundle.putString("RECORD_ID", recordId);
        recordsDetailFragment.setArguments(bundle);
        return recordsDetailFragment;
    }

    @Override
    public final Intent getDetailViewIntentFromLink(HostActivity hostActivity) {
        Intent intent = new Intent(hostActivity, DetailViewListActivity.class);
        // FROM_LINK_URL tells DetailViewListActivity it was opened from a link.
        intent.putExtra("FROM_LINK_URL", true);
        return intent;
    }

    @Override
    public final void initTaskInvoker(ZCTaskInvoker taskInvoker) {
        ((ListReportModule) ModuleRegistry.getModule(ListReportModule.class)).getClass();
    }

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

    public final ComponentPrintHelper getComponentPrintHelper(ZCBaseActivity activity, Fragment fragment) {
        // A null activity throws here, before the print helper is built.
        return new ReportPrintHelper(Objects.requireNonNull(activity), fragment);
    }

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
        new ViewActionsHelper(activity, null).doPrintorPdfActionForRecord(component, pdfFileName, isPdf, callback, null);
    }

    @Override
    public final SignOutCallbackForModule getSignOutCallback() {
        return null;
    }
}
