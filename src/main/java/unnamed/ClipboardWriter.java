/*
 * Writes clips to the platform clipboard through the host's ClipboardManager, and treats a null
 * clip as a request to empty the clipboard.
 */
package unnamed;

import android.content.ClipData;
import android.os.Build;

public final class ClipboardWriter implements ClipboardOwner {
    public final FontFamilySpec clipboardHost;

    public ClipboardWriter(FontFamilySpec fontFamilySpec) {
        this.clipboardHost = fontFamilySpec;
    }

    public final void setClip(ClipData2 clipData2) {
        FontFamilySpec fontFamilySpec = this.clipboardHost;
        // On API 28 and later, clearing goes through DeviceCompat.clearClipboard. Earlier releases
        // have no clear call on ClipboardManager, so an empty plain-text clip overwrites the old
        // content instead.
        if (clipData2 == null) {
            if (Build.VERSION.SDK_INT >= 28) {
                DeviceCompat.clearClipboard(fontFamilySpec.getClipboardManager());
                return;
            } else {
                fontFamilySpec.getClipboardManager().setPrimaryClip(ClipData.newPlainText("", ""));
                return;
            }
        }
        fontFamilySpec.getClipboardManager().setPrimaryClip(clipData2.clipData);
    }
}
