/*
 * Wires the shake_dialog layout's four buttons to click handlers on a ShakeDialogModel. Setting
 * the model marks the binding changed. The next executeBindings pass then points each button at a
 * listener that forwards the click to one model method (feedback, disable, bugreport or dismiss).
 * Each listener object is created on first use and kept. Later passes only swap the model it
 * forwards to. All changes to mDirtyFlags happen under the binding's own monitor, so setters on
 * one thread and binding passes on another do not lose a change.
 */
package com.zoho.zanalytics.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.zanalytics.R;
import com.zoho.zanalytics.ShakeDialogModel;

/**
 * ZAnalytics' binding for the shake_dialog layout it shares with JAnalytics (whose mapper answers
 * for that layout through DataBindingUtil), so it is made through inflate(LayoutInflater), which
 * binds the inflated view directly. Binding for the shake_dialog layout. Bit 0x1 marks the model as changed and bit 0x2 forces a
 * full rebind; a starting value of -1 sets every bit until the constructor resets it.
 */
public class ShakeDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the three views that carry no binding tag are found by resource id, and they go
        // into slots 5–7 of the 8-slot array. The root and the four buttons carry tags and fill
        // slots 0–4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shake_dialog_icon, 5);
        sViewsWithIds.put(R.id.janalytics_feedback_title, 6);
        sViewsWithIds.put(R.id.janalytics_feedback_message, 7);
    }

    public final Button janalyticsBugReport;
    public final Button janalyticsDisableDismiss;
    public final Button janalyticsDismiss;
    public final Button janalyticsFeedback;
    public final TextView janalyticsFeedbackMessage;
    public final TextView janalyticsFeedbackTitle;
    private final LinearLayout mboundView0;
    public final ImageView shakeDialogIcon;
    // variables
    private ShakeDialogModel mShakedialog;
    private OnClickListenerImpl mShakedialogFeedbackAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mShakedialogDisableAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mShakedialogBugreportAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mShakedialogDismissAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ShakeDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 8 must cover the highest slot used here, which is 7, or mapBindings would have
        // nowhere to put the views looked up by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.janalyticsBugReport = (Button) bindings[2];
        // Clearing the tag removes the data-binding marker from each bound view once it has been
        // found. The title, message and icon views have no such tag, so they are not cleared.
        this.janalyticsBugReport.setTag(null);
        this.janalyticsDisableDismiss = (Button) bindings[3];
        this.janalyticsDisableDismiss.setTag(null);
        this.janalyticsDismiss = (Button) bindings[4];
        this.janalyticsDismiss.setTag(null);
        this.janalyticsFeedback = (Button) bindings[1];
        this.janalyticsFeedback.setTag(null);
        this.janalyticsFeedbackMessage = (TextView) bindings[7];
        this.janalyticsFeedbackTitle = (TextView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shakeDialogIcon = (ImageView) bindings[5];
        setRootTag(root);
        // Schedules a first binding pass, so the buttons get their listeners (or null listeners)
        // even if setShakedialog is never called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns the bit rather than OR-ing it in, so any earlier pending bits are
            // replaced by the full-rebind bit. Since executeBindings tests both bits together, the
            // result is the same.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 2 is the same id setShakedialog passes to notifyPropertyChanged. Any
            // other id is ignored and reported as not set.
            case 2:
                // The cast throws ClassCastException if a caller passes anything other than a
                // ShakeDialogModel under id 2.
                setShakedialog((ShakeDialogModel) variable);
                return true;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setShakedialog(ShakeDialogModel Shakedialog) {
        this.mShakedialog = Shakedialog;
        synchronized (this) {
            // Marking bit 0x1 under the lock means a pass already running has copied and cleared
            // the flags before this write. So the new model is picked up by the next pass, not
            // lost.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding itself for id 2, then schedules the rebind that
        // applies the new listeners.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public ShakeDialogModel getShakedialog() {
        return mShakedialog;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout, so a field change never needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and reset together under the lock. Any change made while the
            // views are being updated sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener shakedialogFeedbackAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener shakedialogDisableAndroidViewViewOnClickListener = null;
        com.zoho.zanalytics.ShakeDialogModel shakedialog = mShakedialog;
        android.view.View.OnClickListener shakedialogBugreportAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener shakedialogDismissAndroidViewViewOnClickListener = null;

        // Either the model changed (0x1) or a full rebind was asked for (0x2). In both cases all
        // four listeners are recomputed from the current model.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model every local listener stays null. The loop below then detaches
                // all four buttons' click handlers rather than leaving stale ones.
                if (shakedialog != null) {
                    // read shakedialog::feedback
                    if (mShakedialogFeedbackAndroidViewViewOnClickListener == null) {
                        mShakedialogFeedbackAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue points the cached listener at the current model and returns itself.
                    // It would return null only for a null model, which this branch has already
                    // excluded.
                    shakedialogFeedbackAndroidViewViewOnClickListener = mShakedialogFeedbackAndroidViewViewOnClickListener.setValue(shakedialog);
                }
                if (shakedialog != null) {
                    // read shakedialog::disable
                    if (mShakedialogDisableAndroidViewViewOnClickListener == null) {
                        mShakedialogDisableAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    shakedialogDisableAndroidViewViewOnClickListener = mShakedialogDisableAndroidViewViewOnClickListener.setValue(shakedialog);
                }
                if (shakedialog != null) {
                    // read shakedialog::bugreport
                    if (mShakedialogBugreportAndroidViewViewOnClickListener == null) {
                        mShakedialogBugreportAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    shakedialogBugreportAndroidViewViewOnClickListener = mShakedialogBugreportAndroidViewViewOnClickListener.setValue(shakedialog);
                }
                if (shakedialog != null) {
                    // read shakedialog::dismiss
                    if (mShakedialogDismissAndroidViewViewOnClickListener == null) {
                        mShakedialogDismissAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                    }
                    shakedialogDismissAndroidViewViewOnClickListener = mShakedialogDismissAndroidViewViewOnClickListener.setValue(shakedialog);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Every button is reassigned on every dirty pass, so swapping the model just retargets
            // the same listener objects.
            this.janalyticsBugReport.setOnClickListener(shakedialogBugreportAndroidViewViewOnClickListener);
            this.janalyticsDisableDismiss.setOnClickListener(shakedialogDisableAndroidViewViewOnClickListener);
            this.janalyticsDismiss.setOnClickListener(shakedialogDismissAndroidViewViewOnClickListener);
            this.janalyticsFeedback.setOnClickListener(shakedialogFeedbackAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private ShakeDialogModel value;

        public OnClickListenerImpl setValue(ShakeDialogModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener to clear the handler.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // The model is read at click time. A click after the model was swapped goes to the
            // newest model given to setValue.
            this.value.feedback(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private ShakeDialogModel value;

        public OnClickListenerImpl1 setValue(ShakeDialogModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.disable(arg0);
        }
    }

    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private ShakeDialogModel value;

        public OnClickListenerImpl2 setValue(ShakeDialogModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.bugreport(arg0);
        }
    }

    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener {
        private ShakeDialogModel value;

        public OnClickListenerImpl3 setValue(ShakeDialogModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.dismiss(arg0);
        }
    }

    public static ShakeDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ShakeDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // Inflates without attaching so that the returned view is the layout's own tagged root.
        // With attach set, inflate would return the parent instead and bind would reject it.
        View view = inflater.inflate(R.layout.shake_dialog, root, false);
        // Attaching is done by hand afterwards, and only when both a parent and attachToRoot are
        // given.
        if (root != null && attachToRoot) {
            root.addView(view);
        }
        return bind(view, bindingComponent);
    }

    public static ShakeDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ShakeDialogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated with no parent, so layout parameters from the XML root are not
        // applied until a caller adds it somewhere.
        return bind(inflater.inflate(R.layout.shake_dialog, null, false), bindingComponent);
    }

    public static ShakeDialogBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ShakeDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of the shake_dialog layout carries this tag after inflation. Passing any other
        // view, including an already-bound one whose tag was cleared, throws here instead of
        // binding wrong views.
        if (!"layout/shake_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShakeDialogBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): shakedialog
        flag 1 (0x2L): null
    flag mapping end*/
}
