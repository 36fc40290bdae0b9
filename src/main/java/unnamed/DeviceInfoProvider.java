/*
 * Gathers device and app details into a DeviceInfo: a display model name, the device type, an app
 * version string built from the package info, and the maximum window size. access$buildInfo reads
 * the platform values afresh on each call. The constructor only stores the context and sets up two
 * lazy holders, each over a provider bound to this instance.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Size;

public final class DeviceInfoProvider implements DeviceInfoSource {

    public static final DeviceInfo access$buildInfo(DeviceInfoProvider $this) {
        Context context = $this.context;
        PackageInfo packageInfo = PlatformCompat.getPackageInfoSafe(context);
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        model.getClass();
        manufacturer.getClass();
        // The manufacturer is prefixed unless the model already starts with it. Manufacturer Maker
        // with model M1 gives Maker M1, while model Maker M1 stays as it is.
        if (!StringUtils2.startsWith(model, manufacturer, false)) {
            model = manufacturer + " " + model;
        }

        Number versionCode;
        // API 28 and later read the long version code, and older releases use the int field. With
        // versionName 2.1 and code 45, the string is 2.1 (45).
        if (Build.VERSION.SDK_INT >= 28) {
            versionCode = Long.valueOf(packageInfo.getLongVersionCode());
        } else {
            versionCode = Integer.valueOf(packageInfo.versionCode);
        }

        String appVersion = packageInfo.versionName + " (" + versionCode + ")";
        DeviceType deviceType = PlatformCompat.getDeviceType(context);
        String androidVersion = Build.VERSION.RELEASE;
        androidVersion.getClass();

        Object screenSize;
        // Any Throwable from the window-metrics lookup is caught and kept as a ResultFailure, so a
        // failing lookup never stops the build.
        try {
            WindowMetricsSource.Companion.getClass();
            WindowMetricsComputer computer = WindowMetricsSources.current;
            computer.getClass();
            BoundsBox bounds = computer.computeMaximum(context).bounds;
            int width = bounds.toRect().width();
            int height = bounds.toRect().height();
            screenSize = new Size(width, height);
        } catch (Throwable exc) {
            screenSize = new ResultFailure(exc);
        }

        // Falls back to an empty size when the window metrics could not be read
        Size fallback = new Size(0, 0);
        Size result = (Size) (screenSize instanceof ResultFailure ? fallback : screenSize);

        return new DeviceInfo(model, deviceType, appVersion, result);
    }

    public DeviceInfoProvider(Context context) {
        context.getClass();
        this.context = context;
        // Both providers get this instance, and only their second argument tells them apart.
        AppIdentityProvider versionProvider = new AppIdentityProvider(this, 1);
        this.versionInfoSupplier = new LazyValue(versionProvider);
        AppIdentityProvider sizeProvider = new AppIdentityProvider(this, 0);
        this.sizeSupplier = new LazyValue(sizeProvider);
    }

    public final Context context;
    public final LazyValue versionInfoSupplier;

    public final LazyValue sizeSupplier;
}
