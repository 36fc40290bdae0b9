/*
 * Bundles seven unrelated deferred actions into one class. The kind set at construction picks the
 * branch in invoke, and that branch casts first, second and flag to the types it needs. Most
 * branches perform a side effect and return vlg.a. Branch 3 returns a Boolean, and branch 5
 * returns whatever ReaderRunnable.i returns.
 */
package unnamed;

import com.zoho.creator.app.CreatorDashboardFragment;
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.CustomLinearLayout;
import com.zoho.creator.ui.base.CustomRelativeLayout;

import java.util.LinkedHashMap;

import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Settings;

/**
 * Zero-argument function whose behaviour is chosen by {@code kind};
 * the two objects and the flag are the captured values.
 */
public final class DelegatingInvoker implements a27 {
    public final Object first;
    public final Object second;
    public final boolean flag;
    /**
     * Values 0 to 5 select the numbered branches; any other value selects the default branch.
     */
    public final int kind;

    public DelegatingInvoker(Object first, Object second, boolean flag, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    /**
     * Sets the same fields as the first constructor; only the parameter order differs, as in the
     * next constructor.
     */
    public DelegatingInvoker(Object first, boolean flag, Object second, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    public DelegatingInvoker(boolean flag, Object first, Object second, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                boolean animationDone = this.flag;
                ct1 widthSource = (ct1) this.first;
                rsa resultState = (rsa) this.second;
                // With flag false, the width read from first is stored into the state in second;
                // with flag true nothing changes.
                if (!animationDone) {
                    float maxWidth = widthSource.b();
                    resultState.setValue(new v65(maxWidth));
                }
                return vlg.a;
            }
            case 1: {
                ApplicationDashboardActivityKt activity =
                        (ApplicationDashboardActivityKt) this.first;
                boolean forceRefresh = this.flag;
                AsyncProperties asyncProperties = (AsyncProperties) this.second;
                Object logTag = ApplicationDashboardActivityKt.logTag;
                activity.loadSectionList(asyncProperties, forceRefresh);
                return vlg.a;
            }
            case 2: {
                CreatorDashboardFragment fragment = (CreatorDashboardFragment) this.first;
                AppSelection appSelection = (AppSelection) this.second;
                boolean forceReload = this.flag;
                fragment.loadAppsForWorkspace(appSelection, forceReload);
                return vlg.a;
            }
            case 3: {
                CustomLinearLayout container = (CustomLinearLayout) this.first;
                boolean isVisible = this.flag;
                CustomRelativeLayout relativeLayout = (CustomRelativeLayout) this.second;
                container.getClass();
                // 0 is View.VISIBLE and 8 is View.GONE. The result is true if the container is
                // visible, or if flag is set and the relative layout is not GONE; INVISIBLE still
                // counts.
                boolean containerVisible = container.getVisibility() == 0;
                boolean visible = containerVisible
                        || (isVisible && relativeLayout.getVisibility() != 8);
                return visible;
            }
            case 4: {
                boolean shouldCancel = this.flag;
                RequestOwner manager = (RequestOwner) this.first;
                String requestKey = (String) this.second;
                if (shouldCancel) {
                    RequestRegistry registry = manager.registry;
                    // The entry map is changed only while holding the registry's lock object; with
                    // flag false nothing is removed.
                    synchronized ((ApiRequestHandler) registry.lock) {
                        ((LinkedHashMap) registry.entries).remove(requestKey);
                    }
                }
                return vlg.a;
            }
            case 5: {
                Http2Connection.ReaderRunnable reader =
                        (Http2Connection.ReaderRunnable) this.first;
                boolean clearPrevious = this.flag;
                Settings settings = (Settings) this.second;
                // The call's own result is returned rather than vlg.a.
                return Http2Connection.ReaderRunnable.i(reader, clearPrevious, settings);
            }
            default: {
                HamburgerDrawerController controller = (HamburgerDrawerController) this.first;
                AccountInfo2 accountInfo = (AccountInfo2) this.second;
                boolean forceReload = this.flag;
                // Always passes LoadType.UNSPECIFIED; the flag is forwarded as the force-reload
                // argument.
                controller.selectComponent(accountInfo, LoadType.UNSPECIFIED, forceReload);
                return vlg.a;
            }
        }
    }
}
