/*
 * Attached to one SubformRowsAdapter's list, this callback hands each drag step to the field
 * view's moveRow and paints swipes by hand. During a swipe the row is tinted with backgroundColor
 * and, once dragged past half its width, a confirmation dialog opens. Confirming calls deleteRow,
 * and cancelling rebinds the row. The swiped flag ties these frames together: it is set when the
 * dialog opens, holds the row in place, and is cleared in clearView so the next swipe can ask
 * again.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.form.R;

/**
 * Swipe-to-delete and drag-to-reorder for the rows of a subform field: dragging a row past half
 * its width asks for confirmation before deleting.
 */
public final class SubformSwipeDeleteCallback extends ItemTouchHelper.SimpleCallback {
    /**
     * Supplies the field view that does the real delete and move, and the notifyItemChanged that
     * rebinds a row after a cancel.
     */
    public final SubformRowsAdapter adapter;
    public final int backgroundColor;
    public boolean swipeEnabled;
    /**
     * True from the moment the dialog opens until clearView, so later frames of the same gesture
     * open no second dialog.
     */
    public boolean swiped;

    public SubformSwipeDeleteCallback(Context context, SubformRowsAdapter adapter, boolean swipeEnabled) {
        // Rows move up and down; they swipe towards the start only while swipeEnabled is true.
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START);
        this.adapter = adapter;
        this.swipeEnabled = swipeEnabled;
        ThemeHolder findThemeDetails = ContextExtensionsKt.findThemeDetails(context);
        // Without theme details the tint is a fixed colour rather than the danger container
        // colour.
        this.backgroundColor = findThemeDetails != null ? findThemeDetails.getSchemes().getDanger().getContainer() : Color.parseColor("#FFCCCCCC");
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The flag, not the START given to the constructor, decides each time, so returning 0
        // turns swiping off for every row.
        return this.swipeEnabled ? ItemTouchHelper.START : 0;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The base call resets ItemTouchHelper's own state; the lines after it undo what
        // onChildDraw changed on the row.
        super.clearView(recyclerView, viewHolder);
        SubformRowsAdapter.RowHolder holder = (SubformRowsAdapter.RowHolder) viewHolder;
        View view = holder.itemView;
        view.setBackground(holder.originalBackground);
        view.setTranslationX(0.0f);
        this.swiped = false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Drags start only from the handle's touch listener in RowHolder.
        return false;
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // A drag keeps default drawing; swipes are drawn by hand below.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }
        View view = viewHolder.itemView;
        // At rest clipping is turned off; while the row is moved it is clipped to its bounds so
        // the tint stays inside the row.
        if (dX == 0.0f) {
            view.setClipToOutline(false);
        } else {
            view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
            view.setClipToOutline(true);
            view.setBackgroundColor(this.backgroundColor);
        }
        // Once confirmation is pending, the row is held at half its width whatever the finger does.
        view.setTranslationX(this.swiped ? (-view.getWidth()) * 0.5f : dX);
        // With a 400 px row the threshold is dX below -200, so at dX -210 the dialog opens and the
        // row is held at -200.
        if (((double) dX) < ((double) (-view.getWidth())) * 0.5d && !this.swiped) {
            this.swiped = true;
            // Kept for the cancel paths, which rebind the row as it was when the dialog opened.
            int adapterPosition = viewHolder.getAdapterPosition();
            Context context = recyclerView.getContext();
            String message = context.getResources().getString(R.string.form_subform_deleteconformation);
            String deleteLabel = context.getResources().getString(R.string.ui_label_delete);
            AlertDialog dialog = AlertDialogUtil.createTwoButtonDialogWithCancel(context, "", message, deleteLabel, TwoButtonAlertDialogInfo.Companion.createIfAvailable(context, DefaultAlertDialogType.WARNING));
            // Outside taps cannot dismiss the dialog, and a back-button cancel rebinds the row, so
            // the row is never left held open without a choice.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(d -> adapter.notifyItemChanged(adapterPosition));
            AlertDialogUtil.findButton(dialog, Dialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                // The position is read again at tap time and passed to the field view's deleteRow.
                adapter.fieldView.deleteRow(viewHolder.getAdapterPosition());
                dialog.dismiss();
            });
            AlertDialogUtil.findButton(dialog, Dialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
                adapter.notifyItemChanged(adapterPosition);
                dialog.dismiss();
            });
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the rows were exchanged, so it goes on tracking the
        // drag from the new position.
        adapter.fieldView.moveRow(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    /**
     * Nothing happens here: a row is deleted only from the dialog's delete button.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
