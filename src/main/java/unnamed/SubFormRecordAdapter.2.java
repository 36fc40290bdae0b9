/*
 * Shows subform records from the entries list, one RecordViewHolder per row inflated from
 * subform_record_list_layout. Binding fills the values layout, picks the background from the
 * entry's selected flag, shows the rearrange icon when formState.hasDefault, toggles the delete
 * icon on readOnly, and hands selectionHandler to the holder. highlightedPosition and
 * animatePending request a one-shot highlight: the next bind of that position adds a pulsing
 * stroke overlay and then clears both fields. The running animator is kept as a view tag, so
 * rebinding a recycled view cancels a stale one.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.form.subform.SUBFormRecordListingActivity;

import java.util.ArrayList;
import java.util.List;

public final class SubFormRecordAdapter extends RecyclerView.Adapter implements ItemMoveAdapter {

    public final SUBFormRecordListingActivity activity;
    public final FormField formState;
    public final List entries;
    public final LayoutInflater inflater;
    public ListenerHolder2 selectionHandler;
    public boolean readOnly;
    /**
     * -1 means no row is waiting to be highlighted.
     */
    public int highlightedPosition;
    public boolean animatePending;

    /**
     * The getClass calls throw on a null formState or entries before any field is set.
     */
    public SubFormRecordAdapter(SUBFormRecordListingActivity activity, FormField formState, ArrayList entries) {
        formState.getClass();
        entries.getClass();

        this.activity = activity;
        this.formState = formState;
        this.entries = entries;
        this.inflater = LayoutInflater.from(activity);
        this.highlightedPosition = -1;
    }

    @Override
    public final int getItemCount() {
        return entries.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        viewGroup.getClass();
        int subform_record_list_layout = R.layout.subform_record_list_layout;
        View view = inflater.inflate(subform_record_list_layout, viewGroup, false);
        boolean hasDefault = formState.hasDefault;
        // With hasDefault, the values layout loses all its padding.
        if (hasDefault) {
            int recordsValueLayout = R.id.recordsValueLayout;
            View recordsValueLayout2 = view.findViewById(recordsValueLayout);
            int left = 0;
            int top = 0;
            int right = 0;
            int bottom = 0;
            recordsValueLayout2.setPadding(left, top, right, bottom);
        }
        view.getClass();
        RecordViewHolder recordViewHolder = new RecordViewHolder(view);
        return recordViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
        recordViewHolder.getClass();

        ConstraintLayout view = recordViewHolder.recordLayoutContainer;
        View rearrangeIcon = recordViewHolder.rearrangeIconContainer;
        KeyedValueList keyedValueList = (KeyedValueList) entries.get(position);
        SubformUtils.bindSubformRecord(keyedValueList, recordViewHolder.recordsValueLayout);
        // A recycled view may still run an earlier highlight. Cancelling it also runs its end
        // listener, which removes that overlay and clears the tag.
        if (view.getTag(R.id.recordLayoutContainer) instanceof ObjectAnimator) {
            ((ObjectAnimator) view.getTag(R.id.recordLayoutContainer)).cancel();
        }

        // The highlight needs both the matching position and the pending flag, and both are
        // cleared below, so it plays once.
        if (position == highlightedPosition && animatePending) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            int color = ZCBaseUtil.getThemeColor(activity);
            int widthPx = ZCBaseUtil.dpToPxInt(activity, 2);
            // ANDing with 0x80ffffff caps alpha at 0x80 and keeps RGB. An opaque 0xFF2196F3
            // becomes 0x802196F3, about half transparent.
            int paintColor = color & 0x80ffffff;
            gradientDrawable.setStroke(widthPx, paintColor);
            int dimRes = 3;
            float radius = ZCBaseUtil.getDimensionFloat(activity, dimRes);
            gradientDrawable.setCornerRadius(radius);
            View view2 = new View(activity);
            view2.setBackground(gradientDrawable);
            // Inserting at child index 0 puts the overlay before the row's existing children.
            view.addView(view2, 0);
            // Alpha runs 0, 255, 0 over 650 ms. With repeat count 1 this plays twice, about 1.3 s
            // in all.
            PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofInt("alpha", 0, 255, 0);
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(gradientDrawable, propertyValuesHolder);
            long duration = 650L;
            objectAnimator.getClass();
            objectAnimator.setTarget(gradientDrawable);
            objectAnimator.setDuration(duration);
            int animationRepeatCount = 1;
            int repeatCountOnce = animationRepeatCount;
            objectAnimator.setRepeatCount(repeatCountOnce);
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Removes the overlay and clears the tag, so later binds find no animator to
                    // cancel.
                    view.removeView(view2);
                    view.setTag(R.id.recordLayoutContainer, null);
                }
            });
            // Tagging the animator lets the next bind of this view find and cancel it.
            view.setTag(R.id.recordLayoutContainer, objectAnimator);
            objectAnimator.start();
            animatePending = false;
            highlightedPosition = -1;
        }

        // The selected flag picks subform_entry_error_bg; otherwise subform_entry_bg is used.
        if (keyedValueList.selected) {
            int bgresource = R.drawable.subform_entry_error_bg;
            view.setBackgroundResource(bgresource);
        } else {
            int bgresource = R.drawable.subform_entry_bg;
            view.setBackgroundResource(bgresource);
        }

        boolean hasDefault = formState.hasDefault;
        if (hasDefault) {
            // Visibility 0 is VISIBLE and 8 is GONE.
            rearrangeIcon.setVisibility(0);
        } else {
            rearrangeIcon.setVisibility(8);
        }

        boolean isReadOnly = readOnly;
        View deleteIcon = recordViewHolder.deleteIconContainer;
        // When readOnly, the delete icon is shown and the rearrange icon disabled; otherwise the
        // delete icon is gone and rearranging is enabled.
        if (isReadOnly) {
            deleteIcon.setVisibility(0);
            rearrangeIcon.setEnabled(false);
        } else {
            deleteIcon.setVisibility(8);
            rearrangeIcon.setEnabled(true);
        }

        ListenerHolder2 listenerHolder = selectionHandler;
        // The holder takes the handler current at bind time. Views bound before selectionHandler
        // changes keep the old one.
        recordViewHolder.recordListener = listenerHolder;

    }
}
