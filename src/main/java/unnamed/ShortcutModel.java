/*
 * Gathers a shortcut's id, labels, intents, icon and extras in public fields, and build turns them
 * into a platform ShortcutInfo. build always sets rank 0 and marks the shortcut as not long-lived.
 * On API 29 and above it does so through the builder; below 29 it stores a false extraLongLived
 * flag in the extras instead.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.os.Build;
import android.os.PersistableBundle;
import android.text.TextUtils;

import androidx.core.graphics.drawable.IconCompat;

public final class ShortcutModel {
  public Context context;
  public String id;
  public Intent[] intents;
  public IconCompat icon;
  public CharSequence longLabel;
  public CharSequence shortLabel;
  public PersistableBundle extras;

  public ShortcutModel() {
  }

  public final ShortcutInfo build() {
    // context, id, shortLabel and intents must be set before build, since they go straight into
    // the builder.
    ShortcutInfo.Builder builder =
        new ShortcutInfo.Builder(context, id)
            .setShortLabel(shortLabel)
            .setIntents(intents);
    if (icon != null) {
      builder.setIcon(icon.toIcon(context));
    }
    if (!TextUtils.isEmpty(longLabel)) {
      builder.setLongLabel(longLabel);
    }
    if (!TextUtils.isEmpty(null)) {
      builder.setDisabledMessage(null);
    }
    builder.setRank(0);
    if (extras != null) {
      builder.setExtras(extras);
    }
    if (Build.VERSION.SDK_INT >= 29) {
      builder.setLongLived(false);
    } else {
      // When no bundle was set, one is created and stored in the extras field, so later builds
      // reuse and change that same bundle.
      if (extras == null) {
        extras = new PersistableBundle();
      }
      extras.putBoolean("extraLongLived", false);
      builder.setExtras(extras);
    }
    if (Build.VERSION.SDK_INT >= 33) {
      // From API 33 the builder also passes through PlatformCompat.setExcludedFromSurfaces before
      // being built.
      PlatformCompat.setExcludedFromSurfaces(builder);
    }
    return builder.build();
  }

}
