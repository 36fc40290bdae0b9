/*
 * Wires the toggle email prompt's buttons to a SupportModel. Setting the model through
 * setDialogVar or setVariable observes it, sets a dirty bit and requests a rebind. executeBindings
 * then points two lazily created listeners at it, so the negative button calls
 * changeToggleToChecked and the positive button calls dismissDialog. The setter, the change
 * callback and the binding pass touch the dirty bits only while holding the instance lock.
 */
package com.zoho.zanalytics.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.zanalytics.BR;
import com.zoho.zanalytics.R;

public class EmailPromptDialogForSwitchBindingImpl extends EmailPromptDialogForSwitchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 3, the prompt text, is the one id-mapped view; mapBindings fills slots 0 to 2
        // (frame and buttons) without entries here, so there are 4 slots in all.
        sViewsWithIds.put(R.id.email_prompt_text, 3);
    }

    private OnClickListenerImpl mDialogVarChangeToggleToCheckedAndroidViewViewOnClickListener;

    private OnClickListenerImpl1 mDialogVarDismissDialogAndroidViewViewOnClickListener;

    /**
     * 0x1 marks a new or changed model and 0x2 a full invalidate; -1 keeps the binding pending
     * until the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public EmailPromptDialogForSwitchBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EmailPromptDialogForSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves local field 0 for the model; slot 2 is passed as the negative button and slot 1
        // as the positive.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[3]
                , (Button) bindings[2]
                , (Button) bindings[1]
        );
        this.emailPromptFrame.setTag(null);
        this.negativeButton.setTag(null);
        this.positiveButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x2 already causes a full refresh and an earlier
            // 0x1 would add nothing.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.dialogVar == variableId) {
            setDialogVar((com.zoho.zanalytics.SupportModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDialogVar(com.zoho.zanalytics.SupportModel DialogVar) {
        // Rebinds observer slot 0 to this model and detaches it from any earlier one; null simply
        // unregisters.
        updateRegistration(0, DialogVar);
        this.mDialogVar = DialogVar;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dialogVar);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDialogVar((com.zoho.zanalytics.SupportModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDialogVar(com.zoho.zanalytics.SupportModel DialogVar, int fieldId) {
        // Reacts only to whole-object notifications; a single-property change returns false and
        // schedules no pass, since the bindings read no properties.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and zeroes the bits in one locked step, so changes that arrive during the
            // pass set new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zoho.zanalytics.SupportModel dialogVar = mDialogVar;
        OnClickListenerImpl1 dialogVarDismissDialogAndroidViewViewOnClickListener = null;
        OnClickListenerImpl dialogVarChangeToggleToCheckedAndroidViewViewOnClickListener = null;

        // Worked case: invalidateAll leaves 0x2, and 0x2 & 0x3 is nonzero, so a non-null model
        // gets both listeners; with no model set, both stay null and the buttons end up with no
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {
            if (dialogVar != null) {
                // read dialogVar::changeToggleToChecked
                dialogVarChangeToggleToCheckedAndroidViewViewOnClickListener = ((mDialogVarChangeToggleToCheckedAndroidViewViewOnClickListener == null) ? (mDialogVarChangeToggleToCheckedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDialogVarChangeToggleToCheckedAndroidViewViewOnClickListener).setValue(dialogVar);
                // read dialogVar::dismissDialog
                dialogVarDismissDialogAndroidViewViewOnClickListener = ((mDialogVarDismissDialogAndroidViewViewOnClickListener == null) ? (mDialogVarDismissDialogAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mDialogVarDismissDialogAndroidViewViewOnClickListener).setValue(dialogVar);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.negativeButton.setOnClickListener(dialogVarChangeToggleToCheckedAndroidViewViewOnClickListener);
            this.positiveButton.setOnClickListener(dialogVarDismissDialogAndroidViewViewOnClickListener);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.zoho.zanalytics.SupportModel value;

        public OnClickListenerImpl setValue(com.zoho.zanalytics.SupportModel value) {
            this.value = value;
            // Returns null when given null, so the button is left without a listener that could
            // dereference it.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.changeToggleToChecked(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private com.zoho.zanalytics.SupportModel value;

        public OnClickListenerImpl1 setValue(com.zoho.zanalytics.SupportModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.dismissDialog(arg0);
        }
    }
}
