/*
 * Adds items to an ItemListMessage built on zzeb. setRequest calls zzm() first, then appends the
 * ListItem produced by the given builder's zzj() to the message held in zza.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class ScanRequestBuilder extends zzeb implements zzfn {
    public final void setRequest(ListItemBuilder itemBuilder) {
        zzm();
        ItemListMessage.addItem((ItemListMessage) this.zza, (ListItem) itemBuilder.zzj());
    }

    public ScanRequestBuilder(zzeh defaultInstance) {
        super(defaultInstance);
    }
}
