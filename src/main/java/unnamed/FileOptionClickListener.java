/*
 * Handles a choice from a file's option list. Value 1 opens the file through the host's file
 * resolver, typed as a multi-file upload field. Value 2 saves the file into public Downloads under
 * the name from the item's file spec. It uses the activity and fragment held by the host's share
 * helper. Any other value does nothing.
 */
package unnamed;

import com.zoho.creator.ui.base.ValueAndIconPair;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.storage.ExternalPublicStorageHelper;
import com.zoho.creator.ui.base.storage.StorageManager;

import java.io.File;

public final class FileOptionClickListener implements ZCBaseUtilKt.OnOptionClickedListener {
    public final ReportFieldViewBinder host;
    public final File file;
    public final FileLocation item;

    public FileOptionClickListener(ReportFieldViewBinder recordRelatedActivity, File file, FileLocation item) {
        this.host = recordRelatedActivity;
        this.file = file;
        this.item = item;
    }

    @Override
    public void onOptionClicked(ValueAndIconPair pair) {
        pair.getClass();
        int id = pair.value;
        if (id == 1) {
            host.fileResolver.openFile(FieldType3.FILE_UPLOAD_MULTI_FILE, file);
        } else if (id == 2) {
            ActivityFragmentHolder shareFileHelper = host.storageHelper;
            String fileName = item.fileSpec.name;
            File file = this.file;
            // These null checks run before anything is written. A missing helper or name fails
            // here, not inside the save.
            shareFileHelper.getClass();
            fileName.getClass();
            ShareFileHelper shareHelper = shareFileHelper.helper;
            shareHelper.getClass();
            StorageManagerCompanion storageCompanion = StorageManager.Companion;
            ExternalPublicStorageHelper.saveFileToDownloads(shareHelper.activity, shareHelper.fragment, fileName, file);
        }
    }
}
