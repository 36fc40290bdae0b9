package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Where the app was installed from: the installer package the system recorded, checked against the
 * app stores the app is published in. Any other installer (or none) counts as sideloaded.
 */
public final class InstallSource {
    public static final Set<String> KNOWN_INSTALLERS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "com.android.vending", "com.google.android.feedback")));

    private InstallSource() {
    }

    /** The installing package's name, or null when the system has none (installed by hand or by adb). */
    public static String getInstaller(ApplicationContextHolder holder) {
        Context context = holder.context;
        PackageManager packageManager = context.getPackageManager();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return packageManager.getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
            }
            return packageManager.getInstallerPackageName(context.getPackageName());
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            return null;
        }
    }
}
