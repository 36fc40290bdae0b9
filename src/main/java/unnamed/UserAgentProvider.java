/*
 * Supplies either the device info (variant 0) or, for any other variant, a user-agent string built
 * from the Android release, the device maker and model, and the configured primary style's name
 * and version.
 */
package unnamed;

import android.os.Build;

public final class UserAgentProvider extends AbstractFunctionBase implements Function0 {
    public final int variant;
    public final HostOverrideInterceptor interceptor;

    public UserAgentProvider(HostOverrideInterceptor hostOverrideInterceptor, int i) {
        super(0);
        this.variant = i;
        this.interceptor = hostOverrideInterceptor;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return (DeviceInfo) ((DeviceInfoSource) this.interceptor.clock).deviceInfo.getValue();
            default:
                String appInfo = StringFormatBuilderProvider.loadApiInfo(new StringBuilder().append(this.interceptor.config.primaryStyle.name).append('('), this.interceptor.config.primaryStyle.version, ')');
                LazyValue lazyValue = this.interceptor.hostLazy;
                // The result reads as the fixed library prefix, then "Android <release>;
                // <manufacturer> <model>", then ")/", then the name-and-version text.
                return ErrorMessages.concatQuad("Quartz/1.0.0-beta10 (", "Android " + Build.VERSION.RELEASE + "; " + ((DeviceInfo) lazyValue.getValue()).manufacturer + " " + ((DeviceInfo) lazyValue.getValue()).model.displayName(), ")/", appInfo);
        }
    }
}
