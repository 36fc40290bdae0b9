/*
 * Shows a bottom-sheet dialog for editing the label and description of an AR tag annotation, then
 * hands the edited text to a TagInputCallback. The fragment lifecycle drives the work. onCreate
 * stores the host ZCBaseActivity and sets the theme flag, and onCreateDialog and onCreateView
 * choose the matching dialog setup and layout. onViewCreated binds the views, caps the label at 2
 * characters and the description at 50, fills both from tagAnnotation, and focuses the description
 * with the keyboard shown. saveAnnotation writes the text back and asks the annotation controller
 * to update; every dismissal, saved or not, reports to the listener through onDismiss.
 */
package com.zoho.creator.ui.ar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zoho.creator.ui.base.CustomBottomSheetDialogFragment;
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout;
import com.zoho.creator.ui.base.TypefaceManager;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCToast;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;

import java.util.WeakHashMap;

import unnamed.AnnotationController;
import unnamed.AnnotationSaveOptions;
import unnamed.AnnotationState;
import unnamed.ArAnnotation;
import unnamed.ColorPalette2;
import unnamed.ColorScheme2;
import unnamed.ExpandOnShowListener;
import unnamed.ExpandableBottomSheetDialog;
import unnamed.InsetsHelper;
import unnamed.LayoutChangeListener;
import unnamed.MediaUtils2;
import unnamed.OrientationHolder;
import unnamed.RecordAction;
import unnamed.SearchSubmitListener;
import unnamed.ShowKeyboardRunnable;
import unnamed.TagInputCallback;
import unnamed.TagInputClickListener;
import unnamed.TagInputInsetsListener;
import unnamed.TextChangeWatcher;
import unnamed.ThemeHolder;
import unnamed.ViewStateHelper;

public final class TagAnnotationInputFragment extends CustomBottomSheetDialogFragment {
    /**
     * Optional. When null, saving only dismisses the sheet and dismissal reports nothing.
     */
    public TagInputCallback listener;
    public EditText tagLabelEditText;
    public EditText tagDescriptionEditText;
    public TextView labelCountTextView;
    public TextView descriptionCountTextView;
    public View fragmentView;
    /**
     * Only checked for null, in saveAnnotation when a listener is present; saving fails if it is
     * unset at that point.
     */
    public RecordAction actionType;
    /**
     * True when theme details exist for the host activity. It is set in onCreate and read by each
     * later lifecycle step to choose styles, layouts and colors.
     */
    public boolean newTheme;
    /**
     * Non-null exactly when newTheme is true; the new-theme paths dereference it with no fallback.
     */
    public ThemeHolder themeConfig;
    public ZCBaseActivity hostActivity;
    /**
     * The annotation being edited. It is read to prefill the fields and written by saveAnnotation,
     * so it must be assigned before onViewCreated runs, which fails without it.
     */
    public ArAnnotation tagAnnotation;
    /**
     * Resolves the InputMethodManager from hostActivity on first use. That first use must come
     * after onCreate has stored the activity, or the lookup fails.
     */
    public final kotlin.Lazy<InputMethodManager> viewModelDelegate;

    public TagAnnotationInputFragment() {
        viewModelDelegate = kotlin.LazyKt.lazy(() -> {
            if (hostActivity == null) {
                MediaUtils2.throwUninitializedProperty("mActivity");
                throw null;
            }
            return (InputMethodManager) hostActivity.getSystemService("input_method");
        });
    }

    /**
     * Shows the current label length against its cap of 2; for example, one typed character gives
     * "1/2". The cap matches the LengthFilter installed in onViewCreated.
     */
    public final void updateLabelCount() {
        TextView labelCountView = this.labelCountTextView;
        if (labelCountView == null) {
            MediaUtils2.throwUninitializedProperty("labelCountTextView");
            throw null;
        }
        EditText labelEditText = this.tagLabelEditText;
        if (labelEditText == null) {
            MediaUtils2.throwUninitializedProperty("tagLabelEditText");
            throw null;
        }
        labelCountView.setText(labelEditText.getText().length() + "/2");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        activity.getClass();
        // The host must be a ZCBaseActivity; any other activity makes this cast throw.
        ZCBaseActivity hostActivity2 = (ZCBaseActivity) activity;
        this.hostActivity = hostActivity2;
        ThemeHolder themeDetails = ContextExtensionsKt.findThemeDetails(hostActivity2);
        this.themeConfig = themeDetails;
        this.newTheme = themeDetails != null;
        // The style is chosen here, before onCreateDialog builds the dialog, so that the dialog is
        // created with it.
        if (this.newTheme) {
            setStyle(0, R.style.NewThemeARViewerBottomSheetDialogStyle);
        } else {
            setStyle(0, R.style.ARViewerBottomSheetDialogStyle);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The superclass must return an ExpandableBottomSheetDialog, or this cast throws.
        ExpandableBottomSheetDialog expandableBottomSheetDialog = (ExpandableBottomSheetDialog) super.onCreateDialog(savedInstanceState);
        if (this.newTheme) {
            // The new theme hands the work to a listener that runs when the dialog is shown; the
            // old theme adjusts the sheet behavior directly, before showing.
            expandableBottomSheetDialog.setOnShowListener(new ExpandOnShowListener(expandableBottomSheetDialog));
        } else {
            BottomSheetBehavior behavior = expandableBottomSheetDialog.getBehavior();
            behavior.x(3);
            behavior.H1 = false;
        }
        return expandableBottomSheetDialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId;
        inflater.getClass();
        if (this.newTheme) {
            layoutId = R.layout.new_theme_ar_viewer_tag_annotation_input_layout;
        } else {
            layoutId = R.layout.ar_viewer_tag_annotation_input_layout;
        }
        View inflate = inflater.inflate(layoutId, container, false);
        inflate.getClass();
        // Kept so that later steps can look up views inside the layout. Each later read fails if
        // it is unset.
        this.fragmentView = inflate;
        // Must be non-null here; for a fragment shown as a dialog, onCreateDialog has already run
        // by this point.
        Dialog dialog = getDialog();
        dialog.getClass();
        View content = dialog.findViewById(16908290);
        TagInputInsetsListener insetsListener = new TagInputInsetsListener(this);
        WeakHashMap viewTags = ViewStateHelper.viewMap;
        // Window insets arriving at the dialog's content view are routed to a
        // TagInputInsetsListener that holds this fragment.
        InsetsHelper.setInsetsListener(content, insetsListener);
        View view = this.fragmentView;
        if (view != null) {
            return view;
        }
        MediaUtils2.throwUninitializedProperty("fragmentView");
        throw null;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        dialog.getClass();
        super.onDismiss(dialog);
        TagInputCallback callback = this.listener;
        if (callback != null) {
            // Runs on every dismissal, including the one saveAnnotation triggers after a
            // successful save, so the listener learns the sheet closed even when nothing was
            // saved.
            callback.dispatch(0);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Once the fragment stops, the dialog window's animations are replaced with an
                // exit-only style.
                window.setWindowAnimations(com.zoho.creator.ui.base.R.style.ExitOnlyWindowAnimationStyle);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        // The root of the inflated layout must be a SoftKeyboardHandledLinearLayout, or this cast
        // throws.
        SoftKeyboardHandledLinearLayout softKeyboardHandledLinearLayout = (SoftKeyboardHandledLinearLayout) view;
        ZCCustomTextView titleTextView = (ZCCustomTextView) view.findViewById(com.zoho.creator.ui.base.R.id.title_textview);
        TextView cancelButton = (TextView) view.findViewById(com.zoho.creator.ui.base.R.id.cancel_btn);
        TextView saveButton = (TextView) view.findViewById(com.zoho.creator.ui.base.R.id.done_btn);
        view.findViewById(R.id.keyboard_space);
        View labelView = view.findViewById(R.id.tag_label_edittext);
        labelView.getClass();
        this.tagLabelEditText = (EditText) labelView;
        View descriptionView = view.findViewById(R.id.tag_description_edittext);
        descriptionView.getClass();
        this.tagDescriptionEditText = (EditText) descriptionView;
        View labelCountView = view.findViewById(R.id.tag_label_lettercount_textview);
        labelCountView.getClass();
        this.labelCountTextView = (TextView) labelCountView;
        View descriptionCountView = view.findViewById(R.id.tag_description_lettercount_textview);
        descriptionCountView.getClass();
        this.descriptionCountTextView = (TextView) descriptionCountView;
        TypefaceManager typefaceManager = TypefaceManager.INSTANCE;
        titleTextView.getClass();
        typefaceManager.applyTextStyle(titleTextView, ZCCustomTextStyle.NORMAL);
        ZCBaseActivity hostActivity2 = this.hostActivity;
        if (hostActivity2 == null) {
            MediaUtils2.throwUninitializedProperty("mActivity");
            throw null;
        }
        titleTextView.setText(hostActivity2.getString(com.zoho.creator.ui.base.R.string.ui_label_notes));
        // New-theme-only styling: panel and title colors from the theme palettes, stroked field
        // backgrounds, a rounded divider, a delayed keyboard request, button margins with 16 sp
        // text, and a centered semi-bold title.
        if (this.newTheme) {
            ThemeHolder themeHolder = this.themeConfig;
            themeHolder.getClass();
            int textColor = ((ColorPalette2) themeHolder.palettes.content).textColor;
            View rootView = this.fragmentView;
            if (rootView == null) {
                MediaUtils2.throwUninitializedProperty("fragmentView");
                throw null;
            }
            Drawable background = rootView.findViewById(R.id.new_theme_input_layout_container).getBackground();
            background.getClass();
            // Only layer 0 is recolored, and only when it is a GradientDrawable; any other
            // drawable keeps its own color.
            Drawable drawable = ((LayerDrawable) background).getDrawable(0);
            GradientDrawable containerDrawable;
            if (drawable instanceof GradientDrawable) {
                containerDrawable = (GradientDrawable) drawable;
            } else {
                containerDrawable = null;
            }
            if (containerDrawable != null) {
                ThemeHolder themeHolder2 = this.themeConfig;
                themeHolder2.getClass();
                containerDrawable.setColor(((ColorPalette2) themeHolder2.palettes.inputField).baseColor);
            }
            ZCBaseActivity zCBaseActivity = this.hostActivity;
            if (zCBaseActivity == null) {
                MediaUtils2.throwUninitializedProperty("mActivity");
                throw null;
            }
            ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
            // In night mode the title bar takes the surface base color; in day mode it keeps the
            // layout's own background.
            if (ZCBaseUtilKt.isNightMode(zCBaseActivity)) {
                View titleRootView = this.fragmentView;
                if (titleRootView == null) {
                    MediaUtils2.throwUninitializedProperty("fragmentView");
                    throw null;
                }
                View titleContainer = titleRootView.findViewById(R.id.coloredbg_bottomsheet_title_layout_container);
                ThemeHolder themeHolder3 = this.themeConfig;
                themeHolder3.getClass();
                titleContainer.setBackgroundColor(((ColorPalette2) themeHolder3.palettes.surface).baseColor);
            }
            ((ZCCustomTextView) view.findViewById(R.id.count_textview)).setTextColor(textColor);
            ((ZCCustomTextView) view.findViewById(R.id.description_textview)).setTextColor(textColor);
            // Each field gets a fresh drawable from createStrokeDrawable, so the two backgrounds
            // share no drawable state.
            view.findViewById(R.id.tag_description_parent_layout).setBackground(createStrokeDrawable());
            view.findViewById(R.id.tag_label_parent_layout).setBackground(createStrokeDrawable());
            GradientDrawable lineDrawable = new GradientDrawable();
            ThemeHolder themeHolder4 = this.themeConfig;
            themeHolder4.getClass();
            lineDrawable.setColor(((ColorPalette2) themeHolder4.palettes.surface).baseColor);
            // Corner radius is 12 times the display density; for example, 36 px at density 3.
            lineDrawable.setCornerRadius(requireContext().getResources().getDisplayMetrics().density * 12.0f);
            View lineRootView = this.fragmentView;
            if (lineRootView == null) {
                MediaUtils2.throwUninitializedProperty("fragmentView");
                throw null;
            }
            lineRootView.findViewById(R.id.horizontal_line).setBackground(lineDrawable);
            Activity activity = this.hostActivity;
            if (activity == null) {
                MediaUtils2.throwUninitializedProperty("mActivity");
                throw null;
            }
            Object systemService = activity.getApplication().getSystemService("input_method");
            systemService.getClass();
            InputMethodManager inputMethodManager = (InputMethodManager) systemService;
            EditText descriptionEditText = this.tagDescriptionEditText;
            if (descriptionEditText == null) {
                MediaUtils2.throwUninitializedProperty("tagDescriptionEditText");
                throw null;
            }
            // Requests the keyboard 500 ms later through ShowKeyboardRunnable. This is in addition
            // to the immediate post at the end of this method.
            descriptionEditText.postDelayed(new ShowKeyboardRunnable(this, inputMethodManager), 500L);
            ViewGroup.LayoutParams layoutParams = cancelButton.getLayoutParams();
            layoutParams.getClass();
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            ZCBaseActivity zCBaseActivity4 = this.hostActivity;
            if (zCBaseActivity4 == null) {
                MediaUtils2.throwUninitializedProperty("mActivity");
                throw null;
            }
            marginLayoutParams.setMarginStart(ZCBaseUtil.dpToPxInt(zCBaseActivity4, 8));
            cancelButton.setLayoutParams(marginLayoutParams);
            cancelButton.setText(cancelButton.getContext().getString(R.string.cancel));
            cancelButton.setTextSize(16.0f);
            ZCCustomTextStyle mediumStyle = ZCCustomTextStyle.MEDIUM;
            typefaceManager.applyTextStyle(cancelButton, mediumStyle);
            ViewGroup.LayoutParams layoutParams2 = saveButton.getLayoutParams();
            layoutParams2.getClass();
            ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams2;
            ZCBaseActivity zCBaseActivity5 = this.hostActivity;
            if (zCBaseActivity5 == null) {
                MediaUtils2.throwUninitializedProperty("mActivity");
                throw null;
            }
            marginLayoutParams2.setMarginEnd(ZCBaseUtil.dpToPxInt(zCBaseActivity5, 8));
            saveButton.setLayoutParams(marginLayoutParams2);
            saveButton.setText(saveButton.getContext().getString(R.string.save));
            saveButton.setTextSize(16.0f);
            typefaceManager.applyTextStyle(saveButton, mediumStyle);
            typefaceManager.applyTextStyle(titleTextView, ZCCustomTextStyle.SEMI_BOLD);
            ViewGroup.LayoutParams layoutParams3 = titleTextView.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams4;
            if (layoutParams3 instanceof RelativeLayout.LayoutParams) {
                layoutParams4 = (RelativeLayout.LayoutParams) layoutParams3;
            } else {
                layoutParams4 = null;
            }
            if (layoutParams4 != null) {
                // Center the title instead of aligning it between the buttons
                layoutParams4.addRule(16, 0);
                layoutParams4.addRule(17, 0);
                layoutParams4.addRule(14);
                titleTextView.setLayoutParams(layoutParams4);
            }
            titleTextView.setTextColor(textColor);
        }
        int actionColor;
        // Save and cancel share one text color. Under the new theme it is the primary accent.
        // Under the old theme it is a fixed resource color in night mode, otherwise the theme text
        // color.
        if (this.newTheme) {
            ThemeHolder themeHolder9 = this.themeConfig;
            themeHolder9.getClass();
            actionColor = ((ColorScheme2) themeHolder9.schemes.primary).accentColor;
        } else {
            ZCBaseActivity zCBaseActivity6 = this.hostActivity;
            if (zCBaseActivity6 == null) {
                MediaUtils2.throwUninitializedProperty("mActivity");
                throw null;
            }
            ZCBaseUtilKt zCBaseUtilKt3 = ZCBaseUtilKt.INSTANCE;
            boolean nightMode = ZCBaseUtilKt.isNightMode(zCBaseActivity6);
            Context context = this.hostActivity;
            if (nightMode) {
                if (context == null) {
                    MediaUtils2.throwUninitializedProperty("mActivity");
                    throw null;
                }
                actionColor = context.getColor(R.color.ar_viewer_tag_input_bottomsheet_action_iconcolor);
            } else {
                if (context == null) {
                    MediaUtils2.throwUninitializedProperty("mActivity");
                    throw null;
                }
                actionColor = ZCBaseUtilKt.getThemeTextColor(context);
            }
        }
        saveButton.setTextColor(actionColor);
        cancelButton.setTextColor(actionColor);
        // The layout-change listener is built with index 1 and this fragment.
        view.addOnLayoutChangeListener(new LayoutChangeListener(this, 1));
        EditText editText3 = this.tagLabelEditText;
        if (editText3 == null) {
            MediaUtils2.throwUninitializedProperty("tagLabelEditText");
            throw null;
        }
        ArAnnotation arAnnotation = this.tagAnnotation;
        if (arAnnotation == null) {
            MediaUtils2.throwUninitializedProperty("tagAnnotation");
            throw null;
        }
        // This first prefill runs before the 2-character filter is installed, so a longer stored
        // label is briefly shown in full.
        editText3.setText(arAnnotation.label);
        EditText editText4 = this.tagLabelEditText;
        if (editText4 == null) {
            MediaUtils2.throwUninitializedProperty("tagLabelEditText");
            throw null;
        }
        // Label capped at 2 characters, matching the "/2" counter.
        editText4.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        EditText editText5 = this.tagLabelEditText;
        if (editText5 == null) {
            MediaUtils2.throwUninitializedProperty("tagLabelEditText");
            throw null;
        }
        // Watcher index 0 serves the label field; the description's watcher below uses index 1.
        editText5.addTextChangedListener(new TextChangeWatcher(this, 0));
        EditText editText6 = this.tagDescriptionEditText;
        if (editText6 == null) {
            MediaUtils2.throwUninitializedProperty("tagDescriptionEditText");
            throw null;
        }
        // Description capped at 50 characters, matching the "/50" counter.
        editText6.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        EditText editText7 = this.tagDescriptionEditText;
        if (editText7 == null) {
            MediaUtils2.throwUninitializedProperty("tagDescriptionEditText");
            throw null;
        }
        editText7.addTextChangedListener(new TextChangeWatcher(this, 1));
        ZCBaseUtilKt zCBaseUtilKt4 = ZCBaseUtilKt.INSTANCE;
        Context context3 = this.hostActivity;
        if (context3 == null) {
            MediaUtils2.throwUninitializedProperty("mActivity");
            throw null;
        }
        int color = context3.getColor(R.color.ar_viewer_default_ripple_color);
        ZCBaseActivity zCBaseActivity7 = this.hostActivity;
        if (zCBaseActivity7 == null) {
            MediaUtils2.throwUninitializedProperty("mActivity");
            throw null;
        }
        // Both buttons get a ripple background in the default ripple color, with the corner radius
        // taken from the dimension resource and truncated to whole pixels.
        cancelButton.setBackground(ZCBaseUtilKt.createRippleDrawable(color, (int) zCBaseActivity7.getResources().getDimension(R.dimen.ar_viewer_default_bg_radius), null));
        // Click listener index 0 is bound to cancel, and index 1 below to save.
        cancelButton.setOnClickListener(new TagInputClickListener(this, 0));
        Context context4 = this.hostActivity;
        if (context4 == null) {
            MediaUtils2.throwUninitializedProperty("mActivity");
            throw null;
        }
        int color2 = context4.getColor(R.color.ar_viewer_default_ripple_color);
        ZCBaseActivity zCBaseActivity8 = this.hostActivity;
        if (zCBaseActivity8 == null) {
            MediaUtils2.throwUninitializedProperty("mActivity");
            throw null;
        }
        saveButton.setBackground(ZCBaseUtilKt.createRippleDrawable(color2, (int) zCBaseActivity8.getResources().getDimension(R.dimen.ar_viewer_default_bg_radius), null));
        saveButton.setOnClickListener(new TagInputClickListener(this, 1));
        EditText editText8 = this.tagDescriptionEditText;
        if (editText8 == null) {
            MediaUtils2.throwUninitializedProperty("tagDescriptionEditText");
            throw null;
        }
        // Editor actions on the description field, such as the keyboard's action key, are handled
        // by SearchSubmitListener.
        editText8.setOnEditorActionListener(new SearchSubmitListener(this));
        EditText editText9 = this.tagLabelEditText;
        if (editText9 == null) {
            MediaUtils2.throwUninitializedProperty("tagLabelEditText");
            throw null;
        }
        ArAnnotation arAnnotation2 = this.tagAnnotation;
        if (arAnnotation2 == null) {
            MediaUtils2.throwUninitializedProperty("tagAnnotation");
            throw null;
        }
        // This prefill runs after the filters are in place, so a stored label longer than 2
        // characters is cut here, and a description beyond 50 characters likewise. The watchers
        // added above also see this text.
        editText9.setText(arAnnotation2.label);
        EditText editText10 = this.tagDescriptionEditText;
        if (editText10 == null) {
            MediaUtils2.throwUninitializedProperty("tagDescriptionEditText");
            throw null;
        }
        ArAnnotation arAnnotation3 = this.tagAnnotation;
        if (arAnnotation3 == null) {
            MediaUtils2.throwUninitializedProperty("tagAnnotation");
            throw null;
        }
        editText10.setText(arAnnotation3.description);
        // Counters are refreshed explicitly to show the prefilled lengths; for example, a
        // two-letter label with no description shows "2/2" and "0/50".
        updateLabelCount();
        updateDescriptionCount();
        EditText editText11 = this.tagDescriptionEditText;
        if (editText11 == null) {
            MediaUtils2.throwUninitializedProperty("tagDescriptionEditText");
            throw null;
        }
        editText11.requestFocus();
        EditText editText12 = this.tagDescriptionEditText;
        if (editText12 == null) {
            MediaUtils2.throwUninitializedProperty("tagDescriptionEditText");
            throw null;
        }
        // Posted so the keyboard request runs after the current pass. The lazy InputMethodManager
        // is resolved at that moment, not before.
        editText12.post(() -> viewModelDelegate.getValue().showSoftInput(editText12, 1));
    }

    /**
     * Builds a field background with corners of 12 times density and a border of density truncated
     * to whole pixels; at density 2.75 that is a 33 px radius and a 2 px stroke. In night mode it
     * is filled with the surface color, otherwise it has no fill. It dereferences themeConfig and
     * is called only from the new-theme branch.
     */
    public final GradientDrawable createStrokeDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(requireContext().getResources().getDisplayMetrics().density * 12.0f);
        int strokeWidth = (int) (1.0f * requireContext().getResources().getDisplayMetrics().density);
        ThemeHolder themeHolder = this.themeConfig;
        themeHolder.getClass();
        gradientDrawable.setStroke(strokeWidth, ((ColorPalette2) themeHolder.palettes.outline).borderColor);
        ZCBaseActivity zCBaseActivity = this.hostActivity;
        if (zCBaseActivity != null) {
            ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
            if (ZCBaseUtilKt.isNightMode(zCBaseActivity)) {
                ThemeHolder themeHolder2 = this.themeConfig;
                themeHolder2.getClass();
                gradientDrawable.setColor(((ColorPalette2) themeHolder2.palettes.surface).baseColor);
            }
            return gradientDrawable;
        }
        MediaUtils2.throwUninitializedProperty("mActivity");
        throw null;
    }

    /**
     * An empty label is refused with a short toast and the sheet stays open. Otherwise label and
     * description are written into tagAnnotation. If a listener is set, its controller is asked to
     * update the annotation with the new texts, then the sheet is dismissed, which also runs
     * onDismiss.
     */
    public final void saveAnnotation() {
        EditText editText = this.tagLabelEditText;
        if (editText != null) {
            String label = editText.getText().toString();
            // Only a zero-length label is rejected; a label of spaces passes.
            if (!(label.length() == 0)) {
                ArAnnotation arAnnotation = this.tagAnnotation;
                if (arAnnotation != null) {
                    arAnnotation.label = label;
                    if (arAnnotation != null) {
                        EditText editText2 = this.tagDescriptionEditText;
                        if (editText2 != null) {
                            String description = editText2.getText().toString();
                            description.getClass();
                            arAnnotation.description = description;
                            // With no listener, the edits still land in tagAnnotation and the
                            // sheet still closes.
                            TagInputCallback callback = this.listener;
                            if (callback != null) {
                                RecordAction recordAction = this.actionType;
                                if (recordAction != null) {
                                    ArAnnotation arAnnotation2 = this.tagAnnotation;
                                    if (arAnnotation2 != null) {
                                        int type = callback.type;
                                        recordAction.getClass();
                                        arAnnotation2.getClass();
                                        // Callback type 0 saves with AnnotationSaveOptions(true,
                                        // 1); any other type uses the default options.
                                        switch (type) {
                                            case 0:
                                                ((AnnotationController) ((AnnotationState) callback.session.state).handler).updateAnnotation(callback.session, new OrientationHolder(arAnnotation2.label, arAnnotation2.description), new AnnotationSaveOptions(true, 1));
                                                break;
                                            default:
                                                ((AnnotationController) ((AnnotationState) callback.session.state).handler).updateAnnotation(callback.session, new OrientationHolder(arAnnotation2.label, arAnnotation2.description), new AnnotationSaveOptions());
                                                break;
                                        }
                                    } else {
                                        MediaUtils2.throwUninitializedProperty("tagAnnotation");
                                        throw null;
                                    }
                                } else {
                                    MediaUtils2.throwUninitializedProperty("actionType");
                                    throw null;
                                }
                            }
                            dismiss();
                            return;
                        }
                        MediaUtils2.throwUninitializedProperty("tagDescriptionEditText");
                        throw null;
                    }
                    MediaUtils2.throwUninitializedProperty("tagAnnotation");
                    throw null;
                }
                MediaUtils2.throwUninitializedProperty("tagAnnotation");
                throw null;
            }
            ZCBaseActivity zCBaseActivity = this.hostActivity;
            if (zCBaseActivity != null) {
                ZCToast.makeText(zCBaseActivity, R.string.ar_annotation_titlecannotbeempty, 0).show();
            } else {
                MediaUtils2.throwUninitializedProperty("mActivity");
                throw null;
            }
        } else {
            MediaUtils2.throwUninitializedProperty("tagLabelEditText");
            throw null;
        }
    }

    /**
     * Same pattern as updateLabelCount with the 50-character cap; for example, 12 characters show
     * "12/50".
     */
    public final void updateDescriptionCount() {
        TextView descriptionCountView = this.descriptionCountTextView;
        if (descriptionCountView == null) {
            MediaUtils2.throwUninitializedProperty("descriptionCountTextView");
            throw null;
        }
        EditText descriptionEditText = this.tagDescriptionEditText;
        if (descriptionEditText == null) {
            MediaUtils2.throwUninitializedProperty("tagDescriptionEditText");
            throw null;
        }
        descriptionCountView.setText(descriptionEditText.getText().length() + "/50");
    }
}
