/*
 * Downloads and opens media attached to report fields. createDownloadSpec picks the audio, video
 * or general file directory for a field and wraps it with the session in a FileLocation.
 * downloadMedia takes that spec, skips keys already downloaded, checks network and a permission,
 * starts a FileDownloader and records the key in ReportUtils.pendingRequests. openFile shows a
 * file through a content URI.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zoho.creator.ui.base.AppPermissionsUtil;
import com.zoho.creator.ui.base.FileDownloader;
import com.zoho.creator.ui.base.ImageDownloadUtil;
import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.fileutil.ReportCreatorFileUtil;
import com.zoho.creator.ui.report.base.ReportUtils;

import java.io.File;
import java.net.URLConnection;
import java.util.List;

public final class MediaFileOpener {
    public final ActivityFragmentHolder appInfo;
    public final Context context;

    public MediaFileOpener(Context context, ActivityFragmentHolder appInfo) {
        context.getClass();
        appInfo.getClass();
        this.context = context;
        this.appInfo = appInfo;
    }

    public static String buildFileName(FieldInfo fieldInfo, FormField2 formField, String dataType) {
        fieldInfo.getClass();
        dataType.getClass();
        // The key joins the form field's link name, the field name and the data type;
        // downloadMedia passes the session value as dataType, and the same key names the download
        // in callbacks and pendingRequests.
        return ListUtil.buildKey(formField.getField().linkName, fieldInfo.name, dataType);
    }

    public final String downloadMedia(List<String> alreadyDownloadedFiles, FileLocation downloadSpec, DownloadCallback downloadCallback) {
        alreadyDownloadedFiles.getClass();
        downloadSpec.getClass();
        SessionInfo session = downloadSpec.session;
        FieldInfo fieldInfo = (FieldInfo) session.fieldInfo;
        FormField2 formField = (FormField2) session.formField;
        
        String fileName = buildFileName(fieldInfo, formField, (String) session.value);
        // A key already in the list counts as done: onStarted is still called and the key is
        // returned without a new request.
        if (alreadyDownloadedFiles.contains(fileName)) {
            downloadCallback.onStarted();
            return fileName;
        }
        
        Context context = this.context;
        // Without network, onNoNetwork is signalled and null returned before any permission check.
        if (!ZCBaseUtil.isNetworkAvailable(context)) {
            downloadCallback.onNoNetwork();
            return null;
        }
        
        // The permission check gets a callback built from the same arguments; a false result
        // reports onError with the key and returns null.
        GeolocationPermissionCallback callback = new GeolocationPermissionCallback(this, alreadyDownloadedFiles, downloadSpec, downloadCallback, 0);
        ActivityFragmentHolder info = this.appInfo;
        if (!AppPermissionsUtil.checkPermission(info.activity, info.fragment, 103, 211, true, false, null, callback)) {
            downloadCallback.onError(fileName);
            return null;
        }

        // The destination is the spec's directory joined with the first name of its name triple.
        String directory = downloadSpec.getDirectory(context);
        String path = downloadSpec.names.first;
        File downloadDest = new File(directory, path);
        
        boolean downloaded = downloadSpec.downloaded;
        String name = fieldInfo.name;
        ReportRecord record = (ReportRecord) session.record;
        String value = (String) session.value;
        // The remote file name is the session's stored name when useStoredName is set, otherwise
        // one derived from the form field and value by ReportCreatorFileUtil.
        HttpRequest request = ImageDownloadUtil.createRequest(name, formField, record,
            null, value, null, false, 
            session.useStoredName ? (String) session.storedName : ReportCreatorFileUtil.getFileName(formField, value),
            downloaded);
            
        FileDownloader downloader = new FileDownloader(request, directory, path);
        // The listener gets the key, the caller's callback and the destination file, and is
        // attached before start is called.
        downloader.listener = new FileDownloadCallback2(fileName, downloadCallback, downloadDest);
        downloader.start();
        downloadCallback.onStarted();
        
        // The key goes into the shared pendingRequests list only after the download has started,
        // and the same key is returned.
        ReportUtils.pendingRequests.add(fileName);
        return fileName;
    }

    public final FileLocation createDownloadSpec(SessionInfo sessionInfo) {
        FormField2 formField = (FormField2) sessionInfo.formField;
        FieldType3 fieldType = formField.getField().type;
        StringTriple nameTriple = FormUtils.resolveFileName(formField, (String) sessionInfo.value);
        
        String directory;
        String extraDir;
        
        int ordinal = fieldType.ordinal();
        Context context = this.context;
        // Ordinal 32 selects the audio directory and folder path, 33 the video ones; every other
        // field type falls through to the general file directory.
        if (ordinal == 32) {
            directory = ZCBaseUtil.getAudioDirectory(context);
            extraDir = ZCBaseUtil.getAudioFolderPath(context);
        } else if (ordinal != 33) {
            directory = ZCBaseUtil.getFileDirectory(context);
            String separator = File.separator;
            // With separator "/" and the label resolving to X, extraDir becomes
            // "/zc_media_files_cache/zc_report_media_files_cache/X/"; the label is
            // filelocation_folder_label_file formatted with the app name string.
            extraDir = separator + "zc_media_files_cache" + separator 
                + "zc_report_media_files_cache" + separator 
                + context.getResources().getString(R.string.filelocation_folder_label_file, 
                    context.getResources().getString(R.string.ui_label_appname))
                + separator;
        } else {
            directory = ZCBaseUtil.getVideoDirectory(context);
            extraDir = ZCBaseUtil.getVideoFolderPath(context);
        }
        
        return new FileLocation(sessionInfo, directory, extraDir, nameTriple);
    }

    public final void openFile(FieldType3 fieldType, File file) {
        fieldType.getClass();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, letting the receiving app read the
        // content URI.
        intent.addFlags(1);
        Context context = this.context;
        // The authority is the package name plus ".provider" and must match the provider
        // registered under that name for getUriForFile to resolve the file.
        String authority = context.getPackageName() + ".provider";
        Uri uri = BaseFileProvider.getUriForFile(context, authority, file);
        // The MIME type is guessed from the URI text; URLConnection returns null for unknown
        // extensions, and the intent then carries no type.
        String mimeType = URLConnection.guessContentTypeFromName(uri.toString());
        intent.setDataAndType(uri, mimeType);
        // launchIntent receives two runnables built around this intent, and only the second also
        // gets fieldType and file.
        ZCBaseUtilKt.launchIntent(context, intent, new StartActivityRunnable2(this, intent, 0),
            new DispatchRunnable4(fieldType, file, this, intent, 5), 16);
    }
}
