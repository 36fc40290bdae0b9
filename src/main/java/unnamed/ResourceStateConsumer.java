/*
 * One callback class serves three jobs, and the constructor used fixes which one. Kind 0 places a
 * placeable with alignment taken from a policy and the scope's layout direction. Kind 1 reacts to
 * a Resource update in an item list. Kind 2 places two placeables at given offsets. The generic
 * fields hold different objects for each kind, so invoke casts them back to the types that
 * constructor stored.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;

// kind selects which set of captured values invoke works with
public final class ResourceStateConsumer implements UnaryFunction {
	public final int kind;
	public final Object primary;
	public final Object secondary;
	public final Object tertiary;
	/**
	 * Holds the row position for kind 1, the x offset for kind 2, and the first int passed to
	 * placeAligned for kind 0.
	 */
	public final int first;
	public final Object extra;
	/**
	 * Holds the count for kind 1, the y offset for kind 2, and the second int passed to
	 * placeAligned for kind 0.
	 */
	public final int second;

	/**
	 * Builds kind 1, capturing the fragment, the button holder, the adapter, the row position, the
	 * entry and a count.
	 */
	public ResourceStateConsumer(ItemListFragment fragment, ActionButtonsHolder holder, ItemListAdapter adapter, int position,
			ListEntry entry, int count) {
		kind = 1;
		primary = fragment;
		this.secondary = holder;
		this.tertiary = adapter;
		this.first = position;
		this.extra = entry;
		this.second = count;
	}

	@Override
	public final Object invoke(Object value) {
		int kind = this.kind;
		int second = this.second;
		int first = this.first;
		UnitValue unitValue = UnitValue.INSTANCE;
		Object extra = this.extra;
		Object tertiary = this.tertiary;
		Object secondary = this.secondary;
		Object primary = this.primary;
		switch (kind) {
			case 0: {
				Dimensions2 placeable = (Dimensions2) primary;
				LayoutSpec spec = (LayoutSpec) secondary;
				LayoutDirectionOwner owner = (ViewCreator) tertiary;
				AlignedLayoutPolicy policy = (AlignedLayoutPolicy) extra;
				PlacementContext scope = (PlacementContext) value;
				DirectionMode layoutDirection = owner.getLayoutDirection();
				AlignmentSpec alignment = policy.alignment;
				// Uses the layout direction read from the owner at call time, so a direction
				// change between construction and placement is respected.
				PlacementHelper.placeAligned(scope, placeable, spec, layoutDirection, this.first, this.second, alignment);
				return unitValue;
			}
			case 1: {
				ItemListFragment fragment = (ItemListFragment) primary;
				ActionButtonsHolder holder = (ActionButtonsHolder) secondary;
				RecyclerView.Adapter<?> listAdapter = (ItemListAdapter) tertiary;
				ListEntry entry = (ListEntry) extra;
				Resource resource = (Resource) value;
				// The fragment's activity must already be set; otherwise
				// throwUninitializedProperty ends the call.
				ZCBaseActivity activity = fragment.mActivity;
				if (activity == null) {
					MediaUtils2.throwUninitializedProperty("mActivity");
					throw null;
				}
				View view = fragment.requireView();
				// Lets the shared helper show the generic loading or error state before the
				// button-specific handling below.
				ZCBaseUtilKt.handleResourceState(activity, fragment, view, resource, null);

				// Once the resource is no longer loading, the progress bar is hidden and one
				// button is shown instead. That is the OK button when selectedCount is non-null,
				// and the Cancel button otherwise.
				if (resource.status != ResourceStatus.LOADING) {
					View progressBar = holder.buttonProgressBar;
					if (progressBar == null) {
						MediaUtils2.throwUninitializedProperty("buttonProgressBar");
						throw null;
					}
					progressBar.setVisibility(View.GONE);
					if (holder.selectedCount != null) {
						holder.getOkButton().setVisibility(View.VISIBLE);
					} else {
						holder.getCancelButton().setVisibility(View.VISIBLE);
					}
				}

				// Only data equal to Boolean.TRUE refreshes the row at position first. Null or
				// false leaves the row as it is.
				if (MediaUtils2.areEqual(resource.data, Boolean.TRUE)) {
					listAdapter.notifyItemChanged(first);
				}

				// An entry marked pendingRemoval is removed only when the view model's events
				// value is a CompletedEvent at this moment. Otherwise it stays in the list.
				if (entry.pendingRemoval) {
					ItemViewModel viewModel = fragment.viewModel;
					if (viewModel == null) {
						MediaUtils2.throwUninitializedProperty("viewModel");
						throw null;
					}
					if (viewModel.events instanceof CompletedEvent) {
						fragment.removeNotification(first, second, entry);
					}
				}
				return unitValue;
			}
			default: {
				Dimensions2 placeable = (Dimensions2) primary;
				Dimensions2 otherPlaceable = (Dimensions2) secondary;
				IntHolder offsetX = (IntHolder) tertiary;
				IntHolder offsetY = (IntHolder) extra;
				PlacementContext scope = (PlacementContext) value;
				// The first placeable uses the fixed ints. The second reads its offsets from the
				// IntHolders when invoke runs, so values stored in them after construction are the
				// ones used.
				PlacementContext.place(scope, placeable, first, second);
				PlacementContext.place(scope, otherPlaceable, offsetX.value, offsetY.value);
				return unitValue;
			}
		}
	}

	/**
	 * Builds kind 2, storing x and y in first and second and the two IntHolders in tertiary and
	 * extra.
	 */
	public ResourceStateConsumer(Dimensions2 placeable, int x, int y, Dimensions2 otherPlaceable, IntHolder offsetX,
			IntHolder offsetY) {
		kind = 2;
		primary = placeable;
		this.first = x;
		this.second = y;
		this.secondary = otherPlaceable;
		this.tertiary = offsetX;
		this.extra = offsetY;
	}

	/**
	 * Builds kind 0, storing the alignment policy in extra and the ViewCreator, which provides the
	 * layout direction, in tertiary.
	 */
	public ResourceStateConsumer(Dimensions2 placeable, LayoutSpec spec, ViewCreator scope, int first, int second,
			AlignedLayoutPolicy policy) {
		kind = 0;
		primary = placeable;
		this.secondary = spec;
		this.tertiary = scope;
		this.first = first;
		this.second = second;
		this.extra = policy;
	}
}
