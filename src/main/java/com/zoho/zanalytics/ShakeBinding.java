/*
 * Binds the views of the shake-for-feedback layout to a DefaultFeedbackModel. The constructor
 * pulls each needed view out of the inflated hierarchy once and queues a first bind. Later,
 * setDefaultImpl marks a dirty bit and requests a rebind. executeBindings then copies the model's
 * drawables onto the image views and backgrounds, and routes clicks on the arrow, blur, scribble,
 * back, next and send controls to the model through small listener classes that are reused across
 * rebinds. The dirty-flag word is the only state read and written under a lock, and the static
 * inflate and bind methods are the entry points for creating an instance.
 */
package com.zoho.zanalytics;

import com.zoho.janalytics.JpFab;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

public class ShakeBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array built by mapBindings; the static block
     * fills slots 9 to 24, and slots 0 to 8 are not listed here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Switch anoynSwitch;
    @NonNull
    public final ImageView bArrow;
    @NonNull
    public final ImageView bBlur;
    @NonNull
    public final ImageView bScribble;
    @NonNull
    public final TouchView civTouchview;
    @NonNull
    public final TextView email;
    @NonNull
    public final EditText etFeedback;
    @NonNull
    public final FrameLayout flParent;
    @NonNull
    public final JpFab hellofab;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivNext;
    @NonNull
    public final ImageView ivRedo;
    @NonNull
    public final ImageView ivSend;
    @NonNull
    public final ImageView ivUndo;
    @NonNull
    public final LinearLayout llBack;
    @NonNull
    public final LinearLayout llNext;
    @NonNull
    public final LinearLayout llRedo;
    @NonNull
    public final LinearLayout llSend;
    @NonNull
    public final LinearLayout llUndo;
    @NonNull
    public final RelativeLayout mailDetail;
    @NonNull
    public final RelativeLayout mainActivityCardBack;
    @NonNull
    public final RelativeLayout mainActivityCardFace;
    @NonNull
    public final RelativeLayout mainActivityRoot;
    /**
     * Source of every drawable and click target bound in executeBindings; it may be null, in which
     * case the bound views lose their images, backgrounds and listeners.
     */
    @Nullable
    private DefaultFeedbackModel mDefaultImpl;
    /**
     * Each of these listener fields is created lazily on the first bind that has a model, then
     * reused; only its target model is replaced via setValue.
     */
    private OnClickListenerImpl4 mDefaultImplOnArrowAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mDefaultImplOnBackAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mDefaultImplOnBlurAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mDefaultImplOnNextAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mDefaultImplOnScribbleAndroidViewViewOnClickListener;
    private OnClickListenerImpl mDefaultImplOnSendAndroidViewViewOnClickListener;
    /**
     * Bit value 1 means the model changed and bit value 2 means a full invalidate was requested;
     * executeBindings acts when either is set (mask 3).
     */
    private long mDirtyFlags;
    /**
     * Unnamed view in slot 2; it receives the model's fab background in executeBindings.
     */
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    public final ScrollView svFeedbackText;

    /**
     * Forwards clicks to the model's onSend; bound to llSend.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private DefaultFeedbackModel value;

        /**
         * Returning null for a null model lets the result go straight into setOnClickListener,
         * which then clears the listener instead of installing one with no target.
         */
        public OnClickListenerImpl setValue(DefaultFeedbackModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.onSend(arg0);
        }
    }

    /**
     * Forwards clicks to the model's onBlur; bound to bBlur.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private DefaultFeedbackModel value;

        public OnClickListenerImpl1 setValue(DefaultFeedbackModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.onBlur(arg0);
        }
    }

    /**
     * Forwards clicks to the model's onScribble; bound to bScribble.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private DefaultFeedbackModel value;

        public OnClickListenerImpl2 setValue(DefaultFeedbackModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.onScribble(arg0);
        }
    }

    /**
     * Forwards clicks to the model's onNext; bound to llNext.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private DefaultFeedbackModel value;

        public OnClickListenerImpl3 setValue(DefaultFeedbackModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.onNext(arg0);
        }
    }

    /**
     * Forwards clicks to the model's onArrow; bound to bArrow.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener {
        private DefaultFeedbackModel value;

        public OnClickListenerImpl4 setValue(DefaultFeedbackModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.onArrow(arg0);
        }
    }

    /**
     * Forwards clicks to the model's onBack; bound to llBack.
     */
    public static class OnClickListenerImpl5 implements View.OnClickListener {
        private DefaultFeedbackModel value;

        public OnClickListenerImpl5 setValue(DefaultFeedbackModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.onBack(arg0);
        }
    }

    static {
        // Slots must stay below 25, the array size passed to mapBindings in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_activity_card_face, 9);
        sViewsWithIds.put(R.id.civ_touchview, 10);
        sViewsWithIds.put(R.id.main_activity_card_back, 11);
        sViewsWithIds.put(com.zoho.creator.a.R.id.mail_detail, 12);
        sViewsWithIds.put(com.zoho.creator.a.R.id.anoyn_switch, 13);
        sViewsWithIds.put(com.zoho.creator.a.R.id.email, 14);
        sViewsWithIds.put(R.id.sv_feedback_text, 15);
        sViewsWithIds.put(R.id.et_feedback, 16);
        sViewsWithIds.put(R.id.hellofab, 17);
        sViewsWithIds.put(R.id.ll_undo, 18);
        sViewsWithIds.put(R.id.iv_undo, 19);
        sViewsWithIds.put(R.id.ll_redo, 20);
        sViewsWithIds.put(R.id.iv_redo, 21);
        sViewsWithIds.put(R.id.iv_send, 22);
        sViewsWithIds.put(R.id.iv_next, 23);
        sViewsWithIds.put(R.id.iv_back, 24);
    }

    public ShakeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 0 means no observable model fields are tracked, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0);
        // Sets every bit; invalidateAll at the end of the constructor then overwrites the word
        // with 2.
        this.mDirtyFlags = -1;
        // Produces 25 slots: 0 to 8 for the views bound through the layout, and 9 to 24 for those
        // listed in sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.anoynSwitch = (Switch) bindings[13];
        this.bArrow = (ImageView) bindings[3];
        // These string tags replace the layout tags used to locate the image views, so the three
        // tool buttons can be told apart through getTag.
        this.bArrow.setTag("arrow");
        this.bBlur = (ImageView) bindings[4];
        this.bBlur.setTag("blur");
        this.bScribble = (ImageView) bindings[5];
        this.bScribble.setTag("scribble");
        this.civTouchview = (TouchView) bindings[10];
        this.email = (TextView) bindings[14];
        this.etFeedback = (EditText) bindings[16];
        this.flParent = (FrameLayout) bindings[0];
        // Clears the tag once the view has been found, since the tag is only needed for lookup.
        this.flParent.setTag(null);
        this.hellofab = (JpFab) bindings[17];
        this.ivBack = (ImageView) bindings[24];
        this.ivNext = (ImageView) bindings[23];
        this.ivRedo = (ImageView) bindings[21];
        this.ivSend = (ImageView) bindings[22];
        this.ivUndo = (ImageView) bindings[19];
        this.llBack = (LinearLayout) bindings[8];
        this.llBack.setTag(null);
        this.llNext = (LinearLayout) bindings[7];
        this.llNext.setTag(null);
        this.llRedo = (LinearLayout) bindings[20];
        this.llSend = (LinearLayout) bindings[6];
        this.llSend.setTag(null);
        this.llUndo = (LinearLayout) bindings[18];
        this.mailDetail = (RelativeLayout) bindings[12];
        this.mainActivityCardBack = (RelativeLayout) bindings[11];
        this.mainActivityCardFace = (RelativeLayout) bindings[9];
        this.mainActivityRoot = (RelativeLayout) bindings[1];
        this.mainActivityRoot.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.svFeedbackText = (ScrollView) bindings[15];
        // Associates the root with this binding so DataBindingUtil can find it later from the
        // view.
        setRootTag(root);
        // Queues the first executeBindings pass; with flags equal to 2 the bind block still runs
        // even if no model has been set yet.
        invalidateAll();
    }

    /**
     * No observable fields are registered, so a change inside the model never triggers a rebind;
     * only setDefaultImpl or invalidateAll do.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Id 1 is the only variable this binding accepts, routed to setDefaultImpl; any other id
     * returns false and changes nothing, and a non-DefaultFeedbackModel value for id 1 fails the
     * cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setDefaultImpl((DefaultFeedbackModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDefaultImpl(@Nullable DefaultFeedbackModel _defaultImpl) {
        // The field is written outside the lock; only the flag update is synchronized, so a
        // pending executeBindings picks up whichever model is current when it runs.
        this.mDefaultImpl = _defaultImpl;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        // Only schedules the bind; the views are updated when executeBindings runs, not before
        // this returns.
        super.requestRebind();
    }

    @Nullable
    public DefaultFeedbackModel getDefaultImpl() {
        return this.mDefaultImpl;
    }

    /**
     * Reads the model once, then applies all drawables and listeners in a single pass. When the
     * model is null, every value stays null, so the views are cleared rather than left showing the
     * previous model's data.
     */
    protected void executeBindings() {
        long dirtyFlags;
        Drawable defaultImplScribbleIcon;
        Drawable defaultImplBlurIcon;
        Drawable defaultImplBackgroundRes;
        Drawable defaultImplFabBg;
        OnClickListenerImpl onSendListener;
        Drawable defaultImplArrowIcon;
        OnClickListenerImpl1 onBlurListener;
        OnClickListenerImpl2 onScribbleListener;
        OnClickListenerImpl3 onNextListener;
        OnClickListenerImpl4 onArrowListener;
        OnClickListenerImpl5 onBackListener;
        // Snapshots and resets the flags atomically, so a setDefaultImpl arriving during the bind
        // sets a bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        defaultImplScribbleIcon = null;
        defaultImplBlurIcon = null;
        defaultImplBackgroundRes = null;
        DefaultFeedbackModel defaultImpl = this.mDefaultImpl;
        defaultImplFabBg = null;
        onSendListener = null;
        defaultImplArrowIcon = null;
        onBlurListener = null;
        onScribbleListener = null;
        onNextListener = null;
        onArrowListener = null;
        onBackListener = null;
        // Example: after the constructor the flags are 2, and 3 & 2 = 2, so this block runs if a
        // model exists; after setDefaultImpl the flags are 1, and 3 & 1 = 1, so it runs again.
        if ((3 & dirtyFlags) != 0 && defaultImpl != null) {
            defaultImplScribbleIcon = defaultImpl.getScribbleIcon();
            defaultImplBlurIcon = defaultImpl.getBlurIcon();
            defaultImplBackgroundRes = defaultImpl.getBackgroundRes();
            defaultImplFabBg = defaultImpl.getFabBg();
            // Reusing the cached listener avoids a new allocation on every rebind; setValue only
            // repoints it at the current model.
            OnClickListenerImpl sendImpl = this.mDefaultImplOnSendAndroidViewViewOnClickListener;
            if (this.mDefaultImplOnSendAndroidViewViewOnClickListener == null) {
                sendImpl = new OnClickListenerImpl();
                this.mDefaultImplOnSendAndroidViewViewOnClickListener = sendImpl;
            }
            onSendListener = sendImpl.setValue(defaultImpl);
            defaultImplArrowIcon = defaultImpl.getArrowIcon();
            OnClickListenerImpl1 blurImpl = this.mDefaultImplOnBlurAndroidViewViewOnClickListener;
            if (this.mDefaultImplOnBlurAndroidViewViewOnClickListener == null) {
                blurImpl = new OnClickListenerImpl1();
                this.mDefaultImplOnBlurAndroidViewViewOnClickListener = blurImpl;
            }
            onBlurListener = blurImpl.setValue(defaultImpl);
            OnClickListenerImpl2 scribbleImpl = this.mDefaultImplOnScribbleAndroidViewViewOnClickListener;
            if (this.mDefaultImplOnScribbleAndroidViewViewOnClickListener == null) {
                scribbleImpl = new OnClickListenerImpl2();
                this.mDefaultImplOnScribbleAndroidViewViewOnClickListener = scribbleImpl;
            }
            onScribbleListener = scribbleImpl.setValue(defaultImpl);
            OnClickListenerImpl3 nextImpl = this.mDefaultImplOnNextAndroidViewViewOnClickListener;
            if (this.mDefaultImplOnNextAndroidViewViewOnClickListener == null) {
                nextImpl = new OnClickListenerImpl3();
                this.mDefaultImplOnNextAndroidViewViewOnClickListener = nextImpl;
            }
            onNextListener = nextImpl.setValue(defaultImpl);
            OnClickListenerImpl4 arrowImpl = this.mDefaultImplOnArrowAndroidViewViewOnClickListener;
            if (this.mDefaultImplOnArrowAndroidViewViewOnClickListener == null) {
                arrowImpl = new OnClickListenerImpl4();
                this.mDefaultImplOnArrowAndroidViewViewOnClickListener = arrowImpl;
            }
            onArrowListener = arrowImpl.setValue(defaultImpl);
            OnClickListenerImpl5 backImpl = this.mDefaultImplOnBackAndroidViewViewOnClickListener;
            if (this.mDefaultImplOnBackAndroidViewViewOnClickListener == null) {
                backImpl = new OnClickListenerImpl5();
                this.mDefaultImplOnBackAndroidViewViewOnClickListener = backImpl;
            }
            onBackListener = backImpl.setValue(defaultImpl);
        }
        // Runs with or without a model, so a null model sets null listeners, images and
        // backgrounds.
        if ((3 & dirtyFlags) != 0) {
            this.bArrow.setOnClickListener(onArrowListener);
            ImageViewBindingAdapter.setImageDrawable(this.bArrow, defaultImplArrowIcon);
            this.bBlur.setOnClickListener(onBlurListener);
            ImageViewBindingAdapter.setImageDrawable(this.bBlur, defaultImplBlurIcon);
            this.bScribble.setOnClickListener(onScribbleListener);
            ImageViewBindingAdapter.setImageDrawable(this.bScribble, defaultImplScribbleIcon);
            this.llBack.setOnClickListener(onBackListener);
            this.llNext.setOnClickListener(onNextListener);
            this.llSend.setOnClickListener(onSendListener);
            ViewBindingAdapter.setBackground(this.mainActivityRoot, defaultImplBackgroundRes);
            // The fab background goes on the unnamed slot-2 container, not on the hellofab view
            // itself.
            ViewBindingAdapter.setBackground(this.mboundView2, defaultImplFabBg);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any previously set bit is replaced by the
            // full-invalidate bit, which still passes the mask 3 check.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the constructor's initial value, counts as pending until
            // executeBindings clears the word.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Inflates through DataBindingUtil with an optional parent, using the default binding
     * component.
     */
    @NonNull
    public static ShakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ShakeBinding) DataBindingUtil.inflate(inflater, com.zoho.creator.a.R.layout.shake_for_feedback_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ShakeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent or attachment, then validates and wraps the result through bind.
     */
    @NonNull
    public static ShakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zoho.creator.a.R.layout.shake_for_feedback_activity, null, false), bindingComponent);
    }

    @NonNull
    public static ShakeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShakeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the layout's data-binding tag; any other view, including one with a
        // null tag, throws a RuntimeException instead of producing a binding.
        if ("layout/shake_for_feedback_activity_0".equals(view.getTag())) {
            return new ShakeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
