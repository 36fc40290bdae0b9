/*
 * Binds the landscape feedback form layout. A static table maps each view id to a slot in the
 * array that mapBindings fills from the inflated root, and the private constructor casts those
 * slots to their widget types and passes them to FeedbackLayoutBinding. A SupportModel can be set
 * as the defaultImpl variable, but no expression reads it, so a binding pass only clears the dirty
 * flags.
 */
package com.zoho.zanalytics.databinding;

import android.view.View;

import com.zoho.zanalytics.BR;
import com.zoho.zanalytics.R;

public class FeedbackLayoutBindingLandImpl extends FeedbackLayoutBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers run from 1 to 18, leaving slot 0 for the root view, so mapBindings is asked
        // for 19 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.email_id_spinner, 1);
        sViewsWithIds.put(R.id.email_id_divider, 2);
        sViewsWithIds.put(R.id.feedback_layout, 3);
        sViewsWithIds.put(R.id.feedback_scroll_view, 4);
        sViewsWithIds.put(R.id.feedback, 5);
        sViewsWithIds.put(R.id.recycler_view_layout, 6);
        sViewsWithIds.put(R.id.attachments_title, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.diagnostic_divider, 9);
        sViewsWithIds.put(R.id.diagnostic_view, 10);
        sViewsWithIds.put(R.id.diagnostic_text, 11);
        sViewsWithIds.put(R.id.include_diagnostic, 12);
        sViewsWithIds.put(R.id.diagnostic_action, 13);
        sViewsWithIds.put(R.id.logcat_divider, 14);
        sViewsWithIds.put(R.id.logcat_view, 15);
        sViewsWithIds.put(R.id.logcat_text, 16);
        sViewsWithIds.put(R.id.include_logcat, 17);
        sViewsWithIds.put(R.id.logcat_info, 18);
    }

    public FeedbackLayoutBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FeedbackLayoutBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, which matches the single case 0 in
        // onFieldChange; slot 0, the root, is passed as the ninth view.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[2]
            , (android.widget.Spinner) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ScrollView) bindings[4]
            , (com.zoho.zanalytics.ZAnalyticsSwitch) bindings[12]
            , (com.zoho.zanalytics.ZAnalyticsSwitch) bindings[17]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.feedbackFrame.setTag(null);
        // Records this binding on the root view, then invalidateAll schedules the first binding
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation, and bit 0x1 is set when defaultImpl reports a
                // change; either bit makes hasPendingBindings return true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, which tells the caller that this layout has no such
        // variable.
        if (BR.defaultImpl == variableId) {
            setDefaultImpl((com.zoho.zanalytics.SupportModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDefaultImpl(com.zoho.zanalytics.SupportModel DefaultImpl) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDefaultImpl((com.zoho.zanalytics.SupportModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDefaultImpl(com.zoho.zanalytics.SupportModel DefaultImpl, int fieldId) {
        // Only a BR._all notification marks the field dirty; a change to a single property returns
        // false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so a pass only resets every flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
