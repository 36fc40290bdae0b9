/*
 * Ties a SupportDialogModel to the support dialog. Four buttons route clicks to the model's
 * feedback, report, disable and dismiss methods, and the model's colours style the root, title,
 * separator and buttons. setDialogVar and onFieldChange set bit 0x1 and invalidateAll sets 0x2;
 * executeBindings takes and clears the bits under the lock and rebinds when either is set. For
 * example, after construction the flags are 0x2. Setting a model makes them 0x3, and the next pass
 * reads 0x3, resets the flags to 0 and applies the listeners and colours.
 */
package com.zoho.zanalytics.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.zanalytics.BR;
import com.zoho.zanalytics.R;

/**
 * Binds layout/support_dialog: the root is found by its tag, the other views by id.
 */
public class SupportDialogBindingImpl extends SupportDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.support_title, 1);
        sViewsWithIds.put(R.id.support_separator, 2);
        sViewsWithIds.put(R.id.support_feedback, 3);
        sViewsWithIds.put(R.id.support_report, 4);
        sViewsWithIds.put(R.id.support_disable, 5);
        sViewsWithIds.put(R.id.support_dismiss, 6);
    }

    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits set means nothing is bound yet; the constructor replaces it through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public SupportDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at index 0 and the six views from sViewsWithIds at indices 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SupportDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, which setDialogVar uses to watch the model for changes.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[2]
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[4]
                , (android.widget.Button) bindings[5]
                , (android.widget.Button) bindings[6]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.dialogVar == variableId) {
            setDialogVar((com.zoho.zanalytics.SupportDialogModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setDialogVar(com.zoho.zanalytics.SupportDialogModel dialogVar) {
        // Moves the watch from the previous model to the new one, so change events from an old
        // model no longer reach this binding.
        updateRegistration(0, dialogVar);
        this.mDialogVar = dialogVar;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dialogVar);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (BR._all) on the model marks the binding dirty. A change to
        // one named property returns false and triggers no rebind.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.zoho.zanalytics.SupportDialogModel value = mDialogVar;
        if ((dirtyFlags & 0x3L) != 0) {
            // New listener objects are built on each pass, each capturing the model read at the
            // start of that pass. A null model removes all four handlers.
            this.supportFeedback.setOnClickListener(value == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    value.callFeedbackActivity(v);
                }
            });
            this.supportReport.setOnClickListener(value == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    value.callReportActivity(v);
                }
            });
            this.supportDisable.setOnClickListener(value == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    value.disable(v);
                }
            });
            this.supportDismiss.setOnClickListener(value == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    value.dismiss(v);
                }
            });
            // With a null model, the colours and background keep whatever the previous pass or the
            // layout set.
            if (value != null) {
                this.mboundView0.setBackground(value.getBackgroundRes());
                this.supportTitle.setTextColor(value.getTextColor());
                this.supportSeparator.setBackgroundColor(value.getSeparatorColor());
                // All four buttons share one button colour.
                this.supportFeedback.setTextColor(value.getButtonColor());
                this.supportReport.setTextColor(value.getButtonColor());
                this.supportDisable.setTextColor(value.getButtonColor());
                this.supportDismiss.setTextColor(value.getButtonColor());
            }
        }
    }
}
