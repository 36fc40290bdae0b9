/*
 * Message type built on zzeh with a single default instance that is created and registered in the
 * static block. newBuilder and the dynamic dispatch in zzg both go through that instance. The
 * static setters null-check their argument, store bytes, and mark the field as set in bitField.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class ShapeStyleMessage extends zzeh implements zzfn {
	private static final ShapeStyleMessage DEFAULT_INSTANCE;
	private float smoothness;
	private float tension;
	private float threshold;
	private float midpoint;
	private int bitField;
	private String name = "";
	private zzdf pointsBytes;
	private int version;
	private String tag;
	private zzdf tagBytes;

	public static ShapeStyleMessageBuilder newBuilder() {
		// Relies on DEFAULT_INSTANCE, which the static block sets when the class initialises.
		return (ShapeStyleMessageBuilder) DEFAULT_INSTANCE.zzG();
	}
	public ShapeStyleMessage() {
		// Both byte fields start as the shared zzdf.zzb value, and the float and version fields
		// get fixed starting values.
		zzdf empty = zzdf.zzb;
		this.pointsBytes = empty;
		this.tag = "";
		this.tagBytes = empty;
		this.smoothness = 0.25f;
		this.tension = 0.25f;
		this.midpoint = 0.5f;
		this.threshold = 0.85f;
		this.version = 1;
	}
	@Override
	public final Object zzg(int i, Object obj, Object obj2) {
		// The request code is shifted down by one before dispatch, so code 1 lands on the first
		// branch.
		int ordinal = i - 1;

		if (ordinal != 0) {
			if (ordinal == 2) {
				return zzeh.zzS(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", "", ""});
			} else if (ordinal == 3) {
				return new ShapeStyleMessage();
			} else if (ordinal == 4) {
				return new ShapeStyleMessageBuilder(DEFAULT_INSTANCE);
			} else if (ordinal == 5) {
				return DEFAULT_INSTANCE;
			} else {
				return null;
			}
		}
		// Code 1 always answers 1 as a byte; other unhandled codes answer null.
		return (byte) 1;
	}

	public static void setPointsBytes(ShapeStyleMessage shape, zzdf bytes) {
		bytes.getClass();

		// Bit 2 records that pointsBytes was set explicitly; a null argument throws before the bit
		// changes.
		shape.bitField |= 2;
		shape.pointsBytes = bytes;
	}

	public static void setTagBytes(ShapeStyleMessage shape, zzdf bytes) {
		bytes.getClass();

		// Bit 8 does the same for tagBytes.
		shape.bitField |= 8;
		shape.tagBytes = bytes;
	}

static {
	ShapeStyleMessage shape = new ShapeStyleMessage();
	DEFAULT_INSTANCE = shape;
	// Registers the default instance with the base class for this class.
	zzeh.zzV(ShapeStyleMessage.class, shape);
}
}
