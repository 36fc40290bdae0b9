/*
 * Builds one pager page per entry in files. Image items get a PreviewFragment and all others a
 * FilePreviewFragment2. Each page receives its data through an argument bundle with fixed string
 * keys, which the fragments must read back under the same keys.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FilePagerAdapter extends PagerFragmentAdapter {

    public final List files;

    public FilePagerAdapter(androidx.fragment.app.t fragmentManager0, ArrayList arrayList0) {
        super(fragmentManager0);
        this.files = arrayList0;
    }

    @Override
    public final androidx.fragment.app.Fragment createFragment(int v) {
        // The position must lie within the list's range, and each entry must be a MultiFileItem or
        // the cast fails.
        MultiFileItem multiFileItem0 = (MultiFileItem)this.files.get(v);
        if(multiFileItem0.isImage) {
            // Image pages get the orientation but neither file type nor flag.
            PreviewFragment previewFragment0 = new PreviewFragment();
            Bundle bundle0 = new Bundle();
            bundle0.putString("FILE_PATH", multiFileItem0.filePath);
            bundle0.putString("FILE_NAME", multiFileItem0.fileName);
            bundle0.putInt("IMG_ORIENTATION", multiFileItem0.orientation);
            bundle0.putParcelable("IMAGE_URL_PAIR", multiFileItem0.imageUrlPair);
            bundle0.putBoolean("IS_ERROR", multiFileItem0.isError);
            previewFragment0.setArguments(bundle0);
            return previewFragment0;
        }
        // Other pages get the file type and flag in place of the orientation.
        androidx.fragment.app.Fragment filePreviewFragment20 = new FilePreviewFragment2();
        Bundle bundle1 = new Bundle();
        bundle1.putString("FILE_PATH", multiFileItem0.filePath);
        bundle1.putString("FILE_NAME", multiFileItem0.fileName);
        bundle1.putString("FILE_TYPE", multiFileItem0.fileType);
        bundle1.putInt("FILE_FLAG", multiFileItem0.fileFlag);
        bundle1.putParcelable("IMAGE_URL_PAIR", multiFileItem0.imageUrlPair);
        bundle1.putBoolean("IS_ERROR", multiFileItem0.isError);
        filePreviewFragment20.setArguments(bundle1);
        return filePreviewFragment20;
    }

    @Override
    public final int getItemCount() {
        // The list is kept by reference, not copied, so the count follows any later change to the
        // list that was passed in.
        return this.files.size();
    }
}
