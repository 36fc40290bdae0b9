/*
 * A protocol message holding two doubles, x and y, built on a library message base. zzg dispatches
 * on an int code to return the memoized init flag, the message info, a new instance, a builder or
 * the shared default instance; any other code stores the init flag. The static block creates the
 * default instance and passes it to zzeh.zzV with the class.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class PointProtoMessage extends zzeh implements zzfn {
    private static final PointProtoMessage DEFAULT_INSTANCE;

    private int bitField;
    private double x;
    private double y;
    /**
     * Starts at 2, which differs from the 0 or 1 that zzg's default branch stores.
     */
    private byte memoizedIsInitialized = 2;

    public final double getX() {
        return this.x;
    }

    public final double getY() {
        return this.y;
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        int i2 = 1;
        // Switching on i - 1 maps i = 1 to case 0 and so on. The codes without a case, including i
        // = 2, fall to the default branch.
        switch (i - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                Object newMessageInfo = zzeh.zzS(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
                return newMessageInfo;
            case 3:
                PointProtoMessage pointProtoMessage = new PointProtoMessage();
                return pointProtoMessage;
            case 4:
                return new PointProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // The stored flag is 1 when obj is non-null and 0 when it is null.
                if (obj == null) {
                    i2 = 0;
                }
                this.memoizedIsInitialized = (byte) i2;
                return null;
        }
    }

    public static PointProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // The default instance is created once, when the class is initialized, and
        // getDefaultInstance returns it.
        PointProtoMessage pointProtoMessage = new PointProtoMessage();
        DEFAULT_INSTANCE = pointProtoMessage;
        zzeh.zzV(PointProtoMessage.class, pointProtoMessage);
    }
}
