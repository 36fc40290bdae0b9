/*
 * Reacts to values observed for an export-settings fragment, with the kind fixed at construction
 * picking one of four handlers. Kind 0 takes a file-type string, shows it upper-cased and sets
 * which of the view-type, page-settings and column-selection layouts are visible. Kind 1 copies a
 * string into the column-selection label. Kind 2 takes an export resource and, on success, either
 * launches an asynchronous export or starts a direct download into the Downloads directory; any
 * other kind takes a resource, shows a single-button alert on success and closes the sheet once
 * loading ends. Each view or view-model field is checked for null before use.
 */
package unnamed;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zoho.creator.ui.base.AccessTokenFetchTask;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.CoroutineTaskInvoker;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.storage.ExternalPublicStorageHelper;
import com.zoho.creator.ui.report.base.R;
import com.zoho.creator.ui.report.base.ReportUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public final class FragmentObserver implements Observer2 {

    /**
     * 0, 1 and 2 select their own handlers; any other value uses the default branch.
     */
    public final int kind;
    public final ExportSettingsFragment fragment;

    public FragmentObserver(final ExportSettingsFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object obj) {
        // 0 is View.VISIBLE; the literal 8 used below is View.GONE.
        final int i = 0;
        final ExportSettingsFragment exportSettingsFragment = this.fragment;
        switch (this.kind) {
            case 0: {
                final String s = (String) obj;
                final TextView textView = exportSettingsFragment.fileTypeTextView;
                if (textView == null) {
                    MediaUtils2.throwUninitializedProperty("fileTypeTextView");
                    // The throw null ends the branch, so a null view is never dereferenced even if
                    // the call before it returns normally.
                    throw null;
                }
                // A null observed value throws NullPointerException here, before the label or any
                // layout changes.
                s.getClass();
                final Locale default1 = Locale.getDefault();
                default1.getClass();
                // Upper-casing uses the device's default locale, so "xlsx" is shown as "XLSX";
                // some locales map letters such as i differently.
                final String upperCase = s.toUpperCase(default1);
                upperCase.getClass();
                textView.setText(upperCase);
                // pdf shows all three layouts, html hides all three, and xls, xlsx, csv, tsv, xml,
                // json and any unknown type hide view type and page settings but show column
                // selection.
                switch (s) {
                    case "pdf": {
                        final View viewTypeLayout = exportSettingsFragment.viewTypeLayout;
                        if (viewTypeLayout == null) {
                            MediaUtils2.throwUninitializedProperty("viewTypeLayout");
                            throw null;
                        }
                        viewTypeLayout.setVisibility(i);
                        final View pageSettingsLayout = exportSettingsFragment.pageSettingsLayout;
                        if (pageSettingsLayout == null) {
                            MediaUtils2.throwUninitializedProperty("pageSettingsLayout");
                            throw null;
                        }
                        pageSettingsLayout.setVisibility(i);
                        final View columnSelectionLayout = exportSettingsFragment.columnSelectionLayout;
                        if (columnSelectionLayout == null) {
                            MediaUtils2.throwUninitializedProperty("columnSelectionLayout");
                            throw null;
                        }
                        columnSelectionLayout.setVisibility(i);
                        break;
                    }
                    case "xls":
                    case "xlsx": {
                        final View viewTypeLayout2 = exportSettingsFragment.viewTypeLayout;
                        if (viewTypeLayout2 == null) {
                            MediaUtils2.throwUninitializedProperty("viewTypeLayout");
                            throw null;
                        }
                        viewTypeLayout2.setVisibility(8);
                        final View pageSettingsLayout2 = exportSettingsFragment.pageSettingsLayout;
                        if (pageSettingsLayout2 == null) {
                            MediaUtils2.throwUninitializedProperty("pageSettingsLayout");
                            throw null;
                        }
                        pageSettingsLayout2.setVisibility(8);
                        final View columnSelectionLayout2 = exportSettingsFragment.columnSelectionLayout;
                        if (columnSelectionLayout2 == null) {
                            MediaUtils2.throwUninitializedProperty("columnSelectionLayout");
                            throw null;
                        }
                        columnSelectionLayout2.setVisibility(i);
                        break;
                    }
                    case "csv":
                    case "tsv":
                    case "xml":
                    case "json": {
                        final View viewTypeLayout3 = exportSettingsFragment.viewTypeLayout;
                        if (viewTypeLayout3 == null) {
                            MediaUtils2.throwUninitializedProperty("viewTypeLayout");
                            throw null;
                        }
                        viewTypeLayout3.setVisibility(8);
                        final View pageSettingsLayout3 = exportSettingsFragment.pageSettingsLayout;
                        if (pageSettingsLayout3 == null) {
                            MediaUtils2.throwUninitializedProperty("pageSettingsLayout");
                            throw null;
                        }
                        pageSettingsLayout3.setVisibility(8);
                        final View columnSelectionLayout3 = exportSettingsFragment.columnSelectionLayout;
                        if (columnSelectionLayout3 == null) {
                            MediaUtils2.throwUninitializedProperty("columnSelectionLayout");
                            throw null;
                        }
                        columnSelectionLayout3.setVisibility(i);
                        break;
                    }
                    case "html": {
                        final View viewTypeLayout4 = exportSettingsFragment.viewTypeLayout;
                        if (viewTypeLayout4 == null) {
                            MediaUtils2.throwUninitializedProperty("viewTypeLayout");
                            throw null;
                        }
                        viewTypeLayout4.setVisibility(8);
                        final View pageSettingsLayout4 = exportSettingsFragment.pageSettingsLayout;
                        if (pageSettingsLayout4 == null) {
                            MediaUtils2.throwUninitializedProperty("pageSettingsLayout");
                            throw null;
                        }
                        pageSettingsLayout4.setVisibility(8);
                        final View columnSelectionLayout4 = exportSettingsFragment.columnSelectionLayout;
                        if (columnSelectionLayout4 == null) {
                            MediaUtils2.throwUninitializedProperty("columnSelectionLayout");
                            throw null;
                        }
                        columnSelectionLayout4.setVisibility(8);
                        break;
                    }
                    // An unrecognised type gets the same layout as the csv group rather than being
                    // rejected.
                    default: {
                        final View viewTypeLayout5 = exportSettingsFragment.viewTypeLayout;
                        if (viewTypeLayout5 == null) {
                            MediaUtils2.throwUninitializedProperty("viewTypeLayout");
                            throw null;
                        }
                        viewTypeLayout5.setVisibility(8);
                        final View pageSettingsLayout5 = exportSettingsFragment.pageSettingsLayout;
                        if (pageSettingsLayout5 == null) {
                            MediaUtils2.throwUninitializedProperty("pageSettingsLayout");
                            throw null;
                        }
                        pageSettingsLayout5.setVisibility(8);
                        final View columnSelectionLayout5 = exportSettingsFragment.columnSelectionLayout;
                        if (columnSelectionLayout5 == null) {
                            MediaUtils2.throwUninitializedProperty("columnSelectionLayout");
                            throw null;
                        }
                        columnSelectionLayout5.setVisibility(i);
                        break;
                    }
                }
                // A pdf export with view type 2 hides column selection again, and the break below
                // leaves the outer case so the re-show further down is skipped; any other pdf view
                // type keeps it visible.
                if (s.equals("pdf")) {
                    final ReportExportSettings pdfViewModel = exportSettingsFragment.viewModel;
                    if (pdfViewModel == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    if (pdfViewModel.exportSettings.viewType == 2) {
                        final View columnSelectionLayout6 = exportSettingsFragment.columnSelectionLayout;
                        if (columnSelectionLayout6 != null) {
                            columnSelectionLayout6.setVisibility(8);
                            break;
                        }
                        MediaUtils2.throwUninitializedProperty("columnSelectionLayout");
                        throw null;
                    }
                }
                // For every path except that pdf case and html, column selection is made visible
                // again. The GONE that the html branch set is kept.
                if (s.equals("html")) {
                    break;
                }
                final View columnSelectionLayout7 = exportSettingsFragment.columnSelectionLayout;
                if (columnSelectionLayout7 != null) {
                    columnSelectionLayout7.setVisibility(i);
                    break;
                }
                MediaUtils2.throwUninitializedProperty("columnSelectionLayout");
                throw null;
            }
            case 1: {
                // Kind 1 only sets the label text; a null string is passed straight to setText.
                final TextView textView2 = exportSettingsFragment.columnSelectionText;
                if (textView2 != null) {
                    textView2.setText((String) obj);
                    break;
                }
                MediaUtils2.throwUninitializedProperty("columnSelectionText");
                throw null;
            }
            case 2: {
                final Resource resource = (Resource) obj;
                final ZCBaseUtilKt instance = ZCBaseUtilKt.INSTANCE;
                final androidx.fragment.app.FragmentActivity activity = exportSettingsFragment.requireActivity();
                activity.getClass();
                final HostActivity hostActivity = (HostActivity) activity;
                // Falls back to the activity's decor view when the fragment has no view, so
                // handleResourceState always receives a non-null view.
                View view = exportSettingsFragment.getView();
                if (view == null) {
                    view = exportSettingsFragment.requireActivity().getWindow().getDecorView();
                    view.getClass();
                }
                // Called for every status; the export steps below run only on SUCCESS.
                ZCBaseUtilKt.handleResourceState(hostActivity, exportSettingsFragment, view, resource, null);
                if (resource.status == ResourceStatus.SUCCESS) {
                    // The data must equal Boolean.TRUE, so null or false takes the direct-download
                    // path.
                    final boolean isAsyncExport = MediaUtils2.areEqual(resource.data, Boolean.TRUE);
                    final ReportExportSettings viewModel = exportSettingsFragment.viewModel;
                    if (isAsyncExport) {
                        if (viewModel == null) {
                            MediaUtils2.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        final AsyncProperties asyncProperties = new AsyncProperties((CoroutineTaskInvoker) null);
                        asyncProperties.requestCode = 999;
                        asyncProperties.enabled = true;
                        final androidx.fragment.app.FragmentActivity activity2 = exportSettingsFragment.requireActivity();
                        activity2.getClass();
                        // The same view model builds the request for both paths; true here, false
                        // in the direct branch.
                        final HttpRequest exportRequest = viewModel.createExportRequest(true);
                        // The export coroutine is started in the scope obtained from the view
                        // model, not from the fragment.
                        CoroutineLauncher.launch(ViewModelScope.of(viewModel), null, null, new AsyncExportLambda(activity2, asyncProperties, viewModel, exportRequest, null), 3);
                    }
                    else {
                        if (viewModel == null) {
                            MediaUtils2.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        final androidx.fragment.app.FragmentActivity requireActivity = exportSettingsFragment.requireActivity();
                        requireActivity.getClass();
                        final ZCFragment baseFragment = exportSettingsFragment.baseFragment;
                        final HttpRequest exportRequest2 = viewModel.createExportRequest(false);
                        final ExportSettings exportSettings = viewModel.exportSettings;
                        final String fileName = ListUtil.join(exportSettings.fileName, ".", exportSettings.fileType);
                        String downloadName;
                        // Zip naming applies only when zip is enabled and the type is in zipTypes;
                        // for name "report" of a type in that set, the download becomes
                        // "report.zip", otherwise the joined name and type are used.
                        if (exportSettings.zipEnabled && ExportSettings.zipTypes.contains(exportSettings.fileType)) {
                            downloadName = ViewAndMathUtils.concat(exportSettings.fileName, ".zip");
                        }
                        else {
                            downloadName = fileName;
                        }
                        // The target path is resolved inside the public Downloads directory, and
                        // that path is shown in the toast.
                        final File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                        externalStoragePublicDirectory.getClass();
                        final String filePath = ExternalPublicStorageHelper.resolveFilePath(externalStoragePublicDirectory, downloadName);
                        final ArrayList columns = viewModel.columns;
                        final boolean reportFlag = ReportUtils.enabled;
                        // The download task receives the activity, base fragment, request, file
                        // path and current column list.
                        AccessTokenFetchTask.runWithToken(new ExportDownloadTask(requireActivity, baseFragment, exportRequest2, filePath, columns));
                        // Filter and sort are cleared only after the request has been created and
                        // the download task started.
                        exportSettings.recordFilter = null;
                        exportSettings.recordSort = null;
                        // Duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(requireActivity, requireActivity.getString(R.string.report_export_settings_toast_exportinitiated, new Object[] { filePath }), 0).show();
                        final BottomSheetViewHolder callbacks = exportSettingsFragment.callbacks;
                        // The sheet is closed only when a callbacks holder is set; a holder that
                        // is not an ExportSheetCallbacks fails the cast.
                        if (callbacks != null) {
                            ((ExportSheetCallbacks) callbacks).dismissSheet();
                        }
                    }
                }
                break;
            }
            default: {
                final Resource resource2 = (Resource) obj;
                final ZCBaseUtilKt instance2 = ZCBaseUtilKt.INSTANCE;
                final androidx.fragment.app.FragmentActivity activity3 = exportSettingsFragment.requireActivity();
                activity3.getClass();
                final HostActivity hostActivity2 = (HostActivity) activity3;
                View decorView = exportSettingsFragment.getView();
                if (decorView == null) {
                    decorView = exportSettingsFragment.requireActivity().getWindow().getDecorView();
                    decorView.getClass();
                }
                ZCBaseUtilKt.handleResourceState(hostActivity2, exportSettingsFragment, decorView, resource2, null);
                if (resource2.status == ResourceStatus.SUCCESS) {
                    // TRUE data shows the async-export-initiated message; any other data on
                    // success shows the generic error text from the resource bundle.
                    if (MediaUtils2.areEqual(resource2.data, Boolean.TRUE)) {
                        ZCBaseUtil.showSingleButtonAlert(exportSettingsFragment.requireContext(), exportSettingsFragment.getResources().getString(R.string.report_export_settings_alert_message_async_export_initiated), "");
                    }
                    else {
                        ZCBaseUtil.showSingleButtonAlert(exportSettingsFragment.requireContext(), CreatorApiClient.getResourceBundle().getString("an_error_has_occured"), "");
                    }
                }
                // The sheet stays open while the resource is LOADING and closes for every other
                // status, success or failure.
                if (resource2.status != ResourceStatus.LOADING) {
                    final BottomSheetViewHolder callbacks2 = exportSettingsFragment.callbacks;
                    if (callbacks2 != null) {
                        ((ExportSheetCallbacks) callbacks2).dismissSheet();
                    }
                    break;
                }
                break;
            }
        }
    }
}
