/*
 * A single Parcelable.Creator that serves many parcelable types, chosen by the int type given at
 * construction. createFromParcel reads the fields for that type in a fixed order and builds the
 * object. newArray makes an array of the matching element class, so both switches must map each
 * type to the same class. Several cases hand the parcel to other creators or to library
 * constructors, and those classes then decide the read order.
 */
package unnamed;

import android.graphics.RectF;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.versionedparcelable.ParcelImpl;

import kotlin.jvm.internal.Intrinsics;

import org.maplibre.android.geometry.ProjectedMeters;
import org.maplibre.android.offline.OfflineGeometryRegionDefinition;
import org.maplibre.android.offline.OfflineTilePyramidRegionDefinition;

public final class TypedParcelableCreator implements Parcelable.Creator {
    /**
     * Selects the target class. Values 0 to 28 are mapped, and any other value falls through to
     * the Stroke branch.
     */
    public final int type;

    public TypedParcelableCreator(int i) {
        this.type = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel source) {
        int i = this.type;
        RemoteBinderInterface binderInterface = null;
        switch (i) {
            // Reads two floats in the order the pair is built.
            case 0:
                Intrinsics.checkNotNullParameter(source, "source");
                return new FloatPairParcelable(source.readFloat(), source.readFloat());
            case 1:
                Intrinsics.checkNotNullParameter(source, "source");
                // Each read consumes the next value, so the two strings must stay in this order to
                // match the parcel's write order.
                String technology = source.readString();
                String number = source.readString();
                return new NamePairParcel(technology, number);
            case 2:
                Intrinsics.checkNotNullParameter(source, "source");
                OfflineGeometryRegionDefinition offlineGeometryRegionDefinition = new OfflineGeometryRegionDefinition(source);
                return offlineGeometryRegionDefinition;
            case 3:
                Intrinsics.checkNotNullParameter(source, "source");
                OfflineTilePyramidRegionDefinition offlineTilePyramidRegionDefinition = new OfflineTilePyramidRegionDefinition(source);
                return offlineTilePyramidRegionDefinition;
            case 4:
                Intrinsics.checkNotNullParameter(source, "source");
                // The nested objects are read through their own creators, rect first and then
                // stroke, so these two reads cannot be swapped.
                return new RectStrokeShape(RectShape3.CREATOR.createFromParcel(source), Stroke.CREATOR.createFromParcel(source));
            case 5:
                Intrinsics.checkNotNullParameter(source, "source");
                // The overlay is read with this class's class loader, which the parcel uses to
                // resolve the stored type.
                OverlayEntity overlayEntity = (OverlayEntity) source.readParcelable(OverlayParcelable.class.getClassLoader());
                return new OverlayParcelable(overlayEntity);
            case 6:
                return new ParcelImpl(source);
            case 7:
                return new ParcelableFloatState(source.readFloat());
            case 8:
                return new Counter4(source.readInt());
            case 9:
                return new ParcelableLongState(source.readLong());
            case 10:
                // The fields are read in the order a, c, d, e, b, and this must stay aligned with
                // the side that writes them.
                ParcelableVolumeInfo volumeInfo = new ParcelableVolumeInfo();
                volumeInfo.a = source.readInt();
                volumeInfo.c = source.readInt();
                volumeInfo.d = source.readInt();
                volumeInfo.e = source.readInt();
                volumeInfo.b = source.readInt();
                return volumeInfo;
            case 11:
                Intrinsics.checkNotNullParameter(source, "source");
                return new ErrorListInfo(CheckoutSettings.CREATOR.createFromParcel(source));
            case 12:
                return new PlaybackStateCompat(source);
            case 13:
                Intrinsics.checkNotNullParameter(source, "source");
                // The parcel holds five strings and then an int flag, but the constructor takes
                // the flag before the fifth string, so keep the local names straight when editing.
                // Any nonzero int reads as true.
                String first = source.readString();
                String second = source.readString();
                String third = source.readString();
                String fourth = source.readString();
                String fifth = source.readString();
                boolean flag = source.readInt() != 0;
                return new PortalPageInfo(first, second, third, fourth, flag, fifth);
            case 14:
                Intrinsics.checkNotNullParameter(source, "source");
                return new WorkspaceInfo(source.readString(), source.readString(), source.readString(), source.readString());
            case 15:
                Intrinsics.checkNotNullParameter(source, "source");
                ProjectedMeters projectedMeters = new ProjectedMeters();
                projectedMeters.a = source.readDouble();
                projectedMeters.b = source.readDouble();
                return projectedMeters;
            case 16:
                Intrinsics.checkNotNullParameter(source, "source");
                return new QuartzClient(source.readString(), source.readString());
            case 17:
                Intrinsics.checkNotNullParameter(source, "source");
                // A WorkspaceInfo is read first through its own creator, followed by a string and
                // a long.
                return new QuartzAccount(WorkspaceInfo.CREATOR.createFromParcel(source), source.readString(), source.readLong());
            case 18:
                Intrinsics.checkNotNullParameter(source, "source");
                // The parcel stores the first flag before the string, while the constructor takes
                // the string first.
                boolean firstFlag = source.readInt() != 0;
                String setting = source.readString();
                boolean secondFlag = source.readInt() != 0;
                boolean thirdFlag = source.readInt() != 0;
                return new QuartzSettings(setting, firstFlag, secondFlag, thirdFlag);
            case 19:
                Intrinsics.checkNotNullParameter(source, "source");
                // Reads two TripleInt values and then a Priority2, each through its own creator.
                return new TripleIntPriorityHolder(TripleInt.CREATOR.createFromParcel(source), TripleInt.CREATOR.createFromParcel(source), Priority2.CREATOR.createFromParcel(source));
            case 20:
                return new RatingCompat(source.readInt(), source.readFloat());
            case 21:
                Intrinsics.checkNotNullParameter(source, "source");
                String result_path = source.readString();
                return new RecordingResult(result_path);
            case 22:
                Intrinsics.checkNotNullParameter(source, "source");
                // The rect is read as a nested parcelable using RectShape3's class loader.
                return new RectShape3((RectF) source.readParcelable(RectShape3.class.getClassLoader()));
            case 23:
                Intrinsics.checkNotNullParameter(source, "source");
                return new ParcelableItem3(RectShape3.CREATOR.createFromParcel(source), Stroke.CREATOR.createFromParcel(source));
            case 24:
                // The header value marks the end position of this object's fields. Each field
                // starts with an int, and its low 16 bits, taken by the char cast, give the field
                // id. Field 2 is read as a Bundle and every other id is skipped, so unknown fields
                // are tolerated. The bundle stays null if field 2 is absent, and the loop ends
                // when dataPosition reaches the end position.
                int readHeader = CoroutineLauncher.readHeader(source);
                Bundle bundle = null;
                while (source.dataPosition() < readHeader) {
                    int readHeader2 = source.readInt();
                    if (((char) readHeader2) != 2) {
                        CoroutineLauncher.skipUnknownField(source, readHeader2);
                    } else {
                        bundle = CoroutineLauncher.readBundle(source, readHeader2);
                    }
                }
                CoroutineLauncher.finishHeader(source, readHeader);
                return new ExtrasParcelable(bundle);
            case 25:
                RemoteBinderHolder remoteBinderHolder = new RemoteBinderHolder();
                IBinder readStrongBinder = source.readStrongBinder();
                int stubId = RemoteBinderStub.stubId;
                // A null binder leaves binderInterface null. A binder in this process that answers
                // for the descriptor gives its local object directly. Any other binder is wrapped
                // in a BinderWrapper that holds it.
                if (readStrongBinder != null) {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(RemoteBinderInterface.DESCRIPTOR);
                    if (queryLocalInterface == null || !(queryLocalInterface instanceof RemoteBinderInterface)) {
                        BinderWrapper binderWrapper2 = new BinderWrapper();
                        binderWrapper2.binder = readStrongBinder;
                        binderInterface = binderWrapper2;
                    } else {
                        binderInterface = (RemoteBinderInterface) queryLocalInterface;
                    }
                }
                remoteBinderHolder.binderInterface = binderInterface;
                return remoteBinderHolder;
            case 26:
                Intrinsics.checkNotNullParameter(source, "source");
                // Ten values are read in a fixed order: badge, range, flag, two ints, a string, a
                // LoadState name, two longs and a flag. LoadState.valueOf throws if the stored
                // name matches no constant.
                return new RangedBadge(Badge.CREATOR.createFromParcel(source), RangeValue.CREATOR.createFromParcel(source), source.readInt() != 0, source.readInt(), source.readInt(), source.readString(), LoadState.valueOf(source.readString()), source.readLong(), source.readLong(), source.readInt() != 0);
            case 27:
                SparseEntry sparseEntry = new SparseEntry();
                sparseEntry.start = source.readInt();
                sparseEntry.end = source.readInt();
                // Only 1 counts as true here, unlike the != 0 checks in the other cases.
                sparseEntry.isEnabled = source.readInt() == 1;
                // The array is created and filled only for a positive count. For 0 or a negative
                // count, values keeps whatever the new object already holds.
                int readInt = source.readInt();
                if (readInt > 0) {
                    int[] iArr = new int[readInt];
                    sparseEntry.values = iArr;
                    source.readIntArray(iArr);
                }
                return sparseEntry;
            case 28:
                SparseEntryList sparseEntryList = new SparseEntryList();
                sparseEntryList.start = source.readInt();
                sparseEntryList.end = source.readInt();
                // keyCount and valueCount are stored as read, even when zero or negative, but the
                // arrays are filled only for positive counts.
                int readInt2 = source.readInt();
                sparseEntryList.keyCount = readInt2;
                if (readInt2 > 0) {
                    int[] iArr2 = new int[readInt2];
                    sparseEntryList.keys = iArr2;
                    source.readIntArray(iArr2);
                }
                int readInt3 = source.readInt();
                sparseEntryList.valueCount = readInt3;
                if (readInt3 > 0) {
                    int[] iArr3 = new int[readInt3];
                    sparseEntryList.values = iArr3;
                    source.readIntArray(iArr3);
                }
                sparseEntryList.isSorted = source.readInt() == 1;
                sparseEntryList.isCompact = source.readInt() == 1;
                sparseEntryList.isDefault = source.readInt() == 1;
                // The list is read with SparseEntry's class loader so that its parcelable elements
                // resolve to that class.
                sparseEntryList.entries = source.readArrayList(SparseEntry.class.getClassLoader());
                return sparseEntryList;
            // Every other type, including unknown indexes, is read as a Stroke: an int, a
            // StrokeLineStyle name, then an int.
            default:
                Intrinsics.checkNotNullParameter(source, "source");
                return new Stroke(source.readInt(), StrokeLineStyle.valueOf(source.readString()), source.readInt());
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // i is the requested array length. The mapping from type to class mirrors
        // createFromParcel, with Stroke as the default.
        switch (this.type) {
            case 0:
                return new FloatPairParcelable[i];
            case 1:
                return new NamePairParcel[i];
            case 2:
                return new OfflineGeometryRegionDefinition[i];
            case 3:
                return new OfflineTilePyramidRegionDefinition[i];
            case 4:
                return new RectStrokeShape[i];
            case 5:
                return new OverlayParcelable[i];
            case 6:
                return new ParcelImpl[i];
            case 7:
                return new ParcelableFloatState[i];
            case 8:
                return new Counter4[i];
            case 9:
                return new ParcelableLongState[i];
            case 10:
                return new ParcelableVolumeInfo[i];
            case 11:
                return new ErrorListInfo[i];
            case 12:
                return new PlaybackStateCompat[i];
            case 13:
                return new PortalPageInfo[i];
            case 14:
                return new WorkspaceInfo[i];
            case 15:
                return new ProjectedMeters[i];
            case 16:
                return new QuartzClient[i];
            case 17:
                return new QuartzAccount[i];
            case 18:
                return new QuartzSettings[i];
            case 19:
                return new TripleIntPriorityHolder[i];
            case 20:
                return new RatingCompat[i];
            case 21:
                return new RecordingResult[i];
            case 22:
                return new RectShape3[i];
            case 23:
                return new ParcelableItem3[i];
            case 24:
                return new ExtrasParcelable[i];
            case 25:
                return new RemoteBinderHolder[i];
            case 26:
                return new RangedBadge[i];
            case 27:
                return new SparseEntry[i];
            case 28:
                return new SparseEntryList[i];
            default:
                return new Stroke[i];
        }
    }
}
