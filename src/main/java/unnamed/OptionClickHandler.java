/*
 * Reacts to a choice in a file options menu: option 1 hands the file to the binder's fileResolver
 * as a VIDEO, option 2 saves it to public storage under the file name from fileLocation, and any
 * other id does nothing.
 */
package unnamed;

import com.zoho.creator.ui.base.ValueAndIconPair;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.storage.ExternalPublicStorageHelper;
import com.zoho.creator.ui.base.storage.StorageManager;

import java.io.File;

public final class OptionClickHandler implements ZCBaseUtilKt.OnOptionClickedListener {
    public final ReportFieldViewBinder this$0;
    public final File file;
    public final FileLocation fileLocation;

    public OptionClickHandler(ReportFieldViewBinder this$0, File file, FileLocation fileLocation) {
        this.this$0 = this$0;
        this.file = file;
        this.fileLocation = fileLocation;
    }

    @Override
    public final void onOptionClicked(ValueAndIconPair option) {
        // These getClass calls act as null checks, throwing NullPointerException before any work
        // starts.
        option.getClass();
        int optionId = option.id;
        if (optionId == 1) {
            this.this$0.fileResolver.resolve(FieldType3.VIDEO, this.file);
        } else if (optionId == 2) {
            FileShareHelper storageHelper = this.this$0.storageHelper;
            String fileName = this.fileLocation.fileSpec.fileName;
            storageHelper.getClass();
            fileName.getClass();
            ActivityFragmentHolder holder = storageHelper.holder;
            holder.getClass();
            StorageDefaults defaults = StorageManager.defaults;
            // Uses the holder's activity and fragment, so the storage helper's holder must be set
            // before option 2 is chosen.
            ExternalPublicStorageHelper.saveToPublicStorage(holder.activity, holder.fragment, fileName, this.file);
        }
    }
}
