/*
 * Binds the report dialog to a ReportDialogModel. setDialogVar, or setVariable, stores and
 * observes the model, marks it dirty and schedules a rebind. executeBindings then wires the three
 * buttons to the model's actions and applies its background and colours. Model change
 * notifications come back through onFieldChange and set the same dirty bit, so the dialog is
 * restyled on the next pass.
 */
package com.zoho.zanalytics.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.zanalytics.BR;
import com.zoho.zanalytics.R;

/**
 * Binds layout/report_dialog: the root is found by its tag, the other views by id.
 */
public class ReportDialogBindingImpl extends ReportDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.report_title, 1);
        sViewsWithIds.put(R.id.report_bug_button, 2);
        sViewsWithIds.put(R.id.report_share, 3);
        sViewsWithIds.put(R.id.report_disable, 4);
    }

    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits set means nothing is bound yet; the constructor replaces it through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ReportDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root container and the four id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ReportDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, is where setDialogVar registers the model.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[1]
                , (android.widget.Button) bindings[2]
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[4]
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
        // Only the dialogVar id is accepted, and a value of another type makes the cast throw.
        if (BR.dialogVar == variableId) {
            setDialogVar((com.zoho.zanalytics.ReportDialogModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setDialogVar(com.zoho.zanalytics.ReportDialogModel dialogVar) {
        // Registering at field 0 replaces any earlier model's registration, so only the current
        // model's notifications reach onFieldChange.
        updateRegistration(0, dialogVar);
        this.mDialogVar = dialogVar;
        synchronized (this) {
            // Bit 0x1 means the model changed. It is ORed in so that a pending 0x2 from
            // invalidateAll survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dialogVar);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications (BR._all) cause a restyle, and a single-property change
        // is ignored.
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
            // Taking and clearing the flags under the lock means a change that arrives during
            // binding sets them again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a final local, so the listeners keep calling the model that
        // was current at this pass.
        final com.zoho.zanalytics.ReportDialogModel value = mDialogVar;
        // 0x3 matches either bit. After the constructor the flags are 0x2, so the first pass runs
        // even with no model and clears all three listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            this.reportBugButton.setOnClickListener(value == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    value.callReportActivity(v);
                }
            });
            this.reportShare.setOnClickListener(value == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    value.openShare(v);
                }
            });
            this.reportDisable.setOnClickListener(value == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    value.disableDialog(v);
                }
            });
            // With a null model, the background and colours are left as they were and only the
            // listeners are removed.
            if (value != null) {
                this.mboundView0.setBackground(value.getBackgroundRes());
                this.reportTitle.setTextColor(value.getTextColor());
                this.reportBugButton.setTextColor(value.getButtonColor());
                this.reportShare.setTextColor(value.getButtonColor());
                this.reportDisable.setTextColor(value.getButtonColor());
            }
        }
    }
}
