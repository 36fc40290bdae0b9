/*
 * Connects a UserConsentModel to the consent dialog's layout, mapping five slots and observing the
 * model through local field 0. setDialogVar and a whole-object change on the model set bit 0x1 and
 * request a rebind, and invalidateAll sets 0x2. executeBindings takes and clears both bits under
 * the lock.
 */
package com.zoho.zanalytics.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.zanalytics.BR;
import com.zoho.zanalytics.R;

/**
 * Binds layout/zanalytics_user_consent: the root is found by its tag, the other views by id.
 */
public class ZanalyticsUserConsentBindingImpl extends ZanalyticsUserConsentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.privacy_image, 1);
        sViewsWithIds.put(R.id.logo_image, 2);
        sViewsWithIds.put(R.id.user_consent_title, 3);
        sViewsWithIds.put(R.id.user_consent_description, 4);
    }

    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits set means nothing is bound yet; the constructor replaces it through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ZanalyticsUserConsentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0, and the two images and two text views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ZanalyticsUserConsentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, which setDialogVar uses to observe the model.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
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
        // BR.dialogVar is the only accepted id. A value of another type passed with that id fails
        // the cast with a ClassCastException.
        if (BR.dialogVar == variableId) {
            setDialogVar((com.zoho.zanalytics.UserConsentModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setDialogVar(com.zoho.zanalytics.UserConsentModel dialogVar) {
        // Replaces the observed object in slot 0, so events from a previously set model stop
        // arriving.
        updateRegistration(0, dialogVar);
        this.mDialogVar = dialogVar;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's own listeners that dialogVar changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.dialogVar);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change to a single named property on the model is ignored; only BR._all marks the
        // binding dirty.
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
            // Reading and clearing in one locked step means a set that lands during the pass adds
            // its bit again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.zoho.zanalytics.UserConsentModel value = mDialogVar;
        if ((dirtyFlags & 0x3L) != 0) {
        }
    }
}
