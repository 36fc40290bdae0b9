/*
 * Rebuilds many different Parcelable types from a Parcel, and the integer given to the constructor
 * picks which type. createFromParcel and newArray both switch on that stored id, so a given id
 * yields objects and arrays of the same class, and any id outside 0 to 28 falls to the last type.
 * Ids 0 to 10 read values positionally or hand the parcel to the type's own constructor. From id
 * 11 upward, including the fallback, each read walks a length-delimited block of numbered fields
 * through the CoroutineLauncher helpers, where fields may come in any order and unrecognized ids
 * go to skipUnknown.
 */
package unnamed;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements the raw Parcelable.Creator, so both methods return Object or Object[] and callers
 * cast to the concrete class chosen by typeId.
 */
public final class TypedParcelCreator2 implements Parcelable.Creator {
    /**
     * Fixed at construction and read by both methods, so one instance serves exactly one target
     * class.
     */
    public final int typeId;

    /**
     * The id is not range-checked; a value outside 0 to 28, negative ones included, selects the
     * fallback type in both methods.
     */
    public TypedParcelCreator2(int i) {
        this.typeId = i;
    }

    /**
     * Reads one object of the selected type starting at the parcel's current position. Every
     * Parcel read consumes data, so the reads must mirror the writer's sequence exactly, and
     * dropping or reordering one shifts every later value.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.typeId) {
            case 0: {
                // getClass() here acts as a null check: a null parcel throws NullPointerException
                // before any read.
                parcel.getClass();
                // Whatever the GalleryApp constructor consumes comes before the field reads below,
                // which then fill its public fields in stream order.
                GalleryApp galleryApp = new GalleryApp(parcel);
                galleryApp.title = parcel.readString();
                galleryApp.description = parcel.readString();
                galleryApp.url = parcel.readString();
                ArrayList notes = new ArrayList();
                // readTypedList fills the freshly created list in place, building each element
                // with Note.CREATOR.
                parcel.readTypedList(notes, Note.CREATOR);
                galleryApp.notes = notes;
                // Both enum lists are decoded by CharSetter.readEnumList against the entries of
                // BusinessType and AppCategory respectively, business types first.
                galleryApp.businessTypes = CharSetter.readEnumList(parcel, BusinessType.getEntries());
                galleryApp.categories = CharSetter.readEnumList(parcel, AppCategory.getEntries());
                galleryApp.tags = parcel.createStringArrayList();
                return galleryApp;
            }
            case 1: {
                parcel.getClass();
                // TextUtils.CHAR_SEQUENCE_CREATOR reads text written as a CharSequence, including
                // any spans, which a plain readString would not match.
                CharSequence firstText = (CharSequence) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
                CharSequence secondText = (CharSequence) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
                String text = parcel.readString();
                // Enums travel by name. Enum.valueOf throws IllegalArgumentException for a name
                // SessionRequest lacks, and NullPointerException if the string read is null.
                SessionRequest sessionRequest = SessionRequest.valueOf(parcel.readString());
                long longValue = parcel.readLong();
                int intValue = parcel.readInt();
                // Booleans are stored as ints here, and any nonzero value reads as true.
                boolean flag = parcel.readInt() != 0;
                Environment3 environment = Environment3.valueOf(parcel.readString());
                // FetchRequest's class loader is used so readParcelable can resolve the nested
                // class it finds in the stream.
                ParcelableExtra extra = (ParcelableExtra) parcel.readParcelable(FetchRequest.class.getClassLoader());
                // Each optional value is preceded by an int presence flag: 0 gives null with
                // nothing further read, and nonzero means the value follows. For example, flags 1
                // then 0 produce a populated listMap and a null optionalLong.
                ParcelableListMap listMap = parcel.readInt() == 0 ? null : (ParcelableListMap) ParcelableListMap.CREATOR.createFromParcel(parcel);
                Long optionalLong = parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null;
                return new FetchRequest(firstText, secondText, text, sessionRequest, longValue, intValue, flag, environment, extra, listMap, optionalLong);
            }
            case 2: {
                parcel.getClass();
                int firstValue = parcel.readInt();
                int secondValue = parcel.readInt();
                // Same presence-flag rule: the key-value pair is read only when the int before it
                // is nonzero, after the two range ints.
                ParcelableKeyValue keyValue = parcel.readInt() != 0 ? (ParcelableKeyValue) ParcelableKeyValue.CREATOR.createFromParcel(parcel) : null;
                return new ParcelableRange(firstValue, secondValue, keyValue);
            }
            case 3: {
                parcel.getClass();
                // The map is length-prefixed. For two entries holding 1 and 0 ranges the stream
                // reads 2, key, 1, range, key, 0. A negative count makes the HashMap constructor
                // throw IllegalArgumentException.
                int mapSize = parcel.readInt();
                HashMap map = new HashMap(mapSize);
                for (int entryIndex = 0; entryIndex != mapSize; entryIndex++) {
                    String key = parcel.readString();
                    int listSize = parcel.readInt();
                    // The inner list is sized from its own count, and a negative count throws
                    // IllegalArgumentException from ArrayList.
                    ArrayList ranges = new ArrayList(listSize);
                    for (int rangeIndex = 0; rangeIndex != listSize; rangeIndex++) {
                        ranges.add(ParcelableRange.CREATOR.createFromParcel(parcel));
                    }
                    // A repeated key replaces the earlier entry's list, so the map can end up with
                    // fewer entries than mapSize.
                    map.put(key, ranges);
                }
                return new ParcelableListMap(map);
            }
            case 4:
                parcel.getClass();
                // Java evaluates arguments left to right, so the first string read becomes the
                // first constructor argument.
                return new ParcelableKeyValue(parcel.readString(), parcel.readString());
            case 5:
                parcel.getClass();
                // Parsing is delegated wholly to the type's constructor, as it is for ids 7, 8 and
                // 10.
                return new ViewComponent(parcel);
            case 6: {
                parcel.getClass();
                CharSequence firstText = (CharSequence) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
                CharSequence secondText = (CharSequence) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
                String text = parcel.readString();
                SessionRequest sessionRequest = SessionRequest.valueOf(parcel.readString());
                // The trailing FetchRequest sits behind a presence int and is read inline through
                // its CREATOR rather than readParcelable, so no class name precedes it in the
                // stream.
                return new ParcelableDescriptor(firstText, secondText, text, sessionRequest, parcel.readInt() != 0 ? (FetchRequest) FetchRequest.CREATOR.createFromParcel(parcel) : null);
            }
            case 7:
                parcel.getClass();
                return new ParcelableRecord(parcel);
            case 8:
                parcel.getClass();
                return new ItemListParcelable(parcel);
            case 9: {
                parcel.getClass();
                // The session starts from its zero-argument state, and nameList is created before
                // any read because readList appends into an existing list.
                LoginSession loginSession = new LoginSession(0);
                loginSession.nameList = new ArrayList();
                loginSession.sessionId = "";
                loginSession.sessionId = parcel.readString();
                loginSession.serverUrl = parcel.readString();
                ArrayList nameList = loginSession.nameList;
                // getClass() is a null check on the list about to be filled.
                nameList.getClass();
                // readList appends elements resolved with String's class loader; the list holds
                // only what was read because it was created empty just above.
                parcel.readList(nameList, String.class.getClassLoader());
                loginSession.fallbackName = parcel.readString();
                loginSession.serverUrl = parcel.readString();
                loginSession.domain = parcel.readString();
                loginSession.orgName = parcel.readString();
                // The flag is stored as a single byte, and any nonzero byte reads as true.
                loginSession.isVerified = parcel.readByte() != 0;
                return loginSession;
            }
            case 10:
                parcel.getClass();
                return new ParcelableSession(parcel);
            case 11: {
                // readHeader consumes the block header and returns the data position where the
                // block ends. The loop then reads field headers until the parcel position reaches
                // that end.
                int end = CoroutineLauncher.readHeader(parcel);
                int secondValue = 0;
                Bundle bundle = null;
                int firstValue = 0;
                while (parcel.dataPosition() < end) {
                    // Casting the header to char keeps its low 16 bits as the field id; for
                    // example, a header of 0x00040002 gives id 2. The full header is still passed
                    // to each read helper.
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            // Fields may arrive in any order, and a repeated id overwrites the
                            // earlier value. An id absent from the block leaves its default of 0,
                            // false or null.
                            firstValue = CoroutineLauncher.readIntField(parcel, header);
                            break;
                        case 2:
                            secondValue = CoroutineLauncher.readIntField(parcel, header);
                            break;
                        case 3:
                            bundle = CoroutineLauncher.readBundle(parcel, header);
                            break;
                        default:
                            // Any other id goes to skipUnknown and the loop continues. The loop
                            // depends on that call advancing the position, otherwise it would
                            // never reach end.
                            CoroutineLauncher.skipUnknown(parcel, header);
                            break;
                    }
                }
                // Called with the same end once the loop exits; every tagged case below finishes
                // this way before building its result.
                CoroutineLauncher.finishHeader(parcel, end);
                return new ParcelableOptions(firstValue, secondValue, bundle);
            }
            case 12: {
                int end = CoroutineLauncher.readHeader(parcel);
                int intValue = 0;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // This if-chain behaves like a switch with cases 1 and 2: id 1 is handled
                    // first, any id other than 2 is skipped, and id 2 lands in the final else.
                    if (fieldId == 1) {
                        intValue = CoroutineLauncher.readIntField(parcel, header);
                    } else if (fieldId != 2) {
                        CoroutineLauncher.skipUnknown(parcel, header);
                    } else {
                        text = CoroutineLauncher.readStringField(parcel, header);
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                return new ParcelableStatus(intValue, text);
            }
            case 13: {
                int end = CoroutineLauncher.readHeader(parcel);
                int intValue = 0;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Here id 1 is the boolean and id 2 the int, which is the order the
                        // ParcelableFlags constructor takes them.
                        flag = CoroutineLauncher.readBooleanField(parcel, header);
                    } else if (fieldId != 2) {
                        CoroutineLauncher.skipUnknown(parcel, header);
                    } else {
                        intValue = CoroutineLauncher.readIntField(parcel, header);
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                return new ParcelableFlags(flag, intValue);
            }
            case 14: {
                int end = CoroutineLauncher.readHeader(parcel);
                ArrayList entries = null;
                int intValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intValue = CoroutineLauncher.readIntField(parcel, header);
                    } else if (fieldId != 2) {
                        CoroutineLauncher.skipUnknown(parcel, header);
                    } else {
                        // The list is built with ParcelableEntry.CREATOR. If id 2 never appears,
                        // entries stays null rather than empty.
                        entries = CoroutineLauncher.readTypedListField(parcel, header, ParcelableEntry.CREATOR);
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                return new IntListParcelable(intValue, entries);
            }
            case 15: {
                int end = CoroutineLauncher.readHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only id 1 is recognized, and a block without it yields a
                    // ParcelablePendingAction holding a null PendingIntent.
                    if (((char) header) != 1) {
                        CoroutineLauncher.skipUnknown(parcel, header);
                    } else {
                        pendingIntent = (PendingIntent) CoroutineLauncher.readParcelableField(parcel, header, PendingIntent.CREATOR);
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                return new ParcelablePendingAction(pendingIntent);
            }
            case 16: {
                int end = CoroutineLauncher.readHeader(parcel);
                int intValue = 0;
                ParcelableConfig config = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intValue = CoroutineLauncher.readIntField(parcel, header);
                    } else if (fieldId != 2) {
                        CoroutineLauncher.skipUnknown(parcel, header);
                    } else {
                        // The nested config is read inline through ParcelableConfig.CREATOR, and
                        // it stays null when id 2 is missing.
                        config = (ParcelableConfig) CoroutineLauncher.readParcelableField(parcel, header, ParcelableConfig.CREATOR);
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                return new ParcelableResult2(intValue, config);
            }
            case 17: {
                int end = CoroutineLauncher.readHeader(parcel);
                int secondValue = 0;
                Intent intent = null;
                int firstValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstValue = CoroutineLauncher.readIntField(parcel, header);
                    } else if (fieldId == 2) {
                        secondValue = CoroutineLauncher.readIntField(parcel, header);
                    } else if (fieldId != 3) {
                        CoroutineLauncher.skipUnknown(parcel, header);
                    } else {
                        // The platform Intent.CREATOR reads the intent, which comes under id 3
                        // after the two int ids.
                        intent = (Intent) CoroutineLauncher.readParcelableField(parcel, header, Intent.CREATOR);
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                return new ParcelableIntent(firstValue, secondValue, intent);
            }
            case 18: {
                int end = CoroutineLauncher.readHeader(parcel);
                long longValue = 0;
                String secondField = null;
                String thirdField = null;
                String fourthField = null;
                String fifthField = null;
                Uri uri = null;
                String seventhField = null;
                String ninthField = null;
                ArrayList scopes = null;
                String eleventhField = null;
                String twelfthField = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Id 1 has no case here and falls to skipUnknown with any other unlisted id,
                    // so the account is built from ids 2 to 12.
                    switch ((char) header) {
                        case 2:
                            secondField = CoroutineLauncher.readStringField(parcel, header);
                            break;
                        case 3:
                            thirdField = CoroutineLauncher.readStringField(parcel, header);
                            break;
                        case 4:
                            fourthField = CoroutineLauncher.readStringField(parcel, header);
                            break;
                        case 5:
                            fifthField = CoroutineLauncher.readStringField(parcel, header);
                            break;
                        case 6:
                            uri = (Uri) CoroutineLauncher.readParcelableField(parcel, header, Uri.CREATOR);
                            break;
                        case 7:
                            seventhField = CoroutineLauncher.readStringField(parcel, header);
                            break;
                        case 8:
                            // Id 8 is the only long field, and it remains 0 if the block omits it.
                            longValue = CoroutineLauncher.readLongField(parcel, header);
                            break;
                        case 9:
                            ninthField = CoroutineLauncher.readStringField(parcel, header);
                            break;
                        case 10:
                            // Scopes are read as a typed list with Scope.CREATOR and stay null,
                            // not empty, when id 10 is absent.
                            scopes = CoroutineLauncher.readTypedListField(parcel, header, Scope.CREATOR);
                            break;
                        case 11:
                            eleventhField = CoroutineLauncher.readStringField(parcel, header);
                            break;
                        case 12:
                            twelfthField = CoroutineLauncher.readStringField(parcel, header);
                            break;
                        default:
                            CoroutineLauncher.skipUnknown(parcel, header);
                            break;
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                // Arguments follow field id order 2 through 12, with the Uri from id 6 and the
                // long from id 8 in their id positions.
                return new GoogleSignInAccount(secondField, thirdField, fourthField, fifthField, uri, seventhField, longValue, ninthField, scopes, eleventhField, twelfthField);
            }
            case 19: {
                int end = CoroutineLauncher.readHeader(parcel);
                long longValue = 0;
                String text = null;
                boolean flag = false;
                int fourthField = 0;
                int firstField = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstField = CoroutineLauncher.readIntField(parcel, header);
                    } else if (fieldId == 2) {
                        text = CoroutineLauncher.readStringField(parcel, header);
                    } else if (fieldId == 3) {
                        longValue = CoroutineLauncher.readLongField(parcel, header);
                    } else if (fieldId == 4) {
                        fourthField = CoroutineLauncher.readIntField(parcel, header);
                    } else if (fieldId != 5) {
                        CoroutineLauncher.skipUnknown(parcel, header);
                    } else {
                        flag = CoroutineLauncher.readBooleanField(parcel, header);
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                // The constructor order differs from the id order: text (id 2), long (id 3), then
                // the int from id 1, the int from id 4 and the boolean from id 5.
                return new ParcelableRequest2(text, longValue, firstField, fourthField, flag);
            }
            case 20: {
                int end = CoroutineLauncher.readHeader(parcel);
                int intValue = 0;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intValue = CoroutineLauncher.readIntField(parcel, header);
                    } else if (fieldId != 2) {
                        CoroutineLauncher.skipUnknown(parcel, header);
                    } else {
                        flag = CoroutineLauncher.readBooleanField(parcel, header);
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                // The int from id 1 precedes the boolean from id 2 in the constructor, which is
                // the reverse of case 13's argument order.
                return new ParcelableCounter(intValue, flag);
            }
            case 21: {
                int end = CoroutineLauncher.readHeader(parcel);
                ArrayList tags = null;
                boolean flag = false;
                String thirdField = null;
                String fourthField = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        tags = CoroutineLauncher.readTypedListField(parcel, header, ParcelableTag.CREATOR);
                    } else if (fieldId == 2) {
                        flag = CoroutineLauncher.readBooleanField(parcel, header);
                    } else if (fieldId == 3) {
                        thirdField = CoroutineLauncher.readStringField(parcel, header);
                    } else if (fieldId != 4) {
                        CoroutineLauncher.skipUnknown(parcel, header);
                    } else {
                        fourthField = CoroutineLauncher.readStringField(parcel, header);
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                // The arguments keep id order: tag list, boolean, then the strings from ids 3 and
                // 4.
                return new ParcelableGroup(tags, flag, thirdField, fourthField);
            }
            case 22: {
                int end = CoroutineLauncher.readHeader(parcel);
                int intValue = 0;
                ArrayList results = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intValue = CoroutineLauncher.readIntField(parcel, header);
                    } else if (fieldId != 2) {
                        CoroutineLauncher.skipUnknown(parcel, header);
                    } else {
                        results = CoroutineLauncher.readTypedListField(parcel, header, ParcelableResult.CREATOR);
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                return new ParcelableConfig(intValue, results);
            }
            case 23: {
                int end = CoroutineLauncher.readHeader(parcel);
                Account account = null;
                boolean fourthField = false;
                boolean fifthField = false;
                boolean sixthField = false;
                String seventhField = null;
                String eighthField = null;
                String tenthField = null;
                ArrayList scopes = null;
                ArrayList options = null;
                int firstField = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids 1 to 10 map to ten constructor arguments, and id 3 is read with the
                    // platform Account.CREATOR.
                    switch ((char) header) {
                        case 1:
                            firstField = CoroutineLauncher.readIntField(parcel, header);
                            break;
                        case 2:
                            scopes = CoroutineLauncher.readTypedListField(parcel, header, Scope.CREATOR);
                            break;
                        case 3:
                            account = (Account) CoroutineLauncher.readParcelableField(parcel, header, Account.CREATOR);
                            break;
                        case 4:
                            fourthField = CoroutineLauncher.readBooleanField(parcel, header);
                            break;
                        case 5:
                            fifthField = CoroutineLauncher.readBooleanField(parcel, header);
                            break;
                        case 6:
                            sixthField = CoroutineLauncher.readBooleanField(parcel, header);
                            break;
                        case 7:
                            seventhField = CoroutineLauncher.readStringField(parcel, header);
                            break;
                        case 8:
                            eighthField = CoroutineLauncher.readStringField(parcel, header);
                            break;
                        case 9:
                            // The options list from id 9 is not passed on as read; it goes through
                            // GoogleSignInOptions.b before construction.
                            options = CoroutineLauncher.readTypedListField(parcel, header, ParcelableOptions.CREATOR);
                            break;
                        case 10:
                            tenthField = CoroutineLauncher.readStringField(parcel, header);
                            break;
                        default:
                            CoroutineLauncher.skipUnknown(parcel, header);
                            break;
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                // Argument order matches ids 1 to 10, with the converted options list in ninth
                // place.
                return new GoogleSignInOptions(firstField, scopes, account, fourthField, fifthField, sixthField, seventhField, eighthField, GoogleSignInOptions.b(options), tenthField);
            }
            case 24: {
                int end = CoroutineLauncher.readHeader(parcel);
                int firstField = 0;
                String text = null;
                int thirdField = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstField = CoroutineLauncher.readIntField(parcel, header);
                    } else if (fieldId == 2) {
                        text = CoroutineLauncher.readStringField(parcel, header);
                    } else if (fieldId != 3) {
                        CoroutineLauncher.skipUnknown(parcel, header);
                    } else {
                        // Ids 1 and 3 are both ints read with the same helper, so swapping their
                        // ids would silently exchange the two values rather than fail.
                        thirdField = CoroutineLauncher.readIntField(parcel, header);
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                return new ParcelableResult(firstField, text, thirdField);
            }
            case 25: {
                int end = CoroutineLauncher.readHeader(parcel);
                ArrayList strings = null;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Id 1 is a plain string list read with readStringListField, not the
                        // typed-list helper used for Parcelable elements.
                        strings = CoroutineLauncher.readStringListField(parcel, header);
                    } else if (fieldId != 2) {
                        CoroutineLauncher.skipUnknown(parcel, header);
                    } else {
                        text = CoroutineLauncher.readStringField(parcel, header);
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                return new ParcelableBatch(strings, text);
            }
            case 26: {
                int end = CoroutineLauncher.readHeader(parcel);
                int intValue = 0;
                ParcelableItem item = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intValue = CoroutineLauncher.readIntField(parcel, header);
                    } else if (fieldId != 2) {
                        CoroutineLauncher.skipUnknown(parcel, header);
                    } else {
                        // The wrapped item stays null when id 2 is missing.
                        item = (ParcelableItem) CoroutineLauncher.readParcelableField(parcel, header, ParcelableItem.CREATOR);
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                return new ParcelableWrapper(intValue, item);
            }
            case 27: {
                int end = CoroutineLauncher.readHeader(parcel);
                String text = null;
                MapValue mapValue = null;
                int intValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intValue = CoroutineLauncher.readIntField(parcel, header);
                    } else if (fieldId == 2) {
                        text = CoroutineLauncher.readStringField(parcel, header);
                    } else if (fieldId != 3) {
                        CoroutineLauncher.skipUnknown(parcel, header);
                    } else {
                        mapValue = (MapValue) CoroutineLauncher.readParcelableField(parcel, header, MapValue.CREATOR);
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                // The constructor takes the fields in reverse id order: map value (id 3), text (id
                // 2), int (id 1).
                return new SavedStateParcel(mapValue, text, intValue);
            }
            case 28: {
                int end = CoroutineLauncher.readHeader(parcel);
                ConnectionOutcome outcome = null;
                int intValue = 0;
                ParcelableTrace trace = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intValue = CoroutineLauncher.readIntField(parcel, header);
                    } else if (fieldId == 2) {
                        outcome = (ConnectionOutcome) CoroutineLauncher.readParcelableField(parcel, header, ConnectionOutcome.CREATOR);
                    } else if (fieldId != 3) {
                        CoroutineLauncher.skipUnknown(parcel, header);
                    } else {
                        trace = (ParcelableTrace) CoroutineLauncher.readParcelableField(parcel, header, ParcelableTrace.CREATOR);
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                // The two nested Parcelables under ids 2 and 3 are optional independently, and
                // either stays null if absent.
                return new ParcelableUnit(intValue, outcome, trace);
            }
            // Every typeId not matched above, including negative ones and any above 28, decodes as
            // ParcelableDefault.
            default: {
                int end = CoroutineLauncher.readHeader(parcel);
                int intValue = 0;
                String text = null;
                ArrayList stringMaps = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intValue = CoroutineLauncher.readIntField(parcel, header);
                    } else if (fieldId == 2) {
                        stringMaps = CoroutineLauncher.readTypedListField(parcel, header, ParcelableStringMap.CREATOR);
                    } else if (fieldId != 3) {
                        CoroutineLauncher.skipUnknown(parcel, header);
                    } else {
                        text = CoroutineLauncher.readStringField(parcel, header);
                    }
                }
                CoroutineLauncher.finishHeader(parcel, end);
                // Id 2 holds the list and id 3 the text, but the constructor takes the text before
                // the list.
                return new ParcelableDefault(intValue, text, stringMaps);
            }
        }
    }

    /**
     * Allocates an array of the class that createFromParcel yields for the same typeId, so arrays
     * built from this creator hold the matching element type. A negative length throws
     * NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.typeId) {
            case 0:
                return new GalleryApp[i];
            case 1:
                return new FetchRequest[i];
            case 2:
                return new ParcelableRange[i];
            case 3:
                return new ParcelableListMap[i];
            case 4:
                return new ParcelableKeyValue[i];
            case 5:
                return new ViewComponent[i];
            case 6:
                return new ParcelableDescriptor[i];
            case 7:
                return new ParcelableRecord[i];
            case 8:
                return new ItemListParcelable[i];
            case 9:
                return new LoginSession[i];
            case 10:
                return new ParcelableSession[i];
            case 11:
                return new ParcelableOptions[i];
            case 12:
                return new ParcelableStatus[i];
            case 13:
                return new ParcelableFlags[i];
            case 14:
                return new IntListParcelable[i];
            case 15:
                return new ParcelablePendingAction[i];
            case 16:
                return new ParcelableResult2[i];
            case 17:
                return new ParcelableIntent[i];
            case 18:
                return new GoogleSignInAccount[i];
            case 19:
                return new ParcelableRequest2[i];
            case 20:
                return new ParcelableCounter[i];
            case 21:
                return new ParcelableGroup[i];
            case 22:
                return new ParcelableConfig[i];
            case 23:
                return new GoogleSignInOptions[i];
            case 24:
                return new ParcelableResult[i];
            case 25:
                return new ParcelableBatch[i];
            case 26:
                return new ParcelableWrapper[i];
            case 27:
                return new SavedStateParcel[i];
            case 28:
                return new ParcelableUnit[i];
            // Mirrors the default branch of createFromParcel, so unlisted ids resolve to the same
            // class in both methods.
            default:
                return new ParcelableDefault[i];
        }
    }
}
