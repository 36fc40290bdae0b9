/*
 * Holds the views of one record row in a RecyclerView and wires their input. Clicks on the value
 * area and on the delete icon go to SubFormRowClickListener with codes 0 and 1, and touches on the
 * rearrange icon go to a TouchHandler with code 7. Each listener is given this holder.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.form.R;

public final class RecordViewHolder extends RecyclerView.ViewHolder {
    public final ConstraintLayout recordLayoutContainer;
    /**
     * This is the only mutable field and is not set here; it stays null until code outside assigns
     * it.
     */
    public ListenerHolder2 recordListener;
    public final View rearrangeIconContainer;
    public final LinearLayout recordsValueLayout;
    public final View deleteIconContainer;

    public RecordViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.recordLayoutContainer);
        // getClass serves as a null check, so a layout that lacks this id fails right here with a
        // NullPointerException rather than at a later use.
        findViewById.getClass();
        this.recordLayoutContainer = (ConstraintLayout) findViewById;
        View findViewById2 = view.findViewById(R.id.recordsValueLayout);
        findViewById2.getClass();
        this.recordsValueLayout = (LinearLayout) findViewById2;
        View findViewById3 = view.findViewById(R.id.rearrangeIconContainer);
        findViewById3.getClass();
        this.rearrangeIconContainer = findViewById3;
        View findViewById4 = view.findViewById(R.id.deleteIconContainer);
        findViewById4.getClass();
        this.deleteIconContainer = findViewById4;
        // The listeners are attached after all four fields are assigned, so they never see an
        // unset view.
        this.recordsValueLayout.setOnClickListener(new SubFormRowClickListener(this, 0));
        this.rearrangeIconContainer.setOnTouchListener(new TouchHandler(this, 7));
        this.deleteIconContainer.setOnClickListener(new SubFormRowClickListener(this, 1));
    }
}
