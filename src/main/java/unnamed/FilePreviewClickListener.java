/*
 * One click handler for FilePreviewFragment, with id choosing the action. Id 0 downloads the
 * fragment's preview item through the companion helper. Any other id expands the bottom sheet, and
 * does nothing while bottomSheet is null.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.ui.base.FilePreviewFragment;

public final class FilePreviewClickListener implements View.OnClickListener {
  public final int id;
  public final FilePreviewFragment fragment;

  public FilePreviewClickListener(FilePreviewFragment fragment, int id) {
    this.id = id;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    FilePreviewFragment.BottomSheetInterface bottomSheet;
    switch (this.id) {
      case 0:
         FilePreviewFragment.Companion.downloadFile(this.fragment.getActivity(), this.fragment.filePreviewItem);
         break;
      case 1:
         bottomSheet = this.fragment.bottomSheet;
         if (bottomSheet != null) {
            bottomSheet.expand();
         }
         break;
      default:
         bottomSheet = this.fragment.bottomSheet;
         if (bottomSheet != null) {
            bottomSheet.expand();
         }
   }
  }
}
