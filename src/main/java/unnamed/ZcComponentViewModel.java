/*
 * View model that carries a ZCComponent and a componentReady flag. zcComponent starts null and
 * must be assigned before getZcComponent is called.
 */
package unnamed;

import android.app.Application;

import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.ui.base.viewmodel.BaseViewModel;

public class ZcComponentViewModel extends BaseViewModel {
    public boolean componentReady;
    public ZCComponent zcComponent;

    public ZcComponentViewModel(Application application) {
        super(application);
        application.getClass();
    }

    public final ZCComponent getZcComponent() {
        ZCComponent zcComponent = this.zcComponent;
        // If the component was never assigned, the getter throws
        // UninitializedPropertyAccessException naming zcComponent rather than returning null.
        if (zcComponent != null) {
            return zcComponent;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("zcComponent");
        throw null;
    }
}
