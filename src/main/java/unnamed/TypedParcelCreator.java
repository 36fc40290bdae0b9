/*
 * Serves as the Parcelable creator for many types at once, choosing the type by the creatorType
 * fixed at construction. createFromParcel and newArray switch on the same value, so one instance
 * reads and allocates a single type, and any value outside 0 to 28 falls to IntSavedState. Each
 * case reads fields in sequence from the parcel's current position, so the order must match the
 * order in which the type writes them; a mismatch shifts every later field. Several cases fill in
 * default values before overwriting them from the parcel, enum cases resolve by name, and case 22
 * converts a platform MediaDescription into MediaDescriptionCompat.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.MediaSessionCompat$ResultReceiverWrapper;
import android.support.v4.media.session.MediaSessionCompat$Token;

import com.prolificinteractive.materialcalendarview.CalendarMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.geometry.LatLngQuad;

public final class TypedParcelCreator implements Parcelable.Creator {
    /**
     * Picks the type for both methods. For example, 9 reads and allocates LatLng, and any unlisted
     * value, including a negative one, selects IntSavedState.
     */
    public final int creatorType;

    public TypedParcelCreator(int i) {
        creatorType = i;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int creatorType = this.creatorType;
        switch (creatorType) {
            case 0:
                // The three fields set before reading are all replaced by the reads below.
                // createStringArrayList and createTypedArrayList return null when the writer
                // stored a null list, so these lists can end up null despite the empty defaults.
                FragmentManagerSnapshot result0 = new FragmentManagerSnapshot();
                result0.primaryNavActiveWho = null;
                result0.backStackStateKeys = new ArrayList<>();
                result0.backStackStates = new ArrayList<>();
                result0.active = parcel.createStringArrayList();
                result0.added = parcel.createStringArrayList();
                result0.backStack = parcel.createTypedArray(androidx.fragment.app.b.CREATOR);
                result0.backStackIndex = parcel.readInt();
                result0.primaryNavActiveWho = parcel.readString();
                result0.backStackStateKeys = parcel.createStringArrayList();
                result0.backStackStates = parcel.createTypedArrayList(BackStackSnapshot.CREATOR);
                result0.launchedFragments = parcel.createTypedArrayList(LaunchedFragmentRecord.CREATOR);
                return result0;
            case 1:
                return new androidx.fragment.app.a0(parcel);
            case 2:
                // Enum.valueOf throws IllegalArgumentException for an unknown name and
                // NullPointerException if the string read is null.
                return AppCategory.valueOf(parcel.readString());
            case 3:
                return BusinessType.valueOf(parcel.readString());
            case 4:
                // Java evaluates arguments left to right, so the KeyValue is read before the
                // string, matching the constructor's parameter order.
                return new InstallEvent((KeyValue) parcel.readParcelable(InstallEvent.class.getClassLoader()), parcel.readString());
            case 5:
                return new InstallResult(parcel.readInt(), parcel.readString());
            case 6:
                // Reads the int first, then the BusinessType, then the AppCategory, resolving each
                // parcelable with FilterState's class loader.
                return new FilterState(parcel.readInt(), (BusinessType) parcel.readParcelable(FilterState.class.getClassLoader()), (AppCategory) parcel.readParcelable(FilterState.class.getClassLoader()));
            case 7:
                // A presence int comes before the optional ErrorListInfo: zero yields null, and
                // any other value reads the ErrorListInfo through its creator.
                return new IntegrationErrorData(Argument.CREATOR.createFromParcel(parcel), parcel.readInt() != 0 ? ErrorListInfo.CREATOR.createFromParcel(parcel) : null);
            case 8:
                Parcelable readParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                // The IntentSender comes first, then the Intent, then two ints, in constructor
                // order.
                return new IntentLaunchRequest((IntentSender) readParcelable, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 9:
                // LatLng reads its own fields through its parcel constructor, as case 11 does for
                // each corner.
                return new LatLng(parcel);
            case 10:
                // The four doubles are taken in parameter order, because Java evaluates the
                // arguments left to right.
                return new LatLngBounds(parcel.readDouble(), parcel.readDouble(), parcel.readDouble(), parcel.readDouble());
            case 11:
                // Each LatLng consumes its own fields before the next one is built, so the four
                // corners are read in argument order.
                return new LatLngQuad(new LatLng(parcel), new LatLng(parcel), new LatLng(parcel), new LatLng(parcel));
            case 12:
                GeoPoint point = new GeoPoint();
                // Latitude is read before longitude.
                point.latitude = parcel.readDouble();
                point.longitude = parcel.readDouble();
                return point;
            case 13:
                return new PointPair((PointF) parcel.readParcelable(PointPair.class.getClassLoader()), (PointF) parcel.readParcelable(PointPair.class.getClassLoader()));
            case 14:
                // Reads position, then offset, then the enabled flag.
                SavedPosition result14 = new SavedPosition();
                result14.position = parcel.readInt();
                result14.offset = parcel.readInt();
                // Only the int 1 counts as true; 0, 2 or any other value gives false.
                result14.enabled = parcel.readInt() == 1;
                return result14;
            case 15:
                return ModeOption.valueOf(parcel.readString());
            case 16:
                // The constructor reads its own share of the parcel first, so the field reads
                // below start after it.
                AnimationSavedState result16 = new AnimationSavedState(parcel);
                result16.animationName = parcel.readString();
                result16.progress = parcel.readFloat();
                result16.isAnimating = parcel.readInt() == 1;
                result16.imageAssetsFolder = parcel.readString();
                result16.repeatMode = parcel.readInt();
                result16.repeatCount = parcel.readInt();
                return result16;
            case 17:
                // Every field given a default here is read again below, so after a complete read
                // none of these defaults remain.
                MapOptions result17 = new MapOptions();
                result17.compassEnabled = true;
                result17.fadeCompassFacingNorth = true;
                result17.compassGravity = 8388661;
                result17.logoEnabled = true;
                result17.logoGravity = 8388691;
                result17.attributionTintColor = -1;
                result17.attributionEnabled = true;
                result17.attributionGravity = 8388691;
                result17.minZoom = 0.0;
                result17.maxZoom = 25.5;
                result17.minPitch = 0.0;
                result17.maxPitch = 60.0;
                result17.rotateGesturesEnabled = true;
                result17.scrollGesturesEnabled = true;
                result17.horizontalScrollGesturesEnabled = true;
                result17.tiltGesturesEnabled = true;
                result17.zoomGesturesEnabled = true;
                result17.doubleTapGesturesEnabled = true;
                result17.quickZoomGesturesEnabled = true;
                result17.prefetchesTiles = true;
                result17.prefetchZoomDelta = 4;
                result17.zMediaOverlay = false;
                result17.localIdeographFontFamilyEnabled = true;
                result17.crossSourceCollisions = true;
                result17.cameraPosition = (CameraPosition) parcel.readParcelable(CameraPosition.class.getClassLoader());
                // In this case booleans are single bytes and any nonzero byte is true, unlike the
                // int == 1 checks used in other cases.
                result17.debugActive = parcel.readByte() != 0;
                result17.compassEnabled = parcel.readByte() != 0;
                result17.compassGravity = parcel.readInt();
                // createIntArray returns null when the writer stored a null array, so each margin
                // array can be null.
                result17.compassMargins = parcel.createIntArray();
                result17.fadeCompassFacingNorth = parcel.readByte() != 0;
                // A null bitmap leaves compassImage unset; otherwise the bitmap is wrapped in a
                // new BitmapDrawable.
                Bitmap compassBitmap = (Bitmap) parcel.readParcelable(MapOptions.class.getClassLoader());
                if (compassBitmap != null) {
                    result17.compassImage = new BitmapDrawable(compassBitmap);
                }
                result17.logoEnabled = parcel.readByte() != 0;
                result17.logoGravity = parcel.readInt();
                result17.logoMargins = parcel.createIntArray();
                result17.attributionEnabled = parcel.readByte() != 0;
                result17.attributionGravity = parcel.readInt();
                result17.attributionMargins = parcel.createIntArray();
                result17.attributionTintColor = parcel.readInt();
                result17.minZoom = parcel.readDouble();
                result17.maxZoom = parcel.readDouble();
                result17.minPitch = parcel.readDouble();
                result17.maxPitch = parcel.readDouble();
                result17.rotateGesturesEnabled = parcel.readByte() != 0;
                result17.scrollGesturesEnabled = parcel.readByte() != 0;
                result17.horizontalScrollGesturesEnabled = parcel.readByte() != 0;
                result17.tiltGesturesEnabled = parcel.readByte() != 0;
                result17.zoomGesturesEnabled = parcel.readByte() != 0;
                result17.doubleTapGesturesEnabled = parcel.readByte() != 0;
                result17.quickZoomGesturesEnabled = parcel.readByte() != 0;
                result17.apiBaseUri = parcel.readString();
                result17.textureMode = parcel.readByte() != 0;
                result17.translucentSurface = parcel.readByte() != 0;
                result17.prefetchesTiles = parcel.readByte() != 0;
                result17.prefetchZoomDelta = parcel.readInt();
                result17.zMediaOverlay = parcel.readByte() != 0;
                result17.localIdeographFontFamilyEnabled = parcel.readByte() != 0;
                result17.localIdeographFontFamily = parcel.readString();
                // The single family name is read before the array of family names.
                result17.localIdeographFontFamilies = parcel.createStringArray();
                result17.pixelRatio = parcel.readFloat();
                result17.foregroundLoadColor = parcel.readInt();
                result17.crossSourceCollisions = parcel.readByte() != 0;
                return result17;
            case 18:
                // Reads the ShapeKind name, then a RectShape3 through its creator, then an int.
                return new ShapeEntry(ShapeKind.valueOf(parcel.readString()), RectShape3.CREATOR.createFromParcel(parcel), parcel.readInt());
            case 19:
                CalendarSavedState result19 = new CalendarSavedState(parcel);
                // Defaults are assigned first and each is read again below. cacheCurrentPosition
                // gets no default and is set only from the parcel.
                result19.color = 0;
                result19.dateTextAppearance = 0;
                result19.weekDayTextAppearance = 0;
                result19.showOtherDates = 4;
                result19.allowClickDaysOutsideCurrentMonth = true;
                result19.minDate = null;
                result19.maxDate = null;
                // selectedDates must be a non-null list before readTypedList, which fills the list
                // it is given rather than creating one.
                result19.selectedDates = new ArrayList<>();
                result19.firstDayOfWeek = 1;
                result19.tileSize = 0;
                result19.tileWidth = -1;
                result19.tileHeight = -1;
                result19.topbarVisible = true;
                result19.selectionMode = 1;
                result19.dynamicHeightEnabled = false;
                result19.calendarMode = CalendarMode.MONTHS;
                result19.currentMonth = null;
                result19.color = parcel.readInt();
                result19.dateTextAppearance = parcel.readInt();
                result19.weekDayTextAppearance = parcel.readInt();
                result19.showOtherDates = parcel.readInt();
                result19.allowClickDaysOutsideCurrentMonth = parcel.readByte() != 0;
                // One class loader serves every CalendarDay2 read, including currentMonth near the
                // end.
                ClassLoader classLoader = CalendarDay2.class.getClassLoader();
                result19.minDate = (CalendarDay2) parcel.readParcelable(classLoader);
                result19.maxDate = (CalendarDay2) parcel.readParcelable(classLoader);
                parcel.readTypedList(result19.selectedDates, CalendarDay2.CREATOR);
                result19.firstDayOfWeek = parcel.readInt();
                result19.tileSize = parcel.readInt();
                result19.tileWidth = parcel.readInt();
                result19.tileHeight = parcel.readInt();
                result19.topbarVisible = parcel.readInt() == 1;
                result19.selectionMode = parcel.readInt();
                result19.dynamicHeightEnabled = parcel.readInt() == 1;
                // The int 1 selects WEEKS and any other value selects MONTHS.
                result19.calendarMode = parcel.readInt() == 1 ? CalendarMode.WEEKS : CalendarMode.MONTHS;
                result19.currentMonth = (CalendarDay2) parcel.readParcelable(classLoader);
                result19.cacheCurrentPosition = parcel.readByte() != 0;
                return result19;
            case 20:
                OptionalIntState result20 = new OptionalIntState(parcel);
                // readValue can return null, so value may be null after reading.
                result20.value = (Integer) parcel.readValue(OptionalIntState.class.getClassLoader());
                return result20;
            case 21:
                // MediaItem, MediaMetadataCompat and QueueItem each read themselves through their
                // parcel constructors.
                return new MediaBrowserCompat$MediaItem(parcel);
            case 22:
                Object obj = MediaDescription.CREATOR.createFromParcel(parcel);
                // The raw read is delegated to the platform MediaDescription creator; a null
                // description gives a null result instead of a compat object.
                if (obj == null) {
                    return null;
                }
                MediaDescription mediaDescription = (MediaDescription) obj;
                String mediaId = mediaDescription.getMediaId();
                CharSequence title = mediaDescription.getTitle();
                CharSequence subtitle = mediaDescription.getSubtitle();
                CharSequence description = mediaDescription.getDescription();
                Bitmap iconBitmap = mediaDescription.getIconBitmap();
                Uri iconUri = mediaDescription.getIconUri();
                Bundle bundle = mediaDescription.getExtras();
                Uri uri = null;
                if (bundle != null) {
                    // The bundle's class loader is set before getParcelable so that the stored Uri
                    // can be unparcelled. When there are no extras, uri stays null.
                    bundle.setClassLoader(DragCallback.class.getClassLoader());
                    uri = (Uri) bundle.getParcelable("android.support.v4.media.description.MEDIA_URI");
                }
                Uri mediaUri = uri;
                // When the extras carried a Uri, a bundle holding exactly that Uri and the
                // null-bundle flag (size 2) becomes null. Otherwise both helper keys are removed,
                // so a bundle with MEDIA_URI, NULL_BUNDLE_FLAG and a key k is left with only k.
                if (mediaUri != null) {
                    if (bundle.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && bundle.size() == 2) {
                        bundle = null;
                    } else {
                        bundle.remove("android.support.v4.media.description.MEDIA_URI");
                        bundle.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                    }
                }
                // A Uri found in the extras takes priority over the description's own getMediaUri.
                MediaDescriptionCompat compat = new MediaDescriptionCompat(mediaId, title, subtitle, description, iconBitmap, iconUri, bundle,
                        mediaUri == null ? mediaDescription.getMediaUri() : mediaUri);
                compat.i = obj;
                return compat;
            case 23:
                return new MediaMetadataCompat(parcel);
            case 24:
                return new MediaSessionCompat$QueueItem(parcel);
            case 25:
                MediaSessionCompat$ResultReceiverWrapper result25 = new MediaSessionCompat$ResultReceiverWrapper();
                // The ResultReceiver is rebuilt through the platform creator and stored in the new
                // wrapper.
                result25.a = ResultReceiver.CREATOR.createFromParcel(parcel);
                return result25;
            case 26:
                // A null class loader asks Parcel to use its default loader.
                return new MediaSessionCompat$Token(parcel.readParcelable(null));
            case 27:
                // The layout is a string, an int count, and then that many key/value string pairs.
                String valueOf = parcel.readString();
                int size = parcel.readInt();
                // The count is only the initial capacity. A negative count makes the LinkedHashMap
                // constructor throw IllegalArgumentException, and zero gives an empty map.
                Map linkedHashMap = new LinkedHashMap(size);
                for (int i = 0; i < size; i++) {
                    String key = parcel.readString();
                    String value = parcel.readString();
                    // LinkedHashMap keeps the pairs in parcel order; a repeated key keeps its
                    // first position but takes the later value.
                    linkedHashMap.put(key, value);
                }
                return new ImageTransition(valueOf, linkedHashMap);
            case 28:
                // The first int read becomes the first argument of IntPair.of.
                return IntPair.of(parcel.readInt(), parcel.readInt());
            default:
                // Any creatorType not listed above, such as 29 or -1, reads an IntSavedState
                // followed by one int.
                IntSavedState result99 = new IntSavedState(parcel);
                result99.value = parcel.readInt();
                return result99;
        }
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int i) {
        // Each case allocates the element type that createFromParcel builds for the same
        // creatorType, so a new type needs a matching case in both switches. A negative i throws
        // NegativeArraySizeException.
        switch (creatorType) {
            case 0:
                return new FragmentManagerSnapshot[i];
            case 1:
                return new androidx.fragment.app.a0[i];
            case 2:
                return new AppCategory[i];
            case 3:
                return new BusinessType[i];
            case 4:
                return new InstallEvent[i];
            case 5:
                return new InstallResult[i];
            case 6:
                return new FilterState[i];
            case 7:
                return new IntegrationErrorData[i];
            case 8:
                return new IntentLaunchRequest[i];
            case 9:
                return new LatLng[i];
            case 10:
                return new LatLngBounds[i];
            case 11:
                return new LatLngQuad[i];
            case 12:
                return new GeoPoint[i];
            case 13:
                return new PointPair[i];
            case 14:
                return new SavedPosition[i];
            case 15:
                return new ModeOption[i];
            case 16:
                return new AnimationSavedState[i];
            case 17:
                return new MapOptions[i];
            case 18:
                return new ShapeEntry[i];
            case 19:
                return new CalendarSavedState[i];
            case 20:
                return new OptionalIntState[i];
            case 21:
                return new MediaBrowserCompat$MediaItem[i];
            case 22:
                return new MediaDescriptionCompat[i];
            case 23:
                return new MediaMetadataCompat[i];
            case 24:
                return new MediaSessionCompat$QueueItem[i];
            case 25:
                return new MediaSessionCompat$ResultReceiverWrapper[i];
            case 26:
                return new MediaSessionCompat$Token[i];
            case 27:
                return new ImageTransition[i];
            case 28:
                return new IntPair[i];
            default:
                return new IntSavedState[i];
        }
    }
}
