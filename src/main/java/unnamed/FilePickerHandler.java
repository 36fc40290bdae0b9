/*
 * Lets the user pick documents through the system picker and reports the outcome to a one-shot
 * callback. The constructor registers two result launchers on a fragment or activity. pickFile
 * starts a multiple-selection picker whose result comes back through onMultipleResult, and
 * pickFiles starts a single-selection picker answered through onSingleResult. Each result handler
 * turns the returned Intent into a status-100 result with the picked URIs, or a status-101 result.
 * It then passes that to the stored callback, which is cleared before it is called.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.media.interfaces.FileUploadHandlerInterface;
import com.zoho.creator.ui.base.media.model.fileUpload.FileUploadActivityResult;
import com.zoho.creator.ui.base.media.model.fileUpload.FileUploadHandlerRequest;
import com.zoho.creator.ui.base.media.model.multiFileUpload.MultiFileResult;
import com.zoho.creator.ui.base.media.model.multiFileUpload.MultiFileUploadResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FilePickerHandler implements FileUploadHandlerInterface {
    /**
     * The fragment is used when one is given, otherwise the activity, which must then be a
     * ComponentActivity or the cast fails. Both launchers are registered here because the Activity
     * Result API requires registration before the owner is started.
     */
    public FilePickerHandler(Activity hostActivity, androidx.fragment.app.Fragment fragment, String mimeType) {
        this.mimeType = mimeType;
        if (fragment != null) {
            mContext = fragment.requireContext();
            this.singleLauncher = fragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    this::onSingleResult);
            this.multiLauncher = fragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    this::onMultipleResult);
        } else {
            mContext = hostActivity;
            ActivityResultContracts.StartActivityForResult pickContract = new ActivityResultContracts.StartActivityForResult();
            ComponentActivity activity = (ComponentActivity) hostActivity;
            this.singleLauncher = activity.registerForActivityResult(pickContract, this::onSingleResult);
            this.multiLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    this::onMultipleResult);
        }
    }

    @Override
    public final void pickFile(FileUploadHandlerRequest request, Function1<Object, Unit> onClick) {
        // The multiple-selection intent is paired with multiLauncher and multiCallback. A second
        // call before the result arrives replaces the stored callback, so the first caller is
        // never answered.
        this.multiCallback = onClick;
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(request.getMimeType());
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        List allowedExtensions = request.getAllowedExtensions();
        // EXTRA_MIME_TYPES is added only when the extensions map to at least one MIME type.
        // Otherwise only the request's single type filters the picker.
        if (!allowedExtensions.isEmpty()) {
            String[] mimeTypes = MimeTypes.mimeTypesForExtensions(allowedExtensions);
            if (mimeTypes.length != 0) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }
        }
        ActivityResultLauncher<Intent> klass = this.multiLauncher;
        // If the launcher or the context is null, nothing is launched and the callback stays
        // stored.
        if (klass != null) {
            Context ctx = this.mContext;
            if (ctx != null) {
                ZCBaseUtilKt.launchIntentSafely(ctx, intent, () -> klass.launch(intent));
            }
        }
    }

    @Override
    public final void pickFiles(FileUploadHandlerRequest request, Function1<Object, Unit> onSelected) {
        // The single-selection intent is paired with singleLauncher and singleCallback, so the
        // result arrives in onSingleResult.
        this.singleCallback = onSelected;
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(request.getMimeType());
        List allowedExtensions = request.getAllowedExtensions();
        if (!allowedExtensions.isEmpty()) {
            String[] mimeTypes = MimeTypes.mimeTypesForExtensions(allowedExtensions);
            if (mimeTypes.length != 0) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }
        }
        ActivityResultLauncher<Intent> klass = this.singleLauncher;
        if (klass != null) {
            Context ctx = this.mContext;
            if (ctx != null) {
                ZCBaseUtilKt.launchIntentSafely(ctx, intent, () -> klass.launch(intent));
            }
        }
    }

    @Override
    public final String getMimeType() {
        return this.mimeType;
    }

    public final void onSingleResult(ActivityResult result) {
        // Status 100 carries a URI, and 101 is sent for a cancel or for a result
        // with no URI.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            Uri uri;
            if (data != null) {
                uri = data.getData();
            } else {
                uri = null;
            }

            if (uri != null) {
                FileUploadActivityResult uploadResult = new FileUploadActivityResult(100);
                uploadResult.setUri(uri);
                this.deliverSingleResult(uploadResult);
                return;
            }

            this.deliverSingleResult(new FileUploadActivityResult(101));
        } else {
            this.deliverSingleResult(new FileUploadActivityResult(101));
        }
    }

    public final void onMultipleResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            Collection<Uri> uris;
            if (data == null) {
                uris = Collections.emptyList();
            } else {
                // Several picked files come back in ClipData, one item each. Without ClipData the
                // single data URI is used, and no data at all gives an empty list.
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    ArrayList<Uri> tempList = new ArrayList<>(clipData.getItemCount());
                    for (int index = 0; index < clipData.getItemCount(); index++) {
                        tempList.add(clipData.getItemAt(index).getUri());
                    }
                    uris = tempList;
                } else {
                    uris = data.getData() != null ? Collections.singletonList(data.getData()) : Collections.<Uri>emptyList();
                }
            }

            // Each URI gets a fresh random UUID as its id, so three files give three
            // MultiFileResult entries under status 100. An empty list gives status 101 with no
            // files.
            if (!uris.isEmpty()) {
                MultiFileUploadResult multiResult = new MultiFileUploadResult(100);
                ArrayList<MultiFileResult> tempList1 = new ArrayList<>(uris.size());
                for (Uri uri : uris) {
                    String uuid = UUID.randomUUID().toString();
                    uuid.getClass();
                    String uriString = uri.toString();
                    uriString.getClass();
                    tempList1.add(new MultiFileResult(uuid, uriString));
                }
                multiResult.setFiles(tempList1);
                this.deliverMultipleResult(multiResult);
            } else {
                MultiFileUploadResult failureResult = new MultiFileUploadResult(101);
                this.deliverMultipleResult(failureResult);
            }
        } else {
            MultiFileUploadResult failureResult = new MultiFileUploadResult(101);
            this.deliverMultipleResult(failureResult);
        }
    }

    public final void deliverMultipleResult(MultiFileUploadResult result) {
        // The callback is cleared before it runs, so each pick is answered at most once. A
        // callback that starts a new pick keeps the new callback it just stored.
        Function1<Object, Unit> cb = this.multiCallback;
        if (cb != null) {
            this.multiCallback = null;
            cb.invoke(result);
        }
    }

    public final void deliverSingleResult(FileUploadActivityResult result) {
        // The same one-shot rule as deliverMultipleResult, applied to the single-selection
        // callback.
        Function1<Object, Unit> cb = this.singleCallback;
        if (cb != null) {
            this.singleCallback = null;
            cb.invoke(result);
        }
    }

    /**
     * Null only when no fragment is given and the host activity is null, in which case neither
     * pick method launches anything.
     */
    public final Context mContext;
    public final ActivityResultLauncher<Intent> singleLauncher;
    public final ActivityResultLauncher<Intent> multiLauncher;
    public final String mimeType;
    /**
     * Set by pickFile and cleared on delivery.
     */
    public Function1<Object, Unit> multiCallback;
    /**
     * Set by pickFiles and cleared on delivery.
     */
    public Function1<Object, Unit> singleCallback;
}
