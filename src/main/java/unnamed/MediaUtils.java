/*
 * Static helpers for span lookup, packed-offset state updates, collection merging, view-child
 * access, list filtering, a camera flash quirk check and reflective suppressed-exception chaining.
 * The class also declares two abstract callbacks for subclasses.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.hardware.camera2.CaptureRequest;
import android.os.UserManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.camera2.compat.quirk.StillCaptureFlashStopRepeatingQuirk;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class MediaUtils {
	public static String label;
	
	/**
	 * Scans the holder's entries in order, and only the first entry whose key equals key decides
	 * the result. The result is null when key is null, nothing matches, or the key is disabled. A
	 * non-tracking key returns its lastValue; otherwise a fresh value is built from the
	 * coordinator transform and the size of the key's root.
	 */
	public static final AnimationValue findSegment(SpanHolder holder, SpanKey key) {
        if (key == null) {
            return null;
        }
        List list = holder.getEntries();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            SpanEntry entry = (SpanEntry) list.get(i);
            if (MediaUtils2.areEqual(entry.key, key)) {
                if (!key.enabled) {
                    return null;
                }
                if (!key.tracking) {
                    return key.lastValue;
                }
                return FloatRounding.create(CoordinateMath.transform(key.getCoordinator(), CurrencyContent.rootOf(key), 6), ListUtils5.convert(CurrencyContent.rootOf(key).size));
            }
        }
        return null;
    }

	/**
	 * Reads four states from the helper: buffer, listener, primary (a packed size) and cache (a
	 * packed offset). Primary and cache are rewritten only when x or size changed, or when force
	 * is set.
	 */
	public static final void updateOffsets(EmojiCompatHelper helper, long x, long y, long size, boolean force) {
		MutableState2 result = (MutableState2) helper.buffer;
		MutableState2 secondResult = (MutableState2) helper.listener;
		MutableState2 state1 = (MutableState2) helper.primary;
		MutableState2 state2 = (MutableState2) helper.cache;
		if (!PackedOffset.isEqual(((PackedOffset) state2.getValue()).packedValue, size) || !PackedSize2.isEqual(((PackedSize2) state1.getValue()).packedValue, x) || force) {
			state1.setValue(new PackedSize2(x));
			state2.setValue(new PackedOffset(size));
			if (force) {
				// buffer becomes (y - size) minus the old listener-minus-buffer gap, taken before
				// listener is overwritten below. Example: with y 10, size 4, listener 5 and buffer
				// 2, buffer becomes 6 - 3 = 3.
				long total = PackedOffset.minus(y, size);
				long totalSize = PackedOffset.minus(total, PackedOffset.minus(((PackedOffset) secondResult.getValue()).packedValue, ((PackedOffset) result.getValue()).packedValue));
				StringFormatter.storeValue(totalSize, result);
			}
		}
		// Runs on every call, so listener always ends as y - size, which is 6 in the example
		// above.
		long offset = PackedOffset.minus(y, size);
		StringFormatter.storeValue(offset, secondResult);
    }

	/**
	 * Returns the first collection unchanged when the second is empty, and the second when the
	 * first is null. An existing LinkedHashSet is grown in place, so the caller's set changes. Any
	 * other collection is copied into a new LinkedHashSet, which keeps order and drops duplicates.
	 */
	public static final Collection mergeCollections(Collection collection, Collection collection2) {
        collection2.getClass();
		if (collection2.isEmpty()) {
			return collection;
        } else if (collection == null) {
			return collection2;
        }
		if (collection instanceof LinkedHashSet) {
            ((LinkedHashSet<Object>) collection).addAll(collection2);
			return collection;
        } else {
			LinkedHashSet ohSet = new LinkedHashSet(collection);
            ohSet.addAll(collection2);
            return ohSet;
        }
    }

	public static final View getChildAtOrThrow(ViewGroup group, int index) {
        group.getClass();
		// ViewGroup.getChildAt returns null for an index outside 0 to childCount - 1, which leads
		// to the index-out-of-bounds report that includes the index and the child count.
		View v = group.getChildAt(index);
		if (v != null) {
			return v;
		} else {
			Logger8.throwIndexOutOfBounds(ListUtil.concat("Index: ", ", Size: ", index, group.getChildCount()));
			return null;
		}
    }

	public static final MultiIterable wrapGroup(ViewGroup viewGroup) {
        viewGroup.getClass();
		return new MultiIterable(viewGroup, 6);
    }

	/**
	 * Adds the buffer and cache offsets and pairs the sum with the size held in primary.
	 */
	public static final AnimationValue combineOffsets(EmojiCompatHelper helper) {
		MutableState2 uri = (MutableState2) helper.buffer;
		MutableState2 uri2 = (MutableState2) helper.cache;
		long totalOffset = PackedOffset.plus(((PackedOffset) uri.getValue()).packedValue, ((PackedOffset) uri2.getValue()).packedValue);
		MutableState2 scale = (MutableState2) helper.primary;
		return FloatRounding.create(totalOffset, ((PackedSize2) scale.getValue()).packedValue);
	}

    public abstract void onStateChanged(int i);

    public abstract void applyTypeface(Typeface typeface, boolean isNegative);

	public static boolean isUserUnlocked2(Context ctx) {
		return ctx.getSystemService(UserManager.class).isUserUnlocked();
	}

	/**
	 * Keeps the original order, skipping null elements and EmptyKeyProvider.INSTANCE; an element
	 * that is not a Sentinel2 throws ClassCastException on the cast.
	 */
	public static final NonNullList removeSentinels(ArrayList arrayList) {
        NonNullList list = new NonNullList();
        for (Object element : arrayList) {
			Sentinel2 item = (Sentinel2) element;
            if (!(item == null || item == EmptyKeyProvider.INSTANCE)) {
				list.add(element);
            }
        }
        return list;
    }

	/**
	 * Returns true only when the quirk is registered and the list holds a result whose template
	 * type is 2, plus a result, the same one or another, whose CONTROL_AE_MODE is 2
	 * (ON_AUTO_FLASH) or 3 (ON_ALWAYS_FLASH).
	 */
	public static final boolean needsFlashStopWorkaround(ArrayList arrayList) {
		StillCaptureFlashStopRepeatingQuirk quirk = (StillCaptureFlashStopRepeatingQuirk) GlobalStateHolder.getAll().get(StillCaptureFlashStopRepeatingQuirk.class);
		if (quirk != null) {
			boolean hasFlashStop = false;
			boolean hasAutoAeMode = false;
			Iterator iterator = arrayList.iterator();
			while (true) {
				if (!iterator.hasNext()) {
					break;
				}
				CaptureResult2 result = (CaptureResult2) iterator.next();
				CaptureTemplate mFlashState = result.template;
				if (mFlashState != null && mFlashState.type == 2) {
					hasFlashStop = true;
				}
				CaptureRequest.Key key = CaptureRequest.CONTROL_AE_MODE;
				key.getClass();
				Integer num = (Integer) result.options.get(key);
				if ((num != null && num == 2) || (num != null && num == 3)) {
					hasAutoAeMode = true;
				}
			}
			if (hasFlashStop && hasAutoAeMode) {
				return true;
			}
		}
		return false;		
	}

	/**
	 * Looks up Throwable.addSuppressed by reflection, and any exception from the lookup or call is
	 * swallowed, so on failure the call does nothing.
	 */
	public static void addSuppressed(Throwable throwable, Throwable throwable2) {
        try {
			Method addSuppressed = Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class);
			addSuppressed.invoke(throwable, throwable2);
		}
		catch(Exception e) {
			
        }
    }

}
