/*
 * Turns Android Parcel data back into objects of thirty types, picking the type from the int given
 * at construction, and writes one of those types, ConnectOptions, back out. Most branches of
 * createFromParcel read a header-framed block. They take an end position from
 * CoroutineLauncher.readHeader, loop over int field headers, send known field ids to typed readers
 * and skip the rest, then call finishHeader and build the result from the collected locals. The
 * enum branches and two list branches instead read plain values in a fixed order. newArray
 * switches on the same type value, and writeConnectOptions emits the field ids that the type 22
 * branch reads back.
 */
package unnamed;

import android.accounts.Account;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.fido.u2f.api.common.SignRequestParams;
import com.google.android.gms.internal.fido.zzgx;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;

/** One creator for several parcelable types; {@code type} selects which one is read. */
public final class ParcelDispatchCreator implements Parcelable.Creator {
    /**
     * Branch selector shared by createFromParcel and newArray. Values 0 to 28 each pick one type,
     * and any other value, negative ones included, reaches the LatLng branch in both methods. It
     * is final, so one instance always reads the same type.
     */
    public final int type;

    /**
     * Nothing checks the value here, so an out-of-range type is not rejected; it selects the
     * LatLng reader.
     */
    public ParcelDispatchCreator(int type) {
        this.type = type;
    }

    /**
     * Writes ConnectOptions as one header-framed block. beginWriteHeader returns a position that
     * endWriteHeader must get back after all fields, so every field write has to sit between those
     * two calls. Each field carries the id that the type 22 branch of createFromParcel switches
     * on. If an id changes here but not in that branch, the reader skips the field and keeps its
     * default. Id 9 is never written, and the reader has no case for it. flags is passed on to the
     * nested parcelable and array writes.
     */
    public static void writeConnectOptions(ConnectOptions connectOptions, Parcel parcel, int flags) {
        int headerPosition = CreatorUtils.beginWriteHeader(parcel, 20293);
        int version = connectOptions.version;
        // Fixed-size fields are written as a header with the id and a size of 4, followed by
        // exactly one int. The int fields below and the two booleans all follow this pattern.
        CreatorUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(version);
        int serviceId = connectOptions.serviceId;
        CreatorUtils.writeHeader(parcel, 2, 4);
        parcel.writeInt(serviceId);
        int clientVersion = connectOptions.clientVersion;
        CreatorUtils.writeHeader(parcel, 3, 4);
        parcel.writeInt(clientVersion);
        CreatorUtils.writeString(parcel, 4, connectOptions.callingPackage, false);
        // Read back in the type 22 branch by readBinderField under the same id 5.
        CreatorUtils.writeStrongBinder(parcel, 5, connectOptions.binder);
        // Scopes and both item arrays go out as parcelable arrays with the caller's flags. The
        // reader takes them back with typed-array reads using Scope.CREATOR and ItemEntry.CREATOR.
        CreatorUtils.writeParcelableArray(parcel, 6, connectOptions.scopes, flags);
        CreatorUtils.writeBundle(parcel, 7, connectOptions.extras, false);
        CreatorUtils.writeParcelable(parcel, 8, connectOptions.account, flags, false);
        // Ids jump from 8 to 10 here; nothing is written under 9.
        CreatorUtils.writeParcelableArray(parcel, 10, connectOptions.requiredItems, flags);
        CreatorUtils.writeParcelableArray(parcel, 11, connectOptions.availableItems, flags);
        boolean enabled = connectOptions.enabled;
        CreatorUtils.writeHeader(parcel, 12, 4);
        // Booleans travel as int 1 or 0 under a 4-byte header. The reader uses readBooleanField
        // for ids 12 and 14.
        parcel.writeInt(enabled ? 1 : 0);
        int requestFlags = connectOptions.requestFlags;
        CreatorUtils.writeHeader(parcel, 13, 4);
        parcel.writeInt(requestFlags);
        boolean active = connectOptions.active;
        CreatorUtils.writeHeader(parcel, 14, 4);
        parcel.writeInt(active ? 1 : 0);
        CreatorUtils.writeString(parcel, 15, connectOptions.tag, false);
        // Called last, with the position saved at the start, so the block spans every field
        // written above.
        CreatorUtils.endWriteHeader(parcel, headerPosition);
    }

    /**
     * Reads one object of the kind picked by type, starting at the parcel's current position. In
     * header-framed branches, fields may come in any order. A repeated id leaves the last value,
     * since each case only overwrites its local, and ids without a case are handed to
     * skipUnknownField. Any field that never appears keeps the default set where its local is
     * declared. Enum branches throw when the name is null or unknown.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Only the type 0 branch uses this. It stays null unless parsing succeeds.
        Object result = null;
        // fieldHeader and end are shared by every header-framed branch below. fieldHeader holds
        // the current field's int header, and end holds the position at which the loop stops.
        int fieldHeader;
        int end;
        // Each case returns directly, so no case falls through to the next one.
        switch (this.type) {
            case 0:
                // Type 0 is a single plain string, not a header-framed block.
                String encoded = parcel.readString();
                try {
                    // When parse throws ParseFailureException, the exception goes to
                    // MultiTaskDispatcher.wrapInRuntime. If that call returns instead of throwing,
                    // result is still null and null is returned.
                    result = ParsedValue.parse(encoded);
                } catch (ParseFailureException e) {
                    MultiTaskDispatcher.wrapInRuntime(e);
                }
                return result;
            case 1:
                String kindName = parcel.readString();
                // getClass makes a null string fail with NullPointerException before valueOf runs.
                // valueOf throws IllegalArgumentException for a name that is not a ProtocolKind
                // constant. Types 2, 3, 6 and 7 repeat this pattern for their own enums.
                kindName.getClass();
                return ProtocolKind.valueOf(kindName);
            case 2:
                String channelModeName = parcel.readString();
                channelModeName.getClass();
                return ChannelMode.valueOf(channelModeName);
            case 3:
                String viewModeName = parcel.readString();
                viewModeName.getClass();
                return ViewMode.valueOf(viewModeName);
            case 4:
                // readHeader consumes the block's opening header and returns the end position that
                // bounds the loop. Each field reader has to move the data position forward, or the
                // loop never reaches end.
                end = CoroutineLauncher.readHeader(parcel);
                byte[] firstBytes = null;
                byte[] secondBytes = null;
                while (parcel.dataPosition() < end) {
                    // Each field starts with an int header. The cast to char keeps only its low 16
                    // bits, which act as the field id. For example, a header whose low 16 bits
                    // equal 2 selects case 2 whatever its upper bits hold, and the full header is
                    // still passed to the reader.
                    fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            firstBytes = CoroutineLauncher.readByteArrayField(parcel, fieldHeader);
                            break;
                        case 2:
                            secondBytes = CoroutineLauncher.readByteArrayField(parcel, fieldHeader);
                            break;
                        default:
                            // Ids without a case go to skipUnknownField with their header, and
                            // none of the locals change.
                            CoroutineLauncher.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                // Called with the same end value once the loop stops, before any object is built.
                CoroutineLauncher.finishHeader(parcel, end);
                // Each array is passed to zzgx.zzl whole, with offset 0 and its full length. A
                // missing field stays null instead of being wrapped.
                return new PayloadPair(firstBytes == null ? null : zzgx.zzl(firstBytes, 0, firstBytes.length), secondBytes == null ? null : zzgx.zzl(secondBytes, 0, secondBytes.length));
            case 5:
                end = CoroutineLauncher.readHeader(parcel);
                String entryName = null;
                // Stays 0 when id 1 is absent; the name, data and value default to null.
                int entryCode = 0;
                byte[] entryData = null;
                String entryValue = null;
                while (parcel.dataPosition() < end) {
                    fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            entryCode = CoroutineLauncher.readIntField(parcel, fieldHeader);
                            break;
                        case 2:
                            entryName = CoroutineLauncher.readStringField(parcel, fieldHeader);
                            break;
                        case 3:
                            entryData = CoroutineLauncher.readByteArrayField(parcel, fieldHeader);
                            break;
                        case 4:
                            entryValue = CoroutineLauncher.readStringField(parcel, fieldHeader);
                            break;
                        default:
                            CoroutineLauncher.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                // Fields are read as ids 1 to 4 (code, name, data, value), but the constructor
                // takes code, name, value, data. Ids 3 and 4 therefore swap places in the argument
                // list, and an edit must keep that mapping.
                return new EntryRecord(entryCode, entryName, entryValue, entryData);
            case 6:
                // valueOf matches names exactly, including case, so the writer must have stored
                // the constant's exact name text.
                String sortOrderName = parcel.readString();
                sortOrderName.getClass();
                return SortOrder.valueOf(sortOrderName);
            case 7:
                String priorityName = parcel.readString();
                priorityName.getClass();
                return Priority.valueOf(priorityName);
            case 8:
                end = CoroutineLauncher.readHeader(parcel);
                // Id 1 has no case and would be skipped. The number and timeout use boxed readers,
                // so when absent they reach the constructor as null, not 0.
                Integer registerNumber = null;
                Double registerTimeout = null;
                Uri registerUri = null;
                ArrayList registerEntries = null;
                ArrayList registerTokens = null;
                ExtraInfo registerExtra = null;
                String registerText = null;
                while (parcel.dataPosition() < end) {
                    fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 2:
                            registerNumber = CoroutineLauncher.readIntegerField(parcel, fieldHeader);
                            break;
                        case 3:
                            registerTimeout = CoroutineLauncher.readDoubleObjectField(parcel, fieldHeader);
                            break;
                        case 4:
                            registerUri = (Uri) CoroutineLauncher.readParcelableField(parcel, fieldHeader, Uri.CREATOR);
                            break;
                        case 5:
                            // Each list is built with its element type's CREATOR: EntryRecord
                            // items under id 5, TokenEntry items under id 6.
                            registerEntries = CoroutineLauncher.readTypedListField(parcel, fieldHeader, EntryRecord.CREATOR);
                            break;
                        case 6:
                            registerTokens = CoroutineLauncher.readTypedListField(parcel, fieldHeader, TokenEntry.CREATOR);
                            break;
                        case 7:
                            registerExtra = (ExtraInfo) CoroutineLauncher.readParcelableField(parcel, fieldHeader, ExtraInfo.CREATOR);
                            break;
                        case 8:
                            registerText = CoroutineLauncher.readStringField(parcel, fieldHeader);
                            break;
                        default:
                            CoroutineLauncher.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                // Arguments follow ids 2 to 8 in order.
                return new RegisterRequestParams(registerNumber, registerTimeout, registerUri, registerEntries, registerTokens, registerExtra, registerText);
            case 9:
                end = CoroutineLauncher.readHeader(parcel);
                ArrayList keyEntries = null;
                String responseText = null;
                ArrayList responseEntries = null;
                String responseExtra = null;
                while (parcel.dataPosition() < end) {
                    fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            // Id 1 is a list of KeyEntry and id 3 a list of ResponseEntry, each
                            // read with that type's CREATOR. The two strings come from ids 2 and
                            // 4.
                            keyEntries = CoroutineLauncher.readTypedListField(parcel, fieldHeader, KeyEntry.CREATOR);
                            break;
                        case 2:
                            responseText = CoroutineLauncher.readStringField(parcel, fieldHeader);
                            break;
                        case 3:
                            responseEntries = CoroutineLauncher.readTypedListField(parcel, fieldHeader, ResponseEntry.CREATOR);
                            break;
                        case 4:
                            responseExtra = CoroutineLauncher.readStringField(parcel, fieldHeader);
                            break;
                        default:
                            CoroutineLauncher.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                return new ResponseBundle(keyEntries, responseText, responseEntries, responseExtra);
            case 10:
                end = CoroutineLauncher.readHeader(parcel);
                // When their ids are absent, the flag stays false and the bytes stay null. A null
                // array skips the zzgx.zzl wrapping below.
                boolean flag = false;
                byte[] flagBytes = null;
                while (parcel.dataPosition() < end) {
                    fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            flag = CoroutineLauncher.readBooleanField(parcel, fieldHeader);
                            break;
                        case 2:
                            flagBytes = CoroutineLauncher.readByteArrayField(parcel, fieldHeader);
                            break;
                        default:
                            CoroutineLauncher.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                return new FlagPayload(flag, flagBytes == null ? null : zzgx.zzl(flagBytes, 0, flagBytes.length));
            case 11:
                end = CoroutineLauncher.readHeader(parcel);
                // All four values are boxed, so each absent id reaches FloatRange as null. Ids 1
                // and 2 are Integers, and ids 3 and 4 are Floats.
                Integer rangeStart = null;
                Integer rangeEnd = null;
                Float rangeLow = null;
                Float rangeHigh = null;
                while (parcel.dataPosition() < end) {
                    fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            rangeStart = CoroutineLauncher.readIntegerField(parcel, fieldHeader);
                            break;
                        case 2:
                            rangeEnd = CoroutineLauncher.readIntegerField(parcel, fieldHeader);
                            break;
                        case 3:
                            rangeLow = CoroutineLauncher.readFloatObjectField(parcel, fieldHeader);
                            break;
                        case 4:
                            rangeHigh = CoroutineLauncher.readFloatObjectField(parcel, fieldHeader);
                            break;
                        default:
                            CoroutineLauncher.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                return new FloatRange(rangeStart, rangeEnd, rangeLow, rangeHigh);
            case 12:
                end = CoroutineLauncher.readHeader(parcel);
                // Five byte arrays under ids 2 to 6, passed to KeyBundle in id order. Id 1 has no
                // case.
                byte[] firstKey = null;
                byte[] secondKey = null;
                byte[] thirdKey = null;
                byte[] fourthKey = null;
                byte[] fifthKey = null;
                while (parcel.dataPosition() < end) {
                    fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 2:
                            firstKey = CoroutineLauncher.readByteArrayField(parcel, fieldHeader);
                            break;
                        case 3:
                            secondKey = CoroutineLauncher.readByteArrayField(parcel, fieldHeader);
                            break;
                        case 4:
                            thirdKey = CoroutineLauncher.readByteArrayField(parcel, fieldHeader);
                            break;
                        case 5:
                            fourthKey = CoroutineLauncher.readByteArrayField(parcel, fieldHeader);
                            break;
                        case 6:
                            fifthKey = CoroutineLauncher.readByteArrayField(parcel, fieldHeader);
                            break;
                        default:
                            CoroutineLauncher.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                return new KeyBundle(firstKey, secondKey, thirdKey, fourthKey, fifthKey);
            case 13:
                end = CoroutineLauncher.readHeader(parcel);
                ClientData clientData = null;
                String tokenText = null;
                String tokenExtra = null;
                while (parcel.dataPosition() < end) {
                    fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 2:
                            // ClientData is read as a nested object through its own CREATOR inside
                            // field 2.
                            clientData = (ClientData) CoroutineLauncher.readParcelableField(parcel, fieldHeader, ClientData.CREATOR);
                            break;
                        case 3:
                            tokenText = CoroutineLauncher.readStringField(parcel, fieldHeader);
                            break;
                        case 4:
                            tokenExtra = CoroutineLauncher.readStringField(parcel, fieldHeader);
                            break;
                        default:
                            CoroutineLauncher.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                return new TokenEntry(clientData, tokenText, tokenExtra);
            case 14:
                end = CoroutineLauncher.readHeader(parcel);
                // Unlike most locals here, workSource starts as a new empty WorkSource, so a
                // parcel without id 6 still yields a non-null one. Id 6 replaces it with whatever
                // readParcelableField returns.
                WorkSource workSource = new WorkSource();
                // When their ids are absent, both times default to Long.MAX_VALUE and the priority
                // to 102. The count and granularity default to 0, the wait flag to false and the
                // client identity to null.
                long intervalTime = Long.MAX_VALUE;
                long durationTime = Long.MAX_VALUE;
                int priorityValue = 102;
                int updateCount = 0;
                int granularity = 0;
                boolean waitForAccuracy = false;
                com.google.android.gms.internal.location.zzd clientIdentity = null;
                while (parcel.dataPosition() < end) {
                    fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            intervalTime = CoroutineLauncher.readLongField(parcel, fieldHeader);
                            break;
                        case 2:
                            updateCount = CoroutineLauncher.readIntField(parcel, fieldHeader);
                            break;
                        case 3:
                            priorityValue = CoroutineLauncher.readIntField(parcel, fieldHeader);
                            break;
                        case 4:
                            durationTime = CoroutineLauncher.readLongField(parcel, fieldHeader);
                            break;
                        case 5:
                            waitForAccuracy = CoroutineLauncher.readBooleanField(parcel, fieldHeader);
                            break;
                        case 6:
                            workSource = (WorkSource) CoroutineLauncher.readParcelableField(parcel, fieldHeader, WorkSource.CREATOR);
                            break;
                        case 7:
                            granularity = CoroutineLauncher.readIntField(parcel, fieldHeader);
                            break;
                        case 9:
                            clientIdentity = (com.google.android.gms.internal.location.zzd) CoroutineLauncher.readParcelableField(parcel, fieldHeader, com.google.android.gms.internal.location.zzd.CREATOR);
                            break;
                        default:
                            CoroutineLauncher.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                // The constructor order differs from id order: interval (1), count (2), priority
                // (3), duration (4), wait flag (5), granularity (7), work source (6), client
                // identity (9). Id 8 has no case.
                return new LocationRequest(intervalTime, updateCount, priorityValue, durationTime, waitForAccuracy, granularity, workSource, clientIdentity);
            case 15:
                end = CoroutineLauncher.readHeader(parcel);
                int strokeColor = 0;
                int fillColor = 0;
                // The icon arrives as a raw binder under id 3. It is turned into an object only
                // after the loop.
                IBinder iconBinder = null;
                String styleTitle = null;
                while (parcel.dataPosition() < end) {
                    fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 2:
                            styleTitle = CoroutineLauncher.readStringField(parcel, fieldHeader);
                            break;
                        case 3:
                            iconBinder = CoroutineLauncher.readBinderField(parcel, fieldHeader);
                            break;
                        case 4:
                            strokeColor = CoroutineLauncher.readIntField(parcel, fieldHeader);
                            break;
                        case 5:
                            fillColor = CoroutineLauncher.readIntField(parcel, fieldHeader);
                            break;
                        default:
                            CoroutineLauncher.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                // StyleOptions is created empty and filled field by field, not through a
                // constructor.
                StyleOptions styleOptions = new StyleOptions();
                // Default colors, replaced below by the parceled values.
                styleOptions.strokeColor = -5041134;
                styleOptions.fillColor = -16777216;
                styleOptions.title = styleTitle;
                // A null binder leaves icon null. Otherwise the binder goes through
                // BinderArgument.fromBinder and is wrapped in NonNullHolder.
                styleOptions.icon = iconBinder == null ? null : new NonNullHolder(BinderArgument.fromBinder(iconBinder));
                // These assignments run after the defaults above and copy the locals as they are.
                // A parcel without ids 4 or 5 therefore gives colors of 0.
                styleOptions.strokeColor = strokeColor;
                styleOptions.fillColor = fillColor;
                return styleOptions;
            case 16:
                end = CoroutineLauncher.readHeader(parcel);
                Bundle stateBundle = null;
                ItemEntry[] stateItems = null;
                int stateFlags = 0;
                RegionConfig regionConfig = null;
                while (parcel.dataPosition() < end) {
                    fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            stateBundle = CoroutineLauncher.readBundleField(parcel, fieldHeader);
                            break;
                        case 2:
                            // The typed-array reader's result is cast to ItemEntry[]. When id 2 is
                            // absent, items stays null.
                            stateItems = (ItemEntry[]) CoroutineLauncher.readTypedArrayField(parcel, fieldHeader, ItemEntry.CREATOR);
                            break;
                        case 3:
                            stateFlags = CoroutineLauncher.readIntField(parcel, fieldHeader);
                            break;
                        case 4:
                            regionConfig = (RegionConfig) CoroutineLauncher.readParcelableField(parcel, fieldHeader, RegionConfig.CREATOR);
                            break;
                        default:
                            CoroutineLauncher.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                // Filled by direct field assignment. The RegionConfig from id 4 is stored in
                // extras.
                ParcelState parcelState = new ParcelState();
                parcelState.bundle = stateBundle;
                parcelState.items = stateItems;
                parcelState.flags = stateFlags;
                parcelState.extras = regionConfig;
                return parcelState;
            case 17:
                end = CoroutineLauncher.readHeader(parcel);
                // Three byte arrays under ids 2 to 4 and a string array under id 5, each null when
                // absent.
                byte[] tokenFirst = null;
                byte[] tokenSecond = null;
                byte[] tokenThird = null;
                String[] tokenNames = null;
                while (parcel.dataPosition() < end) {
                    fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 2:
                            tokenFirst = CoroutineLauncher.readByteArrayField(parcel, fieldHeader);
                            break;
                        case 3:
                            tokenSecond = CoroutineLauncher.readByteArrayField(parcel, fieldHeader);
                            break;
                        case 4:
                            tokenThird = CoroutineLauncher.readByteArrayField(parcel, fieldHeader);
                            break;
                        case 5:
                            tokenNames = CoroutineLauncher.readStringArrayField(parcel, fieldHeader);
                            break;
                        default:
                            CoroutineLauncher.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                return new TokenBundle(tokenFirst, tokenSecond, tokenThird, tokenNames);
            case 18:
                end = CoroutineLauncher.readHeader(parcel);
                // Same layout as type 8 except id 5, which is a byte array here instead of a list
                // of EntryRecord.
                Integer signNumber = null;
                Double signTimeout = null;
                Uri signUri = null;
                byte[] signBytes = null;
                ArrayList signTokens = null;
                ExtraInfo signExtra = null;
                String signText = null;
                while (parcel.dataPosition() < end) {
                    fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 2:
                            signNumber = CoroutineLauncher.readIntegerField(parcel, fieldHeader);
                            break;
                        case 3:
                            signTimeout = CoroutineLauncher.readDoubleObjectField(parcel, fieldHeader);
                            break;
                        case 4:
                            signUri = (Uri) CoroutineLauncher.readParcelableField(parcel, fieldHeader, Uri.CREATOR);
                            break;
                        case 5:
                            signBytes = CoroutineLauncher.readByteArrayField(parcel, fieldHeader);
                            break;
                        case 6:
                            signTokens = CoroutineLauncher.readTypedListField(parcel, fieldHeader, TokenEntry.CREATOR);
                            break;
                        case 7:
                            signExtra = (ExtraInfo) CoroutineLauncher.readParcelableField(parcel, fieldHeader, ExtraInfo.CREATOR);
                            break;
                        case 8:
                            signText = CoroutineLauncher.readStringField(parcel, fieldHeader);
                            break;
                        default:
                            CoroutineLauncher.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                return new SignRequestParams(signNumber, signTimeout, signUri, signBytes, signTokens, signExtra, signText);
            case 19:
                end = CoroutineLauncher.readHeader(parcel);
                RegionParcelable regionParcelable = null;
                boolean regionEnabled = false;
                boolean regionVisible = false;
                // When their ids are missing, both int arrays stay null and the count stays 0. The
                // two booleans default to false.
                int[] regionIds = null;
                int regionCount = 0;
                int[] regionExtraIds = null;
                while (parcel.dataPosition() < end) {
                    fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            regionParcelable = (RegionParcelable) CoroutineLauncher.readParcelableField(parcel, fieldHeader, RegionParcelable.CREATOR);
                            break;
                        case 2:
                            regionEnabled = CoroutineLauncher.readBooleanField(parcel, fieldHeader);
                            break;
                        case 3:
                            regionVisible = CoroutineLauncher.readBooleanField(parcel, fieldHeader);
                            break;
                        case 4:
                            regionIds = CoroutineLauncher.readIntArrayField(parcel, fieldHeader);
                            break;
                        case 5:
                            regionCount = CoroutineLauncher.readIntField(parcel, fieldHeader);
                            break;
                        case 6:
                            regionExtraIds = CoroutineLauncher.readIntArrayField(parcel, fieldHeader);
                            break;
                        default:
                            CoroutineLauncher.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                // Arguments follow ids 1 to 6 in order.
                return new RegionConfig(regionParcelable, regionEnabled, regionVisible, regionIds, regionCount, regionExtraIds);
            case 20:
                end = CoroutineLauncher.readHeader(parcel);
                // Id 1 has no case. The code, message and type come from ids 2, 3 and 4, with the
                // ints defaulting to 0.
                int errorCode = 0;
                String errorMessage = null;
                int errorType = 0;
                while (parcel.dataPosition() < end) {
                    fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 2:
                            errorCode = CoroutineLauncher.readIntField(parcel, fieldHeader);
                            break;
                        case 3:
                            errorMessage = CoroutineLauncher.readStringField(parcel, fieldHeader);
                            break;
                        case 4:
                            errorType = CoroutineLauncher.readIntField(parcel, fieldHeader);
                            break;
                        default:
                            CoroutineLauncher.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                return new ErrorResponseData(errorCode, errorMessage, errorType);
            case 21:
                end = CoroutineLauncher.readHeader(parcel);
                float[] sampleValues = null;
                // Ids 2 and 3 have no case and are skipped. The start pair comes from ids 4 and 5
                // and the end pair from ids 8 and 9.
                float startX = 0.0f;
                float startY = 0.0f;
                float endX = 0.0f;
                float endY = 0.0f;
                long sampleTime = 0;
                byte sampleType = (byte) 0;
                while (parcel.dataPosition() < end) {
                    fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            sampleValues = CoroutineLauncher.readFloatArrayField(parcel, fieldHeader);
                            break;
                        case 4:
                            startX = CoroutineLauncher.readFloatField(parcel, fieldHeader);
                            break;
                        case 5:
                            startY = CoroutineLauncher.readFloatField(parcel, fieldHeader);
                            break;
                        case 6:
                            sampleTime = CoroutineLauncher.readLongField(parcel, fieldHeader);
                            break;
                        case 7:
                            sampleType = CoroutineLauncher.readByteField(parcel, fieldHeader);
                            break;
                        case 8:
                            endX = CoroutineLauncher.readFloatField(parcel, fieldHeader);
                            break;
                        case 9:
                            endY = CoroutineLauncher.readFloatField(parcel, fieldHeader);
                            break;
                        default:
                            CoroutineLauncher.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                // Constructor order: values (1), start x and y (4, 5), time (6), type byte (7),
                // end x and y (8, 9).
                return new MotionSample(sampleValues, startX, startY, sampleTime, sampleType, endX, endY);
            case 22:
                end = CoroutineLauncher.readHeader(parcel);
                // Defaults used when an id is absent: an empty Bundle for extras, and the
                // ConnectOptions.DEFAULT_SCOPES and DEFAULT_ITEMS arrays for scopes and both item
                // lists.
                Bundle extras = new Bundle();
                Scope[] scopes = ConnectOptions.DEFAULT_SCOPES;
                ItemEntry[] requiredItems = ConnectOptions.DEFAULT_ITEMS;
                // availableItems starts as the same array object as requiredItems. Without ids 10
                // and 11, both refer to DEFAULT_ITEMS.
                ItemEntry[] availableItems = requiredItems;
                int version = 0;
                int serviceId = 0;
                int clientVersion = 0;
                boolean enabled = false;
                int requestFlags = 0;
                boolean active = false;
                String callingPackage = null;
                IBinder binder = null;
                Account account = null;
                String tag = null;
                while (parcel.dataPosition() < end) {
                    fieldHeader = parcel.readInt();
                    // These ids match those that writeConnectOptions writes. Id 9 has no case, so
                    // a parcel that carries it goes to the skip branch.
                    switch ((char) fieldHeader) {
                        case 1:
                            version = CoroutineLauncher.readIntField(parcel, fieldHeader);
                            break;
                        case 2:
                            serviceId = CoroutineLauncher.readIntField(parcel, fieldHeader);
                            break;
                        case 3:
                            clientVersion = CoroutineLauncher.readIntField(parcel, fieldHeader);
                            break;
                        case 4:
                            callingPackage = CoroutineLauncher.readStringField(parcel, fieldHeader);
                            break;
                        case 5:
                            binder = CoroutineLauncher.readBinderField(parcel, fieldHeader);
                            break;
                        case 6:
                            scopes = (Scope[]) CoroutineLauncher.readTypedArrayField(parcel, fieldHeader, Scope.CREATOR);
                            break;
                        case 7:
                            extras = CoroutineLauncher.readBundleField(parcel, fieldHeader);
                            break;
                        case 8:
                            account = (Account) CoroutineLauncher.readParcelableField(parcel, fieldHeader, Account.CREATOR);
                            break;
                        case 10:
                            requiredItems = (ItemEntry[]) CoroutineLauncher.readTypedArrayField(parcel, fieldHeader, ItemEntry.CREATOR);
                            break;
                        case 11:
                            availableItems = (ItemEntry[]) CoroutineLauncher.readTypedArrayField(parcel, fieldHeader, ItemEntry.CREATOR);
                            break;
                        case 12:
                            enabled = CoroutineLauncher.readBooleanField(parcel, fieldHeader);
                            break;
                        case 13:
                            requestFlags = CoroutineLauncher.readIntField(parcel, fieldHeader);
                            break;
                        case 14:
                            active = CoroutineLauncher.readBooleanField(parcel, fieldHeader);
                            break;
                        case 15:
                            tag = CoroutineLauncher.readStringField(parcel, fieldHeader);
                            break;
                        default:
                            CoroutineLauncher.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                // Arguments follow ids 1 to 8, then 10 to 15.
                return new ConnectOptions(version, serviceId, clientVersion, callingPackage, binder, scopes, extras, account, requiredItems, availableItems, enabled, requestFlags, active, tag);
            case 23:
                end = CoroutineLauncher.readHeader(parcel);
                String statusName = null;
                Boolean statusFlag = null;
                String statusDetail = null;
                String statusExtra = null;
                while (parcel.dataPosition() < end) {
                    fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 2:
                            statusName = CoroutineLauncher.readStringField(parcel, fieldHeader);
                            break;
                        case 3:
                            // Id 3 is a Boolean that may be null. When readSizeField returns 0,
                            // the value is null. Otherwise the size is passed to validateSize with
                            // 4, and then one int is read where any nonzero value means true. For
                            // example, a stored 2 gives Boolean.TRUE and a stored 0 gives
                            // Boolean.FALSE.
                            int size = CoroutineLauncher.readSizeField(parcel, fieldHeader);
                            if (size != 0) {
                                CoroutineLauncher.validateSize(parcel, size, 4);
                                statusFlag = Boolean.valueOf(parcel.readInt() != 0);
                                // Both paths break on their own, so control never falls into case
                                // 4.
                                break;
                            } else {
                                statusFlag = null;
                                break;
                            }
                        case 4:
                            statusDetail = CoroutineLauncher.readStringField(parcel, fieldHeader);
                            break;
                        case 5:
                            statusExtra = CoroutineLauncher.readStringField(parcel, fieldHeader);
                            break;
                        default:
                            CoroutineLauncher.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                return new StatusRecord(statusName, statusFlag, statusDetail, statusExtra);
            case 24:
                end = CoroutineLauncher.readHeader(parcel);
                // Only ids 2 and 6 are read, and every other id is skipped. The time defaults to 0
                // and the flag to false.
                long orientationTime = 0;
                boolean orientationFlag = false;
                while (parcel.dataPosition() < end) {
                    fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 2:
                            orientationTime = CoroutineLauncher.readLongField(parcel, fieldHeader);
                            break;
                        case 6:
                            orientationFlag = CoroutineLauncher.readBooleanField(parcel, fieldHeader);
                            break;
                        default:
                            CoroutineLauncher.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                return new DeviceOrientationRequest(orientationTime, orientationFlag);
            case 25:
                end = CoroutineLauncher.readHeader(parcel);
                // Each corner is a nested LatLng read with LatLng.CREATOR. A missing id passes
                // null to LatLngBounds.
                LatLng southwest = null;
                LatLng northeast = null;
                while (parcel.dataPosition() < end) {
                    fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 2:
                            southwest = (LatLng) CoroutineLauncher.readParcelableField(parcel, fieldHeader, LatLng.CREATOR);
                            break;
                        case 3:
                            northeast = (LatLng) CoroutineLauncher.readParcelableField(parcel, fieldHeader, LatLng.CREATOR);
                            break;
                        default:
                            CoroutineLauncher.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                return new LatLngBounds(southwest, northeast);
            case 26:
                // getClass makes a null parcel fail at once with NullPointerException. This branch
                // is not header-framed: a count comes first, then that many PhotoPageData records
                // back to back.
                parcel.getClass();
                int photoCount = parcel.readInt();
                // A negative count makes the ArrayList constructor throw IllegalArgumentException
                // before the loop starts. A count of 0 gives an empty list.
                ArrayList photos = new ArrayList(photoCount);
                int photoIndex = 0;
                while (photoIndex != photoCount) {
                    // Each element is read with PhotoPageData.CREATOR at the current position.
                    // This branch adds no header between elements, so records must follow one
                    // another in the order they were written.
                    photos.add(PhotoPageData.CREATOR.createFromParcel(parcel));
                    photoIndex++;
                }
                return new PhotoPageDataList(photos);
            case 27:
                parcel.getClass();
                // Read order is fixed: primary type name, orientation name, entry count, that many
                // entry names, then one trailing int. A writer must emit exactly this sequence.
                // Enum.valueOf throws NullPointerException for a null name and
                // IllegalArgumentException for an unknown one.
                PrimaryType primaryType = Enum.valueOf(PrimaryType.class, parcel.readString());
                Orientation2 orientation = Enum.valueOf(Orientation2.class, parcel.readString());
                int entryCount = parcel.readInt();
                // As in type 26, a negative count throws before any name is read.
                ArrayList entryTypes = new ArrayList(entryCount);
                int entryIndex = 0;
                while (entryIndex != entryCount) {
                    entryTypes.add(Enum.valueOf(EntryType.class, parcel.readString()));
                    entryIndex++;
                }
                // The trailing int is read only after all entry names and becomes the last
                // constructor argument.
                return new ParcelableSelection(primaryType, orientation, entryTypes, parcel.readInt());
            case 28:
                end = CoroutineLauncher.readHeader(parcel);
                Uri payloadUri = null;
                ParcelableHeader parcelableHeader = null;
                byte[] payloadBytes = null;
                while (parcel.dataPosition() < end) {
                    fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 2:
                            parcelableHeader = (ParcelableHeader) CoroutineLauncher.readParcelableField(parcel, fieldHeader, ParcelableHeader.CREATOR);
                            break;
                        case 3:
                            payloadUri = (Uri) CoroutineLauncher.readParcelableField(parcel, fieldHeader, Uri.CREATOR);
                            break;
                        case 4:
                            payloadBytes = CoroutineLauncher.readByteArrayField(parcel, fieldHeader);
                            break;
                        default:
                            CoroutineLauncher.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                // Arguments follow ids 2 to 4 (header, uri, bytes), though the locals are declared
                // uri first.
                return new UriPayload(parcelableHeader, payloadUri, payloadBytes);
            // Reached for every type value outside 0 to 28.
            default:
                end = CoroutineLauncher.readHeader(parcel);
                // The locals are declared longitude first, but id 2 is latitude, id 3 is
                // longitude, and LatLng takes latitude first. For example, ids 2 = 51.5 and 3 =
                // -0.1 give new LatLng(51.5, -0.1), and a missing id leaves 0.0.
                double longitude = 0.0d;
                double latitude = 0.0d;
                while (parcel.dataPosition() < end) {
                    fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 2:
                            latitude = CoroutineLauncher.readDoubleField(parcel, fieldHeader);
                            break;
                        case 3:
                            longitude = CoroutineLauncher.readDoubleField(parcel, fieldHeader);
                            break;
                        default:
                            CoroutineLauncher.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                return new LatLng(latitude, longitude);
        }
    }

    /**
     * Returns an array of length i whose component type matches what createFromParcel returns for
     * the same type, including the LatLng fallback, so both switches must gain or lose cases
     * together. A negative i throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new ParsedValue[i];
            case 1:
                return new ProtocolKind[i];
            case 2:
                return new ChannelMode[i];
            case 3:
                return new ViewMode[i];
            case 4:
                return new PayloadPair[i];
            case 5:
                return new EntryRecord[i];
            case 6:
                return new SortOrder[i];
            case 7:
                return new Priority[i];
            case 8:
                return new RegisterRequestParams[i];
            case 9:
                return new ResponseBundle[i];
            case 10:
                return new FlagPayload[i];
            case 11:
                return new FloatRange[i];
            case 12:
                return new KeyBundle[i];
            case 13:
                return new TokenEntry[i];
            case 14:
                return new LocationRequest[i];
            case 15:
                return new StyleOptions[i];
            case 16:
                return new ParcelState[i];
            case 17:
                return new TokenBundle[i];
            case 18:
                return new SignRequestParams[i];
            case 19:
                return new RegionConfig[i];
            case 20:
                return new ErrorResponseData[i];
            case 21:
                return new MotionSample[i];
            case 22:
                return new ConnectOptions[i];
            case 23:
                return new StatusRecord[i];
            case 24:
                return new DeviceOrientationRequest[i];
            case 25:
                return new LatLngBounds[i];
            case 26:
                return new PhotoPageDataList[i];
            case 27:
                return new ParcelableSelection[i];
            case 28:
                return new UriPayload[i];
            default:
                return new LatLng[i];
        }
    }
}
