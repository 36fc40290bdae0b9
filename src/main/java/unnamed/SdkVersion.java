/*
 * Reads Build.VERSION.SDK_INT reflectively once at class load; the result stays null if lookup
 * throws, gives a non-Integer, or is not positive.
 */
package unnamed;

public abstract class SdkVersion {
    public static final Integer sdkVersion;

    static {
        Integer num;
        try {
            Object objInvoke = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (objInvoke instanceof Integer) {
                num = (Integer) objInvoke;
            } else {
                num = null;
            }
        } catch (Throwable unused) {
            num = null;
        }
        sdkVersion = (num == null || num.intValue() <= 0) ? null : num;
    }
}
