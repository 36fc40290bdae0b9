/*
 * Implements FilePreviewUtil.UICallback and declares no members of its own.
 */
package unnamed;

import com.zoho.creator.ui.base.FilePreviewUtil;

public final class FilePreviewCallback implements FilePreviewUtil.UICallback {
}
