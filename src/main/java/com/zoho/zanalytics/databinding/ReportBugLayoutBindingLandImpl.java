/*
 * Binds the landscape bug report form to the same base fields as the portrait form. mapBindings
 * fills six slots from the root tag and the five ids. Slots 1 to 5 go to the base constructor as
 * screenshot, scribble, arrow, blur and message. There is nothing to bind, so rebinding only
 * resets flags.
 */
package com.zoho.zanalytics.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.zanalytics.BR;
import com.zoho.zanalytics.R;

/**
 * Binds layout-land/report_bug_layout: the root is found by its tag, the other views by id.
 */
public class ReportBugLayoutBindingLandImpl extends ReportBugLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the indices the private constructor casts, so changing the id
        // order means changing both.
        sViewsWithIds.put(R.id.report_screenshot, 1);
        sViewsWithIds.put(R.id.report_scribble, 2);
        sViewsWithIds.put(R.id.report_arrow, 3);
        sViewsWithIds.put(R.id.report_blur, 4);
        sViewsWithIds.put(R.id.report_message, 5);
    }

    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits set means nothing is bound yet; the constructor replaces it through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ReportBugLayoutBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: index 0 for the root and one for each id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ReportBugLayoutBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.zoho.zanalytics.TouchView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.EditText) bindings[5]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag that identified the root during mapBindings.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 keeps hasPendingBindings true until the next pass clears it, and no view changes
            // follow from it.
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
        // No layout variable exists, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so every change notification is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
