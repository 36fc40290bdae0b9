/*
 * Holds one list of ListItem values on top of the zzeh message base. The static block builds a
 * single default instance and registers it with zzV. zzg then serves that instance, fresh
 * instances, builders and field data by operation code. b appends to the list of a given message.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeo;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class ItemListMessage extends zzeh implements zzfn {
    private static final ItemListMessage defaultInstance;
    /**
     * Starts as the list returned by zzP(); b may swap it for the result of zzQ before adding.
     */
    private zzeo items;

    public ItemListMessage() {
        zzeo zzeo = zzeh.zzP();
        this.items = zzeo;
    }

    public static ScanRequestBuilder a() {
        return (ScanRequestBuilder) defaultInstance.zzG();
    }

    /**
     * value.getClass() throws NullPointerException on null, so null items never reach the list.
     * When zzc() on the current list returns false, the list is replaced by zzQ(list) first and
     * the add goes to the replacement.
     */
    public static void b(ItemListMessage message, ListItem value) {
        value.getClass();
        zzeo zzeo = message.items;
        if (!zzeo.zzc()) {
            message.items = zzeh.zzQ(zzeo);
        }
        message.items.add(value);
    }

    @Override
    public final Object zzg(int whichMethod, Object arg1, Object arg2) {
        // Codes are shifted down by one. 1 gives byte 1, 3 gives field data, 4 a new instance, 5 a
        // ScanRequestBuilder, 6 the default instance, and 2 or anything else gives null.
        int switchIndex = whichMethod - 1;
        if (switchIndex == 0) {
            return (byte) 1;
        } else if (switchIndex == 2) {
            Object[] fields = {"", ListItem.class};
            return zzeh.zzS(defaultInstance, "", fields);
        } else if (switchIndex == 3) {
            return new ItemListMessage();
        } else if (switchIndex == 4) {
            return new ScanRequestBuilder(defaultInstance);
        } else if (switchIndex != 5) {
            return null;
        }
        return defaultInstance;
    }

    static {
        // The default instance must exist before a() or zzg run, since both read it.
        ItemListMessage defaultInstance2 = new ItemListMessage();
        defaultInstance = defaultInstance2;
        zzeh.zzV(ItemListMessage.class, defaultInstance2);
    }
}
