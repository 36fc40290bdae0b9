/*
 * Describes a fixed SDK entry with constant display and API names, and always reports itself as
 * both available and supported.
 */
package unnamed;

public final class AndroidSdkInfo implements SdkInfo {
    @Override
    public final String getDisplayName() {
        return "Android SDK";
    }

    @Override
    public final String getApiName() {
        return "AndroidAPISDK";
    }

    @Override
    public final boolean isAvailable() {
        return true;
    }

    @Override
    public final boolean isSupported() {
        return true;
    }
}
