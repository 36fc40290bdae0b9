/*
 * Builder for a protobuf message from the bundled barcode library; setMode writes a RangeConfig
 * into the message's range field at a given index after a preparatory call.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class ProtoBuilderImpl extends zzeb implements zzfn {
	public final void setMode(int index, RangeConfig rangeConfig) {
		zzm();
		ProtoMessage.setRangeField(
		        (ProtoMessage) this.zza, index, rangeConfig);
	}

    public ProtoBuilderImpl(zzeh zzehVar) {
        super(zzehVar);
    }
}
