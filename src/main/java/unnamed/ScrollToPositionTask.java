/*
 * Runnable that checks whether the item at index is fully visible in the list and, when it is not,
 * passes state 3 to the sheet's BottomSheetBehavior and scrolls so that position is shown. When
 * the item is already fully visible the run does nothing.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ScrollToPositionTask implements Runnable {
	public final MoreComponentsBottomSheet sheet;
	public final LinearLayoutManager layoutManager;
	public final int index;
	public final View bottomSheet;
	public final int position;

	public ScrollToPositionTask(MoreComponentsBottomSheet sheet, LinearLayoutManager layoutManager, int index, View bottomSheet, int position) {
		this.sheet = sheet;
		this.layoutManager = layoutManager;
		this.index = index;
		this.bottomSheet = bottomSheet;
		this.position = position;
	}

	@Override
	public final void run() {
		// index is what gets tested for visibility, while position is what gets scrolled to; the
		// two may differ.
		if (!this.sheet.isItemFullyVisible(this.layoutManager, this.index)) {
			BottomSheetBehavior behavior = BottomSheetBehavior.l(this.bottomSheet);
			behavior.x(3);
			// Offset 0 puts the item's start at the list's start padding edge.
			this.layoutManager.scrollToPositionWithOffset(this.position, 0);
		}
	}
}
