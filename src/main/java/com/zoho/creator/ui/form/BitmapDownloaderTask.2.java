/*
 * Loads the bitmap for an image, signature or file-upload form field off the UI thread and shows
 * it in that field's views. onPreExecute shows the progress bar and disabled overlay and marks the
 * listener as loading. doInBackground picks one source: a bitmap already held as the imageState
 * payload, a local file, or a network request built from the path or display name. onPostExecute
 * stores the result back into imageState, swaps the views by field type and clears the listener's
 * running flag. linkMode, hasPreviewUrl, imageUrl and previewFile are written in the background
 * and read afterwards on the UI thread, so they rely on the AsyncTask callback order.
 */
package com.zoho.creator.ui.form;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.StringUtils;
import unnamed.ListUtils;
import unnamed.ViewComponent;
import unnamed.AppHelper;
import unnamed.CreatorApiClient;
import unnamed.FormField;
import unnamed.StringUtils2;
import unnamed.CoroutineLauncher;
import unnamed.DrawableLoader;
import unnamed.FormFieldView;
import unnamed.HttpRequest;
import unnamed.Logger5;
import unnamed.FieldType3;
import unnamed.BaseAuthHandler;
import unnamed.CaseSuspendLambda;
import unnamed.HostActivity;
import unnamed.ExifReader;
import unnamed.ApiRequestHelper;
import unnamed.EditableMessageState;
import unnamed.MediaUtils2;
import unnamed.FormTemplate;

public final class BitmapDownloaderTask extends AsyncTask {
    public final ViewComponent fieldMeta;
    public final EditableMessageState imageState;
    public final FormField zcField;
    public final String componentId;
    public final View rootView;
    /**
     * Holds a local file path, an absolute or relative URL, or an "<img src" snippet;
     * doInBackground overwrites the snippet with the URL it extracts, so onPostExecute sees the
     * URL.
     */
    public String imagePath;
    /**
     * Path of the saved preview bitmap; stays empty unless a preview was downloaded and saved with
     * a non-null activity.
     */
    public String imageUrl;
    /**
     * Null with the six-argument constructor; both UI callbacks check it before use.
     */
    public ImageFieldLayout loaderListener;
    public HostActivity activity;
    /**
     * Defaults to "-1" and is replaced by the fragment's record id in the long constructor; it is
     * passed to every file-request builder.
     */
    public String appLinkName;
    public ImageView imageView;
    public ProgressBar progressBar;
    /**
     * Set when the path is handled as a URL; onPostExecute then skips storing the bitmap in
     * imageState, and for a failed IMAGE load shows the link layout instead.
     */
    public boolean linkMode;
    public boolean hasPreviewUrl;
    public HttpRequest previewFile;
    /**
     * Looked up in onPreExecute and dereferenced in onPostExecute, so the task must run through
     * execute for it to be set.
     */
    public View imageDisabledView;

    /**
     * Leaves progressBar, imageView, loaderListener and activity null; onPreExecute calls
     * getProgressBar, so progressBar must be assigned before execute when this constructor is
     * used.
     */
    public BitmapDownloaderTask(ViewComponent fieldMeta, EditableMessageState imageState, FormField zcField, String componentId, View rootView, String imagePath) {
        super();
        this.fieldMeta = fieldMeta;
        this.imageState = imageState;
        this.zcField = zcField;
        this.componentId = componentId;
        this.rootView = rootView;
        this.imagePath = imagePath;
        this.imageUrl = "";
        this.appLinkName = "-1";
    }

    /**
     * Reads the host activity and record id through the listener's fragment, so loaderListener
     * must be non-null here.
     */
    public BitmapDownloaderTask(ViewComponent fieldMeta, EditableMessageState imageState, FormField zcField, String componentId, View rootView, ProgressBar progressBar, ImageView imageView, String imagePath, ImageFieldLayout loaderListener) {
        this(fieldMeta, imageState, zcField, componentId, rootView, imagePath);
        this.loaderListener = loaderListener;
        this.activity = (HostActivity) loaderListener.getFragment().getActivity();
        this.appLinkName = loaderListener.getFragment().getRecordId();
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    /**
     * Throws through MediaUtils2 when progressBar was never assigned, instead of returning null.
     */
    public final ProgressBar getProgressBar() {
        ProgressBar progressBar = this.progressBar;
        if (progressBar == null) {
            MediaUtils2.throwUninitializedProperty("progressBar");
            throw null;
        }
        return progressBar;
    }

    @Override
    public final Object doInBackground(Object... params) {
        String appLinkName = this.appLinkName;
        HostActivity activity = this.activity;
        FormField field = this.zcField;
        FieldType3 type = field.type;
        String fieldLinkName = field.linkName;
        String componentId = this.componentId;
        EditableMessageState imageState = this.imageState;
        ViewComponent fieldMeta = this.fieldMeta;
        // Stays 0 when no EXIF orientation is read, and that value is passed to rotateBitmap.
        int orientation = 0;
        if (type != FieldType3.FILE_UPLOAD) {
            Bitmap bitmap;
            try {
                // A payload that is not a Bitmap is logged and treated as absent, so the network
                // route below can still run.
                if (imageState.getPayload() != null) {
                    bitmap = (Bitmap) imageState.getPayload();
                } else {
                    bitmap = null;
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
                bitmap = null;
            }

            String path = this.imagePath;
            // Only paths under "/data/", "/sdcard/" or "/storage/" are read from disk; any other non-empty path
            // falls through to the network branch below.
            if (path != null && path.length() > 0) {
                String dataPath = this.imagePath;
                // These getClass() calls throw NullPointerException on a null value before it is
                // used.
                dataPath.getClass();
                boolean localFile = StringUtils.startsWith(dataPath, "/data/", false);
                if (!localFile) {
                    String sdcardPath = this.imagePath;
                    sdcardPath.getClass();
                    localFile = StringUtils.startsWith(sdcardPath, "/sdcard/", false);
                }
                if (!localFile) {
                    localFile = StringUtils.startsWith(this.imagePath, "/storage/", false);
                }
                if (localFile) {
                    String localPath = this.imagePath;
                    // A local file wins over any payload bitmap. IMAGE files are decoded to fit
                    // 600x600 and rotated by their EXIF Orientation; other types load unscaled and
                    // unrotated.
                    if (type == FieldType3.IMAGE) {
                        Bitmap decoded = BaseAuthHandler.decodeSampledBitmap(600, 600, localPath);
                        try {
                            orientation = new ExifReader(Objects.requireNonNull(this.imagePath)).getAttributeInt(0, "Orientation");
                        } catch (Exception e) {
                            // orientation stays 0 when the EXIF data can't be read
                        }
                        return BaseAuthHandler.rotateBitmap(decoded, orientation);
                    }
                    return FormUtils.loadBitmap(localPath);
                }
            }

            // The network route runs only without a payload bitmap; an existing payload is
            // returned unchanged at the end.
            if (bitmap == null) {
                HttpRequest httpRequest = null;
                try {
                    ArrayList<Object> extraParams = new ArrayList<>();
                    String displayName = imageState.getDisplayName();
                    displayName.getClass();
                    // Splits the display name on "/" and uses the last segment as the file name,
                    // e.g. "uploads/2/photo.jpg" gives "photo.jpg".
                    String[] segments = (String[]) new Logger5("/").split(0, displayName).toArray(new String[0]);
                    String subFormName = "";
                    if (type == FieldType3.IMAGE && field.headerVisible) {
                        String fileName = "";
                        try {
                            fileName = segments[segments.length - 1];
                        } catch (Exception e) {
                            // an empty display name leaves the file name blank
                        }
                        boolean networkAvailable = ZCBaseUtil.isNetworkAvailable(activity);
                        appLinkName.getClass();
                        fieldMeta.getClass();
                        componentId.getClass();
                        fileName.getClass();
                        // Blocks this background thread until the lambda finishes, and only for
                        // IMAGE fields with headerVisible.
                        CoroutineLauncher.runBlocking(new CaseSuspendLambda(networkAvailable, appLinkName, fieldMeta, componentId, field, fileName, null));
                    }

                    String thumbnailSize;
                    // Passed as the size argument to the file request builders; non-image types
                    // pass null.
                    if (type == FieldType3.IMAGE) {
                        thumbnailSize = "1310";
                    } else {
                        thumbnailSize = null;
                    }

                    Exception failure = null;
                    boolean sharedFile = false;
                    try {
                        String source = this.imagePath;
                        source.getClass();
                        // Turns an HTML image tag into its URL and marks the load as a link, so
                        // the URL replaces imagePath for everything after this point.
                        if (StringUtils.startsWith(source, "<img src", false)) {
                            String html = this.imagePath;
                            html.getClass();
                            this.imagePath = DrawableLoader.extractImageUrl(html);
                            this.linkMode = true;
                        }
                        String url = this.imagePath;
                        url.getClass();
                        String host = CreatorApiClient.getHost(url);
                        boolean creatorUrl = CreatorApiClient.isCreatorUrl(url, true);
                        // True for Creator URLs and for hosts equal to the base domain or the
                        // fixed export host; it only decides which request builder an absolute URL
                        // uses.
                        boolean trustedHost = creatorUrl
                                || host.equals(AppHelper.getBaseDomain())
                                || host.equals("export.internal.example");
                        // "/sharedBy/" URLs are not fetched directly: a file API request is built
                        // from the display name's last segment. Inside a subform the field name
                        // gets the subform prefix, e.g. "items" and "photo" give "items.photo".
                        // headerVisible fields request no size.
                        if (StringUtils2.contains(url, "/sharedBy/", false)) {
                            String fileName = segments[segments.length - 1];
                            FormTemplate parentGroup = field.parentGroup;
                            parentGroup.getClass();
                            if (parentGroup.currentSubForm != null) {
                                FormField subForm = parentGroup.currentSubForm;
                                subForm.getClass();
                                subFormName = subForm.linkName;
                                fieldLinkName = subFormName + "." + fieldLinkName;
                            }
                            String size = field.headerVisible ? null : thumbnailSize;
                            fieldMeta.getClass();
                            httpRequest = CreatorApiClient.buildFileRequest(fieldMeta.appDetails, fileName, fieldMeta.getOwnerName(), fieldMeta.getLinkName(), this.componentId, fieldLinkName, size, null, this.appLinkName, null, true);
                            sharedFile = true;
                        } else if (StringUtils.startsWith(url, "/", false) || StringUtils.startsWith(url, "http", false)) {
                            if (!trustedHost && !StringUtils.startsWith(url, "/", false)) {
                                httpRequest = new HttpRequest(url, null, null, null);
                                this.linkMode = true;
                            } else {
                                this.linkMode = true;
                                httpRequest = ApiRequestHelper.buildUrlRequest(null, this.imagePath);
                            }
                        } else if (FieldType3.SIGNATURE == type && componentId.length() > 0) {
                            String fileName = segments[segments.length - 1];
                            String signatureLinkName = imageState.field.linkName;
                            FormTemplate parentGroup = field.parentGroup;
                            parentGroup.getClass();
                            if (parentGroup.currentSubForm != null) {
                                FormField subForm = parentGroup.currentSubForm;
                                subForm.getClass();
                                signatureLinkName = subForm.linkName + "." + fieldLinkName;
                            }
                            fieldMeta.getClass();
                            httpRequest = CreatorApiClient.buildFileRequest(fieldMeta.appDetails, fileName, fieldMeta.getOwnerName(), fieldMeta.getLinkName(), this.componentId, signatureLinkName, thumbnailSize, null, this.appLinkName, null, true);
                        }
                    } catch (Exception e) {
                        failure = e;
                        httpRequest = null;
                    }

                    // a failed preview request keeps the main request
                    if (sharedFile) {
                        try {
                            // A preview request is built only for shared files whose state carries
                            // a non-empty preview URL.
                            if (imageState.getPreviewUrl().length() > 0) {
                                this.hasPreviewUrl = true;
                                String previewName = segments[segments.length - 1];
                                String ownerName = fieldMeta.getOwnerName();
                                String metaLinkName = fieldMeta.getLinkName();
                                appLinkName.getClass();
                                previewName.getClass();
                                componentId.getClass();
                                subFormName.getClass();
                                this.previewFile = CreatorApiClient.getPreviewApi().buildPreviewRequest(appLinkName, previewName, ownerName, metaLinkName, componentId, fieldLinkName, fieldMeta.appDetails);
                            }
                        } catch (Exception e) {
                            failure = e;
                        }
                    }

                    // Only index errors are logged, such as segments[segments.length - 1] on an
                    // empty split. They are logged with the display name, and only when a crash
                    // reporter is set.
                    if (failure instanceof IndexOutOfBoundsException) {
                        String message = "BitmapDownloaderTask, pathVal : ".concat(displayName);
                        if (CreatorApiClient.crashReporter != null) {
                            com.zoho.creator.AppLogger.instance.logException(message, failure, null);
                        }
                    }

                    if (httpRequest != null) {
                        List requestParams = httpRequest.requestParams;
                        if (ListUtils.isMutableList(requestParams)) {
                            requestParams.addAll(extraParams);
                        }
                    }
                } catch (Exception e) {
                    // A MalformedURLException is printed and the route continues with whatever
                    // request was set; any other exception propagates out of doInBackground.
                    if (!(e instanceof MalformedURLException)) {
                        throw e;
                    }
                    e.printStackTrace();
                }

                if (httpRequest != null) {
                    if (type == FieldType3.SIGNATURE) {
                        // Signatures are downloaded with the first flag set and stretched to
                        // exactly 600x200, whatever their aspect ratio.
                        Bitmap signature = ZCBaseUtil.downloadBitmap(httpRequest, true, false, false);
                        if (signature != null) {
                            bitmap = Bitmap.createScaledBitmap(signature, 600, 200, true);
                        }
                    } else {
                        // The preview is saved to a file whose path goes into imageUrl, and its
                        // bitmap is recycled. The full image is still downloaded into bitmap
                        // afterwards.
                        if (this.hasPreviewUrl) {
                            Bitmap preview = ZCBaseUtil.downloadBitmap(this.previewFile, true, false, false);
                            if (preview != null && activity != null) {
                                this.imageUrl = FormUtils.saveBitmapToFile(activity, preview);
                                preview.recycle();
                            }
                        }
                        bitmap = ZCBaseUtil.downloadBitmap(httpRequest, false, false, false);
                    }
                }
            }
            return bitmap;
        }

        // For FILE_UPLOAD, a componentId means the file lives on the server; child fields in a
        // subform use "subform.field" as the field name.
        if (componentId.length() > 0) {
            HttpRequest httpRequest;
            try {
                String displayName = imageState.getDisplayName();
                if (field.child) {
                    FormTemplate parentGroup = field.parentGroup;
                    parentGroup.getClass();
                    if (parentGroup.currentSubForm != null) {
                        FormField subForm = parentGroup.currentSubForm;
                        subForm.getClass();
                        fieldLinkName = subForm.linkName + "." + fieldLinkName;
                    }
                }
                displayName.getClass();
                // A name with "/" uses only its last segment ("docs/report.pdf" gives
                // "report.pdf"); a plain non-empty name is used whole; an empty name leaves the
                // request null.
                if (StringUtils2.contains(displayName, "/", false)) {
                    String fullName = imageState.getDisplayName();
                    fullName.getClass();
                    String[] segments = (String[]) new Logger5("/").split(0, fullName).toArray(new String[0]);
                    fieldMeta.getClass();
                    httpRequest = CreatorApiClient.buildFileRequest(fieldMeta.appDetails, segments[segments.length - 1], fieldMeta.getOwnerName(), fieldMeta.getLinkName(), this.componentId, fieldLinkName, null, null, this.appLinkName, null, true);
                } else if (displayName.length() > 0) {
                    String fileName = imageState.getDisplayName();
                    fileName.getClass();
                    fieldMeta.getClass();
                    httpRequest = CreatorApiClient.buildFileRequest(fieldMeta.appDetails, fileName, fieldMeta.getOwnerName(), fieldMeta.getLinkName(), this.componentId, fieldLinkName, null, null, this.appLinkName, null, true);
                } else {
                    httpRequest = null;
                }
            } catch (Exception e) {
                if (!(e instanceof MalformedURLException)) {
                    throw e;
                }
                e.printStackTrace();
                httpRequest = null;
            }
            return ZCBaseUtil.downloadBitmap(httpRequest, false, false, false);
        }

        // Without a componentId only "/data/" and "/storage/" paths are read; unlike the branch
        // above, "/sdcard/" paths and every other path return null.
        String path = this.imagePath;
        if (path != null && !StringUtils.isBlank(path)) {
            String dataPath = this.imagePath;
            dataPath.getClass();
            if (!StringUtils.startsWith(dataPath, "/data/", false)) {
                String storagePath = this.imagePath;
                storagePath.getClass();
                if (!StringUtils.startsWith(storagePath, "/storage/", false)) {
                    return null;
                }
            }
            return FormUtils.loadBitmap(this.imagePath);
        }
        return null;
    }

    @Override
    public final void onPreExecute() {
        this.getProgressBar().setVisibility(View.VISIBLE);
        View disabledView = this.rootView.findViewById(R.id.imageDisabledView);
        disabledView.getClass();
        this.imageDisabledView = disabledView;
        disabledView.setVisibility(View.VISIBLE);
        ImageFieldLayout listener = this.loaderListener;
        if (listener != null) {
            listener.setImageObtained(false);
        }

        if (listener != null) {
            listener.setBitmapLoaderRunning(true);
        }

        super.onPreExecute();
    }

    @Override
    public final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        int imageLinkLayoutId = R.id.imageLinkLayout;
        View root = this.rootView;
        View imageLinkLayout = root.findViewById(imageLinkLayoutId);
        TextView linkValueText = (ZCCustomEditText) root.findViewById(R.id.linkValueEditText);
        View previewLayout = root.findViewById(R.id.previewLayoutAfterSelect);
        View viewPlaceholder = (ZCCustomTextView) root.findViewById(R.id.image_place_holder);
        String sourceName = null;
        if (bitmap != null) {
            if (!this.linkMode) {
                // When a preview was saved, the saved file path becomes the label and the bitmap
                // goes into extra data; otherwise the bitmap becomes the payload that later runs
                // return without downloading.
                if (this.hasPreviewUrl && this.imageUrl.length() > 0) {
                    this.imageState.setLabel(this.imageUrl);
                    this.imageState.setExtraData(bitmap);
                } else {
                    this.imageState.setPayload(bitmap);
                }
            }

            FieldType3 type = this.zcField.type;
            if (type == FieldType3.IMAGE) {
                previewLayout.getClass();
                // The preview layout's tag carries the bitmap so other code can read it from the
                // view.
                previewLayout.setTag(bitmap);
                ImageView imageView = this.imageView;
                if (imageView == null) {
                    MediaUtils2.throwUninitializedProperty("imageView");
                    throw null;
                }
                imageView.setImageBitmap(bitmap);
                this.getProgressBar().setVisibility(View.GONE);
                if (viewPlaceholder != null) {
                    viewPlaceholder.setVisibility(View.GONE);
                }
                View disabledView = this.imageDisabledView;
                disabledView.getClass();
                disabledView.setVisibility(View.GONE);
            } else if (type == FieldType3.SIGNATURE) {
                this.getProgressBar().setVisibility(View.GONE);
                View disabledView = this.imageDisabledView;
                disabledView.getClass();
                disabledView.setVisibility(View.GONE);
                ImageView imageView = this.imageView;
                if (imageView == null) {
                    MediaUtils2.throwUninitializedProperty("imageView");
                    throw null;
                }
                imageView.setImageBitmap(bitmap);
            } else if (type == FieldType3.FILE_UPLOAD) {
                // The interrupted flag is set before the payload is replaced.
                this.imageState.interrupted = true;
                this.imageState.setPayload(bitmap);
                this.getProgressBar().setVisibility(View.GONE);
                if (viewPlaceholder != null) {
                    viewPlaceholder.setVisibility(View.GONE);
                }
                View disabledView = this.imageDisabledView;
                disabledView.getClass();
                disabledView.setVisibility(View.GONE);
                ImageView imageView = this.imageView;
                if (imageView == null) {
                    MediaUtils2.throwUninitializedProperty("imageView");
                    throw null;
                }
                imageView.setImageBitmap(bitmap);
                previewLayout.getClass();
                previewLayout.setTag(bitmap);
            }

            // Non-signature fields inside a FormFieldView show the text after imagePath's last
            // '/', e.g. "/storage/emulated/0/pic.jpg" shows "pic.jpg"; an empty or null path shows
            // "".
            if (root instanceof FormFieldView && this.zcField.type != FieldType3.SIGNATURE) {
                TextView fileNameView = (ZCCustomTextView) root.findViewById(R.id.fileNameTextView);
                String filePath = this.imagePath;
                String fileName = "";
                if (filePath == null) {
                    filePath = "";
                }
                if (filePath.length() > 0) {
                    fileName = StringUtils.substringAfterLast('/', filePath, filePath);
                }
                if (fileNameView != null) {
                    fileNameView.setText(fileName);
                }
            }
        } else if (this.zcField.type == FieldType3.IMAGE) {
            // A failed link load hides the preview and shows the link editor filled with the URL,
            // which is also stored as the state's summary.
            if (this.linkMode) {
                String link = this.imagePath;
                link.getClass();
                this.imageState.setSummary(link);
                this.getProgressBar().setVisibility(View.GONE);
                if (viewPlaceholder != null) {
                    viewPlaceholder.setVisibility(View.GONE);
                }
                View disabledView = this.imageDisabledView;
                disabledView.getClass();
                disabledView.setVisibility(View.GONE);
                previewLayout.getClass();
                previewLayout.setVisibility(View.GONE);
                imageLinkLayout.getClass();
                imageLinkLayout.setVisibility(View.VISIBLE);
                linkValueText.getClass();
                linkValueText.setText(this.imagePath);
            } else {
                // A failed non-link load puts the placeholder back in place of the image.
                this.getProgressBar().setVisibility(View.GONE);
                if (viewPlaceholder != null) {
                    viewPlaceholder.setVisibility(View.VISIBLE);
                }
                View disabledView = this.imageDisabledView;
                disabledView.getClass();
                disabledView.setVisibility(View.GONE);
            }
        } else if (this.zcField.type == FieldType3.FILE_UPLOAD) {
            String path = this.imagePath;
            path.getClass();
            // A path containing "/" takes the source name from the display name's last segment,
            // not from the path. A non-empty path without "/" is used whole, and an empty one
            // leaves the source unchanged.
            if (StringUtils2.contains(path, "/", false)) {
                String displayName = this.imageState.getDisplayName();
                displayName.getClass();
                String[] segments = (String[]) new Logger5("/").split(0, displayName).toArray(new String[0]);
                sourceName = segments[segments.length - 1];
            } else {
                String currentPath = this.imagePath;
                currentPath.getClass();
                if (currentPath.length() != 0) {
                    sourceName = this.imagePath;
                }
            }

            if (sourceName != null) {
                this.imageState.setSource(sourceName);
            }
        }

        // Marks the image as obtained and the loader as stopped, even when no bitmap arrived.
        ImageFieldLayout listener = this.loaderListener;
        if (listener != null) {
            listener.setImageObtained(true);
        }

        if (listener != null) {
            listener.setBitmapLoaderRunning(false);
        }
    }
}
