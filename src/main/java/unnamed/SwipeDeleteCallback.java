/*
 * Touch callback for a subform's record list that handles drag reordering and a swipe-to-delete
 * gesture with confirmation. Dragging an item calls onMove, which reorders both the field's data
 * and the adapter when both positions are in range. Swiping left past half the row width sets the
 * swiped flag and pins the row at half its width. It also opens a delete confirmation dialog,
 * whose two buttons get listeners. When the gesture ends, clearView resets the row's background,
 * offset and flag. onSwiped does nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.form.R;

import java.util.List;
import java.util.WeakHashMap;

public final class SwipeDeleteCallback extends ItemTouchCallbackBase {
    public final SubformRecordAdapter adapter;
    public final int backgroundColor;
    /**
     * When false, getMovementFlags offers no swipe direction, leaving only dragging.
     */
    public boolean swipeEnabled;
    /**
     * Set once the swipe passes the halfway threshold. It keeps the dialog from opening again on
     * later frames and holds the row at half width until clearView clears it.
     */
    public boolean swiped;

    public SwipeDeleteCallback(Context context, SubformRecordAdapter adapter, NestedScrollView scrollView, boolean swipeEnabled) {
        this.adapter = adapter;
        this.swipeEnabled = swipeEnabled;
        ThemeHolder findThemeDetails = ContextExtensionsKt.findThemeDetails(context);
        // Falls back to a fixed grey when the context has no theme details.
        this.backgroundColor = findThemeDetails != null ? ((ColorPalette2) findThemeDetails.theme.colors).swipeBackgroundColor : Color.parseColor("#FFCCCCCC");
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        System.out.println((Object) ("## clearView : swipe : " + this.swiped));
        SwipeViewHolder swipeViewHolder = (SwipeViewHolder) viewHolder;
        View view = swipeViewHolder.itemView;
        // Restores the background saved in the view holder, undoing the swipe colour painted in
        // onChildDraw.
        view.setBackground(swipeViewHolder.originalBackground);
        WeakHashMap viewTags = ViewSupport.viewTags;
        view.setTranslationX(0.0f);
        this.swiped = false;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag flags 3 are up and down (1|2); swipe flag 16 is ItemTouchHelper.START, which is
        // left in left-to-right layouts.
        return ItemTouchCallbackBase.makeMovementFlags(3, this.swipeEnabled ? 16 : 0);
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        // Dragging must be started explicitly rather than by a long press.
        return false;
    }

    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Action state 2 is dragging, which keeps the default drawing; swipe and idle frames are
        // drawn here instead.
        if (actionState != 2) {
            SwipeViewHolder swipeViewHolder = (SwipeViewHolder) viewHolder;
            View view = swipeViewHolder.itemView;
            // At rest, outline clipping is turned off. During a swipe, the row is clipped to its
            // outline and painted with the swipe background colour.
            if (dX == 0.0f) {
                view.setClipToOutline(false);
            } else {
                view.setOutlineProvider(new OutlineProviderFactory(2));
                view.setClipToOutline(true);
                view.setBackgroundColor(this.backgroundColor);
            }
            // Once swiped, the row stays at minus half its width whatever dX is; for example, a
            // 400px row sits at -200px while the dialog is open.
            if (this.swiped) {
                float translation = (-view.getWidth()) * 0.5f;
                WeakHashMap viewTags = ViewSupport.viewTags;
                view.setTranslationX(translation);
            } else {
                WeakHashMap viewTags = ViewSupport.viewTags;
                view.setTranslationX(dX);
            }
            // For a 400px row, dX must drop below -200. The flag check makes this fire only once
            // per swipe.
            if (((double) dX) < ((double) (-view.getWidth())) * 0.5d && !this.swiped) {
                this.swiped = true;
                int adapterPosition = swipeViewHolder.getAdapterPosition();
                Context context = recyclerView.getContext();
                String string = context.getResources().getString(R.string.form_subform_deleteconformation);
                String string2 = context.getResources().getString(R.string.ui_label_delete);
                // Builds a dialog with an empty title, the delete confirmation message, a Delete
                // label and warning styling.
                AlertDialogHolder createTwoButtonDialogWithCancel = AlertDialogUtil.createTwoButtonDialogWithCancel(context, "", string, string2, TwoButtonAlertDialogInfo.Companion.create(context, DefaultAlertDialogType.WARNING));
                // Outside touches cannot dismiss the dialog, so one of its buttons must be used.
                createTwoButtonDialogWithCancel.setCanceledOnTouchOutside(false);
                CroutonConfiguration croutonConfiguration = ZCBaseUtil.croutonConfiguration;
                // -1 and -2 are the dialog's positive and negative button ids; each listener gets
                // the dialog so it can act on it.
                AlertDialogUtil.findButton(createTwoButtonDialogWithCancel, -1).setOnClickListener(new DispatchClickListener(this, viewHolder, createTwoButtonDialogWithCancel, 27));
                AlertDialogUtil.findButton(createTwoButtonDialogWithCancel, -2).setOnClickListener(new ActionClickListener3(this, adapterPosition, createTwoButtonDialogWithCancel, 9));
            }
        } else {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // onMove acts only when the adapter has a current move state. It first switches reordering
        // off on the field. Then it commits pending changes before moving the item in the field
        // data and notifying the adapter.
        int adapterPosition = source.getAdapterPosition();
        int adapterPosition2 = target.getAdapterPosition();
        SubformRecordAdapter subformRecordAdapter = this.adapter;
        AdapterMoveState adapterMoveState = subformRecordAdapter.currentSelection;
        if (adapterMoveState != null) {
            List list = (List) adapterMoveState.items;
            SubformFieldView subformFieldView = (SubformFieldView) adapterMoveState.field;
            subformFieldView.setReordering(false);
            // Both positions must lie within the list, since getAdapterPosition can return -1.
            if (adapterPosition >= 0 && adapterPosition < list.size() && adapterPosition2 >= 0 && adapterPosition2 < list.size()) {
                subformFieldView.host.commitChanges();
                subformFieldView.zcField2.moveItem(adapterPosition, adapterPosition2);
                ((SubformRecordAdapter) adapterMoveState.adapter).notifyItemMoved(adapterPosition, adapterPosition2);
            }
        }
        // Returns true even when nothing was moved.
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
