/*
 * Shows one form field and switches its look between editable and locked. The look depends on the
 * field's FieldType and keeps the editor's keyboard and scroll position in step with focus.
 * setFieldEnabled picks a branch by type and finds that type's child views by id, either under the
 * first child or under this whole tree. It fades the main container to 20% opacity and enables or
 * disables the parts the user can tap. The focus listener works with the owning FormFragment and
 * activity to hide the keyboard, or to scroll the form's ScrollView so that the focused field sits
 * above the keyboard. zcField, fragment, mActivity and v are shared by these methods and start as
 * null, so they must be set before any of them is called.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.zoho.creator.jframework.FieldType;
import com.zoho.creator.jframework.ZCChoice;
import com.zoho.creator.jframework.ZCField;
import com.zoho.creator.jframework.ZCRecordValue;
import java.util.List;

public class ZCFieldLayout extends LinearLayout {
    /**
     * Pixel size of 45dp, filled by changePXValueForMultiLine; it stays 0 until that method runs.
     */
    float px_MultiLine;
    private ZCField zcField = null;
    private FormFragment fragment = null;
    private AppCompatActivity mActivity = null;
    /**
     * Inflated field view that the choice and audio branches search by id, so it must be non-null
     * for those types.
     */
    View v = null;
    /**
     * Date or time picker dialog that dismissDialogForDateTime closes; it may be null.
     */
    Dialog dialogForDateTime = null;

    public ZCFieldLayout(Context context) {
        super(context);
    }

    /**
     * Both dimensions are -1 (MATCH_PARENT), so the layout fills its parent.
     */
    private LinearLayout.LayoutParams idleLinearlayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,-1);
        return params;
    }

    /**
     * Full width (-1, MATCH_PARENT) with height -2 (WRAP_CONTENT), so the field is as tall as its
     * content.
     */
    private LinearLayout.LayoutParams setZCFieldLayoutParams() {
        LinearLayout.LayoutParams fieldParams = new LinearLayout.LayoutParams(-1, -2);
        return fieldParams;
    }

    /**
     * Locks or unlocks the field's views for the current zcField type and throws if zcField is
     * null. The dimming is visual only: each branch also calls setEnabled on the parts the user
     * can tap. A type that matches no branch is left as it is.
     */
    @SuppressLint("NewApi")
    public void setFieldEnabled(boolean setFieldEnable) {
        FieldType fieldType = zcField.getType();
        // A zero-length animation from 1 to 0.2 with fill-after dims the view at once and keeps it
        // dimmed. clearAnimation removes the dimming when the field is enabled again.
        AlphaAnimation alpha = new AlphaAnimation(1f, 0.2f);
        alpha.setDuration(0);
        alpha.setFillAfter(true);
        ZCRecordValue recValue = zcField.getRecordValue();

        // These text-like types share one layout, holding an edit text, an extra-icons area and a
        // scan-input area.
        if (fieldType.equals(FieldType.SINGLE_LINE) || fieldType.equals(FieldType.DECIMAL)
                || fieldType.equals(FieldType.NUMBER) || fieldType.equals(FieldType.EMAIL) || fieldType.equals(FieldType.FORMULA)
                || fieldType.equals(FieldType.DATE) || fieldType.equals(FieldType.DATE_TIME) || fieldType.equals(FieldType.CURRENCY) ||
                 fieldType.equals(FieldType.PERCENTAGE) || fieldType.equals(FieldType.MULTI_LINE) || fieldType.equals(FieldType.RICH_TEXT) ||
                fieldType.equals(FieldType.EXTERNAL_LINK) || fieldType.equals(FieldType.URL)) {

            // Expects the first child to be a LinearLayout. Any other layout throws
            // ClassCastException here.
            LinearLayout fieldLayout = (LinearLayout) getChildAt(0);
            RelativeLayout rlScanIconLayout = (RelativeLayout) fieldLayout.findViewById(R.id.scanInput);
            LinearLayout fieldLayoutSingleLine = (LinearLayout) fieldLayout.findViewById(R.id.fieldLayout);

            ProximaNovaEditText fieldValueEditText = (ProximaNovaEditText) fieldLayout.findViewById(R.id.fieldValueEditText);
            RelativeLayout rlExtraIconsContainer = (RelativeLayout) fieldLayout.findViewById(R.id.layForExtraIcons);
            if(!setFieldEnable){
                fieldLayoutSingleLine.startAnimation(alpha);
            }else {
                fieldLayoutSingleLine.clearAnimation();
            }

            // The edit text and both icon areas follow the flag, so a locked field neither takes
            // input nor opens its scan or extra actions.
            fieldValueEditText.setEnabled(setFieldEnable);
            rlExtraIconsContainer.setEnabled(setFieldEnable);
            rlScanIconLayout.setEnabled(setFieldEnable);

        } else if (fieldType.equals(FieldType.SUB_FORM)) {
            // Subform views are looked up in the whole tree, not under the first child.
            RelativeLayout rlLayoutForSubForm = (RelativeLayout) findViewById(R.id.layoutForSubform);
            RelativeLayout rlContainerForSubForm = (RelativeLayout) findViewById(R.id.containerForsubFormField);
            if(!setFieldEnable){
                rlLayoutForSubForm.startAnimation(alpha);
            }else {
                rlLayoutForSubForm.clearAnimation();
            }
            rlContainerForSubForm.setEnabled(setFieldEnable);
        } else if (fieldType.equals(FieldType.IMAGE)){
                // An image type of 1 uses the single-line text layout. Any other value uses the
                // gallery, uploaded-indicator and remove-photo buttons.
                if (zcField.getImageType() == 1) {
                    LinearLayout fieldLayout = (LinearLayout) getChildAt(0);
                    LinearLayout layoutForSingleLine = (LinearLayout) fieldLayout.findViewById(R.id.fieldLayout);
                    ProximaNovaEditText fieldValueEditText = (ProximaNovaEditText) fieldLayout.findViewById(R.id.fieldValueEditText);
                    if(!setFieldEnable){
                        layoutForSingleLine.startAnimation(alpha);
                    }else {
                        layoutForSingleLine.clearAnimation();
                    }
                    fieldValueEditText.setEnabled(setFieldEnable);


                } else {
                    LinearLayout fieldLayout = (LinearLayout) getChildAt(0);
                    LinearLayout fieldLayoutContainer = (LinearLayout) fieldLayout.findViewById(R.id.fieldLayout);
                    RelativeLayout galleryLayout = (RelativeLayout) fieldLayout.findViewById(R.id.relLayoutGallery);
                    RelativeLayout imageLayout = (RelativeLayout) fieldLayout.findViewById(R.id.relLayoutImageUploadedIndicator);
                    RelativeLayout removeImageLayout = (RelativeLayout) fieldLayout.findViewById(R.id.relLayoutRemovePhoto);
                    if(!setFieldEnable){
                        fieldLayoutContainer.startAnimation(alpha);
                    }else {
                        fieldLayoutContainer.clearAnimation();
                    }
                    galleryLayout.setEnabled(setFieldEnable);
                    imageLayout.setEnabled(setFieldEnable);
                    removeImageLayout.setEnabled(setFieldEnable);
                }
        } else if(FieldType.isChoiceField(fieldType)) {
            LinearLayout linearLayout = (LinearLayout) getChildAt(0);
            TextView spinnerTextView = (TextView) linearLayout.findViewById(R.id.fieldValueEditText);
            RelativeLayout rlContainerForExtraIcons = (RelativeLayout) linearLayout.findViewById(R.id.layForExtraIcons);
            RelativeLayout rlContainerForPlusButton = (RelativeLayout) linearLayout.findViewById(R.id.plusButton);
            ListView choiceListView = (ListView) linearLayout.findViewById(R.id.listFormChoices);
            LinearLayout fieldLayout = (LinearLayout) findViewById(R.id.fieldLayout);

            ProximaNovaTextView view = (ProximaNovaTextView) v.findViewById(R.id.fieldValueEditText);

            // The number of choices on the record value helps choose between spinner and list
            // below.
            List<ZCChoice> fieldChoices = recValue.getChoices();
            if(!setFieldEnable){
                fieldLayout.startAnimation(alpha);
            }else {
                fieldLayout.clearAnimation();
            }


            // Lookup and external fields always use the spinner style. In the Box app, a
            // selectchoices value of 2 or 3 also uses it. Elsewhere, more than five choices does
            // too: six choices give the spinner, while five give the inline list.
            if (zcField.isLookup()|| (MobileUtil.isZohoBoxApp(mActivity) && (zcField.getSelectchoices() == 3 || zcField.getSelectchoices() == 2)) ||(!MobileUtil.isZohoBoxApp(mActivity) && fieldChoices.size() > 5)|| zcField.getType().equals(FieldType.EXTERNAL_FIELD)) {

                spinnerTextView.setEnabled(setFieldEnable);
                rlContainerForExtraIcons.setEnabled(setFieldEnable);
                // The plus button is toggled only when new entries are allowed; otherwise its
                // state is not touched.
                if(zcField.isNewEntriesAllowed()){
                    rlContainerForPlusButton.setEnabled(setFieldEnable);
                }
            } else {
                // Inline list style: disabling the ListView blocks choosing from it.
                choiceListView.setEnabled(setFieldEnable);

            }

        } else if (fieldType.equals(FieldType.DECISION_CHECK_BOX)) {
                // A decision checkbox toggles its container, the checkbox view and its label
                // together, so tapping the label cannot change the value.
                RelativeLayout rlLayoutForDecisionCheckBox = (RelativeLayout) findViewById(R.id.layoutForDecBox);
                ProximaNovaTextView fieldDisplaName = (ProximaNovaTextView)findViewById(R.id.editTextFieldDispNameFormBuildDecBox);
                View checkBoxView = (View)findViewById(R.id.chkbox_filled);
                if(!setFieldEnable){
                    rlLayoutForDecisionCheckBox.startAnimation(alpha);
                }else {
                    rlLayoutForDecisionCheckBox.clearAnimation();
                }

                rlLayoutForDecisionCheckBox.setEnabled(setFieldEnable);
                checkBoxView.setEnabled(setFieldEnable);
                fieldDisplaName.setEnabled(setFieldEnable);
        } else if (fieldType.equals(FieldType.SIGNATURE)) {
            // The first child is dimmed, while the signature area below is toggled recursively so
            // that every nested control follows the flag.
            LinearLayout parentLayout = (LinearLayout)getChildAt(0);
            LinearLayout frstLin = (LinearLayout) findViewById(R.id.linlayoutFieldValueFormBuildSignature);
            if(!setFieldEnable){
                parentLayout.startAnimation(alpha);
            }else {
                parentLayout.clearAnimation();
            }
            setViewGroupEnebled(frstLin, setFieldEnable);

        } else if (fieldType.equals(FieldType.FILE_UPLOAD)) {
            // File upload works like the image branch but adds a camera button.
            LinearLayout fieldLayout = (LinearLayout) getChildAt(0);
            RelativeLayout layout = (RelativeLayout) fieldLayout.findViewById(R.id.layoutForImageAndFileUpload);
            LinearLayout fieldLayoutContainer = (LinearLayout) fieldLayout.findViewById(R.id.fieldLayout);
            RelativeLayout galleryLayout = (RelativeLayout) fieldLayout.findViewById(R.id.relLayoutGalleryOrFileUpload);
            RelativeLayout cameraLayout = (RelativeLayout) fieldLayout.findViewById(R.id.relLayoutCamera);
            RelativeLayout imageLayout = (RelativeLayout) fieldLayout.findViewById(R.id.relLayoutFileUploadedIndicator);
            RelativeLayout removeImageLayout = (RelativeLayout) fieldLayout.findViewById(R.id.relLayoutRemovePhoto);
            if(!setFieldEnable){
                fieldLayoutContainer.startAnimation(alpha);
            }else {
                fieldLayoutContainer.clearAnimation();
            }
            galleryLayout.setEnabled(setFieldEnable);
            cameraLayout.setEnabled(setFieldEnable);
            imageLayout.setEnabled(setFieldEnable);
            removeImageLayout.setEnabled(setFieldEnable);
        }else if(fieldType.equals(FieldType.AUDIO)){
            // Audio toggles the outer and inner containers, the picker shown before a file is
            // chosen, and the playback controls (seek bar, play/pause, remove).
            LinearLayout fieldsLinearlayout = (LinearLayout)getChildAt(0);
            LinearLayout fieldLayout = (LinearLayout) findViewById(R.id.fieldLayout);
            RelativeLayout fieldValueBeforeSelect = (RelativeLayout)v.findViewById(R.id.fieldValueBeforeSelect);
            if(!setFieldEnable){
                fieldLayout.startAnimation(alpha);
            }else {
                fieldLayout.clearAnimation();
            }
            LinearLayout removeButtonLayout = (LinearLayout) v.findViewById(R.id.removeButtonLayout);
            SeekBar playBackSeekBar = (SeekBar)v.findViewById(R.id.playBackSeekBar);
            LinearLayout playOrPauseButtonLayout = (LinearLayout)v.findViewById(R.id.playOrPauseButtonLayout);
            fieldLayout.setEnabled(setFieldEnable);
            fieldsLinearlayout.setEnabled(setFieldEnable);
            removeButtonLayout.setEnabled(setFieldEnable);
            playBackSeekBar.setEnabled(setFieldEnable);
            playOrPauseButtonLayout.setEnabled(setFieldEnable);
            fieldValueBeforeSelect.setEnabled(setFieldEnable);
        }else if(fieldType.equals(FieldType.VIDEO)){
            // Video views are found from this whole view, with the preview image under the field
            // layout.
            LinearLayout fieldLayout = (LinearLayout) findViewById(R.id.fieldLayout);
            RelativeLayout galleryLayout = (RelativeLayout) findViewById(R.id.relLayoutGallery);
            RelativeLayout removeImgLayout = (RelativeLayout) findViewById(R.id.relLayoutRemoveVideo);
            ImageView thumbnailImageView = (ImageView) fieldLayout.findViewById(R.id.previewImageView);
            if(!setFieldEnable){
                fieldLayout.startAnimation(alpha);
            }else {
                fieldLayout.clearAnimation();
            }
            galleryLayout.setEnabled(setFieldEnable);
            removeImgLayout.setEnabled(setFieldEnable);
            thumbnailImageView.setEnabled(setFieldEnable);
        }
    }

    /**
     * Applies the flag depth-first to every descendant and then to vg itself. For a group A
     * holding group B, which holds a button, the order is: the button, then B, then A. Non-group
     * children are only set, never traversed.
     */
    public static void setViewGroupEnebled(ViewGroup vg, boolean enabled) {

        int children = vg.getChildCount();
        for (int i = 0; i < children; i++) {
            View child = vg.getChildAt(i);

            // The recursion goes first, so a nested group's own setEnabled comes after all of its
            // children.
            if (child instanceof ViewGroup) {
                setViewGroupEnebled((ViewGroup)child, enabled);
            }
            child.setEnabled(enabled);

        }
        vg.setEnabled(enabled);
    }

    /**
     * Adds a focus listener that keeps the keyboard and scroll position right for a field's edit
     * text. The listener uses fragment, mActivity and zcField, so they must be set before focus
     * changes.
     */
    void setFocusChangeListenerForEditText(ProximaNovaEditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Any focus change, gained or lost, marks the form as edited, so leaving it asks
                // for confirmation.
                fragment.setExitFormWithAlert(true);
                // A focus change caused by the back button skips the keyboard handling. The flag
                // is cleared just after, so this applies to one change only.
                if (!fragment.isBackButtonPressed() ) {
                    View currView = mActivity.getCurrentFocus();
                    boolean isCurrentView = currView instanceof ProximaNovaEditText;
                    // When the view that now has focus is not an edit text, the extra view is
                    // hidden and the keyboard is closed.
                    if (!isCurrentView) {
                        if (fragment.getExtraView() != null) {
                            fragment.getExtraView().setVisibility(View.GONE);
                        }
                        InputMethodManager imm = (InputMethodManager) mActivity.
                                getApplication().
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }

                }
                fragment.setBackButtonPressed(false);

                // On gaining focus the extra view is shown again and the field is moved clear of
                // the keyboard.
                if (hasFocus) {
                    if (fragment.getExtraView() != null) {
                        fragment.getExtraView().setVisibility(View.VISIBLE);
                    }
                    // y is the field's top edge in screen pixels, and deviceHeight - y is the
                    // space below it.
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    final int y = location[1];
                    Rect r = new Rect();
                    v.getWindowVisibleDisplayFrame(r);
                    final int deviceHeight = v.getRootView().getHeight();
                    // 45dp converted to pixels, added as a margin so the field ends a little above
                    // the keyboard, not right at its edge.
                    final float px = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            45,
                            fragment.getResources().getDisplayMetrics()
                    );
                    // Relies on the activity's layout holding a ScrollView with this id; otherwise
                    // scroll is null.
                    final ScrollView scroll = (ScrollView) mActivity.findViewById(R.id.scrollview);

                    // Number fields use the stored number-pad height; other fields use the text
                    // keyboard height.
                    if (FieldType.isNumberField(zcField.getType())) {

                        // If thr is a no integer keyboard present from before
                        if (MobileUtil.getKeyboardHeightForNumberPad(mActivity) != 0) {

                            // For example, with deviceHeight 1920, y 1500 and keyboard 600, the
                            // space below is 420, which is less than 600. The form then scrolls
                            // 180 plus the 45dp margin (90 pixels at density 2), so 270 in all.
                            if ((deviceHeight - y) < MobileUtil.getKeyboardHeightForNumberPad(mActivity)) {
                                scroll.scrollBy(0, (MobileUtil.getKeyboardHeightForNumberPad(mActivity) - (deviceHeight - y)) + (int) px);
                            }

                        }
                        // else switching from diff text field to integer keyboard, so change softinputmode
                        else {

                            // A height of 0 means no keyboard size is known yet. The window
                            // switches to resize mode, and the fragment records the field and its
                            // y so that it can position the field once the keyboard appears.
                            mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                            fragment.setFocusedField(zcField);
                            fragment.setfocusedFieldLocation(y);

                        }

                    } else {

                        // If thr is a text keyboard present from before
                        if (MobileUtil.getKeyboardHeight(mActivity) != 0) {

                            // Same check as for number fields, but with the text keyboard height.
                            if ((deviceHeight - y) < MobileUtil.getKeyboardHeight(mActivity)) {
                                // Scroll after a short delay
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        scroll.scrollBy(0, (MobileUtil.getKeyboardHeight(mActivity) - (deviceHeight - y)) + (int) px);
                                    }
                                }, 200);

                            }

                        }
                        // else switching from any int field to any text field, so change soft input mode
                        else {

                            // Same fallback as for number fields: resize mode and a record of the
                            // focused field with its location.
                            mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                            fragment.setFocusedField(zcField);
                            fragment.setfocusedFieldLocation(y);

                        }

                    }
                }
            }
        });
    }

    /**
     * Switches a video field to its uploaded state. The thumbnail is kept as the container's tag,
     * the pre-upload container is hidden, and the post-upload container shows the thumbnail.
     */
    private void setBitmapVideoField(Bitmap thumbnail, final ZCRecordValue recValue, RelativeLayout layoutForVideoField, LinearLayout innerContainerVideoField, LinearLayout innerContainerAfterVideoUpload, ImageView imageViewAfterImageUpload) {

        layoutForVideoField.setTag(thumbnail);
        innerContainerVideoField.setVisibility(GONE);
        innerContainerAfterVideoUpload.setVisibility(View.VISIBLE);
        imageViewAfterImageUpload.setImageBitmap(thumbnail);

    }

    public void changePXValueForMultiLine(){
        // Converts 45dp to pixels with the activity's display metrics, so mActivity must be set
        // first.
        px_MultiLine = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                45,
                mActivity.getResources().getDisplayMetrics()
        );
    }

    /**
     * Closes the date or time dialog only if it exists and is showing. It then clicks the given
     * edit text so that its click handling runs again. A null dialog, a hidden dialog or a null
     * edit text does nothing.
     */
    public void dismissDialogForDateTime(
            ProximaNovaEditText edittextValue) {
        if (dialogForDateTime != null) {
            if (dialogForDateTime.isShowing()) {
                dialogForDateTime.dismiss();
                if (edittextValue != null) {
                    edittextValue.performClick();
                }
            }
        }
    }

}
