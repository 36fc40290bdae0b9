/*
 * Parcelable value holding a primary type, a secondary type, a list of entry types and an int of
 * flags. writeToParcel writes both types and each entry by enum name, with the entry count before
 * the entries and the flags last; reading has to follow that order. populateProto checks the flags
 * against FeatureFlags id arrays to get five booleans and builds them into a ConfigMessage. Only
 * when that message validates does it set the message, a version, the position and an optional
 * value on a ConfigRequest builder.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

public final class ParcelableSelection implements Parcelable {
    public static final Parcelable.Creator<ParcelableSelection> CREATOR = new ParcelDispatchCreator(27);
    public final PrimaryType primaryType;
    public final Orientation2 secondaryType;
    /**
     * Must hold only EntryType values: writeToParcel casts each element and calls name() on it, so
     * another type throws ClassCastException and a null throws NullPointerException.
     */
    public final ArrayList entries;
    public final int flags;

    public ParcelableSelection(PrimaryType primaryEntryType, Orientation2 secondaryEntryType, ArrayList types, int flags) {
        this.primaryType = primaryEntryType;
        this.secondaryType = secondaryEntryType;
        this.entries = types;
        this.flags = flags;
    }

    public final void populateProto(Context context, int i, Integer num) {
        PrimaryType primaryType = this.primaryType;
        Orientation2 orientation2 = this.secondaryType;
        ArrayList arrayList = this.entries;
        MessageBuilder newBuilder = ConfigRequest.newBuilder();
        // Every setter on either builder is preceded by ensureMutable on that builder; keep that
        // pairing when adding fields.
        newBuilder.ensureMutable();
        ((ConfigRequest) newBuilder.message).setPrimaryType(primaryType);
        newBuilder.ensureMutable();
        ((ConfigRequest) newBuilder.message).setSecondaryType(orientation2);
        newBuilder.ensureMutable();
        ((ConfigRequest) newBuilder.message).setEntries(arrayList);
        MessageBuilder newBuilder2 = ConfigMessage.newBuilder();
        int[] primaryIds = FeatureFlags.PRIMARY_IDS;
        int i2 = this.flags;
        boolean hasFlag = FeatureFlags.hasFlag(context, i2, primaryIds);
        newBuilder2.ensureMutable();
        ((ConfigMessage) newBuilder2.message).setFirstFlag(hasFlag);
        boolean hasFlag2 = FeatureFlags.hasFlag(context, i2, FeatureFlags.SECONDARY_IDS);
        newBuilder2.ensureMutable();
        ((ConfigMessage) newBuilder2.message).setSecondFlag(hasFlag2);
        boolean hasFlag3 = FeatureFlags.hasFlag(context, i2, FeatureFlags.QUATERNARY_IDS);
        // The third flag is true when either the quaternary or the tertiary id array matches; a
        // quaternary match short-circuits the tertiary check.
        boolean z = hasFlag3 || FeatureFlags.hasFlag(context, i2, FeatureFlags.TERTIARY_IDS);
        newBuilder2.ensureMutable();
        ((ConfigMessage) newBuilder2.message).setThirdFlag(z);
        boolean hasFlag4 = FeatureFlags.hasFlag(context, i2, FeatureFlags.SENARY_IDS);
        newBuilder2.ensureMutable();
        ((ConfigMessage) newBuilder2.message).setFourthFlag(hasFlag4);
        boolean hasFlag5 = FeatureFlags.hasFlag(context, i2, FeatureFlags.SEPTENARY_IDS);
        newBuilder2.ensureMutable();
        ((ConfigMessage) newBuilder2.message).setFifthFlag(hasFlag5);
        ProtoMessage build = newBuilder2.build();
        Object obj = null;
        build.getClass();
        // The byte from dynamicMethod(1, null) decides validity: 1 means valid and 0 invalid. Any
        // other value asks SchemaRegistry's schema, then passes the message, or null if it failed,
        // to dynamicMethod(2, ...).
        byte byteValue = ((Byte) build.dynamicMethod(1, null)).byteValue();
        boolean z2 = true;
        if (byteValue != 1) {
            if (byteValue != 0) {
                z2 = SchemaRegistry.INSTANCE.schemaFor(build.getClass()).isInitialized(build);
                Object obj2 = build;
                if (true != z2) {
                    obj2 = null;
                }
                build.dynamicMethod(2, obj2);
            } else {
                z2 = false;
            }
        }
        // On failure nothing more is set and ErrorCodeException is thrown, leaving the request
        // builder with only the primary type, secondary type and entries.
        if (z2) {
            ConfigMessage configMessage = (ConfigMessage) build;
            newBuilder.ensureMutable();
            ((ConfigRequest) newBuilder.message).setConfig(configMessage);
            newBuilder.ensureMutable();
            ((ConfigRequest) newBuilder.message).setVersion(12);
            newBuilder.ensureMutable();
            ((ConfigRequest) newBuilder.message).setPosition(i);
            if (num != null) {
                int intValue = num.intValue();
                newBuilder.ensureMutable();
                ((ConfigRequest) newBuilder.message).setValue(intValue);
                return;
            }
            return;
        }
        throw new ErrorCodeException("Message was missing required fields.  (Lite runtime could not determine which fields were missing).", 28);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Enums are written by name(), so the data depends on constant names rather than
        // declaration order; a null type throws NullPointerException.
        parcel.writeString(this.primaryType.name());
        parcel.writeString(this.secondaryType.name());
        ArrayList arrayList = this.entries;
        parcel.writeInt(arrayList.size());
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            parcel.writeString(((EntryType) it.next()).name());
        }
        parcel.writeInt(this.flags);
    }
}
