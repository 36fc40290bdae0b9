/*
 * Supplies one of two values chosen by classId: for 0 it reads the app label and package name from
 * the owner's context and packages them as an ApplicationInfo2, and any other id asks
 * AppIdentitySource to resolve the package name.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class AppIdentityProvider extends FunctionBase implements Function0 {
    public final int classId;
    public final AppIdentitySource owner;

    public AppIdentityProvider(AppIdentitySource appIdentitySource, int i) {
        super(0);
        this.classId = i;
        this.owner = appIdentitySource;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                Context context = this.owner.context;
                PackageInfo packageInfoSafe = PlatformCompat.getPackageInfoSafe(context);
                String charSequence = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
                String str = packageInfoSafe.packageName;
                // A null package name ends the call here with an exception instead of reaching the
                // result.
                str.getClass();
                return new ApplicationInfo2(charSequence, str);
            default:
                return AppIdentitySource.resolvePackageName(this.owner);
        }
    }
}
