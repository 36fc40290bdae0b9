/*
 * Starts a report's print or export action from a host activity along one of three routes, chosen
 * in showReportAction. In export mode, a printable report passes a permission check before its
 * record-summary request runs. Otherwise a printable report is handed to
 * ReportUtils.exportRecords. Any other report is searched for the record matching
 * selectedFieldKey. A match is passed to a ReportPrintTask, and a miss triggers a background
 * coroutine. The task interfaces return the activity, fragment and anchor view captured in the
 * constructor.
 */
package com.zoho.creator.ui.report.base;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zoho.creator.ui.base.AppPermissionsUtil;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.CoroutineTaskInvoker;
import com.zoho.creator.ui.base.ZCAsyncTaskInterface;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import unnamed.ActionType;
import unnamed.ApiCalls;
import unnamed.CategorizedView;
import unnamed.ComponentType;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScope4;
import unnamed.CoroutineScopeFactory;
import unnamed.DispatcherHolder2;
import unnamed.DispatchingCallback;
import unnamed.ErrorListener;
import unnamed.ExportErrorCallback;
import unnamed.ExportResultCallback;
import unnamed.FieldFormatter;
import unnamed.FieldInfo;
import unnamed.HostActivity;
import unnamed.HttpRequest;
import unnamed.MediaUtils2;
import unnamed.MultiSuspendLambda;
import unnamed.ReportPermissionCallback;
import unnamed.ReportPrintTask;
import unnamed.StringConcat;
import unnamed.TreeNode;
import unnamed.ZCServerLog;

public final class ReportActionHelper implements CoroutineTaskInvoker, ZCAsyncTaskInterface {
   public FieldFormatter report;
   /**
    * Key of the record to act on. Null is treated as "-1", which skips the record lookup; for
    * printable reports, "-1" is sent as the key itself.
    */
   public String selectedFieldKey;
   public DispatchingCallback dispatchCallback;
   public String pdfName;
   public ErrorListener errorListener;
   public FieldInfo selectedField;
   /**
    * Read only at the start of showReportAction, and it matters only for printable or templated
    * reports; other reports fall through to the lookup route.
    */
   public boolean isExport;
   /**
    * Scope that launches the background task used when the selected record is missing.
    */
   public final CoroutineScope4 scope;
   public final ZCBaseActivity activity;
   public View anchorView;
   public ZCFragment fragment;
   public final int progressLayoutId;
   public final int networkErrorLayoutId;

   public ReportActionHelper(HostActivity host, Fragment parentFragment) {
      this.scope = CoroutineScopeFactory.create(DispatcherHolder2.dispatcher);
      if (!(host instanceof ZCBaseActivity)) {
         // reports the misuse and does not return
         ZCServerLog.error("ZCBaseActivity needed for ViewActionsHelper.. ");
         throw null;
      }
      this.activity = (ZCBaseActivity) host;
      // Any other fragment type leaves fragment and anchorView null, so getFragment, getView and
      // getAnchorView then return null.
      if (parentFragment != null && parentFragment instanceof ZCFragment) {
         ZCFragment zcFragment = (ZCFragment) parentFragment;
         this.anchorView = zcFragment.getAnchorView();
         this.fragment = zcFragment;
      }
      // Layout ids handed to the background task's properties when a selected record is missing.
      this.progressLayoutId = R.id.relativelayout_progressbar;
      this.networkErrorLayoutId = R.id.networkerrorlayout;
   }

   @Override
   public final Fragment getFragment() {
      return this.fragment;
   }

   @Override
   public final View getView() {
      return this.anchorView;
   }

   public final void showReportAction(FieldFormatter report, String label, boolean useLoadedRecords) {
      this.report = report;
      if (this.isExport) {
         if (report.isPrintable || report.hasPrintTemplate) {
            String key = this.selectedFieldKey != null ? this.selectedFieldKey : "-1";
            HttpRequest request = ApiCalls.buildRecordSummaryRequest(report.ownerName, report.linkName, report.hasPrintTemplate, key, ActionType.EXPORT);
            // A null or empty name defaults to the report header plus ".pdf", so a header "Orders"
            // gives "Orders.pdf"; a name set earlier is kept.
            if (this.pdfName == null || this.pdfName.length() == 0) {
               this.pdfName = StringConcat.concat(report.header, ".pdf");
            }

            ReportPermissionCallback callback = new ReportPermissionCallback(this, request);
            // When the check returns true, the grant callback runs here at once; otherwise nothing
            // more happens in this call.
            if (AppPermissionsUtil.checkAndRequestPermissions(this.activity, this.fragment, 103, 211, true, false, null, callback)) {
               callback.onPermissionGranted();
            }
            return;
         }
      }

      ZCFragment fragment = this.fragment;
      if (fragment != null) {
         // Set before either non-export route runs, including a lookup that may end without any
         // action.
         fragment.isBackPressIntercepted = true;
      }

      if (report.isPrintable || report.hasPrintTemplate) {
         String key = this.selectedFieldKey != null ? this.selectedFieldKey : "-1";
         // Written to a static field shared by every caller, just before the export starts.
         ZCBaseUtil.requestCode = 998;
         ReportUtils.exportRecords(this.activity, report, Collections.singletonList(key), new ExportResultCallback(this, 7), new ExportErrorCallback(this.errorListener));
         return;
      }

      List list;
      // Loaded records are used as given, without the null check that the derived list gets.
      if (useLoadedRecords) {
         list = report.getRecords();
      } else {
         ComponentType type = report.componentType;
         // A missing or UNKNOWN component type yields null, which the requireNonNull below turns
         // into a NullPointerException.
         if (type != null && type != ComponentType.UNKNOWN) {
            if (!(report instanceof CategorizedView)) {
               list = ReportUtils.getRecordItems(report);
            } else {
               CategorizedView categorized = (CategorizedView) report;
               if (categorized.groups != null) {
                  // flattens the records of every group
                  ArrayList combined = new ArrayList<>();
                  for (TreeNode group : (List<TreeNode>) categorized.groups) {
                     ArrayList records = group.records;
                     // Groups with a null record list are skipped; the combined list keeps group
                     // order.
                     if (records != null) {
                        combined.addAll(records);
                     }
                  }
                  list = combined;
               } else {
                  list = null;
               }
            }
         } else {
            list = null;
         }
         Objects.requireNonNull(list);
      }

      String key = this.selectedFieldKey;
      if (key == null) {
         key = "-1";
      }

      // With key "-1" the method ends here without action.
      if (!key.equals("-1")) {
         this.selectedField = null;
         // The first record whose inplacePrefix equals the key wins; later duplicates are ignored.
         for (FieldInfo item : (List<FieldInfo>) list) {
            if (MediaUtils2.areEqual(item.inplacePrefix, key)) {
               this.selectedField = item;
               break;
            }
         }

         if (this.selectedField == null) {
            // A missing record starts the background task only for derived lists; with loaded
            // records the call just ends.
            if (!useLoadedRecords) {
               AsyncProperties properties = new AsyncProperties(this);
               properties.silentOperation = true;
               properties.importExportLayoutId = this.progressLayoutId;
               properties.exportExportLayoutId = this.networkErrorLayoutId;
               MultiSuspendLambda task = new MultiSuspendLambda(this, properties, null, 27);
               CoroutineLauncher.launch(this.scope, null, null, task, 3);
            }
            return;
         }

         ArrayList selected = new ArrayList<>();
         selected.add(this.selectedField);
         // The print task receives a one-element list, so the count passed alongside it is 1.
         ReportUtils.executeAsyncTask(this.activity, report, selected.size(), new ReportPrintTask(this, report, label, selected));
      }
   }

   @Override
   public final View getAnchorView() {
      return this.anchorView;
   }
}
