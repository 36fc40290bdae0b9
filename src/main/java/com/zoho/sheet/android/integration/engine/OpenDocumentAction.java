/*
 * Opens a local spreadsheet file into an offline workbook and falls back to importing it to the
 * cloud when local opening fails. One shared instance is used, and setViewController and
 * setWorkbookLoaderListener must be called before execute, which calls the view controller at once
 * and whose loading callback calls the loader listener. execute registers a new WorkbookContainer,
 * asks for storage permission, then picks an ODS, XLSX or CSV/TSV parser by extension. The parsers
 * report through the LoadingListener, which wraps and registers the parsed workbook, replays its
 * response onto the view and notifies the loader listener. The pause, destroy and save-state hooks
 * act only on an import helper made by a fallback.
 */
package com.zoho.sheet.android.integration.engine;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.adventnet.zoho.websheet.callback.LoadingListener;
import com.adventnet.zoho.websheet.model.UserProfile;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.parser.CSVTSVParser;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.EnginePropertyUtil;
import com.adventnet.zoho.websheet.model.util.ZSStore;
import com.adventnet.zoho.websheet.parser.ODSParserHelper;
import com.adventnet.zoho.websheet.parser.XLSXParserHelper;
import com.zoho.sheet.android.integration.editor.ImportDocToCloud;
import com.zoho.sheet.android.integration.editor.PermissionGrantedListenerPreview;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.utility.ResponseExecutorPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.impl.OfflineWorkbookImpl;
import com.zoho.sheet.android.integration.editor.network.workbookrequest.WorkbookLoaderListenerPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;

public class OpenDocumentAction {

    private static final String TAG ="com.zoho.sheet.android.integration.engine"+"."+OpenDocumentAction.class.getSimpleName();

    /**
     * Shared instance: getInstance creates it on first use, and reset swaps in a fresh one that
     * holds no listener, view controller or import helper.
     */
    private static OpenDocumentAction action;
    private ViewControllerPreview viewController;
    private WorkbookLoaderListenerPreview loaderListener;
    /**
     * Created only by openOnline, so it stays null while every open succeeds locally and the
     * lifecycle hooks then do nothing.
     */
    private ImportDocToCloud importDocToCloud = null;
    /**
     * Set by the loading listener's initWorkbook; insertSheet applies its responses to whichever
     * workbook was set there last.
     */
    private WorkbookPreview workbook;
    /**
     * Recreated on each execute and permission result; after a failure it holds one entry with the
     * format, file name and exception.
     */
    private HashMap analytics;


    public static OpenDocumentAction getInstance() {
        if (action == null) {
            action = new OpenDocumentAction();
        }
        return action;
    }

    public static void reset(){
        action = new OpenDocumentAction();
    }

    public void setWorkbookLoaderListener(WorkbookLoaderListenerPreview loaderListener) {
        this.loaderListener = loaderListener;
    }

    public void setViewController(ViewControllerPreview viewController) {
        this.viewController = viewController;
    }

    /**
     * On API 24 (N) and later, takes the first entry of the configuration's locale list; before
     * that, it uses the single locale field.
     */
    private Locale getDefaultLocale(Context context) {
        Locale locale;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            locale = context.getResources().getConfiguration().getLocales().get(0);
        else
            locale = context.getResources().getConfiguration().locale;
        return locale;

    }

    public void onPause() {
        if (importDocToCloud != null)
            importDocToCloud.onPause();
    }

    /**
     * Hands the engine its configuration, manifest and prolog streams from the app assets under
     * Engine/, plus the context, asset manager, default locale and template folder. If any step
     * throws, the remaining settings are skipped silently.
     */
    public void setEngineProperties(Context mContext) {
        try {
            EnginePropertyUtil.setEngineProps(mContext.getAssets().open("Engine/conf/engineproperties.conf"));
            EngineConstants.setManifestFile(mContext.getAssets().open("Engine/manifest.xml"));
            EngineConstants.setassets(mContext.getAssets());
            EngineConstants.setContext(mContext);
            EngineConstants.setDefaultLocale(getDefaultLocale(mContext));
            EngineConstants.setprologFile(mContext.getAssets().open("Engine/prolog.xml"));
            EngineConstants.setTempplateFolder(new File("file:///android_asset/Engine/template"));
        } catch (Exception e) {
        }
    }

    /**
     * Builds a profile with full read-write-save-share-delete permission, authenticated access and
     * a user id of "0" (the zero zuid turned into a string).
     */
    public UserProfile getProfile(){
        UserProfile.UserProfileEntity entity = UserProfile.getEntity();
        UserProfile.PermissionType perm = UserProfile.PermissionType.READ_WRITE_SAVE_SHARE_DELETE;
        long zuid = 0;
        entity.zUID = zuid + "";
        entity.permissionType = perm;
        entity.accessType = UserProfile.AccessType.AUTH;
        return new UserProfile(entity);
    }


    /**
     * Creates and registers the container right away, but opening the stream and parsing run only
     * inside the permission callback, so a denied permission (flag false) parses nothing and calls
     * no listener.
     */
    public void execute(final String rid, final String fileName, final String extn, final String path,final String uri) {
        try {
            analytics = new HashMap();
            final LoadingListener listener = getLoadingListener();
            // Registered under rid before parsing, so FetchDataAction and FindAction can look the
            // container up by that same id.
            final WorkbookContainer wce = new WorkbookContainer(rid, fileName, "0", path, extn, getProfile(), uri); //No I18N
            ZSheetContainerPreview.setOfflineWorkbookContainer(rid, wce);
            // A one-element array lets the anonymous callback assign the stream, since captured
            // locals must be effectively final.
            final InputStream[] inputStream = {null};
            viewController.requestStorageAccessPermission(new PermissionGrantedListenerPreview() {
                @Override
                public void onPermissionResult(int requestCode, boolean flag) {
                    if (flag) {
                        try {
                            analytics = new HashMap();
                            // A null uri leaves the stream null when it is handed to the parser;
                            // only the file name, path and extension then describe the document.
                            if (uri != null) {
                                inputStream[0] = viewController.getGridController().getSheetDetails().getDocumentActivity().getContentResolver().openInputStream(Uri.parse(uri));
                            }
                            // Each branch compares extn with an enum constant's lower-cased
                            // string, so an upper-case extn never matches; an extn that matches no
                            // branch parses nothing and never reaches the listener.
                            if ((ZSStore.FileExtn.ODS.toString().toLowerCase()).equals(extn)) {
                                ZSLoggerPreview.LOGD("OFFLINE", "OpenDocumentAction execute  ods docuemnt" + rid + " " + fileName + " " + extn + " " + path);
                                ODSParserHelper odsParserHelper = new ODSParserHelper(wce);
                                odsParserHelper.setDocInfo(fileName, path, extn);
                                odsParserHelper.setInputStream(inputStream[0]);
                                odsParserHelper.setListener(listener);
                                odsParserHelper.parseWorkBook(null, false);
                            } else if ((ZSStore.FileExtn.XLSX.toString().toLowerCase()).equals(extn)) {
                                ZSLoggerPreview.LOGD("OFFLINE", "OpenDocumentAction execute  xlsx document" + rid + " " + fileName + " " + extn + " " + path);
                                XLSXParserHelper xlsxparser = new XLSXParserHelper(wce);
                                xlsxparser.setListener(listener);
                                xlsxparser.setInputStream(inputStream[0]);
                                xlsxparser.setDocInfo(fileName, path, extn);
                                xlsxparser.parseWorkBook(null, false);
                            } else if ((ZSStore.FileExtn.CSV.toString().toLowerCase()).equals(extn) || (ZSStore.FileExtn.TSV.toString().toLowerCase()).equals(extn)) {
                                ZSLoggerPreview.LOGD("OFFLINE", "OpenDocumentAction execute csv/tsv document " + rid + " " + fileName + " " + extn + " " + path);
                                CSVTSVParser csvtsvParser = new CSVTSVParser(wce, extn);
                                csvtsvParser.setInputStream(inputStream[0]);
                                // Unlike the ODS and XLSX parsers, which call back through the
                                // listener, this branch builds the workbook in place, generates
                                // the response from its sheets and calls initWorkbook directly.
                                Workbook workbook = csvtsvParser.copyDelimeterSeperatedDataToWorkbook(path, fileName, extn,uri);
                                String response = ResponseUtils.generateCookbookResponse(wce, workbook.getSheets());
                                listener.initWorkbook(workbook, wce.getResourceId(), fileName, path, extn, response);
                            }
                        } catch (Exception ex) {
                            analytics = new HashMap();
                            analytics.put("Exception on parsing document : ", "format = " + extn + ",filename = " + fileName + ",exception = " + ex);
                            openOnline(rid, fileName, path, extn,uri);
                        }
                    }
                }
            });
        } catch (Exception e) {
            analytics = new HashMap();
            analytics.put("Exception on parsing document : ", "format = " + extn + ",filename = " + fileName + ",exception = " + e);
            openOnline(rid, fileName, path, extn,uri);
            ZSLoggerPreview.LOGD(TAG, "Error while creating container " + e);
        }
    }

    /**
     * The callbacks read viewController, loaderListener and workbook from this instance when they
     * run, not when they are created, so the values current at callback time are the ones used.
     */
    private LoadingListener getLoadingListener() {
        LoadingListener listener = new LoadingListener() {
            @Override
            public boolean initWorkbook(Workbook wb, String rid, String wbName, String path, String extn, String response) {
                ZSLoggerPreview.LOGD("OFFLINE", "OpenDocumentAction callback initWorkbook " + rid + " " + response);
                // Wraps the engine workbook as a local workbook set for client-first operation and
                // not remote mode, then registers it under rid.
                workbook = new OfflineWorkbookImpl(rid, wb);
                workbook.setWorkbookName(wbName);
                workbook.setDocumentPath(path);
                workbook.setDocumentExtension(extn);
                workbook.enableClientFirstOperation(true);
                workbook.setRemoteMode(false);
                workbook.setIsOpen(true);
                ZSheetContainerPreview.addWorkbook(rid, workbook);
                // A null response skips the replay onto the view, but the loader listener is still
                // told the workbook has loaded.
                if (response != null) {
                    ResponseExecutorPreview.executeResponse(viewController, workbook, response, true);
                }
                // loaderListener has no null check here, so it must be set before any parse
                // completes.
                loaderListener.onWorkbookLoaded(workbook);
                return true;
            }

            @Override
            public void insertSheet(String response) {
                ZSLoggerPreview.LOGD("OFFLINE", "OpenDocumentAction callback insert sheet " + response);
                if (response != null) {
                    ResponseExecutorPreview.executeResponse(viewController, workbook, response, false);
                }
            }

            @Override
            public void onComplete(final String rid) {
                if (viewController != null) {
                    viewController.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ZSLoggerPreview.LOGD("OFFLINE", "OpenDocumentAction callback onComplete " + rid);
                            viewController.getGridController().updateGridView(false, false);
                        }
                    });
                }
            }
        };
        return listener;
    }

    /**
     * If rid is registered as offline, it drops that workbook and clears the document status so no
     * partly loaded local copy stays. It then starts the cloud import on the UI thread. rid is
     * used only for this cleanup.
     */
    private void openOnline(String rid, String fileName, final String path, String extn,final String uri) {
        if (ZSheetContainerPreview.getIsOffline(rid)) {
            ZSheetContainerPreview.removeWorkbook(rid);
            ZSheetContainerPreview.clearDocumentStatus();
        }
        // Replaces any earlier helper, so the pause, destroy and save-state hooks act on the
        // latest import only.
        importDocToCloud = new ImportDocToCloud(viewController);
        final String mFileName = fileName;
        final String mExtn = extn;
        viewController.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                importDocToCloud.importDoc(path, mFileName, mExtn,uri);
            }
        });
    }

    /**
     * Cancels a cloud import that is still running; with no fallback there is nothing to cancel.
     */
    public void onDestroy() {
        if (importDocToCloud != null) {
            importDocToCloud.cancelRequest();
        }
    }

    /**
     * Lets the import helper save its state into the bundle; it does nothing when no import was
     * started.
     */
    public void saveState(Bundle outState) {
        if(importDocToCloud!=null)
        importDocToCloud.onSaveState(outState);
    }
}
