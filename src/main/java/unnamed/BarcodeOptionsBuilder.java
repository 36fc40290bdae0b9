/*
 * Builder over a zzeh entry. Each setter calls zzm() first and then passes the message held in
 * zza, with its argument, to a static BarcodeOptionsMessage helper.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class BarcodeOptionsBuilder extends zzeb implements zzfn {
    public BarcodeOptionsBuilder(zzeh barcodeEntry) {
        super(barcodeEntry);
    }

    public final void setOptions(ScanRequestBuilder options) {
        zzm();
        // The options builder is first turned into an ItemListMessage through zzj(), and only then
        // applied.
        BarcodeOptionsMessage.applyOptions((BarcodeOptionsMessage) this.zza, (ItemListMessage) options.zzj());
    }

    public final void setFormat(zzdf format) {
        zzm();
        BarcodeOptionsMessage.applyFormat((BarcodeOptionsMessage) this.zza, format);
    }
}
