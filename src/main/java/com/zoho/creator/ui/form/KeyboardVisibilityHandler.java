/*
 * Responds to soft-keyboard callbacks from a SoftKeyboardHandledLinearLayout on behalf of a
 * FormFragment, reading and writing the fragment's fields directly. onKeyboardVisibilityChanged
 * passes the new keyboard state to the fragment unless its skipKeyboardStateUpdate flag is set,
 * then clears that flag, and for a non-production app shows the environment banner with extra
 * scroll padding. onKeyboardShown measures the keyboard from the visible window frame while a
 * field is active and a saved height is missing, stores it in the "Keyboard" preferences under a
 * key chosen by field type, hides the banner and clears the active field.
 */
package com.zoho.creator.ui.form;

import android.content.Context;
import android.view.WindowManager;
import com.zoho.creator.framework.model.components.form.ZCFieldType;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout;
import com.zoho.creator.ui.base.ZCBaseDelegate;
import com.zoho.creator.ui.base.interfaces.UIProjectHelper;

import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.ZCEnvironment;
import com.zoho.creator.framework.model.components.form.ZCForm;
import com.zoho.creator.ui.form.model.FormViewModel;

public final class KeyboardVisibilityHandler implements SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener {

    public final FormFragment fragment;
    public final SoftKeyboardHandledLinearLayout rootLayout;

    public KeyboardVisibilityHandler(FormFragment formFragment, SoftKeyboardHandledLinearLayout softKeyboardHandledLinearLayout) {
        fragment = formFragment;
        rootLayout = softKeyboardHandledLinearLayout;
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean shown) {
        UIProjectHelper helper = (UIProjectHelper) ZCBaseDelegate.getImplementation(UIProjectHelper.class);
        FormFragment formFragment = this.fragment;
        // The soft input mode changes only when the helper asks for it; this path uses
        // SOFT_INPUT_STATE_HIDDEN, while onKeyboardShown uses SOFT_INPUT_STATE_ALWAYS_HIDDEN.
        if (helper.shouldAdjustSoftInput(formFragment.requireActivity())) {
            helper.setSoftInputMode(formFragment.requireActivity(), WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        // The skip flag suppresses just one update, because it is cleared below whether or not it
        // was set.
        if (!formFragment.skipKeyboardStateUpdate) {
            formFragment.setKeyboardVisible(shown);
            // When the keyboard hides, the focused view loses focus, so no field stays focused
            // with the keyboard gone.
            if (!shown && formFragment.requireActivity().getCurrentFocus() != null) {
                View overlayView = formFragment.getOverlayContainer();
                // Keep the focus while the overlay view is showing
                if (overlayView == null || overlayView.getVisibility() != View.VISIBLE) {
                    View currentFocus = formFragment.requireActivity().getCurrentFocus();
                    currentFocus.clearFocus();
                }
            }
        }
        formFragment.skipKeyboardStateUpdate = false;
        // The banner comes back only when the layout exists, a form is loaded and its app is not
        // in PRODUCTION; bottom padding is 30dp from the fragment's density, e.g. density 3.0
        // gives 90px.
        if (formFragment.environmentConfigLayout != null) {
            FormViewModel formVM = formFragment.formVM;
            ZCForm channelConfig = formVM.getLoadedForm();
            if (channelConfig != null) {
                ZCApplication appDetails = channelConfig.getZcApp();
                if (appDetails.getCurrentEnvironment() != ZCEnvironment.PRODUCTION) {
                    View environmentBannerView = formFragment.environmentConfigLayout;
                    environmentBannerView.setVisibility(View.VISIBLE);
                    View fragmentView = formFragment.getFragmentView();
                    fragmentView.findViewById(R.id.scrollview).setPadding(0, 0, 0, (int) (formFragment.density * 30.0F));
                    return;
                }
            }
        }
    }

    @Override
    public void onKeyboardShown() {
        FormFragment formFragment = this.fragment;
        // The skip flag is cleared here too, so a pending skip never outlives a shown keyboard.
        formFragment.skipKeyboardStateUpdate = false;
        UIProjectHelper helper = (UIProjectHelper) ZCBaseDelegate.getImplementation(UIProjectHelper.class);
        if (helper.shouldAdjustSoftInput(formFragment.requireActivity())) {
            helper.setSoftInputMode(formFragment.requireActivity(), WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        // Measure and store the keyboard height while either saved height is still missing
        if (formFragment.getActiveField() != null && (FormUtils.INSTANCE.getKeyboardHeight(formFragment.requireActivity()) <= 0 || FormUtils.INSTANCE.getKeyboardHeightNumberPad(formFragment.requireActivity()) <= 0)) {
            Rect rect = new Rect();
            rootLayout.getWindowVisibleDisplayFrame(rect);
            int height = formFragment.getFragmentView().getRootView().getHeight();
            formFragment.getFragmentView().getRootView().getWidth();
            // Keyboard height is the root view height minus the visible frame height, e.g. root
            // 2400 with frame top 80 and bottom 1500 gives 2400 - 1420 = 980.
            int keyboardHeight = height - (rect.bottom - rect.top);
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45.0F, formFragment.getResources().getDisplayMetrics());
            System.currentTimeMillis();
            SharedPreferences.Editor editor = formFragment.requireActivity().getSharedPreferences("Keyboard", Context.MODE_PRIVATE).edit();
            ViewGroup.LayoutParams layoutParams = formFragment.emptyStateView.getLayoutParams();
            ((LinearLayout.LayoutParams) layoutParams).height = keyboardHeight;
            formFragment.emptyStateView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight));
            ZCFieldType fieldType = formFragment.getActiveField().getType();
            // Number fields and PHONE_NUMBER store under the number-pad key and all others under
            // KEYBOARDHEIGHT, so measuring continues until both keys hold a positive height.
            if (!ZCFieldType.Companion.isNumberField(fieldType)) {
                if (ZCFieldType.PHONE_NUMBER != formFragment.getActiveField().getType()) {
                    editor.putInt("KEYBOARDHEIGHT", keyboardHeight);
                    // commit writes synchronously, so the stored height is readable as soon as
                    // this returns.
                    editor.commit();
                } else {
                    editor.putInt("KEYBOARDHEIGHTFORNUMBERPAD", keyboardHeight);
                    editor.commit();
                }
            } else {
                editor.putInt("KEYBOARDHEIGHTFORNUMBERPAD", keyboardHeight);
                editor.commit();
            }
        }
        if (formFragment.environmentConfigLayout != null) {
            FormViewModel formVM = formFragment.formVM;
            ZCForm channelConfig = formVM.getLoadedForm();
            if (channelConfig != null) {
                ZCApplication appDetails = channelConfig.getZcApp();
                if (appDetails.getCurrentEnvironment() != ZCEnvironment.PRODUCTION) {
                    View environmentBannerView = formFragment.environmentConfigLayout;
                    environmentBannerView.setVisibility(View.GONE);
                    View fragmentView = formFragment.getFragmentView();
                    fragmentView.findViewById(R.id.scrollview).setPadding(0, 0, 0, 0);
                }
            }
        }
        // Clearing the active field means the next shown callback measures only after a new field
        // becomes active.
        formFragment.setActiveField(null);
    }
}
