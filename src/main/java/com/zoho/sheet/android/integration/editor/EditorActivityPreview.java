/*
 * Hosts the spreadsheet editor. onCreate reads the intent action and its SERVICE_TYPE extra,
 * builds EditorImplPreview, and sends the request to an open path or a create path; most paths
 * first pass the sign-in and account checks in AuthHelperPreview. Before loading, the open paths
 * ask ZSheetContainerPreview whether another task already shows the resource and, if so, bring
 * that task forward instead. Lifecycle, back, key, network, activity-result and saved-state events
 * are all passed on to the editor. Permission requests keep one listener field, which the result
 * handler calls after a 100 ms delay.
 */
package com.zoho.sheet.android.integration.editor;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.zoho.sheet.android.ImportListener;
import com.zoho.sheet.android.httpclient.OkHttpRequest;
import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.doclisting.BaseActivityPreview;
import com.zoho.sheet.android.integration.doclisting.SheetAppControllerPreview;
import com.zoho.sheet.android.integration.doclisting.model.SpreadsheetPropertiesPreview;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.utils.NetworkUtilPreview;
import com.zoho.sheet.android.integration.utils.SpreadsheetHolderPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;
import com.zoho.sheet.android.integration.zscomponents.ZSFactoryPreview;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class EditorActivityPreview extends BaseActivityPreview implements ImportListener {
    public static final String TAG = EditorActivityPreview.class.getSimpleName();
    AuthHelperPreview authHelper;
    EditorPreview editor;
    /**
     * Only the latest requester is kept; a second permission request made before the first result
     * arrives replaces the first listener.
     */
    PermissionGrantedListenerPreview permissionGrantedListener;
    /**
     * Kept so that onActivityResult can tell a recreated activity apart and delay forwarding to
     * the editor.
     */
    Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setSystemTheme(this, false, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zs_activity_main);
        Log.d("EditorActivityPreview", "onCreate: called ");
        SheetAppControllerPreview.initOkhttp(getApplication());
        SheetAppControllerPreview.initAnalytics(getApplication());
        SheetAppControllerPreview.initDocScannerEngine(getApplication());
        // Screen density is cached once in the shared holder; later activity creations find it set
        // and skip the reading.
        if(SpreadsheetHolderPreview.getInstance().getDeviceDensity() == SpreadsheetHolderPreview.device_density_null){
            float screenDensity = getResources().getDisplayMetrics().density;
            SpreadsheetHolderPreview.getInstance().setDeviceDensity(screenDensity);
        }
        this.savedInstanceState = savedInstanceState;
        authHelper = new AuthHelperPreview(getApplicationContext(), findViewById(R.id.auth_check_progress_view));
        Intent intent = getIntent();
        String action = intent.getAction();
        String serviceType = intent.getStringExtra("SERVICE_TYPE");
        ZSLoggerPreview.LOGD(TAG, "onCreate " + action + " " + serviceType);
        // The editor is built before any routing, so every branch and every lifecycle callback
        // below can use it, even when no document ends up loading.
        editor = new EditorImplPreview(this, savedInstanceState, serviceType);
        // Only these two actions are handled; any other action leaves the editor created with
        // nothing loaded.
        if("com.zoho.sheet.android.OPEN_PREVIEW".equals(action)){
            validateOpenDocumentAction(serviceType);
        } else if("com.zoho.sheet.android.NEW_DOCUMENT".equals(action)){
            // A fresh create runs only on first launch. On recreation the activity reopens the
            // RESOURCE_ID extra instead, so no second document is created. With no such extra,
            // nothing loads.
            if (savedInstanceState == null) {
                validateCreateDocumentAction(serviceType);
            } else {
                String rid = getIntent().getStringExtra("RESOURCE_ID");
                if(rid != null) {
                    try {
                        WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(rid);
                        String workbookName = workbook.getWorkbookName();
                        openDocument(rid, workbookName, null, "NATIVE", "ZS_DOC_LISTING");
                    } catch (WorkbookPreview.NullException e) {
                        e.printStackTrace();
                        editor.load(rid, "NATIVE", serviceType);
                    }
                }
            }
        }
    }

    /**
     * An empty or null service type shows a toast and closes the activity. Types not named in the
     * switch fall through without loading anything.
     */
    private void validateOpenDocumentAction(String serviceType){
        Intent intent = getIntent();
        if(TextUtils.isEmpty(serviceType)){
            Toast.makeText(getApplicationContext(), R.string.invalid_operation, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            HashMap analyticsMap = new HashMap();
            analyticsMap.put("SERVICE_TYPE", serviceType);
            switch (serviceType) {
                case "SERVICE_ZOHO_SEARCH":
                case "SERVICE_ZOHO_DOCS":
                case "ZOHO_ANDROID":
                    Log.d(TAG, "validateOpenDocumentAction: ");
                    // Two checks are chained: the user must be signed in, and the Z_USERID in the
                    // properties bundle must equal the current user's zuid. Only then is the
                    // resource opened.
                    authHelper.executeAfterLogin(this, new AuthHelperPreview.ActionListener() {
                        @Override
                        public void onActionSuccess() {
                            Bundle bundle = getIntent().getBundleExtra("SPREADSHEET_PROPERTIES_BUNDLE");
                            String zuid = bundle.getString("Z_USERID");
                            authHelper.executeAfterZuidMatch(EditorActivityPreview.this, zuid, new AuthHelperPreview.ActionListener() {
                                @Override
                                public void onActionSuccess() {
                                    Bundle bundle = getIntent().getBundleExtra("SPREADSHEET_PROPERTIES_BUNDLE");
                                    String rid = bundle.getString("RESOURCE_ID");
                                    String folderId = bundle.getString("FOLDER_ID");
                                    String documentType = bundle.getString("DOCUMENT_TYPE");
                                    // The title is left empty here, and the document type comes
                                    // from the bundle rather than being fixed to NATIVE.
                                    openDocument(rid, "", folderId, documentType, serviceType);
                                }
                            });
                        }
                    });
                    break;
                case "ZS_APP_WIDGET":
                case "ZS_DOC_LISTING": {
                    Bundle bundle = intent.getBundleExtra("SPREADSHEET_PROPERTIES_BUNDLE");
                    // With the properties bundle, the parcelable gives the id and name. Without
                    // it, the request is treated as a device file: RESOURCE_ID plus a path. With
                    // no path, nothing opens.
                    if (bundle != null){
                        SpreadsheetPropertiesPreview spreadsheetProperties = bundle.getParcelable("SPREADSHEET_PROPERTIES_PARCELABLE");
                        String rid = spreadsheetProperties.getId();
                        String workbookName = spreadsheetProperties.getName();
                        openDocument(rid, workbookName, null, "NATIVE", serviceType);
                    } else {
                        String rid = getIntent().getStringExtra("RESOURCE_ID");
                        String path = intent.getStringExtra("device_docs_path_uri");
                        if (path != null)
                            openRemoteWorkbookOffline(rid, path);
                    }
                    break;
                }
                case "SERVICE_APP_LINK": {
                    // App links only need a signed-in user; no zuid comparison is made.
                    authHelper.executeAfterLogin(this, new AuthHelperPreview.ActionListener() {
                        @Override
                        public void onActionSuccess() {
                            Bundle bundle = getIntent().getBundleExtra("SPREADSHEET_PROPERTIES_BUNDLE");
                            String rid = bundle.getString("RESOURCE_ID");
                            openDocument(rid, "", null, "NATIVE", "SERVICE_APP_LINK");
                        }
                    });
                    break;
                }
                case "IMPORT_URL":
                case "SERVICE_NON_NATIVE_DOCUMENT": {
                    // These types skip sign-in and open through the remote loader, with an empty
                    // title and a null folder and type.
                    openRemoteWorkbook(getIntent().getStringExtra("RESOURCE_ID"), "", null, null);
                    break;
                }
            }
        }

    }

    /**
     * Folder id and JSON_ARRAY data are read from the properties bundle when it is present. A
     * missing or empty service type defaults to SERVICE_ZOHO_DOCS, so such requests take the
     * login-plus-zuid path.
     */
    private void validateCreateDocumentAction(String serviceType){
        String folderId = null;
        String htmlData = null;
        Bundle bundle = getIntent().getBundleExtra("SPREADSHEET_PROPERTIES_BUNDLE");
        if(bundle!=null){
            folderId = bundle.getString("FOLDER_ID");
        }
        if(bundle!=null){
            htmlData = bundle.getString("JSON_ARRAY");
        }
        if(serviceType == null || serviceType.isEmpty()){
            serviceType = "SERVICE_ZOHO_DOCS";
        }
        switch (serviceType) {
            case "ZOHO_ANDROID":
            case "SERVICE_ZOHO_DOCS":
            case "SERVICE_ZOHO_SEARCH": {
                // folderId and htmlData are reassigned above and so are not effectively final;
                // anonymous classes need these final copies to capture them.
                String finalFolderId = folderId;
                String finalHtmlData = htmlData;
                authHelper.executeAfterLogin(this, new AuthHelperPreview.ActionListener() {
                    @Override
                    public void onActionSuccess() {
                        Bundle bundle = getIntent().getBundleExtra("SPREADSHEET_PROPERTIES_BUNDLE");
                        // With no bundle there is no zuid to compare, so the document is created
                        // right after login.
                        if (bundle == null) {
                            editor.createNewDocument(finalFolderId, finalHtmlData);
                            return;
                        }
                        String zuid = bundle.getString("Z_USERID");
                        authHelper.executeAfterZuidMatch(EditorActivityPreview.this, zuid, new AuthHelperPreview.ActionListener() {
                            @Override
                            public void onActionSuccess() {
                                editor.createNewDocument(finalFolderId, finalHtmlData);
                            }
                        });
                    }
                });
                break;
            }
            case "ZS_DOC_LISTING":
            case "ZS_APP_WIDGET": {
                String finalFolderId1 = folderId;
                String finalHtmlData1 = htmlData;
                authHelper.executeAfterLogin(this, new AuthHelperPreview.ActionListener() {
                    @Override
                    public void onActionSuccess() {
                        editor.createNewDocument(finalFolderId1, finalHtmlData1);
                    }
                });
                break;
            }
            // Tile and shortcut creations pass no HTML data, only the folder id.
            case "QUICK_ACTION_TILE":
            case "ZS_APP_SHORTCUT":
                String finalFolderId2 = folderId;
                authHelper.executeAfterLogin(this, new AuthHelperPreview.ActionListener() {
                    @Override
                    public void onActionSuccess() {
                        editor.createNewDocument(finalFolderId2, null);
                    }
                });
                break;
        }
    }

    /**
     * When the container maps rid to another task, that task is brought forward and this task is
     * removed. For example, with rid mapped to task 42 and this activity in task 57, task 42 moves
     * to front and 57 finishes. When the mapped task is this one, nothing is reloaded; with no
     * mapping, the title is set and the editor loads.
     */
    private void openDocument(String rid, String documentTitle, String folderid, String documentType, String serviceType) {
        Log.d(TAG, "openDocument() called with: rid = [" + rid + "], documentTitle = [" + documentTitle + "]," +
                " folderid = [" + folderid + "], documentType = [" + documentType + "], serviceType = [" + serviceType + "]");
        Integer taskId = ZSheetContainerPreview.getTaskId(rid);
        if(taskId != null){
            if(taskId != getTaskId()){
                bringTaskToFront(taskId);
                finishAndRemoveTask();
            }
        } else {
            editor.setScreenTitle(documentTitle);
            editor.load(rid, documentType, serviceType);
        }
    }

    /**
     * Uses the same task check as openDocument, but loads through the editor's remote-workbook
     * path with the given title, folder and type.
     */
    private void openRemoteWorkbook(String rid, String documentTitle, String folderId, String documentType){
        Integer taskId = ZSheetContainerPreview.getTaskId(rid);
        if(taskId != null){
            if(taskId != getTaskId()){
                bringTaskToFront(taskId);
                finishAndRemoveTask();
            }
        } else {
            editor.setScreenTitle(documentTitle);
            editor.loadRemoteWorkbook(rid, documentTitle, folderId, documentType, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZSLoggerPreview.LOGD(TAG, "onResume ");
        editor.onResume();
    }

    @Override
    protected void onPause() {
        // The editor pauses, stops and is destroyed before the superclass call, whereas on resume
        // the superclass runs first.
        editor.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        editor.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        editor.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The editor gets first chance at back; if it is absent or declines, the whole task is
        // finished and removed rather than only this activity.
        if(editor == null || !editor.onBackPressed()) {
            ZSLoggerPreview.LOGD(TAG, "onBackPressed super");
            finishAndRemoveTask();
        }
    }

    /**
     * Request code 0 identifies contacts and 2 identifies storage in onRequestPermissionsResult.
     * When the permission is already held, the listener is called at once with true and no system
     * dialog appears.
     */
    public void requestContactAccessPermission(PermissionGrantedListenerPreview listener) {
        this.permissionGrantedListener = listener;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 0);
        } else {
            permissionGrantedListener.onPermissionResult(0, true);
        }
    }

    public void requestStorageAccessPermission(PermissionGrantedListenerPreview listener) {
        this.permissionGrantedListener = listener;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        } else {
            permissionGrantedListener.onPermissionResult(2, true);
        }
    }
    /**
     * Stores a per-permission boolean in the private "shared_preferences" file, keyed by the
     * permission name; apply writes it asynchronously.
     */
    public static void firstTimeCheckPermission(Context context,String permission, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("shared_preferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(permission,value);
        editor.apply();
    }
    /**
     * Returns true for any permission never recorded, so the first check of each permission reads
     * as first time.
     */
    public static boolean isfirstTimeCheckPermission(Context context,String permission) {
        SharedPreferences sp = context.getSharedPreferences("shared_preferences", MODE_PRIVATE);
        return sp.getBoolean(permission,true);
    }
    /**
     * granted reflects only the first entry of grantResults, and an empty array counts as denied.
     * For either code, when the permission is still denied and the system says no rationale is
     * needed, the first-time flag is cleared and a snackbar offers the app's settings page. Other
     * request codes are ignored, and no listener is called for them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = false;
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    granted = true;
                }
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_DENIED) {
                    if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)){
                        ZSLoggerPreview.LOGD("PhoneDialog", "permission denied");
                    }else{
                        if (isfirstTimeCheckPermission(this,Manifest.permission.READ_CONTACTS))
                            firstTimeCheckPermission(this,Manifest.permission.READ_CONTACTS,false);
                        ZSFactoryPreview.getSnackbar(findViewById(android.R.id.content),
                                getString(R.string.call_needs_contacts_permission),
                                R.string.enable_label,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                },Snackbar.LENGTH_LONG).show();
                    }
                }

                final boolean finalGranted1 = granted;
                // The result is posted to this thread's Handler and delivered 100 ms later,
                // passing the original request code and the computed grant.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        permissionGrantedListener.onPermissionResult(requestCode, finalGranted1);;
                    }
                }, 100);
                break;

            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    granted = true;
                }
                if (ContextCompat.checkSelfPermission( this,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        ZSLoggerPreview.LOGD("StorageDialog", "permission denied");
                    }else{
                        if (isfirstTimeCheckPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE))
                            firstTimeCheckPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE,false);
                        ZSFactoryPreview.getSnackbar(findViewById(android.R.id.content),
                                getString(R.string.share_export_needs_storage_permission),
                                R.string.enable_label,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                },Snackbar.LENGTH_LONG).show();
                    }
                }
                final boolean finalGranted = granted;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        permissionGrantedListener.onPermissionResult(requestCode, finalGranted);;
                    }
                }, 100);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The editor writes its state into outState before the superclass saves the rest.
        editor.saveStateOnRotation(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onNetworkConnected() {
        super.onNetworkConnected();
        editor.onNetworkConnected();
    }

    @Override
    public void onNetworkDisconnected() {
        super.onNetworkDisconnected();
        // Documents opened from a device path are flagged offline in the container, so a
        // disconnect is not passed to the editor for them.
        String rid = getIntent().getStringExtra("RESOURCE_ID");
        boolean isOffline = ZSheetContainerPreview.getIsOffline(rid);
        if(!isOffline)
            editor.onNetworkDisconnected();

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZSLoggerPreview.LOGD(TAG, "onActivityResult ");
        // A recreated activity delays forwarding by 100 ms; a first-launch activity forwards the
        // result at once.
        if(savedInstanceState != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    editor.onActivityResult(requestCode, resultCode, data);
                }
            }, 100);
        } else {
            editor.onActivityResult(requestCode, resultCode, data);
        }

    }
    /**
     * Scans this app's tasks and moves forward each one whose persistent id equals the stored id;
     * when none matches, nothing happens.
     */
    private void bringTaskToFront(Integer taskId){
        ZSLoggerPreview.LOGD(TAG, "bringTaskToFront ");
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
        for (ActivityManager.AppTask appTask : appTasks) {
            if(appTask.getTaskInfo().persistentId == taskId.intValue()){
                appTask.moveToFront();
            }
        }
    }

    /**
     * Sends one GET request for the library listing; the response and any error are only logged.
     */
    public void onFetchLibClick(View view){
        Request request = new OkHttpRequest(Request.MethodType.GET, NetworkUtilPreview.getMyLibraryUrl(this,1,20, 1519788740318L), true, null);
        request.setListener(2, new Request.OnCompleteListener() {
            @Override
            public void onComplete(String response) throws JSONException {
                ZSLoggerPreview.LOGD(TAG, "onComplete " + response);
            }
        });
        request.setListener(6, new Request.OnErrorListener() {
            @Override
            public void onError(String error) {
                ZSLoggerPreview.LOGD(TAG, "onError " + error);
            }
        });
        request.send();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While an EditText has focus, keys skip the editor so typing reaches the field; otherwise
        // the editor sees the key first and the default dispatch handles anything it declines.
        if (this.getCurrentFocus() instanceof EditText) {
            return super.dispatchKeyEvent(event);
        }
        return  editor.dispatchKeyEvent(event)||super.dispatchKeyEvent(event);

    }

    /**
     * Splits the path at its last separator into folder and file name, then splits the file name
     * at its last dot into name and type. For example, "/storage/docs/Budget.xlsx" gives folder
     * "/storage/docs", name "Budget" and type "xlsx". A path missing either separator is neither
     * opened nor marked offline.
     */
    private void openRemoteWorkbookOffline(String rid,String path){
        String documentType = null;
        HashMap map = new HashMap();
        int indexOfRoot = path.lastIndexOf(File.separator);

        if(indexOfRoot != -1){
            String filename = path.substring(indexOfRoot+1);
            String folderId = path.substring(0,indexOfRoot);
            int indexOfExtension = filename.lastIndexOf(".");
            if(indexOfExtension != -1){
                String docname = filename.substring(0,indexOfExtension);
                documentType = filename.substring(indexOfExtension + 1);
                // The offline flag is set before opening, so onNetworkDisconnected already finds
                // it for this resource.
                ZSheetContainerPreview.setIsOffline(rid,true);
                map.put("offline file details : ","docname = "+docname + ",rid = "+rid);

                openRemoteWorkbook(rid,docname,folderId,documentType);
            }
        }

    }

    @Override
    public void onSuccessfulImport(String resourceId, String docLink) {
        editor.loadRemoteWorkbook(resourceId, docLink, null, null, false);
    }
}
