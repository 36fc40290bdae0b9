/*
 * Read access to a content transfer: the platform ContentInfo with its clip, flags and source.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentPayload {
    ContentInfo getContentInfo();

    ClipData getClip();

    int getFlags();

    int getSource();
}
