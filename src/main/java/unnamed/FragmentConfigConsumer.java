/*
 * Forwards one kind of host event, chosen by eventType, to a FragmentManager: 0 is a configuration
 * change, 1 a memory trim level, 2 a multi-window change and anything else a picture-in-picture
 * change. The argument is cast to the type for that kind, and nothing is forwarded unless P()
 * returns true.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

public final class FragmentConfigConsumer implements ValueConsumer2 {

    public final int eventType;

    public final androidx.fragment.app.FragmentManager fragmentManager;

    @Override
    public final void accept(Object t) {
        switch (eventType) {
            case 0:
                Configuration newConfig = (Configuration) t;
                if (fragmentManager.P()) {
                    fragmentManager.j(false, newConfig);
                }
                break;
            case 1:
                // The boxed level is unboxed for the comparison, so a null level throws; only
                // TRIM_MEMORY_COMPLETE reaches the manager and other levels are ignored.
                Integer level = (Integer) t;
                if (fragmentManager.P()) {
                    if (level == ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
                        fragmentManager.n(false);
                    }
                }
                break;
            case 2:
                MultiWindowModeChangedInfo info = (MultiWindowModeChangedInfo) t;
                if (fragmentManager.P()) {
                    fragmentManager.o(info.a, false);
                }
                break;
            default:
                PictureInPictureModeChangedInfo pipInfo = (PictureInPictureModeChangedInfo) t;
                if (fragmentManager.P()) {
                    fragmentManager.t(pipInfo.a, false);
                }
                break;
        }
    }

    public FragmentConfigConsumer(androidx.fragment.app.FragmentManager fragmentManager, int eventType) {
        this.eventType = eventType;
        this.fragmentManager = fragmentManager;
    }
}
