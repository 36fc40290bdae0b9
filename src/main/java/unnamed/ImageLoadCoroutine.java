/*
 * Runs one of two suspendable bitmap loads for an image annotation fragment, chosen by caseId.
 * Case 0 fills the fragment's sourceBitmap as a side effect and returns the unit value. Any other
 * case returns the bitmap decoded from the fragment's file path. create copies the fragment and
 * case into a new instance bound to the given continuation, and invoke runs that new instance's
 * invokeSuspend at once, so each launch works on its own object.
 */
package unnamed;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.image.ImageNetworkUtil;
import com.zoho.creator.ui.form.ImageAnnotationFragment;

public final class ImageLoadCoroutine extends kgf implements q27 {
    /**
     * Chooses the branch in create, invoke and invokeSuspend: 0 fills sourceBitmap, and any other
     * value returns the loaded bitmap.
     */
    public final int caseId;
    public final ImageAnnotationFragment fragment;

    public ImageLoadCoroutine(ImageAnnotationFragment imageAnnotationFragment, av3 continuation, int caseId) {
        super(2, continuation);
        this.caseId = caseId;
        this.fragment = imageAnnotationFragment;
    }

    @Override
    public final av3 create(Object obj, av3 continuation) {
        int caseId = this.caseId;
        ImageAnnotationFragment imageAnnotationFragment = this.fragment;
        // Any nonzero caseId becomes 1 in the copy, which takes the same branch because
        // invokeSuspend only tests for 0.
        switch (caseId) {
            case 0:
                return new ImageLoadCoroutine(imageAnnotationFragment, continuation, 0);
            default:
                return new ImageLoadCoroutine(imageAnnotationFragment, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int caseId = this.caseId;
        vlg unit = vlg.a;
        lx3 scope = (lx3) obj;
        av3 continuation = (av3) obj2;
        switch (caseId) {
            case 0:
                ((ImageLoadCoroutine) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            default:
                return ((ImageLoadCoroutine) create(scope, continuation)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int caseId = this.caseId;
        ImageAnnotationFragment imageAnnotationFragment = this.fragment;
        switch (caseId) {
            case 0:
                h14.K(obj);
                try {
                    // For a read-only fragment, a non-null mediaSource is used before filePath.
                    // With no source and an empty filePath, sourceBitmap is left unchanged.
                    if (imageAnnotationFragment.isReadOnly) {
                        HttpRequest mediaSource = imageAnnotationFragment.mediaSource;
                        if (mediaSource != null) {
                            FormFieldManager formFieldManager = new FormFieldManager();
                            imageAnnotationFragment.sourceBitmap = ImageNetworkUtil.downloadBitmap(ZCBaseUtil.currentActivity, mediaSource, formFieldManager);
                        } else if (imageAnnotationFragment.filePath.length() > 0) {
                            // Local files are decoded within a 3840 by 3840 bound, the same as in
                            // the editable branch.
                            imageAnnotationFragment.sourceBitmap = BitmapUtil.decodeScaled(3840, 3840, imageAnnotationFragment.filePath);
                        }
                    } else {
                        // Editable fragments always decode from filePath, with no check that it is
                        // non-empty.
                        imageAnnotationFragment.sourceBitmap = BitmapUtil.decodeScaled(3840, 3840, imageAnnotationFragment.filePath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return vlg.a;
            default:
                h14.K(obj);
                // This branch has no try, so a failure in loadBitmap reaches the caller of
                // invokeSuspend.
                return BitmapUtil.loadBitmap(imageAnnotationFragment.filePath);
        }
    }
}
