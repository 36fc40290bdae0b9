/*
 * One Parcelable creator serves many types, picked by the kind fixed at construction.
 * createFromParcel and newArray switch on the same kind, so both must map a kind to the same
 * class. Each kind's reads must follow the exact order in which its type was written. Most kinds
 * read plain fields in sequence, often with an int presence flag before an optional value. Kind 0
 * instead parses a delimited element of numbered fields. Any kind outside 0 to 28 reads a
 * LabeledCount.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Locale;

import org.maplibre.android.util.DefaultStyle;

public final class ParcelCreator4 implements Parcelable.Creator {
    /**
     * Shared creator for kind 0, which produces ComplianceHolder.
     */
    public static final ParcelCreator4 DEFAULT_CREATOR = new ParcelCreator4(0);
    /**
     * Selects the branch in both createFromParcel and newArray; values above 28 fall to each
     * method's default branch.
     */
    public final int kind;

    public ParcelCreator4(int i) {
        this.kind = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Object obj = null;
        switch (this.kind) {
            case 0: {
                // Position before the marker read; the no-marker path resets the position relative
                // to it.
                int dataPosition = parcel.dataPosition();
                ComplianceOptions complianceOptions = null;
                boolean flag = false;
                // Without the header marker the default instance is returned
                if (parcel.readInt() != -204102970) {
                    parcel.setDataPosition(dataPosition - 4);
                } else {
                    // elementStart yields the offset where this element ends, and the loop reads
                    // field headers until the read position reaches it.
                    int elementEnd = CursorUtil.elementStart(parcel);
                    while (parcel.dataPosition() < elementEnd) {
                        int readInt = parcel.readInt();
                        // The cast keeps only the low 16 bits as the field id, so a header of
                        // 0x00080002 selects field 2; the full header still goes to the helpers
                        // below.
                        switch ((char) readInt) {
                            case 1:
                                // Field 1 is a nested ComplianceOptions built by its own creator
                                // and stays null when absent.
                                complianceOptions = (ComplianceOptions) CursorUtil.createByCreator(parcel, readInt, ComplianceOptions.CREATOR);
                                break;
                            case 2:
                                // Field 2 is the flag, left false when absent.
                                flag = CursorUtil.readBooleanValue(parcel, readInt);
                                break;
                            default:
                                // Unknown ids are passed over, so extra fields do not stop
                                // parsing.
                                CursorUtil.skip(parcel, readInt);
                                break;
                        }
                    }
                    // Checks the read position against elementEnd once the loop exits.
                    CursorUtil.validate(parcel, elementEnd);
                    return new ComplianceHolder(complianceOptions, flag);
                }
                return ComplianceHolder.EMPTY;
            }
            case 1: {
                // Reads an enum name, two strings, then an int where any non-zero value means
                // true. valueOf throws for a name not in OwnerType or for a null name.
                return new Media(OwnerType.valueOf(parcel.readString()), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
            }
            case 2: {
                ColorHolder colorHolder = new ColorHolder();
                // A single int holds the color.
                colorHolder.color = parcel.readInt();
                return colorHolder;
            }
            case 3: {
                // The result code comes first, then a presence int. The Intent is read only when
                // that int is non-zero; otherwise null is passed.
                int readInt2 = parcel.readInt();
                if (parcel.readInt() != 0) {
                    // Uses the platform Intent creator, so the Intent's bytes follow the presence
                    // int directly.
                    obj = Intent.CREATOR.createFromParcel(parcel);
                }
                return new ActivityResult((Intent) obj, readInt2);
            }
            case 4: {
                FlagHolder2 flagHolder = new FlagHolder2(parcel);
                // The flag byte is read only after the FlagHolder2 constructor has been handed the
                // parcel.
                flagHolder.flag = parcel.readByte() != 0;
                return flagHolder;
            }
            case 5: {
                // Java evaluates arguments left to right, so the PointValue is read before the
                // Stroke.
                return new ParcelableStateHolder(PointValue.CREATOR.createFromParcel(parcel), Stroke.CREATOR.createFromParcel(parcel));
            }
            case 6: {
                // Reads a plain string, then an AudioSource name, then the time frame, in argument
                // order.
                return new AudioAttachment(parcel.readString(), AudioSource.valueOf(parcel.readString()), TrimmableTimeFrame.CREATOR.createFromParcel(parcel));
            }
            case 7: {
                // An enum name followed by two ints, passed in the order they are read.
                return new RangeValue(RecorderAudioSource.valueOf(parcel.readString()), parcel.readInt(), parcel.readInt());
            }
            case 8: {
                return new androidx.fragment.app.b(parcel);
            }
            case 9: {
                return new ParcelableRecord(parcel);
            }
            case 10: {
                // Every field after style comes from the fixed read order below; the boxed casts
                // accept null values.
                BadgeState bundle = new BadgeState(0);
                bundle.alpha = 255;
                bundle.maxCharacterCount = -2;
                bundle.maxNumber = -2;
                bundle.number = -2;
                bundle.autoVisible = Boolean.TRUE;
                bundle.style = parcel.readInt();
                bundle.badgeTextColor = (Integer) parcel.readSerializable();
                bundle.badgeBackgroundColor = (Integer) parcel.readSerializable();
                bundle.badgeBorderColor = (Integer) parcel.readSerializable();
                bundle.badgeIconColor = (Integer) parcel.readSerializable();
                bundle.badgeGravity = (Integer) parcel.readSerializable();
                bundle.badgeOffsetX = (Integer) parcel.readSerializable();
                bundle.badgeOffsetY = (Integer) parcel.readSerializable();
                bundle.alpha = parcel.readInt();
                bundle.text = parcel.readString();
                bundle.maxCharacterCount = parcel.readInt();
                bundle.maxNumber = parcel.readInt();
                bundle.number = parcel.readInt();
                bundle.contentDescription = parcel.readString();
                bundle.contentDescriptionQuantity = parcel.readString();
                bundle.contentDescriptionResId = parcel.readInt();
                bundle.horizontalOffsetWithText = (Integer) parcel.readSerializable();
                bundle.verticalOffsetWithText = (Integer) parcel.readSerializable();
                bundle.horizontalOffsetWithoutText = (Integer) parcel.readSerializable();
                bundle.verticalOffsetWithoutText = (Integer) parcel.readSerializable();
                bundle.badgeWidth = (Integer) parcel.readSerializable();
                bundle.badgeHeight = (Integer) parcel.readSerializable();
                bundle.badgeTextAppearance = (Integer) parcel.readSerializable();
                bundle.badgeBackgroundResId = (Integer) parcel.readSerializable();
                bundle.badgeTextAppearanceResId = (Integer) parcel.readSerializable();
                bundle.badgeFontResId = (Integer) parcel.readSerializable();
                bundle.autoVisible = (Boolean) parcel.readSerializable();
                // The locale travels as a Serializable, so it must be written the same way.
                bundle.locale = (Locale) parcel.readSerializable();
                bundle.isClosable = (Boolean) parcel.readSerializable();
                bundle.badgeSavedState = (Integer) parcel.readSerializable();
                return bundle;
            }
            case 11: {
                // Reads three ImageRefs and then a TimeValue, but the constructor takes the
                // TimeValue before the third ImageRef. The stream order is set by these
                // statements, not by the argument list.
                ImageRef first = (ImageRef) parcel.readParcelable(ImageRef.class.getClassLoader());
                ImageRef second = (ImageRef) parcel.readParcelable(ImageRef.class.getClassLoader());
                ImageRef third = (ImageRef) parcel.readParcelable(ImageRef.class.getClassLoader());
                TimeValue timeValue = (TimeValue) parcel.readParcelable(TimeValue.class.getClassLoader());
                return new QuadTuple(first, second, timeValue, third, parcel.readInt());
            }
            case 12: {
                // Three ints, read in argument order.
                return new AnimatedValue(parcel.readInt(), parcel.readInt(), parcel.readInt());
            }
            case 13: {
                int readInt3 = parcel.readInt();
                // The leading int goes to the constructor, and a missing title string becomes
                // empty.
                TitledValue titledValue = new TitledValue(readInt3);
                String readString = parcel.readString();
                if (readString == null) {
                    readString = "";
                }
                titledValue.title = readString;
                titledValue.uri = (Uri) parcel.readParcelable(Uri.class.getClassLoader());
                return titledValue;
            }
            case 14: {
                // Three ints, read in argument order.
                return new TripleInt(parcel.readInt(), parcel.readInt(), parcel.readInt());
            }
            case 15: {
                // A zero presence int leaves the Long null.
                if (parcel.readInt() != 0) {
                    obj = Long.valueOf(parcel.readLong());
                }
                return new CommentsConfig((Long) obj);
            }
            case 16: {
                // A string, then two doubles.
                return new Address2(parcel.readString(), parcel.readDouble(), parcel.readDouble());
            }
            case 17: {
                // Both nested parcelables are loaded with Argument's class loader.
                AppDetails createArgument = (AppDetails) parcel.readParcelable(Argument.class.getClassLoader());
                String payLoadDetails = parcel.readString();
                ViewComponent viewDetails = (ViewComponent) parcel.readParcelable(Argument.class.getClassLoader());
                ArrayList embeddedAppConstitute = null;
                // A non-zero flag is followed by a count and then that many ExpandableListing
                // entries; a zero flag leaves the list null. A negative count makes the ArrayList
                // constructor throw IllegalArgumentException.
                if (parcel.readInt() != 0) {
                    int readInt4 = parcel.readInt();
                    ArrayList arrayList = new ArrayList(readInt4);
                    for (int i = 0; i != readInt4; i++) {
                        arrayList.add(ExpandableListing.CREATOR.createFromParcel(parcel));
                    }
                    embeddedAppConstitute = arrayList;
                }
                // The trailing int is read after the list.
                return new Argument(createArgument, payLoadDetails, viewDetails, embeddedAppConstitute, parcel.readInt());
            }
            case 18: {
                // TextInfo first, then a string and a long.
                return new ConsoleLog(TextInfo.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readLong());
            }
            case 19: {
                // The first two entries each follow a presence int and are null when it reads
                // zero. AppDetails and a string come after, all read left to right.
                return new DataSourceErrorData(parcel.readInt() == 0 ? null : ParcelableItem.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : ExpandableListing.CREATOR.createFromParcel(parcel), (AppDetails) parcel.readParcelable(DataSourceErrorData.class.getClassLoader()), parcel.readString());
            }
            case 20: {
                // A single long.
                return new TimeValue(parcel.readLong());
            }
            case 21: {
                // A single int.
                return new IntValue(parcel.readInt());
            }
            case 22: {
                // DefaultStyle is built straight from the parcel.
                return new DefaultStyle(parcel);
            }
            case 23: {
                return new ParcelableEntryFirst(parcel);
            }
            case 24: {
                return new ParcelableEntrySecond(parcel);
            }
            case 25: {
                // A ResultStatus name, then a string; valueOf throws for an unknown name.
                return new TypedValue2(ResultStatus.valueOf(parcel.readString()), parcel.readString());
            }
            case 26: {
                // The read order below must match the writer: ints and floats, a byte read as a
                // boolean, four margins, then height and width.
                com.google.android.flexbox.a flexParams = new com.google.android.flexbox.a(0, 0, 0);
                flexParams.a = 1;
                flexParams.b = 0.0f;
                flexParams.c = 1.0f;
                flexParams.d = -1;
                flexParams.e = -1.0f;
                flexParams.f = -1;
                flexParams.g = -1;
                flexParams.h = 16777215;
                flexParams.i = 16777215;
                flexParams.a = parcel.readInt();
                flexParams.b = parcel.readFloat();
                flexParams.c = parcel.readFloat();
                flexParams.d = parcel.readInt();
                flexParams.e = parcel.readFloat();
                flexParams.f = parcel.readInt();
                flexParams.g = parcel.readInt();
                flexParams.h = parcel.readInt();
                flexParams.i = parcel.readInt();
                flexParams.j = parcel.readByte() != 0;
                flexParams.bottomMargin = parcel.readInt();
                flexParams.leftMargin = parcel.readInt();
                flexParams.rightMargin = parcel.readInt();
                flexParams.topMargin = parcel.readInt();
                flexParams.height = parcel.readInt();
                flexParams.width = parcel.readInt();
                return flexParams;
            }
            case 27: {
                // Starts at -2 by -2, and every flex and size field is then overwritten from the
                // parcel. wrapBefore is a byte where any non-zero value means true.
                LayoutParamsValue layoutParams = new LayoutParamsValue(-2, -2);
                layoutParams.flexGrow = 0.0f;
                layoutParams.flexShrink = 1.0f;
                layoutParams.alignSelf = -1;
                layoutParams.flexBasisPercent = -1.0f;
                layoutParams.maxWidth = 16777215;
                layoutParams.maxHeight = 16777215;
                layoutParams.flexGrow = parcel.readFloat();
                layoutParams.flexShrink = parcel.readFloat();
                layoutParams.alignSelf = parcel.readInt();
                layoutParams.flexBasisPercent = parcel.readFloat();
                layoutParams.minWidth = parcel.readInt();
                layoutParams.minHeight = parcel.readInt();
                layoutParams.maxWidth = parcel.readInt();
                layoutParams.maxHeight = parcel.readInt();
                layoutParams.wrapBefore = parcel.readByte() != 0;
                layoutParams.bottomMargin = parcel.readInt();
                layoutParams.leftMargin = parcel.readInt();
                layoutParams.rightMargin = parcel.readInt();
                layoutParams.topMargin = parcel.readInt();
                layoutParams.height = parcel.readInt();
                layoutParams.width = parcel.readInt();
                return layoutParams;
            }
            case 28: {
                SimpleValue simpleValue = new SimpleValue();
                // Two ints, read first then second.
                simpleValue.first = parcel.readInt();
                simpleValue.second = parcel.readInt();
                return simpleValue;
            }
            // Any kind outside 0 to 28 lands here and reads a label string, then a count.
            default: {
                LabeledCount labeledCount = new LabeledCount();
                labeledCount.label = parcel.readString();
                labeledCount.count = parcel.readInt();
                return labeledCount;
            }
        }
    }

    /**
     * Returns an array of length i of the class that createFromParcel builds for the same kind.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new ComplianceHolder[i];
            case 1:
                return new Media[i];
            case 2:
                return new ColorHolder[i];
            case 3:
                return new ActivityResult[i];
            case 4:
                return new FlagHolder2[i];
            case 5:
                return new ParcelableStateHolder[i];
            case 6:
                return new AudioAttachment[i];
            case 7:
                return new RangeValue[i];
            case 8:
                return new androidx.fragment.app.b[i];
            case 9:
                return new ParcelableRecord[i];
            case 10:
                return new BadgeState[i];
            case 11:
                return new QuadTuple[i];
            case 12:
                return new AnimatedValue[i];
            case 13:
                return new TitledValue[i];
            case 14:
                return new TripleInt[i];
            case 15:
                return new CommentsConfig[i];
            case 16:
                return new Address2[i];
            case 17:
                return new Argument[i];
            case 18:
                return new ConsoleLog[i];
            case 19:
                return new DataSourceErrorData[i];
            case 20:
                return new TimeValue[i];
            case 21:
                return new IntValue[i];
            case 22:
                return new DefaultStyle[i];
            case 23:
                return new ParcelableEntryFirst[i];
            case 24:
                return new ParcelableEntrySecond[i];
            case 25:
                return new TypedValue2[i];
            case 26:
                return new com.google.android.flexbox.a[i];
            case 27:
                return new LayoutParamsValue[i];
            case 28:
                return new SimpleValue[i];
            default:
                // Matches the LabeledCount default in createFromParcel.
                return new LabeledCount[i];
        }
    }
}
