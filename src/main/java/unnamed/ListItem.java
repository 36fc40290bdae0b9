/*
 * Message class holding two float lists plus width and height values. It has one shared default
 * instance, created in the static block and registered with zzV. zzg answers requests by code, and
 * newBuilder gets its builder from the default instance. The static setters record in bitField0
 * whether width or height was set. The add methods append to the float lists and copy a list first
 * when zzc returns false.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzem;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class ListItem extends zzeh implements zzfn {
    private static final ListItem DEFAULT_INSTANCE;
    private int bitField0;
    private zzem xValues = zzeh.zzM();
    private zzem yValues = zzeh.zzM();
    private int width;
    private int height;
    private int stride;
    private int count;

    static {
        ListItem listItem = new ListItem();
        DEFAULT_INSTANCE = listItem;
        zzeh.zzV(ListItem.class, listItem);
    }

    @Override
    public final Object zzg(int i, Object arg1, Object arg2) {
        // Codes are shifted down by one: 1 returns the byte 1, 3 the result of zzS, 4 a fresh
        // ListItem, 5 a builder over the default instance, and 6 the default itself; 2 and any
        // other code return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = {"", "", "", "", "", "", ""};
                return zzS(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ListItem();
            case 4:
                return new MessageBuilder11(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static MessageBuilder11 newBuilder() {
        // zzG on the default instance supplies the builder, which is cast to MessageBuilder11.
        return (MessageBuilder11) DEFAULT_INSTANCE.zzG();
    }

    public static void setHeight(ListItem listItem, int height) {
        // Bit 2 marks height as set and width uses bit 1, so setting both gives 3.
        listItem.bitField0 |= 2;
        listItem.height = height;
    }

    public static void addXValue(ListItem listItem, float f) {
        zzem values = listItem.xValues;
        // copy the list first when it is no longer mutable
        if (!values.zzc()) {
            listItem.xValues = zzeh.zzN(values);
        }
        listItem.xValues.zzh(f);
    }

    public static void addYValue(ListItem listItem, float f) {
        zzem values = listItem.yValues;
        // Same copy-before-append as addXValue, applied to the y list.
        if (!values.zzc()) {
            listItem.yValues = zzeh.zzN(values);
        }
        listItem.yValues.zzh(f);
    }

    public static void setWidth(ListItem listItem, int width) {
        listItem.bitField0 |= 1;
        listItem.width = width;
    }
}
