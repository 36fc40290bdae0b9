/*
 * Parcelable that pairs a required text and OpenTarget kind with an options string and a
 * successive flag. An options value of "successive=true" becomes the flag and is not kept as
 * options.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class ParcelableInstruction implements Parcelable {

	public static final ParcelableInstructionCreator CREATOR = new ParcelableInstructionCreator();

	public String text;
	public final OpenTarget kind;
	public String options;
	public boolean successive;

	public ParcelableInstruction(String text, OpenTarget kind) {
		this.text = Objects.requireNonNull(text);
		this.kind = Objects.requireNonNull(kind);
		this.options = "";
	}

	public ParcelableInstruction(String text, OpenTarget kind, String options) {
		this(text, kind);
		// Only that exact, case-sensitive string sets the flag. Anything else, such as
		// "Successive=true", is stored as plain options.
		if (Objects.requireNonNull(options).equals("successive=true")) {
			this.options = "";
			this.successive = true;
		} else {
			this.options = options;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the text, the kind's name, the options and then one byte that is 1 for
		// successive. A reader must consume the values in this same order.
		dest.writeString(text);
		dest.writeString(kind.name());
		dest.writeString(options);
		dest.writeByte(successive ? (byte)1 : 0);
	}

}
