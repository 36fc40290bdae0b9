/*
 * Puts one of three deferred actions behind a single no-argument callback, chosen by kind. Kind 0
 * moves a file by copying and then deleting it, and records success in a flag. Kind 1 shows a tag
 * popup in the AR viewer. Kind 2 removes a tag annotation and dismisses its popup. Each case reads
 * arg1 to arg3 as different types, so the kind must match the order of the arguments.
 */
package unnamed;

import android.widget.PopupWindow;

import com.zoho.creator.ui.ar.ARViewerFragment;
import com.zoho.creator.ui.base.StorageUtil;

import java.io.File;

public final class DeferredAction2 implements Function0 {
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public DeferredAction2(Object obj, Object obj2, Object obj3, int i2) {
        this.kind = i2;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
    }

    @Override
    public final Object invoke() {
        int i2 = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj = this.arg3;
        Object obj2 = this.arg2;
        Object obj3 = this.arg1;
        switch (i2) {
            case 0:
                File file = (File) obj3;
                File file2 = (File) obj2;
                BooleanRef booleanRef = (BooleanRef) obj;
                // When the source file is missing, nothing is copied or deleted and the flag keeps
                // its earlier value.
                if (file.exists()) {
                    // The copy runs before the delete, so the source is removed only after its
                    // contents have been written to the target.
                    StorageUtil.copyFile(file, file2);
                    StorageUtil.deleteFile(file);
                    booleanRef.element = true;
                }
                return unit;
            case 1:
                ARViewerFragment.showTagPopup((ARViewerFragment) obj3, (TagHolder) obj2, obj);
                return unit;
            default:
                TagHolder tagHolder = (TagHolder) obj3;
                TagAnchor tagAnchor = (TagAnchor) obj2;
                PopupWindow popupWindow = (PopupWindow) obj;
                // The annotation is removed through the controller of the holder's node reference
                // before the popup closes.
                Object obj4 = tagHolder.nodeRef;
                ((AnnotationController) ((TagNodeRef) obj4).controller).removeAnnotation(tagHolder, tagAnchor);
                popupWindow.dismiss();
                return unit;
        }
    }

    /**
     * Fixes kind at 2 and stores holder, anchor and popup in arg1 to arg3, the slots the default
     * case reads.
     */
    public DeferredAction2(ARViewerFragment aRViewerFragment, TagHolder tagHolder, TagAnchor tagAnchor, PopupWindow popupWindow) {
        this.kind = 2;
        this.arg1 = tagHolder;
        this.arg2 = tagAnchor;
        this.arg3 = popupWindow;
    }
}
