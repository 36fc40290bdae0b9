/*
 * Immutable set of window settings. The flags integer comes from screenshot permission, a
 * SecurePolicy and whether chrome is hidden. The three boolean fields are fixed to true and
 * windowType to 1002. The two-argument constructor reads the screenshot and chrome choices from
 * bits in a mask.
 */
package unnamed;

public final class WindowFlagsConfig {
    public final boolean fitsSystemWindows;
    public final boolean hasLightStatus;
    public final boolean inheritSecurity;
    public final boolean keepScreenOn;
    public final int flags;
    public final int windowType;

    public WindowFlagsConfig(boolean allowsScreenshot, SecurePolicy security, boolean hideChrome) {
        DelegatingProvider provider = PlatformDefaults.instance;
        // Example: screenshots disallowed, SecureOn and chrome shown gives 262152 | 8192 | 512 =
        // 270856; screenshots allowed, Inherit and chrome hidden gives 262144.
        int baseFlags = allowsScreenshot ? 262144 : 262152;
        if (security == SecurePolicy.SecureOn) {
            baseFlags |= 8192;
        }
        boolean inherits = security == SecurePolicy.Inherit;
        int resultFlags = hideChrome ? baseFlags : baseFlags | 512;
        this.flags = resultFlags;
        this.inheritSecurity = inherits;
        this.fitsSystemWindows = true;
        this.keepScreenOn = true;
        this.hasLightStatus = true;
        this.windowType = 1002;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof WindowFlagsConfig) {
                WindowFlagsConfig that = (WindowFlagsConfig) other;
                if (this.flags == that.flags && this.inheritSecurity == that.inheritSecurity && this.fitsSystemWindows == that.fitsSystemWindows && this.keepScreenOn == that.keepScreenOn && this.hasLightStatus == that.hasLightStatus && this.windowType == that.windowType) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int h = flags * 31;
        int h2 = ViewAndMathUtils.hashMixBoolean(h, 31, inheritSecurity);
        int h3 = ViewAndMathUtils.hashMixBoolean(h2, 31, fitsSystemWindows);
        int h4 = ViewAndMathUtils.hashMixBoolean(h3, 31, keepScreenOn);
        int h5 = ViewAndMathUtils.hashMixBoolean(h4, 31, hasLightStatus);
        // A constant false is mixed in as an extra field that equals does not compare.
        int h6 = ViewAndMathUtils.hashMixBoolean(h5, 31, false);
        return (h6 + this.windowType) * 31;
    }

    public WindowFlagsConfig(boolean allowsScreenshot, int defaultsMask) {
        // Bit 1 of the mask forces screenshots off and bit 8 hides chrome; security is always
        // Inherit. Example: mask 9 gives flags 262152.
        this((defaultsMask & 1) != 0 ? false : allowsScreenshot, SecurePolicy.Inherit, (defaultsMask & 8) != 0);
    }
}
