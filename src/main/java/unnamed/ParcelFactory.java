/*
 * Rebuilds objects of many unrelated classes from an Android Parcel, with one creator instance per
 * class chosen by an integer type code. For each code, createFromParcel reads fields in a fixed
 * order, either inline, through another class's CREATOR, or through readParcelable, so each branch
 * must mirror the matching writer exactly. newArray uses the same codes to size arrays of the
 * matching class, and any code outside 0 to 28 falls through to Note in both methods. Any
 * throwable raised while reading, including checked reflection exceptions, is rethrown unchanged
 * through sneakyThrow.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Size;

import java.util.ArrayList;
import java.util.Objects;

import org.maplibre.android.util.TileServerOptions;

/** Parcelable creator shared by several classes; {@code type} selects the class that is built. */
public final class ParcelFactory implements Parcelable.Creator {
    /**
     * Selects the branch in both methods; being final, it fixes one instance to building one
     * class.
     */
    public final int type;

    /**
     * Any int is accepted; codes outside 0 to 28 are not rejected but produce Note objects.
     */
    public ParcelFactory(int type) {
        this.type = type;
    }

    /**
     * Bad input ends the read with an exception instead of a result: an enum name that does not
     * exist, a null enum name, or an ordinal past the end of values() all throw, and the catch
     * passes that exception on unchanged.
     */
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        try {
            return switch (this.type) {
                case 0 -> new ToggleSavedState(parcel);
                // MapSize and RectShape3 are read through their CREATORs directly, so their fields
                // sit inline after the string with no class-name header, unlike values read by
                // readParcelable.
                case 1 -> new ParcelableRequest(
                        parcel.readString(),
                        MapSize.CREATOR.createFromParcel(parcel),
                        RectShape3.CREATOR.createFromParcel(parcel));
                // Java evaluates arguments left to right, so the parcel is consumed as int, int,
                // enum name, enum name, int, in the constructor's parameter order.
                case 2 -> new MapSize(parcel.readInt(), parcel.readInt(), FontStyle4.valueOf(parcel.readString()), AlignMode.valueOf(parcel.readString()), parcel.readInt());
                case 3 -> new TileServerOptions(parcel);
                case 4 -> new RangeSpan2(parcel.readLong(), parcel.readLong());
                case 5 -> {
                    TimeOfDay tod = new TimeOfDay();
                    tod.hour = parcel.readInt();
                    tod.minute = parcel.readInt();
                    tod.second = parcel.readInt();
                    yield tod;
                }
                case 6 -> {
                    // Two ints become the width and height of an android.util.Size, and a null
                    // name is replaced by an empty string before ViewState2 is built.
                    Size size = new Size(parcel.readInt(), parcel.readInt());
                    String name = parcel.readString();
                    ViewState2 vs = new ViewState2(size, name != null ? name : "");
                    // The category entries follow the name and are read into the list held by vs,
                    // using ViewState2's class loader.
                    ParcelHelper.readParcelableList(parcel, vs.categories, ViewState2.class.getClassLoader(), CategoryState.class);
                    yield vs;
                }
                // The wrapper goes through readParcelable, which expects a class-name prefix and
                // can yield null, while the range that follows is read inline.
                case 7 -> new SourceItem2((ParcelableWrapper2) parcel.readParcelable(SourceItem2.class.getClassLoader()), RangeSpan2.CREATOR.createFromParcel(parcel));
                case 8 -> {
                    // The category is stored as its ordinal; a value outside 0 to values().length
                    // - 1 throws ArrayIndexOutOfBoundsException.
                    CategoryState cs = new CategoryState(Category.values()[parcel.readInt()]);
                    ParcelHelper.readParcelableList(parcel, cs.sources, SourceItem2.class.getClassLoader(), SourceItem2.class);
                    yield cs;
                }
                case 9 -> new TrimmableTimeFrame(parcel.readLong(), parcel.readLong(), parcel.readLong());
                // Priority2 is stored by enum name; an unknown name throws
                // IllegalArgumentException.
                case 10 -> Priority2.valueOf(parcel.readString());
                case 11 -> {
                    // Defaults are assigned first, and several are overwritten by the reads below,
                    // so the final values come from the parcel and the read order must match the
                    // writer field for field.
                    com.zoho.accounts.zohoaccounts.p u = new com.zoho.accounts.zohoaccounts.p();
                    u.a = null;
                    u.c = "";
                    u.d = "";
                    u.e = "";
                    u.l = "";
                    u.m = "";
                    u.n_2 = "";
                    u.o = "";
                    u.p = "";
                    u.s = "0";
                    u.t = false;
                    u.u = false;
                    u.v = null;
                    u.f = parcel.readString();
                    u.g = parcel.readString();
                    u.h = parcel.readString();
                    u.i = parcel.readString();
                    u.j = parcel.readString();
                    u.k = parcel.readString();
                    // A byte array and a single byte flag sit between the string groups; any
                    // nonzero byte reads as true.
                    u.q_2 = parcel.createByteArray();
                    u.b = parcel.readByte() != 0;
                    u.l = parcel.readString();
                    u.m = parcel.readString();
                    u.n_2 = parcel.readString();
                    u.e = parcel.readString();
                    u.o = parcel.readString();
                    u.s = parcel.readString();
                    yield u;
                }
                case 12 -> new Token(parcel.readString());
                // The time frame is read inline, between the text and a trailing int that is
                // treated as a boolean.
                case 13 -> new Notice(parcel.readString(), TrimmableTimeFrame.CREATOR.createFromParcel(parcel), parcel.readInt() != 0);
                case 14 -> new Badge(parcel.readInt(), parcel.readInt(), VideoCodec2.valueOf(parcel.readString()), parcel.readInt(), parcel.readInt());
                case 15 -> new KeyValue(parcel.readString(), parcel.readString());
                case 16 -> {
                    String name = parcel.readString();
                    Parcelable parcelable = parcel.readParcelable(ConfigPayload.class.getClassLoader());
                    // A missing payload fails here with NullPointerException, while the kind read
                    // next may be null and is passed on as is.
                    Objects.requireNonNull(parcelable);
                    ConfigPayload payload = (ConfigPayload) parcelable;
                    CategoryKind kind = (CategoryKind) parcel.readParcelable(CategoryKind.class.getClassLoader());
                    yield new ConfigBuilder(name, payload, kind);
                }
                case 17 -> new ZcAccountUserFilter(UserFilterType.valueOf(parcel.readString()));
                // The component type is optional: an int flag precedes it, and only a nonzero flag
                // causes its enum name to be read. With 0 nothing more is consumed for it, so the
                // sequence a, b, 0, c, d yields a null component type.
                case 18 -> new CategoryKind(parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? ComponentType.valueOf(parcel.readString()) : null, parcel.readString(), parcel.readString());
                case 19 -> {
                    // The parcel holds five strings before the int, although Profile takes the
                    // number first, so locals keep the values until all are read.
                    String s1 = parcel.readString();
                    String s2 = parcel.readString();
                    String s3 = parcel.readString();
                    String s4 = parcel.readString();
                    String s5 = parcel.readString();
                    int number = parcel.readInt();
                    yield new Profile(number, s1, s2, s3, s4, s5);
                }
                case 20 -> new AppDetails(parcel);
                case 21 -> new ViewComponent(parcel);
                case 22 -> {
                    String key = parcel.readString();
                    // Every string read here is turned from null into an empty string, so this
                    // read leaves none of these fields null.
                    CheckoutSettings s = new CheckoutSettings(key == null ? "" : key);
                    s.enabled = parcel.readByte() != 0;
                    s.visible = parcel.readByte() != 0;
                    s.editable = parcel.readByte() != 0;
                    String title = parcel.readString();
                    s.title = title == null ? "" : title;
                    String subtitle = parcel.readString();
                    s.subtitle = subtitle == null ? "" : subtitle;
                    String description = parcel.readString();
                    s.description = description == null ? "" : description;
                    String label = parcel.readString();
                    s.label = label == null ? "" : label;
                    String hint = parcel.readString();
                    s.hint = hint == null ? "" : hint;
                    String value = parcel.readString();
                    s.value = value == null ? "" : value;
                    String note = parcel.readString();
                    s.note = note == null ? "" : note;
                    // createTypedArrayList returns null when a null list was written, and an empty
                    // list is put in its place.
                    ArrayList listings = parcel.createTypedArrayList(ExpandableListing.CREATOR);
                    s.listings = listings == null ? new ArrayList<>() : listings;
                    yield s;
                }
                // Builds the same class as code 21, with the same constructor.
                case 23 -> new ViewComponent(parcel);
                case 24 -> {
                    String key = parcel.readString();
                    // The constructor consumes a key, a Layout2 ordinal and a flag in that order
                    // before the remaining fields are set one by one.
                    ExpandableListing e = new ExpandableListing(key == null ? "" : key, Layout2.values()[parcel.readInt()], parcel.readByte() != 0);
                    e.enabled = parcel.readByte() != 0;
                    String title = parcel.readString();
                    e.title = title == null ? "" : title;
                    String subtitle = parcel.readString();
                    e.subtitle = subtitle == null ? "" : subtitle;
                    String description = parcel.readString();
                    e.description = description == null ? "" : description;
                    e.required = parcel.readByte() != 0;
                    e.defaultValue = parcel.readString();
                    e.options = parcel.createStringArrayList();
                    e.fetchState = FetchState.values()[parcel.readInt()];
                    e.multiSelect = parcel.readByte() != 0;
                    // From here several strings and one list are required: a null value throws
                    // NullPointerException, which the catch rethrows, and no listing is returned.
                    e.value = Objects.requireNonNull(parcel.readString());
                    e.placeholder = Objects.requireNonNull(parcel.readString());
                    e.hint = Objects.requireNonNull(parcel.readString());
                    e.label = Objects.requireNonNull(parcel.readString());
                    e.searchable = parcel.readByte() != 0;
                    e.sortable = parcel.readByte() != 0;
                    e.values = Objects.requireNonNull(parcel.createStringArrayList());
                    e.visible = parcel.readByte() != 0;
                    e.selected = parcel.readByte() != 0;
                    e.editable = parcel.readByte() != 0;
                    e.expanded = parcel.readByte() != 0;
                    e.mode = ListingMode.values()[parcel.readInt()];
                    e.readOnly = parcel.readByte() != 0;
                    e.error = Objects.requireNonNull(parcel.readString());
                    e.hidden = parcel.readByte() != 0;
                    e.collapsible = parcel.readByte() != 0;
                    e.loading = parcel.readByte() != 0;
                    e.dirty = parcel.readByte() != 0;
                    // Items are appended to the list the listing already holds rather than to a
                    // new one.
                    parcel.readTypedList(e.items, ParcelableItem.CREATOR);
                    yield e;
                }
                case 25 -> {
                    String key = parcel.readString();
                    int number = parcel.readInt();
                    String first = parcel.readString();
                    String second = parcel.readString();
                    // The parcel order is key, number, first, second, whereas the constructor
                    // takes the number first; null strings become empty strings.
                    ParcelableItem i = new ParcelableItem(number, key == null ? "" : key, first == null ? "" : first, second == null ? "" : second);
                    String label = parcel.readString();
                    i.label = label == null ? "" : label;
                    String value = parcel.readString();
                    i.value = value == null ? "" : value;
                    i.catalog = (Catalog) parcel.readParcelable(Catalog.class.getClassLoader());
                    yield i;
                }
                case 26 -> new Item3(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                );
                case 27 -> {
                    // The catalog is given defaults first, then its flags, title, description and
                    // availability are overwritten from the parcel.
                    Catalog c = new Catalog(0);
                    c.selectable = true;
                    c.title = "";
                    c.description = "";
                    c.availability = Availability.READY_TO_USE;
                    c.items = new ArrayList<>();
                    c.enabled = parcel.readByte() != 0;
                    c.visible = parcel.readByte() != 0;
                    c.selectable = parcel.readByte() != 0;
                    String title = parcel.readString();
                    c.title = title == null ? "" : title;
                    String description = parcel.readString();
                    c.description = description == null ? "" : description;
                    // Availability is stored as an index into entries(); 0 picks the first entry,
                    // and an index at or past its size throws.
                    c.availability = ((Availability[]) Availability.entries().toArray(new Availability[0]))[parcel.readInt()];
                    ArrayList items = c.items;
                    // Item3's creator is looked up reflectively; without it no catalog is built.
                    Object field = Item3.class.getDeclaredField("CREATOR").get(null);
                    // A CREATOR that is missing or inaccessible makes the lookup throw a checked
                    // exception, which the outer catch rethrows; a field that exists but is not a
                    // creator takes the null branch below.
                    Parcelable.Creator creator = field instanceof Parcelable.Creator ? (Parcelable.Creator) field : null;
                    if (creator == null) {
                        // The error is reported with the class's qualified name and null is
                        // returned, leaving the catalog's items and reference unread.
                        ErrorReporter.report(ClassReflection.factory.kotlinClass(Item3.class).qualifiedName(), "Could not access CREATOR field in class ");
                        yield null;
                    }
                    parcel.readTypedList(items, creator);
                    // The reference follows the items and may be null.
                    c.reference = (Reference2) parcel.readParcelable(Reference2.class.getClassLoader());
                    yield c;
                }
                // Reads an enum name, an int used as a flag and two strings, in argument order.
                case 28 -> new Reference2(
                        Mode.valueOf(parcel.readString()),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString()
                );
                // Any code not listed, including negatives, builds a Note from three strings.
                default -> {
                    Note n = new Note();
                    n.title = parcel.readString();
                    n.message = parcel.readString();
                    n.extra = parcel.readString();
                    yield n;
                }
            };
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only tells the compiler that the method
            // ends here.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object[] newArray(final int size) {
        // Returns an array of the class that createFromParcel builds for the same code, so arrays
        // and elements agree in type; a negative size throws NegativeArraySizeException.
        return switch (this.type) {
            case 0 -> new ToggleSavedState[size];
            case 1 -> new ParcelableRequest[size];
            case 2 -> new MapSize[size];
            case 3 -> new TileServerOptions[size];
            case 4 -> new RangeSpan2[size];
            case 5 -> new TimeOfDay[size];
            case 6 -> new ViewState2[size];
            case 7 -> new SourceItem2[size];
            case 8 -> new CategoryState[size];
            case 9 -> new TrimmableTimeFrame[size];
            case 10 -> new Priority2[size];
            case 11 -> new com.zoho.accounts.zohoaccounts.p[size];
            case 12 -> new Token[size];
            case 13 -> new Notice[size];
            case 14 -> new Badge[size];
            case 15 -> new KeyValue[size];
            case 16 -> new ConfigBuilder[size];
            case 17 -> new ZcAccountUserFilter[size];
            case 18 -> new CategoryKind[size];
            case 19 -> new Profile[size];
            case 20 -> new AppDetails[size];
            case 21 -> new ViewComponent[size];
            case 22 -> new CheckoutSettings[size];
            case 23 -> new ViewComponent[size];
            case 24 -> new ExpandableListing[size];
            case 25 -> new ParcelableItem[size];
            case 26 -> new Item3[size];
            case 27 -> new Catalog[size];
            case 28 -> new Reference2[size];
            default -> new Note[size];
        };
    }

    /** Rethrows any throwable, checked or not, without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast is not checked at run time and the original throwable
        // propagates as is; the RuntimeException return type exists only so callers can write
        // throw in front of the call.
        throw (T) thrown;
    }
}
