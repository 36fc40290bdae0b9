/*
 * Resolves where a file is stored on the device. The constructor decides once, from the session's
 * app, whether internal storage is used, and getFile joins that directory with the first string of
 * fileSpec.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.report.base.Utilities;

import java.io.File;

public final class FileLocation {

   public final SessionInfo source;

   public final String fileName;

   public final String relativePath;

   public final StringTriple fileSpec;

   public final boolean isSupported;

   public final boolean useInternal;

   public FileLocation(SessionInfo source, String fileName, String relativePath, StringTriple fileSpec) {
      this.source = source;
      this.fileName = fileName;
      this.relativePath = relativePath;
      this.fileSpec = fileSpec;
      this.isSupported = ZCBaseUtil.isFieldRequired((AppModel) source.app);
      // XOR with true negates, so exactly one of isSupported and useInternal is true.
      this.useInternal = this.isSupported ^ true;
   }

   public final File getFile(Context context) {
      String directory = this.getDirectory(context);
      return new File(directory, this.fileSpec.first);
   }

   public final String getDirectory(Context context) {
      if (this.useInternal) {
         // Internal storage appends relativePath to the app's files directory.
         return ViewAndMathUtils.concat(context.getFilesDir().getAbsolutePath(), this.relativePath);
      }
      boolean storagePermissionEnabled = Utilities.storagePermissionEnabled;
      // External storage appends fileName, not relativePath, as the path segment.
      return ViewAndMathUtils.concat(context.getExternalFilesDir((String) null).getAbsolutePath(), this.fileName);
   }
}
