/*
 * Item-touch callback for the field list that reorders fields by drag, but never starts a drag on
 * long press and never swipes. Moves are limited to items of the same view type and are written
 * into the sort view model's ordered field list through the adapter's move handler. Once the
 * gesture ends, every row is rebound. While sorting is active, drawing keeps the dragged row
 * between the list's top padding and the first row of view type 1.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView;

import java.util.ArrayList;

public final class DragSortCallback extends ItemTouchCallbackBase {
	public final FieldListAdapter adapter;
	public FontFamilySpec sortHelper;
	public boolean sortActive = false;

	public DragSortCallback(FieldListAdapter fieldListAdapter) {
		this.adapter = fieldListAdapter;
	}

	@Override
	public final boolean canDropOver(RecyclerView.ViewHolder iVar) {
		// Draggable holders accept a drop only within the first movableCount adapter positions;
		// other holders always accept.
		if (iVar instanceof DraggableItem) {
			ActionsViewHolder actionsViewHolder = (ActionsViewHolder) ((DraggableItem) iVar);
			return actionsViewHolder.getAdapterPosition() < actionsViewHolder.movableCount;
		}
		return true;
	}

	@Override
	public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder iVar) {
		super.clearView(recyclerView, iVar);
		// Rebinds all rows once the gesture ends, after the moves were reported one by one.
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder iVar) {
		// Flags use the ItemTouchHelper direction bits: in a grid, 15 lets items drag up, down,
		// left and right with no swipe; in a list, 3 drags up and down and 48 marks start and end
		// swipes.
		if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
			return ItemTouchCallbackBase.makeMovementFlags(15, 0);
		}
		return ItemTouchCallbackBase.makeMovementFlags(3, 48);
	}

	@Override
	public final boolean isItemViewSwipeEnabled() {
		return false;
	}

	@Override
	public final boolean isLongPressDragEnabled() {
		return false;
	}

	@Override
	public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder iVar, float f, float f2, int i, boolean z) {
		float f3;
		// In the swipe state the row fades with distance, e.g. a 400 px wide row moved 100 px gets
		// alpha 0.75.
		if (i == 1) {
			float fAbs = 1.0f - (Math.abs(f) / iVar.itemView.getWidth());
			iVar.itemView.setAlpha(fAbs);
			iVar.itemView.setTranslationX(f);
			return;
		}
		if (this.sortActive && this.sortHelper != null) {
			float top = iVar.itemView.getTop() + f2;
			float height = iVar.itemView.getHeight() + top;
			int paddingTop = recyclerView.getPaddingTop();
			this.sortHelper.getClass();
			f3 = 0.0f;
			// If the row's top would reach the top padding, dY becomes 0 and the row is drawn at
			// its laid-out place, not partly clamped.
			if (!(top <= paddingTop)) {
				FontFamilySpec fontFamilySpec = this.sortHelper;
				fontFamilySpec.getClass();
				SortGroupFragment sortGroupFragment = (SortGroupFragment) fontFamilySpec.first;
				ViewGroup viewGroup = sortGroupFragment.sortGroupList;
				if (viewGroup == null) {
					RuntimeChecks.throwUninitialized("sortGroupList");
					throw null;
				}
				int childCount = viewGroup.getChildCount();
				int i2 = 0;
				// Lower bound for dragging: the top of the first item of view type 1, else the list's height
				int limit;
				while (true) {
					CustomRecyclerView customRecyclerView = sortGroupFragment.sortGroupList;
					if (i2 >= childCount) {
						if (customRecyclerView == null) {
							RuntimeChecks.throwUninitialized("sortGroupList");
							throw null;
						}
						limit = customRecyclerView.getHeight();
						break;
					}
					if (customRecyclerView == null) {
						RuntimeChecks.throwUninitialized("sortGroupList");
						throw null;
					}
					if (((FieldListAdapter) fontFamilySpec.second).getItemViewType(RecyclerView.P(customRecyclerView.getChildAt(i2))) != 1) {
						i2++;
						continue;
					}
					ViewGroup viewGroup2 = sortGroupFragment.sortGroupList;
					if (viewGroup2 == null) {
						RuntimeChecks.throwUninitialized("sortGroupList");
						throw null;
					}
					limit = viewGroup2.getChildAt(i2).getTop() - 1;
					break;
				}
				// The row follows the finger only while its bottom stays at or above the limit;
				// otherwise it is drawn unmoved.
				if (!(height > limit)) {
					f3 = f2;
				}
			}
		}
		else {
			// Without an active sort or a helper, dY passes through unchanged.
			f3 = f2;
		}
		super.onChildDraw(canvas, recyclerView, iVar, f, f3, i, z);
	}

	@Override
	public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
		// Returning false across view types keeps rows of different kinds from swapping.
		if (source.getItemViewType() != target.getItemViewType()) {
			return false;
		}
		int adapterPosition = source.getAdapterPosition();
		int adapterPosition2 = target.getAdapterPosition();
		TouchDispatcher touchDispatcher = this.adapter.moveHandler;
		if (touchDispatcher != null) {
			FieldListAdapter fieldListAdapter = touchDispatcher.adapter;
			FormField3 field = fieldListAdapter.getItem(adapterPosition);
			SortGroupViewModel sortGroupViewModel = touchDispatcher.owner.viewModel;
			if (sortGroupViewModel != null) {
				ArrayList fields = sortGroupViewModel.orderedFields;
				// The field is removed by equality and reinserted at the target's adapter
				// position, so orderedFields is indexed like the adapter.
				fields.remove(field);
				fields.add(adapterPosition2, field);
				fieldListAdapter.notifyItemMoved(adapterPosition, adapterPosition2);
			} else {
				RuntimeChecks.throwUninitialized("viewModel");
				throw null;
			}
		}
		// True is returned even when no move handler is set, in which case nothing moves.
		return true;
	}

	@Override
	public final void onSelectedChanged(RecyclerView.ViewHolder iVar, int i) {
		if (i == 0) {
			return;
		}
		if (iVar instanceof DraggableItem) {
			((DraggableItem) iVar).getClass();
		}
	}

	@Override
	public final void onSwiped(RecyclerView.ViewHolder iVar, int i) {
	}
}
