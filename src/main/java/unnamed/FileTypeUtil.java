/*
 * File-type helpers for form uploads. They pull extensions from names or URIs, map extensions to
 * icon-font strings or drawables, and build MultiFileItem entries from picked files. They check
 * extensions against allow-lists, open files in an external viewer, and set error state on form
 * fields. getFileExtension feeds isExtensionAllowed, which validateFileType and
 * validateMultiFileTypes use to decide whether to write error fields. An empty allow-list accepts
 * every extension.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.media.MediaFileUtil;
import com.zoho.creator.ui.base.media.model.fileUpload.FileUploadResult;
import com.zoho.creator.ui.base.media.model.multiFileUpload.MultiFileResult;
import com.zoho.creator.ui.form.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class FileTypeUtil {
    public static String getFileExtension(String file_name) {
        // Calling getClass on a null name throws NullPointerException, so this works as the null
        // check.
        file_name.getClass();
        int dotIndex = StringUtils.lastIndexOf(file_name, ".", 0, 6);
        // When the lookup finds no dot (-1), the extension is empty rather than the whole name.
        if (dotIndex == -1) {
            return "";
        }
        // Takes the text after the dot, so the dot itself is dropped; a trailing dot gives an
        // empty extension.
        String substring = file_name.substring(dotIndex + 1);
        substring.getClass();
        return substring;
    }

    /**
     * Matches the extension case-insensitively to an icon string resource. txt shares the docx
     * icon, and any unlisted or empty extension falls back to the unknown icon.
     */
    public static String getMultiFileIconName(Context context, String extension) {
        context.getClass();
        if (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx")) {
            String string = context.getString(R.string.icon_multifile_xlsx);
            string.getClass();
            return string;
        }
        if (extension.equalsIgnoreCase("pdf")) {
            String string = context.getString(R.string.icon_multifile_pdf);
            string.getClass();
            return string;
        }
        if (extension.equalsIgnoreCase("docx") || extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("txt")) {
            String string = context.getString(R.string.icon_multifile_docx);
            string.getClass();
            return string;
        }
        if (extension.equalsIgnoreCase("pptx") || extension.equalsIgnoreCase("ppt")) {
            String string = context.getString(R.string.icon_multifile_pptx);
            string.getClass();
            return string;
        }
        if (extension.equalsIgnoreCase("zip")) {
            String string = context.getString(R.string.icon_multifile_zip);
            string.getClass();
            return string;
        }
        if (extension.equalsIgnoreCase("mp3")) {
            String string = context.getString(R.string.icon_multifile_audio);
            string.getClass();
            return string;
        }
        if (extension.equalsIgnoreCase("mp4") || extension.equalsIgnoreCase("flv") || extension.equalsIgnoreCase("mkv")) {
            String string = context.getString(R.string.icon_multifile_video);
            string.getClass();
            return string;
        }
        String string = context.getString(R.string.icon_multifile_unknown);
        string.getClass();
        return string;
    }

    /**
     * Uses the same grouping as getMultiFileIconName but returns drawable ids. It adds an image
     * check before the txt_vector default.
     */
    public static int getFileIconDrawable(String extension) {
        if (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx")) {
            return R.drawable.xls_vector;
        }
        if (extension.equalsIgnoreCase("pdf")) {
            return R.drawable.pdf_vector;
        }
        if (extension.equalsIgnoreCase("docx") || extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("txt")) {
            return R.drawable.doc_vector;
        }
        if (extension.equalsIgnoreCase("pptx") || extension.equalsIgnoreCase("ppt")) {
            return R.drawable.ppt_vector;
        }
        if (extension.equalsIgnoreCase("zip")) {
            return R.drawable.zip_vector;
        }
        if (extension.equalsIgnoreCase("mp3")) {
            return R.drawable.audio_vector;
        }
        // contains compares with equals, so the image match depends on the exact case of the
        // entries in imageExtensions, unlike the equalsIgnoreCase checks before it.
        return (extension.equalsIgnoreCase("mp4") || extension.equalsIgnoreCase("flv") || extension.equalsIgnoreCase("mkv")) ? R.drawable.video_vector : ((ArrayList) ZCBaseUtil.imageExtensions).contains(extension) ? R.drawable.gallery_vector : R.drawable.txt_vector;
    }

    /**
     * Resolves the picked file through MediaFileUtil.buildFileUploadResult and copies the result
     * into a new MultiFileItem. It returns null when the file can't be found or nothing usable was
     * produced.
     */
    public static MultiFileItem createUploadItem(Context context, MultiFileResult multi_file) {
        context.getClass();
        multi_file.getClass();
        Uri uri = Uri.parse(multi_file.filePath);
        try {
            uri.getClass();
            FileUploadResult buildFileUploadResult = MediaFileUtil.buildFileUploadResult(uri, context, "form", 300);
            // A non-image result with an empty path means no file was produced, so no item is
            // built.
            if (!buildFileUploadResult.isImageFileSelected && buildFileUploadResult.filePath.length() == 0) {
                return null;
            }
            MultiFileItem multiFileItem = new MultiFileItem(multi_file.fileName, buildFileUploadResult.filePath);
            multiFileItem.thumbnail = buildFileUploadResult.thumbnail;
            int flag = buildFileUploadResult.flag;
            // hasFlag is true only for flag values 1 or 2, while the raw flag is still copied
            // below.
            multiFileItem.hasFlag = flag == 1 || flag == 2;
            multiFileItem.isImageFileSelected = buildFileUploadResult.isImageFileSelected;
            // A null result name becomes "", which gives an empty extension and so the unknown
            // icon.
            String fileExtension = getFileExtension(buildFileUploadResult.fileName == null ? "" : buildFileUploadResult.fileName);
            multiFileItem.extension = fileExtension;
            String name = buildFileUploadResult.fileName;
            multiFileItem.fileName = name == null ? "" : name;
            multiFileItem.iconName = getMultiFileIconName(context, fileExtension);
            multiFileItem.flag = buildFileUploadResult.flag;
            ImageMetaData imageMetaData = buildFileUploadResult.imageMetaData;
            multiFileItem.imageMetaData = imageMetaData;
            // -1 stands for no rotation when the result carries no image metadata.
            multiFileItem.rotation = imageMetaData == null ? -1 : BaseAuthHandler.computeRotation(imageMetaData);
            return multiFileItem;
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /**
     * Finds an extension for content: or file: URIs and checks it, lower-cased, against
     * allowedExtensions. An empty list allows anything. Any other scheme, or a URI whose extension
     * can't be found, is rejected.
     */
    public static boolean isUriExtensionAllowed(Context context, Uri uri, List allowedExtensions) {
        context.getClass();
        uri.getClass();
        allowedExtensions.getClass();
        boolean isEmpty = allowedExtensions.isEmpty();
        boolean allowed = true;
        if (isEmpty) {
            return true;
        }
        String scheme = uri.getScheme();
        String extension = null;
        if (scheme != null) {
            int hashCode = scheme.hashCode();
            // 3143036 is "file".hashCode(), 951530617 is "content".hashCode()
            if (hashCode != 3143036) {
                if (hashCode == 951530617 && scheme.equals("content")) {
                    try {
                        // Reads only the display-name column; the extension is taken from that
                        // name.
                        Cursor query = context.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
                        if (query != null) {
                            try {
                                if (query.moveToFirst()) {
                                    int columnIndex = query.getColumnIndex("_display_name");
                                    if (columnIndex != -1) {
                                        String string = query.getString(columnIndex);
                                        string.getClass();
                                        String nameExtension = StringUtils.substringAfterLast('.', string, "");
                                        // An empty result leaves extension null, so the MIME-type
                                        // fallback below still runs.
                                        if (nameExtension.length() > 0) {
                                            extension = nameExtension;
                                        }
                                    }
                                }
                            } catch (Throwable error) {
                                try {
                                    throw error;
                                } catch (Throwable rethrown) {
                                    // On a failure while reading, closes the cursor through
                                    // closeSuppressed before rethrowing. The outer catch then
                                    // swallows the error and moves on to the fallback.
                                    CloseableUtils.closeSuppressed(query, error);
                                    throw rethrown;
                                }
                            }
                        }
                        if (query != null) {
                            // On the normal path, the cursor is closed here after reading.
                            query.close();
                        }
                    } catch (Exception e) {
                        // falls back to the MIME type below
                    }
                    if (extension == null || extension.length() == 0) {
                        // Maps the resolver's MIME type back to an extension when the display name
                        // gave none. This can still leave extension null if the type has no known
                        // extension.
                        extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
                    }
                }
            } else if (scheme.equals("file")) {
                String path = uri.getPath();
                if (path != null) {
                    // Takes the extension from the filesystem path; an empty result leaves
                    // extension null.
                    String fileExtension = FileUtils.stripDots(new File(path));
                    if (fileExtension.length() > 0) {
                        extension = fileExtension;
                    }
                }
            }
        }
        if (extension != null) {
            // Lower-cases with Locale.ROOT so matching doesn't depend on the device locale. For
            // example, "JPG" matches a list entry "jpg" but never "JPG".
            String lowerCase = extension.toLowerCase(Locale.ROOT);
            lowerCase.getClass();
            allowed = allowedExtensions.contains(lowerCase);
        } else if (true ^ allowedExtensions.isEmpty()) {
            allowed = false;
        }
        return allowed;
    }

    /**
     * Lower-cases the name's extension and tests list membership; an empty list allows everything.
     * A name with no dot gives "", which passes a non-empty list only if the list contains "".
     */
    public static boolean isExtensionAllowed(String file_name, List allowedExtensions) {
        file_name.getClass();
        allowedExtensions.getClass();
        String lowerCase = getFileExtension(file_name).toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        if (allowedExtensions.isEmpty()) {
            return true;
        }
        return allowedExtensions.contains(lowerCase);
    }

    /**
     * Copies an existing file into the media cache unless it is already there. It then launches a
     * VIEW intent on it through the package's ".provider" authority and returns the path actually
     * used, which may be the cached copy.
     */
    public static String openFile(Context context, String filePath) {
        filePath.getClass();
        // Skips the copy for empty paths and for paths already in the media cache, so a cached
        // file isn't copied again.
        if (filePath.length() != 0 && !MediaFileUtil.isCachedMediaPath(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                Uri fromFile = Uri.fromFile(file);
                fromFile.getClass();
                String name = file.getName();
                name.getClass();
                String copyUriToCachedFile = MediaFileUtil.copyUriToCachedFile(context, fromFile, name, "");
                // An empty copy result keeps the original path.
                if (copyUriToCachedFile.length() != 0) {
                    filePath = copyUriToCachedFile;
                }
            }
        }
        File file2 = new File(filePath);
        // A missing file returns its path without launching anything.
        if (!file2.exists()) {
            return filePath;
        }
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read
            // the provider URI.
            intent.addFlags(1);
            Uri uriForFile = BaseFileProvider.getUriForFile(context, context.getPackageName() + ".provider", file2);
            // Guesses the MIME type from the URI's file name; the guess is null when the name has
            // no known type.
            intent.setDataAndType(uriForFile, URLConnection.guessContentTypeFromName(uriForFile.toString()));
            ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
            ZCBaseUtilKt.startExternalIntentWithFallback(context, intent, new IntentActionCallback(context, intent, 1), new IntentActionCallback(context, intent), 16);
            return filePath;
        } catch (Exception e) {
            e.printStackTrace();
            return filePath;
        }
    }

    /**
     * Writes an error only when a file name is present and its extension is not allowed. An empty
     * name or an allowed type leaves the existing error fields as they were.
     */
    public static void validateFileType(EditableMessageState editableMessageState, Context context) {
        editableMessageState.getClass();
        context.getClass();
        if (editableMessageState.getFileName().length() <= 0 || isExtensionAllowed(editableMessageState.getFileName(), editableMessageState.fieldModel.allowedFileTypes)) {
            return;
        }
        editableMessageState.hasError = true;
        // The message is formatted with the allowed-types list itself as its argument.
        editableMessageState.errorMessage = context.getResources().getString(R.string.form_fileupload_filetypenotsupported, editableMessageState.fieldModel.allowedFileTypes);
    }

    /**
     * Marks each document whose extension is not allowed, then flags the field itself if any
     * document failed. Allowed documents, or a null document list, leave the error fields
     * unchanged.
     */
    public static void validateMultiFileTypes(FieldModel field, Context context) {
        boolean hasUnsupported;
        field.getClass();
        context.getClass();
        DocumentList documentList = field.documents;
        if (documentList != null) {
            List<DocumentItem> items = (List<DocumentItem>) documentList.getItems();
            hasUnsupported = false;
            for (DocumentItem documentItem : items) {
                // The extension is parsed from the item's toString() result.
                if (!isExtensionAllowed(documentItem.toString(), field.config.allowedFileTypes)) {
                    String string = context.getResources().getString(R.string.form_multifileupload_unsupportedfileformat);
                    string.getClass();
                    documentItem.errorMessage = string;
                    documentItem.hasError = true;
                    hasUnsupported = true;
                }
            }
        } else {
            hasUnsupported = false;
        }
        // Sets the field-level error once, however many documents failed.
        if (hasUnsupported) {
            field.errorMessage = context.getResources().getString(R.string.form_fileupload_filetypenotsupported, field.config.allowedFileTypes);
            field.hasError = true;
        }
    }
}
