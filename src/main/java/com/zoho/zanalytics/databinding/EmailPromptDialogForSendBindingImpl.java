/*
 * Wires the send-email prompt's buttons to a SupportModel. setDialogVar, called directly or
 * through setVariable, registers the model for change callbacks, sets a dirty bit and requests a
 * rebind. executeBindings then attaches reusable listeners whose clicks call showEmailChooser
 * (negative button) or proceedToSend (positive button) on the model. The setters, the change
 * callback and the binding pass read and write the dirty bits only under the instance lock.
 */
package com.zoho.zanalytics.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.zanalytics.BR;
import com.zoho.zanalytics.R;

public class EmailPromptDialogForSendBindingImpl extends EmailPromptDialogForSendBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the prompt text is mapped by id, to slot 3; mapBindings fills slots 0 to 2 (frame
        // and buttons) itself, so the array has 4 slots.
        sViewsWithIds.put(R.id.email_prompt_text, 3);
    }

    /**
     * Listeners are created once and then re-pointed at the current model on later passes instead
     * of being reallocated.
     */
    private OnClickListenerImpl mDialogVarProceedToSendAndroidViewViewOnClickListener;

    private OnClickListenerImpl1 mDialogVarShowEmailChooserAndroidViewViewOnClickListener;

    /**
     * Bit 0x1 means the model changed and bit 0x2 means a full invalidate; -1 stays until the
     * constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public EmailPromptDialogForSendBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EmailPromptDialogForSendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, is where the model is observed. Slot 2 is passed as the
        // negative button and slot 1 as the positive one.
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
        // Moves the slot-0 observer from any earlier model to this one, so a replaced model's
        // notifications stop reaching onFieldChange.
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
        // Only a whole-object change (BR._all) marks the binding dirty and returns true;
        // single-property notifications are ignored because no bound expression reads a property.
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
            // Copies and clears the bits under the lock, so a setDialogVar that lands during the
            // pass sets fresh bits that a later pass picks up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zoho.zanalytics.SupportModel dialogVar = mDialogVar;
        OnClickListenerImpl1 dialogVarShowEmailChooserAndroidViewViewOnClickListener = null;
        OnClickListenerImpl dialogVarProceedToSendAndroidViewViewOnClickListener = null;

        // Either bit refreshes both listeners. For example, setDialogVar(model) leaves 0x1, and
        // 0x1 & 0x3 is nonzero, so both buttons get listeners aimed at model; a null model leaves
        // both locals null and the buttons lose their listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            if (dialogVar != null) {
                // read dialogVar::proceedToSend
                dialogVarProceedToSendAndroidViewViewOnClickListener = ((mDialogVarProceedToSendAndroidViewViewOnClickListener == null) ? (mDialogVarProceedToSendAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDialogVarProceedToSendAndroidViewViewOnClickListener).setValue(dialogVar);
                // read dialogVar::showEmailChooser
                dialogVarShowEmailChooserAndroidViewViewOnClickListener = ((mDialogVarShowEmailChooserAndroidViewViewOnClickListener == null) ? (mDialogVarShowEmailChooserAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mDialogVarShowEmailChooserAndroidViewViewOnClickListener).setValue(dialogVar);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.negativeButton.setOnClickListener(dialogVarShowEmailChooserAndroidViewViewOnClickListener);
            this.positiveButton.setOnClickListener(dialogVarProceedToSendAndroidViewViewOnClickListener);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.zoho.zanalytics.SupportModel value;

        public OnClickListenerImpl setValue(com.zoho.zanalytics.SupportModel value) {
            this.value = value;
            // Returns null when given null, so a missing model removes the button's listener
            // rather than leaving one that would dereference null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.proceedToSend(arg0);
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
            this.value.showEmailChooser(arg0);
        }
    }
}
