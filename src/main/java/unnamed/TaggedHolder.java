/*
 * Multi-role holder with two untyped slots, primary and secondary, whose meaning depends on which
 * constructor ran and, in onComplete and toString, on kind. Depending on the method, the slots act
 * as a string accumulator backed by pooled StringBuilders, a key-to-id map with an atomic counter,
 * per-child layout records in an ArrayStore and SparseStore, bottom-sheet inset state, or targets
 * for task, error and state callbacks. Each method casts the slots to the types it expects, so it
 * may only be called on an instance built for that role, or a ClassCastException follows.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsAnimation;

import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zoho.creator.ui.report.listreport.ListReportFragment2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaggedHolder
		implements
		ResultCallback10,
		EventCallback,
		ExportRequest,
		ViewInsetsListener,
		StateCallback,
		bv3 {

	/**
	 * Chooses the branch in onComplete (13) and toString (3, 8), and which slots the int
	 * constructor allocates (4, 6).
	 */
	public final int kind;
	public Object primary;
	public Object secondary;

	/**
	 * An empty list yields the shared TypeSubstitutor.EMPTY instead of a new instance.
	 */
	public static TypeSubstitutor ofList(List selectedSurfaces) {
		return selectedSurfaces.isEmpty()
				? TypeSubstitutor.EMPTY
				: new TypeSubstitutor(selectedSurfaces);
	}

	@Override
	public wdh onApplyWindowInsets(
			View v, wdh insets) {

		FieldSetting initialPadding = (FieldSetting) this.primary;
		PaddingSnapshot paddingLevel = (PaddingSnapshot) this.secondary;

		// Reads insets for two type masks: systemInsets drive padding, margins and the top value,
		// while mandatoryInsets only feed behavior.Y.
		Insets2 systemInsets = insets.a.i(519);
		Insets2 mandatoryInsets = insets.a.i(32);
		BottomSheetBehavior<?> behavior = (BottomSheetBehavior<?>) initialPadding.behavior;
		// The top inset is stored on the behavior on every pass, whatever its flags are.
		behavior.i0 = systemInsets.top;

		boolean isRtl = v.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
		int newBottomPadding = v.getPaddingBottom();
		int newLeftPadding = v.getPaddingLeft();
		int newRightPadding = v.getPaddingRight();
		if (behavior.a0) {
			// Bottom padding is the saved base plus the current inset value, which is also kept in
			// behavior.h0; for example, base 16 and inset 48 give 64.
			newBottomPadding = (behavior.h0 = insets.a()) + paddingLevel.bottom;
		}
		if (behavior.b0) {
			// In RTL the saved end padding sits on the left, so the base values for the two sides
			// swap before the side inset is added.
			newLeftPadding = (isRtl ? paddingLevel.end : paddingLevel.start)
					+ systemInsets.left;
		}
		if (behavior.c0) {
			newRightPadding = (isRtl ? paddingLevel.start : paddingLevel.end)
					+ systemInsets.right;
		}
		// A margin changes only when its flag is set and its value differs, and setLayoutParams
		// runs at most once, so unchanged margins request no new layout.
		boolean shouldParamsChanged = false;
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
		if (behavior.e0 && layoutParams.leftMargin != systemInsets.left) {
			layoutParams.leftMargin = systemInsets.left;
			shouldParamsChanged = true;
		}
		if (behavior.f0 && layoutParams.rightMargin != systemInsets.right) {
			layoutParams.rightMargin = systemInsets.right;
			shouldParamsChanged = true;
		}
		if (behavior.g0 && layoutParams.topMargin != systemInsets.top) {
			layoutParams.topMargin = systemInsets.top;
			shouldParamsChanged = true;
		}
		if (shouldParamsChanged) {
			v.setLayoutParams(layoutParams);
		}
		// Top padding is kept as it is; only the left, right and bottom sides are recomputed.
		v.setPadding(
				newLeftPadding,
				v.getPaddingTop(),
				newRightPadding,
				newBottomPadding);

		if (initialPadding.trackGestureInsets) {

			behavior.Y = mandatoryInsets.bottom;
		}
		// behavior.E() runs only when the bottom inset or the gesture inset was just recorded.
		if (behavior.a0 || initialPadding.trackGestureInsets) {
			behavior.E();
		}
		// The insets are returned as received, not consumed.
		return insets;
	}

	/**
	 * Stores the post-layout info for a child, taking a pooled record on first use, and sets flag
	 * 8 so that popLayoutInfo(child, 8) can return it.
	 */
	public void setLayoutInfo(
			androidx.recyclerview.widget.i child,
			ChangeInfo info) {
		LayoutRecord record = (LayoutRecord) ((ArrayStore) this.primary).get(child);
		if (record == null) {
			record = LayoutRecord.obtain();
			((ArrayStore) this.primary).put(child, record);
		}
		record.postInfo = info;
		record.flags |= 8;
	}

	@Override
	public void onSuccess2(Object result) {
		ResultValue desktop = (ResultValue) result;
		desktop.getClass();
		((ResultTarget) ((ResultForwarder) this.secondary).target).accept(desktop);
	}

	/**
	 * The first piece is kept as a plain String; a pooled builder is borrowed only when a second
	 * piece arrives, and the String moves into it, so at most one slot is ever non-null.
	 */
	public void appendChar(char c) {
		StringBuilder sb = (StringBuilder) this.secondary;
		if (sb != null) {
			sb.append(c);
		} else if ((String) this.primary != null) {
			this.secondary = StringBuilderPool.borrow();
			((StringBuilder) this.secondary).append((String) this.primary);
			this.primary = null;
			((StringBuilder) this.secondary).append(c);
		} else {
			this.primary = String.valueOf(c);
		}
	}

	public void appendString(String str) {
		StringBuilder sb = (StringBuilder) this.secondary;
		if (sb != null) {
			sb.append(str);
		} else if ((String) this.primary != null) {
			this.secondary = StringBuilderPool.borrow();
			((StringBuilder) this.secondary).append((String) this.primary);
			this.primary = null;
			((StringBuilder) this.secondary).append(str);
		} else {
			this.primary = str;
		}
	}

	/**
	 * Returns a stable id per key. A lock-free read comes first, then a re-read under the map's
	 * lock, so two threads asking for the same new key get one id. For example, keys a, b, a give
	 * 0, 1, 0 when the counter starts at 0.
	 */
	public int getOrAssignId(String key) {
		ConcurrentHashMap map = (ConcurrentHashMap) this.primary;
		map.getClass();
		Integer num = (Integer) map.get(key);
		if (num != null) {
			return num.intValue();
		}
		int andIncrement;
		synchronized (map) {
			num = (Integer) map.get(key);
			if (num != null) {
				andIncrement = num.intValue();
			} else {
				andIncrement =
						((AtomicInteger) this.secondary).getAndIncrement();
				map.putIfAbsent(key, Integer.valueOf(andIncrement));
			}
		}
		return andIncrement;
	}

	/**
	 * True after any append, and also after buildString has cached its result in primary.
	 */
	public boolean hasContent() {
		return (StringBuilder) this.secondary != null
				|| (String) this.primary != null;
	}

	@Override
	public void onNodeEvent(
			ActionInfo event,
			Object nodeId,
			ColorValue2 nodeMetadata) {
		event.getClass();
		((CalendarDataGuard) this.primary)
				.dispatch(event, (FieldInfo) this.secondary, null);
	}

	@Override
	public void onError(Throwable t) {
		int errorCode = ((ProcessorOutput) this.primary).code;
		// A cancellation with code 2 skips formatCode; both paths then pass the same tag to
		// truncateTag.
		if (errorCode == 2 && t instanceof CancellationException) {

			MediaUtils2.truncateTag("SurfaceProcessorNode");
		} else {
			ReflectUtils.formatCode(errorCode);
			MediaUtils2.truncateTag("SurfaceProcessorNode");
		}
	}

	@Override
	public void onStateChanged(
			boolean background,
			boolean networkConnected) {
		((TransitionResult) this.primary).getClass();
		((ListReportFragment2) this.secondary).updateReportUi();
	}

	/**
	 * Returns and clears the pre (4) or post (8) info only when that flag is set, otherwise null.
	 * Example: flags 12, popping 4 leaves 8 and keeps the record; popping 8 then leaves 0, and the
	 * record is wiped and pooled.
	 */
	public ChangeInfo popLayoutInfo(androidx.recyclerview.widget.i child, int i) {
		ArrayStore arrayStore = (ArrayStore) this.primary;
		int indexOfKey = arrayStore.indexOfKey(child);
		if (indexOfKey >= 0) {
			LayoutRecord info = (LayoutRecord) arrayStore.valueAt(indexOfKey);
			if (info != null) {
				int i2 = info.flags;
				if ((i2 & i) != 0) {
					info.flags = i2 & (~i);
					// 4 selects the pre-layout info, 8 the post-layout info
					ChangeInfo changeInfo;
					if (i == 4) {
						changeInfo = info.preInfo;
					} else if (i == 8) {
						changeInfo = info.postInfo;
					} else {
						Logger8.reportArgumentError("Must provide flag PRE or POST");
						return null;
					}
					// Bits 4 and 8 alone keep a record alive; other bits, such as 1, are dropped
					// along with it.
					if ((info.flags & 12) == 0) {
						arrayStore.removeAt(indexOfKey);
						info.flags = 0;
						info.preInfo = null;
						info.postInfo = null;
						LayoutRecord.pool.release(info);
					}
					return changeInfo;
				}
			}
		}
		return null;
	}

	public void clearAppearFlag(androidx.recyclerview.widget.i child) {
		LayoutRecord info = (LayoutRecord) ((ArrayStore) this.primary).get(child);
		if (info == null) {
			return;
		}
		// Clears only the bit with value 1, leaving the pre and post flags intact.
		info.flags &= -2;
	}

	public void removeLayoutInfo(androidx.recyclerview.widget.i child) {
		SparseStore dims = (SparseStore) secondary;
		// Mark the last matching entry as deleted
		for (int size = dims.size() - 1; size >= 0; size--) {
			// Matching is by reference, and the scan runs from the end, so only the last matching
			// entry is marked.
			if (child == dims.valueAt(size)) {
				// Only a live slot is overwritten, and then the garbage flag is set on the store.
				if (dims.values[size] != AccountMapper.DELETED) {
					dims.values[size] = AccountMapper.DELETED;
					dims.garbage = true;
				}
				break;
			}
		}
		LayoutRecord info = (LayoutRecord) ((ArrayStore) this.primary).remove(child);
		// The record is wiped before release so that a later obtain does not see stale info.
		if (info != null) {
			info.flags = 0;
			info.preInfo = null;
			info.postInfo = null;
			LayoutRecord.pool.release(info);
		}
	}

	public void reset() {
		StringBuilder sb = (StringBuilder) this.secondary;
		if (sb != null) {
			// Builders longer than 8192 characters are not returned to the pool; both slots end up
			// null either way.
			if (sb.length() <= 8192) {
				sb.delete(0, sb.length());
				StringBuilderPool.builders.offer(sb);
			}
			this.secondary = null;
		}
		this.primary = null;
	}

	/**
	 * Turns the builder into a String, caches it in primary and releases the builder, so later
	 * calls return that String without rebuilding. The result is empty when nothing was appended.
	 */
	public String buildString() {
		StringBuilder sb = (StringBuilder) this.secondary;
		if (sb != null) {
			this.primary = StringBuilderPool.toStringAndRelease(sb);
			this.secondary = null;
			return (String) this.primary;
		}
		String str = (String) this.primary;
		return str != null ? str : "";
	}

	@Override
	public void onComplete(Task task) {
		// The two layouts swap slots: kind 13 holds the sink in primary, while other kinds hold it
		// in secondary and remove it under the set's lock.
		switch (this.kind) {
			case 13:
				((Map) ((ListenerTracker) this.secondary).listeners).remove((ErrorSink) this.primary);
				return;
			default:
				ListenerSet listenerSet = (ListenerSet) this.primary;
				ErrorSink errorSink = (ErrorSink) this.secondary;
				synchronized (listenerSet.lock) {
					listenerSet.listeners.remove(errorSink);
				}
		}
	}

	@Override
	public Object then(Task task) {
		MessagingComponent messagingComponent = (MessagingComponent) this.primary;
		Bundle bundle = (Bundle) this.secondary;
		messagingComponent.getClass();

		if (!task.k()) {
			return task;
		}

		Bundle bundle2 = (Bundle) task.h();
		return (bundle2 != null && bundle2.containsKey("google.messenger"))
				? messagingComponent.sendRequest(bundle).n(ExecutorHolder.EXECUTOR, ApiRequestHandler.RESPONSE_HANDLER)
				: task;

	}

	@Override
	public String toString() {
		switch (this.kind) {
			case 3:
				// Unlike buildString, this reads the builder without releasing it or caching the
				// text.
				StringBuilder sb = (StringBuilder) this.secondary;
				String sb2 =
						sb != null
								? sb.toString()
								: (String) this.primary;
				return sb2 != null ? sb2 : "";
			case 8:
				return "Bounds{"
						+ "lower="
						+ (Insets2) this.primary
						+ " upper="
						+ ((Insets2) this.secondary)
						+
						"}";
			default:
				return super.toString();
		}
	}

	public TaggedHolder(
			Object firstSurfaceRegistration,
			Object cameraInfo,
			boolean surfaceRegistration,
			int secondIndex) {
		// kind comes from the last argument; whatever is passed in the slots must match what the
		// methods for that kind cast them to.
		this.kind = secondIndex;
		this.primary = firstSurfaceRegistration;
		this.secondary = cameraInfo;
	}

	public TaggedHolder(
			ListenerTracker setSessionRecordsFlowHandler,
			ErrorSink newErrorSink) {
		// kind 13 selects the map-removal branch of onComplete.
		this.kind = 13;
		this.primary = newErrorSink;
		setSessionRecordsFlowHandler.getClass();
		this.secondary = setSessionRecordsFlowHandler;
	}

	public TaggedHolder(
			int zodiacSign,
			Object affinity,
			Object localizedAffinity) {
		this.kind = zodiacSign;
		// The slot order is reversed here: affinity goes to secondary and localizedAffinity to
		// primary.
		this.secondary = affinity;
		this.primary = localizedAffinity;
	}

	public TaggedHolder(WindowInsetsAnimation.Bounds bounds) {
		// kind 8 makes toString print these lower and upper insets.
		this.kind = 8;
		this.primary = AnimationBoundsHelper.lowerBounds(bounds);
		this.secondary = AnimationBoundsHelper.upperBounds(bounds);
	}

	public TaggedHolder(
			TransitionResult userHandler,
			FieldFormatter context,
			ListReportFragment2 purchaseVerificationProcessor) {
		this.kind = 1;
		this.primary = userHandler;
		this.secondary = purchaseVerificationProcessor;

	}

	/**
	 * Only kinds 4 and 6 allocate slot objects; any other kind leaves both slots null, which is
	 * the empty start the string accumulator expects.
	 */
	public TaggedHolder(int i) {
		this.kind = i;
		switch (i) {

			case 4:
				this.primary = new ConcurrentHashMap();
				this.secondary = new AtomicInteger(0);
				return;

			case 6:
				this.primary = new ArrayStore(0);
				this.secondary = new SparseStore(null);
				return;

		}
	}
}
