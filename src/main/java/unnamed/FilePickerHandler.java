package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.media.interfaces.FileUploadHandlerInterface;
import com.zoho.creator.ui.base.media.model.fileUpload.FileUploadActivityResult;
import com.zoho.creator.ui.base.media.model.fileUpload.FileUploadHandlerRequest;
import com.zoho.creator.ui.base.media.model.multiFileUpload.MultiFileResult;
import com.zoho.creator.ui.base.media.model.multiFileUpload.MultiFileUploadResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * File picker built on activity-result launchers. Each pick stores a callback that is cleared when
 * its result is delivered.
 */
public final class FilePickerHandler implements FileUploadHandlerInterface {
    public FilePickerHandler(Activity hostActivity, androidx.fragment.app.Fragment fragment, String mimeType) {
        this.mimeType = mimeType;
        // Launchers are registered during construction on the fragment if there is one. Otherwise
        // they are registered on the host activity, which must be a BackPressActivity or the cast
        // throws.
        if (fragment != null) {
            mContext = fragment.requireContext();
            this.singleLauncher = fragment.registerForActivityResult(new PickContract(),
                    new SubscriptionConsumer(this, 0));
            this.multiLauncher = fragment.registerForActivityResult(new PickContract(),
                    new SubscriptionConsumer(this, 1));
        } else {
            mContext = hostActivity;
            PickContract pickContract = new PickContract();
            SubscriptionConsumer singleConsumer = new SubscriptionConsumer(this, 2);
            BackPressActivity activity = (BackPressActivity) hostActivity;
            this.singleLauncher = activity.registerForActivityResult(pickContract, singleConsumer);
            this.multiLauncher = activity.registerForActivityResult(new PickContract(),
                    new SubscriptionConsumer(this, 3));
        }
    }

    @Override
    public final void pickFile(FileUploadHandlerRequest request, UnaryFunction onClick) {
        // pickFile uses the multi launcher and multiCallback, and it allows multiple selection.
        this.multiCallback = onClick;
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType(request.mimeType);
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        List allowedExtensions = request.allowedExtensions;
        // Extensions narrow the picker only when at least one of them maps to a MIME type.
        // Otherwise only request.mimeType filters.
        if (!allowedExtensions.isEmpty()) {
            String[] mimeTypes = MimeTypes.mimeTypesForExtensions(allowedExtensions);
            if (mimeTypes.length != 0) {
                intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
            }
        }
        // If the launcher or the context is null, nothing starts and the stored callback is not
        // invoked.
        Callback4 klass = this.multiLauncher;
        if (klass != null) {
            Context ctx = this.mContext;
            if (ctx != null) {
                ZCBaseUtilKt utilKt = ZCBaseUtilKt.INSTANCE;
                ZCBaseUtilKt.startExternalIntentWithFallback(ctx, intent,
                        new IntentDispatchRunnable(klass, intent, 0), null, 24);
            }
        }
    }

    @Override
    public final void pickFiles(FileUploadHandlerRequest request, UnaryFunction onSelected) {
        // pickFiles uses the single launcher and singleCallback, without allowing multiple
        // selection.
        this.singleCallback = onSelected;
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType(request.mimeType);
        List allowedExtensions = request.allowedExtensions;
        if (!allowedExtensions.isEmpty()) {
            String[] mimeTypes = MimeTypes.mimeTypesForExtensions(allowedExtensions);
            if (mimeTypes.length != 0) {
                intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
            }
        }
        Callback4 klass = this.singleLauncher;
        if (klass != null) {
            Context ctx = this.mContext;
            if (ctx != null) {
                ZCBaseUtilKt utilKt = ZCBaseUtilKt.INSTANCE;
                ZCBaseUtilKt.startExternalIntentWithFallback(ctx, intent,
                        new IntentDispatchRunnable(klass, intent, 1), null, 24);
            }
        }
    }

    @Override
    public final String getMimeType() {
        return this.mimeType;
    }

    public final void onSingleResult(ActivityResult result) {
        // -1 is RESULT_OK. Status 100 carries a URI, and 101 is sent for a cancel or for a result
        // with no URI.
        if (result.resultCode == -1) {
            Intent data = result.data;
            Uri uri;
            if (data != null) {
                uri = data.getData();
            } else {
                uri = null;
            }

            if (uri != null) {
                FileUploadActivityResult uploadResult = new FileUploadActivityResult(100);
                uploadResult.uri = uri;
                this.deliverSingleResult(uploadResult);
                return;
            }

            this.deliverSingleResult(new FileUploadActivityResult(101));
        } else {
            this.deliverSingleResult(new FileUploadActivityResult(101));
        }
    }

    public final void onMultipleResult(ActivityResult result) {
        if (result.resultCode == -1) {
            Intent data = result.data;
            Collection<Uri> uris;
            if (data == null) {
                uris = (Collection<Uri>) EmptyList.INSTANCE;
            } else {
                // ClipData holds multi-selection results. A single pick falls back to getData, and
                // a null URI there gives an empty list.
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    IntProgression range = ButtonContent.until(0, clipData.getItemCount());
                    ArrayList<Uri> tempList = new ArrayList<>(CollectionUtil2.sizeOrDefault(range, 10));

                    Iterator iterator = range.iterator();
                    while (((StepIterator) iterator).hasMore) {
                        tempList.add(clipData.getItemAt(((IntCursor) iterator).nextInt()).getUri());
                    }
                    uris = tempList;
                } else {
                    uris = ListUtils4.listOfNonNull(data.getData());
                }
            }

            // An empty selection is reported as status 101. Each URI gets a fresh random UUID as
            // its id.
            if (!uris.isEmpty()) {
                MultiFileUploadResult multiResult = new MultiFileUploadResult(100);
                ArrayList<MultiFileResult> tempList1 = new ArrayList<>(CollectionUtil2.sizeOrDefault(uris, 10));
                for (Uri uri : uris) {
                    String uuid = UUID.randomUUID().toString();
                    uuid.getClass();
                    String uriString = uri.toString();
                    uriString.getClass();
                    tempList1.add(new MultiFileResult(uuid, uriString));
                }
                multiResult.files = tempList1;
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
        UnaryFunction cb = this.multiCallback;
        // The field is cleared before the callback runs, so a duplicate result is dropped. A pick
        // started from inside the callback keeps its newly stored callback.
        if (cb != null) {
            this.multiCallback = null;
            cb.invoke(result);
        }
    }

    public final void deliverSingleResult(FileUploadActivityResult result) {
        UnaryFunction cb = this.singleCallback;
        if (cb != null) {
            this.singleCallback = null;
            cb.invoke(result);
        }
    }

    public final Context mContext;
    public final Callback4 singleLauncher;
    public final Callback4 multiLauncher;
    public final String mimeType;
    public UnaryFunction multiCallback;
    public UnaryFunction singleCallback;
}
