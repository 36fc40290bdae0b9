/*
 * Holds the suspended state of CheckGalleryAppIsInstalledService.checkInstallationStatus: the
 * service, a saved InstallEvent, the resume result and a step label. invokeSuspend stores the
 * result, sets the sign bit of label, and re-enters checkInstallationStatus with a null argument
 * and this continuation.
 */
package unnamed;

import com.zoho.creator.a.services.CheckGalleryAppIsInstalledService;

public final class CheckGalleryAppContinuation extends ContinuationImpl2 {
    public final CheckGalleryAppIsInstalledService this$0;
    public InstallEvent L$0;
    public Object result;
    public int label;

    public CheckGalleryAppContinuation(CheckGalleryAppIsInstalledService checkGalleryAppIsInstalledService, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.this$0 = checkGalleryAppIsInstalledService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CheckGalleryAppIsInstalledService.checkInstallationStatus(this.this$0, null, this);
    }
}
