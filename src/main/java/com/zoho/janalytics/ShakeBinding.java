/*
 * Holds the views of the shake-for-feedback screen layout and keeps them in step with one
 * DefaultFeedbackModel. The constructor maps the inflated tree into 22 slots, stores typed
 * references and marks everything dirty. setDefaultImpl records a new model and sets a dirty bit.
 * executeBindings later reads the icons, backgrounds and six click handlers from the model and
 * pushes them into the views. mDirtyFlags is the state these calls share, and after construction
 * it is only changed under the object's lock; the static inflate and bind methods create
 * instances.
 */
package com.zoho.janalytics;

import androidx.databinding.ViewDataBinding;
import android.view.View;

public class ShakeBinding extends androidx.databinding.ViewDataBinding {
    /**
     * No included sub-layouts, so mapBindings gets null for includes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of views that take no value from the model to their slot in the bindings
        // array, filling slots 9 to 21, while slots 0 to 8 hold the root and the bound views; for
        // example main_activity_card_face goes to slot 9, which the constructor reads back as
        // mainActivityCardFace.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_activity_card_face, 9);
        sViewsWithIds.put(R.id.civ_touchview, 10);
        sViewsWithIds.put(R.id.main_activity_card_back, 11);
        sViewsWithIds.put(R.id.sv_feedback_text, 12);
        sViewsWithIds.put(R.id.et_feedback, 13);
        sViewsWithIds.put(R.id.hellofab, 14);
        sViewsWithIds.put(R.id.ll_undo, 15);
        sViewsWithIds.put(R.id.iv_undo, 16);
        sViewsWithIds.put(R.id.ll_redo, 17);
        sViewsWithIds.put(R.id.iv_redo, 18);
        sViewsWithIds.put(R.id.iv_send, 19);
        sViewsWithIds.put(R.id.iv_next, 20);
        sViewsWithIds.put(R.id.iv_back, 21);
    }
    // views
    public final android.widget.ImageView bArrow;
    public final android.widget.ImageView bBlur;
    public final android.widget.ImageView bScribble;
    public final com.zoho.zanalytics.TouchView civTouchview;
    public final android.widget.EditText etFeedback;
    public final android.widget.FrameLayout flParent;
    public final com.zoho.janalytics.JpFab hellofab;
    public final android.widget.ImageView ivBack;
    public final android.widget.ImageView ivNext;
    public final android.widget.ImageView ivRedo;
    public final android.widget.ImageView ivSend;
    public final android.widget.ImageView ivUndo;
    public final android.widget.LinearLayout llBack;
    public final android.widget.LinearLayout llNext;
    public final android.widget.LinearLayout llRedo;
    public final android.widget.LinearLayout llSend;
    public final android.widget.LinearLayout llUndo;
    public final android.widget.RelativeLayout mainActivityCardBack;
    public final android.widget.RelativeLayout mainActivityCardFace;
    public final android.widget.RelativeLayout mainActivityRoot;
    /**
     * Has no id, so this private field, read from slot 2, is the only handle on it;
     * executeBindings sets its background to the model's fabBg.
     */
    private final android.widget.LinearLayout mboundView2;
    public final android.widget.ScrollView svFeedbackText;
    // variables
    private com.zoho.janalytics.DefaultFeedbackModel mDefaultImpl;
    // listeners
    private OnClickListenerImpl mDefaultImplOnSendAndroidViewViewOnClickListener;
    /**
     * Click adapters, one per model handler, are created on the first bind that has a model and
     * are then reused; each later rebind only swaps the model they forward to.
     */
    private OnClickListenerImpl1 mDefaultImplOnBlurAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mDefaultImplOnScribbleAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mDefaultImplOnNextAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mDefaultImplOnArrowAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mDefaultImplOnBackAndroidViewViewOnClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Passes 0 observed fields, so changes inside the model never trigger a rebind; only
     * setDefaultImpl and invalidateAll do.
     */
    public ShakeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the inflated tree once into slots 0 to 21, and the casts below assume each slot's
        // type matches the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.bArrow = (android.widget.ImageView) bindings[3];
        // The three tool buttons get fixed tags arrow, blur and scribble, while the other bound
        // views below have their tags cleared to null.
        this.bArrow.setTag("arrow");
        this.bBlur = (android.widget.ImageView) bindings[4];
        this.bBlur.setTag("blur");
        this.bScribble = (android.widget.ImageView) bindings[5];
        this.bScribble.setTag("scribble");
        this.civTouchview = (com.zoho.zanalytics.TouchView) bindings[10];
        this.etFeedback = (android.widget.EditText) bindings[13];
        this.flParent = (android.widget.FrameLayout) bindings[0];
        this.flParent.setTag(null);
        this.hellofab = (com.zoho.janalytics.JpFab) bindings[14];
        this.ivBack = (android.widget.ImageView) bindings[21];
        this.ivNext = (android.widget.ImageView) bindings[20];
        this.ivRedo = (android.widget.ImageView) bindings[18];
        this.ivSend = (android.widget.ImageView) bindings[19];
        this.ivUndo = (android.widget.ImageView) bindings[16];
        this.llBack = (android.widget.LinearLayout) bindings[8];
        this.llBack.setTag(null);
        this.llNext = (android.widget.LinearLayout) bindings[7];
        this.llNext.setTag(null);
        this.llRedo = (android.widget.LinearLayout) bindings[17];
        this.llSend = (android.widget.LinearLayout) bindings[6];
        this.llSend.setTag(null);
        this.llUndo = (android.widget.LinearLayout) bindings[15];
        this.mainActivityCardBack = (android.widget.RelativeLayout) bindings[11];
        this.mainActivityCardFace = (android.widget.RelativeLayout) bindings[9];
        this.mainActivityRoot = (android.widget.RelativeLayout) bindings[1];
        this.mainActivityRoot.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.svFeedbackText = (android.widget.ScrollView) bindings[12];
        // Links the root back to this binding; invalidateAll then replaces the all-ones initial
        // flags with 0x2 and schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything and bit 0x1 means the model changed; assigning
                // rather than OR-ing drops earlier bits, and both bits lead to the same full pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the -1 held before the constructor's first
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Id 1 is the only variable id this binding accepts and matches the id passed to
            // notifyPropertyChanged; any other id returns false, so the caller knows nothing was
            // applied.
            case 1 :
                setDefaultImpl((com.zoho.janalytics.DefaultFeedbackModel) variable);
                return true;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores the model, sets bit 0x1 under the lock, notifies observers of property 1 and asks for
     * a rebind; a null model is accepted and makes the next pass clear every icon, background and
     * click listener.
     */
    public void setDefaultImpl(com.zoho.janalytics.DefaultFeedbackModel DefaultImpl) {
        this.mDefaultImpl = DefaultImpl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public com.zoho.janalytics.DefaultFeedbackModel getDefaultImpl() {
        return mDefaultImpl;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so there is never anything to rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        android.graphics.drawable.Drawable defaultImplScribbleIcon = null;
        android.graphics.drawable.Drawable defaultImplBlurIcon = null;
        android.graphics.drawable.Drawable defaultImplBackgroundRes = null;
        com.zoho.janalytics.DefaultFeedbackModel defaultImpl = mDefaultImpl;
        android.graphics.drawable.Drawable defaultImplFabBg = null;
        android.view.View.OnClickListener defaultImplOnSendAndroidViewViewOnClickListener = null;
        android.graphics.drawable.Drawable defaultImplArrowIcon = null;
        android.view.View.OnClickListener defaultImplOnBlurAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener defaultImplOnScribbleAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener defaultImplOnNextAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener defaultImplOnArrowAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener defaultImplOnBackAndroidViewViewOnClickListener = null;

        // Copying and zeroing under the lock means a setDefaultImpl that arrives during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Either bit triggers the full read; on the first pass the flags are 0x2, and 0x2 & 0x3 =
        // 2, so the views are filled.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null model every local stays null; otherwise each listener line creates
                // its adapter on first use and setValue returns that adapter because the model is
                // non-null.
                if (defaultImpl != null) {
                    // read defaultImpl.scribbleIcon
                    defaultImplScribbleIcon = defaultImpl.getScribbleIcon();
                    // read defaultImpl.blurIcon
                    defaultImplBlurIcon = defaultImpl.getBlurIcon();
                    // read defaultImpl.backgroundRes
                    defaultImplBackgroundRes = defaultImpl.getBackgroundRes();
                    // read defaultImpl.fabBg
                    defaultImplFabBg = defaultImpl.getFabBg();
                    // read defaultImpl::onSend
                    defaultImplOnSendAndroidViewViewOnClickListener = (((mDefaultImplOnSendAndroidViewViewOnClickListener == null) ? (mDefaultImplOnSendAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDefaultImplOnSendAndroidViewViewOnClickListener).setValue(defaultImpl));
                    // read defaultImpl.arrowIcon
                    defaultImplArrowIcon = defaultImpl.getArrowIcon();
                    // read defaultImpl::onBlur
                    defaultImplOnBlurAndroidViewViewOnClickListener = (((mDefaultImplOnBlurAndroidViewViewOnClickListener == null) ? (mDefaultImplOnBlurAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mDefaultImplOnBlurAndroidViewViewOnClickListener).setValue(defaultImpl));
                    // read defaultImpl::onScribble
                    defaultImplOnScribbleAndroidViewViewOnClickListener = (((mDefaultImplOnScribbleAndroidViewViewOnClickListener == null) ? (mDefaultImplOnScribbleAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mDefaultImplOnScribbleAndroidViewViewOnClickListener).setValue(defaultImpl));
                    // read defaultImpl::onNext
                    defaultImplOnNextAndroidViewViewOnClickListener = (((mDefaultImplOnNextAndroidViewViewOnClickListener == null) ? (mDefaultImplOnNextAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mDefaultImplOnNextAndroidViewViewOnClickListener).setValue(defaultImpl));
                    // read defaultImpl::onArrow
                    defaultImplOnArrowAndroidViewViewOnClickListener = (((mDefaultImplOnArrowAndroidViewViewOnClickListener == null) ? (mDefaultImplOnArrowAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mDefaultImplOnArrowAndroidViewViewOnClickListener).setValue(defaultImpl));
                    // read defaultImpl::onBack
                    defaultImplOnBackAndroidViewViewOnClickListener = (((mDefaultImplOnBackAndroidViewViewOnClickListener == null) ? (mDefaultImplOnBackAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mDefaultImplOnBackAndroidViewViewOnClickListener).setValue(defaultImpl));
                }
        }
        // Uses the same test as the read step, so the views receive exactly what was just read,
        // nulls included.
        if ((dirtyFlags & 0x3L) != 0) {

            this.bArrow.setOnClickListener(defaultImplOnArrowAndroidViewViewOnClickListener);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.bArrow, defaultImplArrowIcon);
            this.bBlur.setOnClickListener(defaultImplOnBlurAndroidViewViewOnClickListener);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.bBlur, defaultImplBlurIcon);
            this.bScribble.setOnClickListener(defaultImplOnScribbleAndroidViewViewOnClickListener);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.bScribble, defaultImplScribbleIcon);
            this.llBack.setOnClickListener(defaultImplOnBackAndroidViewViewOnClickListener);
            this.llNext.setOnClickListener(defaultImplOnNextAndroidViewViewOnClickListener);
            this.llSend.setOnClickListener(defaultImplOnSendAndroidViewViewOnClickListener);
            // The model's backgroundRes drawable goes to the main root and fabBg to the unnamed
            // linear layout in slot 2.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mainActivityRoot, defaultImplBackgroundRes);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, defaultImplFabBg);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.zoho.janalytics.DefaultFeedbackModel value;
        /**
         * Returns null for a null model, so a view would get no listener at all rather than one
         * with nothing to call.
         */
        public OnClickListenerImpl setValue(com.zoho.janalytics.DefaultFeedbackModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and its view to the model's onSend; executeBindings only hands
            // out this adapter after setValue with a non-null model.
            value.onSend(arg0); 
        }
    }
    /**
     * The next five adapters repeat this shape, forwarding to onBlur, onScribble, onNext, onArrow
     * and onBack in turn.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.zoho.janalytics.DefaultFeedbackModel value;
        public OnClickListenerImpl1 setValue(com.zoho.janalytics.DefaultFeedbackModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onBlur(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.zoho.janalytics.DefaultFeedbackModel value;
        public OnClickListenerImpl2 setValue(com.zoho.janalytics.DefaultFeedbackModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onScribble(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.zoho.janalytics.DefaultFeedbackModel value;
        public OnClickListenerImpl3 setValue(com.zoho.janalytics.DefaultFeedbackModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onNext(arg0); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.zoho.janalytics.DefaultFeedbackModel value;
        public OnClickListenerImpl4 setValue(com.zoho.janalytics.DefaultFeedbackModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onArrow(arg0); 
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.zoho.janalytics.DefaultFeedbackModel value;
        public OnClickListenerImpl5 setValue(com.zoho.janalytics.DefaultFeedbackModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onBack(arg0); 
        }
    }
    /**
     * These overloads without a component argument use the default DataBindingComponent.
     */
    public static ShakeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ShakeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, androidx.databinding.DataBindingComponent bindingComponent) {
        // The layout id comes from a different R class than the view ids used above.
        return androidx.databinding.DataBindingUtil.<ShakeBinding>inflate(inflater, com.zoho.creator.a.R.layout.shake_for_feedback_activity, root, attachToRoot, bindingComponent);
    }
    public static ShakeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ShakeBinding inflate(android.view.LayoutInflater inflater, androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind and its tag check.
        return bind(inflater.inflate(com.zoho.creator.a.R.layout.shake_for_feedback_activity, null, false), bindingComponent);
    }
    public static ShakeBinding bind(android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ShakeBinding bind(android.view.View view, androidx.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from another layout, or one with no tag,
        // throws a RuntimeException that names the tag it found.
        if (!"layout/shake_for_feedback_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShakeBinding(bindingComponent, view);
    }
}
