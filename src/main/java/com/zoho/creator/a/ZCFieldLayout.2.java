/*
 * Lays out one form field's views and adapts them to that field's type. setFieldProperties sets up
 * an edit text in three ways. It adds a length limit. It adds a focus listener that shows or hides
 * the keyboard helper view, scrolls the form so the field clears the soft keyboard, and, when
 * focus is lost, saves subform values and runs the form's on-user-input check. It adds a Done-key
 * listener that moves focus to this layout. updateFormFontSize and setFieldBorder look up child
 * views by resource id according to the field type, so they assume the layout holds that type's
 * inflated views. Focus handling reads and updates flags kept on the FormFragment, such as
 * back-press, button-click and on-user-input-running.
 */
package com.zoho.creator.a;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.zoho.creator.jframework.FieldType;
import com.zoho.creator.jframework.ZCField;
import com.zoho.creator.jframework.ZCRecordValue;

public class ZCFieldLayout
  extends LinearLayout
{
  /**
   * The field whose type drives every switch and branch below; it is dereferenced without a null
   * check, so it must be assigned before any method or listener here runs.
   */
  private ZCField zcField = null;
  ZCRecordValue recValue = null;
  /**
   * Owner of the shared form flags and callbacks used by the focus listener; it is dereferenced
   * without a null check.
   */
  private FormFragment fragment = null;
  /**
   * Used to find the focused view, the scroll view and the window, and to reach the input method
   * service, so it must be non-null when focus changes.
   */
  private AppCompatActivity mActivity = null;
  View v = null;
  
  public ZCFieldLayout(Context context)
  {
    super(context);
  }
  
  /**
   * Must run on an edit text that belongs to this layout's field, because the listeners call back
   * into this layout, its fragment and its activity.
   */
  private void setFieldProperties(ProximaNovaEditText editText)
  {
    // setFilters replaces any filters already on the view with this single length limit. With a
    // max of 10, for example, typing an 11th character is rejected.
    editText.setFilters(setMaxChar(this.zcField.getMaxChar()));
    
    editText.setOnFocusChangeListener(new View.OnFocusChangeListener()
    {

      public void onFocusChange(final View v, boolean hasFocus)
      {
        // Any focus change, gained or lost, marks the form so that leaving it asks for
        // confirmation.
        ZCFieldLayout.this.fragment.setExitFormWithAlert(true);
        // A focus change caused by the back button skips the keyboard hiding. Otherwise the
        // keyboard and the extra view are hidden only when the view now holding focus is not
        // another ProximaNovaEditText, so moving between text fields keeps them shown.
        if (!ZCFieldLayout.this.fragment.isBackButtonPressed()) {
          View key = ZCFieldLayout.this.mActivity.getCurrentFocus();
          if (!(key instanceof ProximaNovaEditText)) {
            if (ZCFieldLayout.this.fragment.getExtraView() != null) {
              ZCFieldLayout.this.fragment.getExtraView().setVisibility(View.GONE);
            }
            InputMethodManager imm = (InputMethodManager)ZCFieldLayout.this.mActivity
              .getApplication().getSystemService("input_method");
            // Uses the window token of the view whose focus changed, which belongs to the same
            // window as the form.
            imm.hideSoftInputFromWindow(v
              .getWindowToken(), 0);
          }
        }
        // The back-press flag is cleared here, so it affects only the one focus change that
        // follows it.
        ZCFieldLayout.this.fragment.setBackButtonPressed(false);
        // Set before checkAndCallOnUserInput below, so the fragment sees on-user-input as running
        // when a button click has already happened.
        if (ZCFieldLayout.this.fragment.isbuttonClickDone()) {
          ZCFieldLayout.this.fragment.setOnUserInputRunning(true);
        }
        // The else branch runs on focus gain and also on focus loss once the fragment reports the
        // layout removed. In both cases it does the scrolling work rather than the save and
        // on-user-input calls.
        if ((!hasFocus) && (!ZCFieldLayout.this.fragment.isRemoveLayoutDone())) {
          if (ZCFieldLayout.this.zcField.isSubformField()) {
            // Subform fields copy the edited value into the fragment's record before the
            // on-user-input check reads it.
            ZCFieldLayout.this.fragment.saveRecordValueClassicLayout(ZCFieldLayout.this,ZCFieldLayout.this.zcField);
          }
          
          ZCFieldLayout.this.fragment.checkAndCallOnUserInput(ZCFieldLayout.this.zcField);
        }
        else {
          final ScrollView scroll = (ScrollView)ZCFieldLayout.this.mActivity.findViewById(R.id.scrollview);
          if (ZCFieldLayout.this.fragment.getExtraView() != null) {
            ZCFieldLayout.this.fragment.getExtraView().setVisibility(View.VISIBLE);
          }
          // location[1] is the field's top edge in screen pixels. It is compared with the root
          // view height to find the space left below the field.
          final int location[] = new int[2];
          v.getLocationOnScreen(location);
          
          Rect r = new Rect();
          v.getWindowVisibleDisplayFrame(r);
          final int deviceHeight = v.getRootView().getHeight();
          
          // A 45 dp margin converted to pixels for this screen; at a density of 2.0 it is 90 px.
          // It is added to each scroll so the field ends up above the keyboard with room to spare.
          final float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, 
            ZCFieldLayout.this.fragment.getResources().getDisplayMetrics());
          
          // Number fields measure against the number-pad keyboard height, and all other fields
          // against the general keyboard height. Otherwise the two branches do the same work.
          if (FieldType.isNumberField(ZCFieldLayout.this.zcField.getType())) {
            // When the stored keyboard height is zero, no manual scroll is possible, so the else
            // branch switches the window to resize mode and hands the field and its position to
            // the fragment instead.
            if (MobileUtil.getKeyboardHeightForNumberPad(ZCFieldLayout.this.mActivity) != 0) {
              // Scrolls only if the keyboard is taller than the space below the field. For
              // example, with a root height of 1920, a field top at 1500 and a keyboard of 800,
              // the space is 420, so scrolling is needed.
              if (deviceHeight - location[1] < MobileUtil.getKeyboardHeightForNumberPad(ZCFieldLayout.this.mActivity)) {
                // The scroll runs 200 ms later on this thread's looper, using the location and
                // height captured at focus time, not fresh values.
                new Handler().postDelayed(new Runnable()
                {
                  public void run() {
                    // Continuing the example: 800 - 420 + 90 = 470 px scrolled down, which lifts
                    // the field above the keyboard plus the margin.
                    scroll.scrollBy(0, MobileUtil.getKeyboardHeightForNumberPad(ZCFieldLayout.this.mActivity) - (deviceHeight - location[1]) + (int)px);
                    
                  }
                }, 200L);
              }
            }
            else {
              // 16 is WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, so the window resizes
              // around the keyboard. The fragment is given the focused field and its screen y for
              // its own handling.
              ZCFieldLayout.this.mActivity.getWindow().setSoftInputMode(16);
              ZCFieldLayout.this.fragment.setFocusedField(ZCFieldLayout.this.zcField);
              ZCFieldLayout.this.fragment.setfocusedFieldLocation(location[1]);
            }
            
          }
          else if (MobileUtil.getKeyboardHeight(ZCFieldLayout.this.mActivity) != 0) {
            // Same test as the number-pad branch, using the general keyboard height. For a 700 px
            // keyboard and 420 px of space, the scroll is 700 - 420 + margin.
            if (deviceHeight - location[1] < MobileUtil.getKeyboardHeight(ZCFieldLayout.this.mActivity)) {
              new Handler().postDelayed(new Runnable()
              {
                public void run() {
                  scroll.scrollBy(0, MobileUtil.getKeyboardHeight(ZCFieldLayout.this.mActivity) - (deviceHeight - location[1]) + (int)px);
                }
              }, 200L);
            }
          }
          else {
            ZCFieldLayout.this.mActivity.getWindow().setSoftInputMode(16);
            ZCFieldLayout.this.fragment.setFocusedField(ZCFieldLayout.this.zcField);
            ZCFieldLayout.this.fragment.setfocusedFieldLocation(location[1]);
          }
          // Gaining focus always clears the on-user-input-running flag, even if the button-click
          // check above just set it.
          ZCFieldLayout.this.fragment.setOnUserInputRunning(false);
        }
      }
    });
    editText.setOnEditorActionListener(new TextView.OnEditorActionListener(){

      // Reacts only to the Done action. Returning false leaves the action to the TextView's
      // default handling as well.
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          if (ZCFieldLayout.this.mActivity instanceof ComponentsInBottomBarActivity) {
            ((ComponentsInBottomBarActivity)ZCFieldLayout.this.mActivity).makeBottomBarVisibile();
          }
          // Asks this layout for focus so the edit text can give it up. If the layout takes focus,
          // this runs the focus-loss path of the listener above, which saves the value and
          // triggers on-user-input.
          ZCFieldLayout.this.requestFocus();
          
        }
        return false;
      }
    });
  }
  
  /**
   * Wraps a single LengthFilter in a one-element array, ready to pass to setFilters.
   */
  private InputFilter[] setMaxChar(int maxchar) {
    InputFilter[] FilterArray = new InputFilter[1];
    FilterArray[0] = new InputFilter.LengthFilter(maxchar);
    return FilterArray;
  }
  
  @SuppressLint({"NewApi"})
  public void updateFormFontSize(float fontScale) {
    // Only NOTES uses fontScale. Every other type applies fixed sizes from dimension resources, so
    // those fields look the same whatever scale is passed.
    FieldType fieldType = this.zcField.getType();
    switch (fieldType) {
      case NOTES: 
        WebView webview = (WebView)findViewById(R.id.webViewForNoteField);
        WebSettings settings = webview.getSettings();
        // Text zoom is a percentage, so a scale of 1.3 gives a zoom of 130.
        settings.setTextZoom((int)(100.0F * fontScale));
        break;
      case SUB_FORM: 
        ProximaNovaTextView fieldDispName = (ProximaNovaTextView)findViewById(R.id.editTextFieldDispName);
        ProximaNovaTextView txtViewSinleLineValMandatory = (ProximaNovaTextView)findViewById(R.id.mandatoryAlertTextView);
        ProximaNovaTextView txtViewSinleLineEntries = (ProximaNovaTextView)findViewById(R.id.subformEntries);
        
        // The one-argument setTextSize takes sp values, unlike the other cases, which pass unit 0
        // with pixel dimensions.
        txtViewSinleLineEntries.setTextSize(14.0F);
        fieldDispName.setTextSize(16.0F);
        txtViewSinleLineValMandatory.setTextSize(16.0F);
        break;
      case DECISION_CHECK_BOX: 
        ProximaNovaTextView decBoxText = (ProximaNovaTextView)findViewById(R.id.editTextFieldDispNameFormBuildDecBox);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, and getDimension already returns pixels, so the
        // size is not scaled a second time.
        decBoxText.setTextSize(0, getResources().getDimension(
          R.dimen.fieldname_textsize));
        break;
      case EXTERNAL_LINK: 
      case SINGLE_LINE: 
      case EMAIL: 
      case NUMBER: 
      case DECIMAL: 
      case DATE: 
      case DATE_TIME: 
      case CURRENCY: 
      case PERCENTAGE: 
      case MULTI_LINE: 
      case RICH_TEXT: 
      case FORMULA: 
        // Every text-entry type here shares the same two view ids, so their layouts must contain
        // both fieldValueEditText and editTextFieldDispName.
        ProximaNovaEditText singleLineEditText = (ProximaNovaEditText)findViewById(R.id.fieldValueEditText);
        ProximaNovaTextView fieldnametextview = (ProximaNovaTextView)findViewById(R.id.editTextFieldDispName);
        singleLineEditText.setTextSize(0, getResources().getDimension(
          R.dimen.fieldvalue_liveform_textsize));
        fieldnametextview.setTextSize(0, getResources().getDimension(
          R.dimen.fieldname_textsize));
        
        // Date-time fields also need their height adjusted after the text size changes, done
        // through MobileUtil.
        if (this.zcField.getType() == FieldType.DATE_TIME) {
          MobileUtil.updateDateTimeFieldHeight(singleLineEditText);
        }
        break;
      case URL: 
        // URL fields have three separate inputs for the URL, link name and title, all given the
        // same value size.
        ProximaNovaEditText urlEditText = (ProximaNovaEditText)findViewById(R.id.editTextFieldValueUrl);
        ProximaNovaEditText linkNameEditText = (ProximaNovaEditText)findViewById(R.id.editTextFieldValueLinkName);
        ProximaNovaEditText titleEditText = (ProximaNovaEditText)findViewById(R.id.editTextFieldValueTitle);
        ProximaNovaTextView fieldNameTextView = (ProximaNovaTextView)findViewById(R.id.editTextFieldDispName);
        
        urlEditText.setTextSize(0, getResources().getDimension(
          R.dimen.fieldvalue_liveform_textsize));
        linkNameEditText.setTextSize(0, getResources().getDimension(
          R.dimen.fieldvalue_liveform_textsize));
        titleEditText.setTextSize(0, getResources().getDimension(
          R.dimen.fieldvalue_liveform_textsize));
        fieldNameTextView.setTextSize(0, getResources().getDimension(
          R.dimen.fieldname_textsize));
        break;
      case SIGNATURE: 
        ProximaNovaTextView textViewSignature = (ProximaNovaTextView)findViewById(R.id.txtViewSignature);
        ProximaNovaTextView fieldDispNameSignature = (ProximaNovaTextView)findViewById(R.id.fieldDispNameFrmBuild);
        
        textViewSignature.setTextSize(0, getResources().getDimension(
          R.dimen.textview_signature_size));
        fieldDispNameSignature.setTextSize(0, getResources().getDimension(
          R.dimen.fieldname_textsize));
        break;
      case IMAGE: 
        ProximaNovaTextView textViewGallery = (ProximaNovaTextView)findViewById(R.id.txtViewGallery);
        ProximaNovaTextView textViewFieldDispName = (ProximaNovaTextView)findViewById(R.id.textViewFieldDispNameImageField);
        
        textViewGallery.setTextSize(0, getResources().getDimension(
          R.dimen.image_layout_text_size));
        textViewFieldDispName.setTextSize(0, getResources().getDimension(
          R.dimen.fieldname_textsize));
        break;
      case VIDEO: 
        ProximaNovaTextView videoFieldDispName = (ProximaNovaTextView)findViewById(R.id.textViewFieldDispNameVideoField);
        ProximaNovaTextView textViewGalleryForVideo = (ProximaNovaTextView)findViewById(R.id.txtViewGallery);
        
        videoFieldDispName.setTextSize(0, getResources().getDimension(
          R.dimen.fieldname_textsize));
        textViewGalleryForVideo.setTextSize(0, getResources().getDimension(
          R.dimen.video_layout_text_size));
        break;
      case FILE_UPLOAD: 
        ProximaNovaTextView txtViewAfterFileUpload = (ProximaNovaTextView)findViewById(R.id.txtViewAfterFileUploaded);
        ProximaNovaTextView txtViewGalleryOrFileUpload = (ProximaNovaTextView)findViewById(R.id.txtViewGalleryOrFileUpload);
        ProximaNovaTextView txtViewFieldDispNameOfFileUploadField = (ProximaNovaTextView)findViewById(R.id.textViewFieldDispNameFormBuildFileUpload);
        
        // A fixed 72 raw pixels, not a dimension resource, so this label's size does not change
        // with screen density.
        txtViewAfterFileUpload.setTextSize(0, 72.0F);
        txtViewGalleryOrFileUpload.setTextSize(0, getResources().getDimension(
          R.dimen.file_upload_text_size));
        txtViewFieldDispNameOfFileUploadField.setTextSize(0, getResources().getDimension(
          R.dimen.fieldname_textsize));
        break;
      case AUDIO: 
        ProximaNovaTextView fieldnametextviewForAudioField = (ProximaNovaTextView)findViewById(R.id.editTextFieldDispName);
        ProximaNovaTextView tapToRecordTextView = (ProximaNovaTextView)findViewById(R.id.tapRecordTextview);
        
        fieldnametextviewForAudioField.setTextSize(0, getResources().getDimension(
          R.dimen.fieldname_textsize));
        tapToRecordTextView.setTextSize(0, getResources().getDimension(
          R.dimen.tap_record_textsize));
        break;
      case CHECKBOXES: 
      case MULTISELECT: 
      case EXTERNAL_FIELD: 
      case NEW_RADIO: 
      case RADIO: 
      case DROPDOWN: 
      case NEW_PICKLIST: 
      case USERS: 
        // All choice-style types share these ids. The text view is looked up under the
        // fieldValueEditText id, which the text-entry types use for an edit text.
        ExpandableHeightListViewConditions listFormChoices = (ExpandableHeightListViewConditions)findViewById(R.id.listFormChoices);
        ProximaNovaTextView fieldDispNameTextViewChoice = (ProximaNovaTextView)findViewById(R.id.textViewFieldDispName);
        ProximaNovaTextView textViewFieldValue = (ProximaNovaTextView)findViewById(R.id.fieldValueEditText);
        
        ProximaNovaEditText editTextOtherChoice = (ProximaNovaEditText)findViewById(R.id.editTextOtherChoice);
        fieldDispNameTextViewChoice.setTextSize(0, getResources().getDimension(
          R.dimen.fieldname_textsize));
        textViewFieldValue.setTextSize(0, getResources().getDimension(
          R.dimen.fieldvalue_liveform_textsize));
        editTextOtherChoice.setTextSize(0, getResources().getDimension(
          R.dimen.fieldvalue_liveform_textsize));
        AdapterForChoiceField formChoiceAdapter = (AdapterForChoiceField)listFormChoices.getAdapter();
        // Setting the list's current adapter again makes the list rebuild its rows, so the choice
        // rows are laid out with the new sizes.
        listFormChoices.setAdapter(formChoiceAdapter);
        break;
      default:
        break;
    }
  }
  
  // Padding is read before and restored after each background change, since setting a background resets it.
  public void setFieldBorder(boolean border) {
    // The form-fields drawable is the default. A true border switches to the settings-empty
    // drawable, which is then applied to whichever container matches the type.
    FieldType fieldType = this.zcField.getType();
    Drawable backgroundDrawable = getResources().getDrawable(R.drawable.bg_edittxt_form_fields);
    if (border) {
      backgroundDrawable = getResources().getDrawable(R.drawable.bg_edittext_settings_empty);
    }
    // The listed text-entry types skip this block and share the containerEditTextField path in the
    // final else. All other types pick their own container below.
    if (!fieldType.equals(FieldType.SINGLE_LINE) && !fieldType.equals(FieldType.DECIMAL)
      && !fieldType.equals(FieldType.NUMBER) && !fieldType.equals(FieldType.EMAIL)
      && !fieldType.equals(FieldType.FORMULA) && !fieldType.equals(FieldType.DATE)
      && !fieldType.equals(FieldType.DATE_TIME) && !fieldType.equals(FieldType.CURRENCY)
      && !fieldType.equals(FieldType.PERCENTAGE) && !fieldType.equals(FieldType.MULTI_LINE)
      && !fieldType.equals(FieldType.RICH_TEXT) && !fieldType.equals(FieldType.EXTERNAL_LINK)
      && !fieldType.equals(FieldType.URL)) {
      if (fieldType.equals(FieldType.SUB_FORM)) {
        RelativeLayout rlContainerForSubForm = (RelativeLayout)findViewById(R.id.containerForsubFormField);
        int pL = rlContainerForSubForm.getPaddingLeft();
        int pR = rlContainerForSubForm.getPaddingRight();
        int pT = rlContainerForSubForm.getPaddingTop();
        int pB = rlContainerForSubForm.getPaddingBottom();
        rlContainerForSubForm.setBackgroundDrawable(backgroundDrawable);
        rlContainerForSubForm.setPadding(pL, pT, pR, pB);
      }
      else if (FieldType.isChoiceField(fieldType)) {
        ZCRecordValue recValue = this.zcField.getRecordValue();
        // Choices are shown inline as a list when the field is not a lookup and not
        // EXTERNAL_FIELD, and the app check rules: if MobileUtil.isZohoBoxApp is false, there must
        // be at most 5 choices; if true, selectchoices must not be 2 or 3. For example, a
        // non-lookup radio field with 4 choices outside that app uses the list container, and with
        // 6 choices it uses the text-view container.
        if (!this.zcField.isLookup() && (!MobileUtil.isZohoBoxApp(this.mActivity)
          || this.zcField.getSelectchoices() != 3 && this.zcField.getSelectchoices() != 2)
          && (MobileUtil.isZohoBoxApp(this.mActivity) || recValue.getChoices().size() <= 5)
          && !this.zcField.getType().equals(FieldType.EXTERNAL_FIELD)) {
          // Assumes the layout's first child is a LinearLayout holding the field views. A
          // different first child would fail the cast.
          LinearLayout linearLayout = (LinearLayout)getChildAt(0);
          RelativeLayout rlContainerForChoiceListView = (RelativeLayout)linearLayout.findViewById(R.id.choiceListViewContainer);
          int pL = rlContainerForChoiceListView.getPaddingLeft();
          int pR = rlContainerForChoiceListView.getPaddingRight();
          int pT = rlContainerForChoiceListView.getPaddingTop();
          int pB = rlContainerForChoiceListView.getPaddingBottom();
          rlContainerForChoiceListView.setBackgroundDrawable(backgroundDrawable);
          rlContainerForChoiceListView.setPadding(pL, pT, pR, pB);
        }
        else {
          LinearLayout linearLayout = (LinearLayout)getChildAt(0);
          RelativeLayout rlContainerForTextView = (RelativeLayout)linearLayout.findViewById(R.id.containerForTextViewAndExtraIcon);
          int pL = rlContainerForTextView.getPaddingLeft();
          int pR = rlContainerForTextView.getPaddingRight();
          int pT = rlContainerForTextView.getPaddingTop();
          int pB = rlContainerForTextView.getPaddingBottom();
          rlContainerForTextView.setBackgroundDrawable(backgroundDrawable);
          rlContainerForTextView.setPadding(pL, pT, pR, pB);
        }
      }
      else if (fieldType.equals(FieldType.IMAGE)) {
        // Image type 1 is laid out with an edit text container like the text types. Any other
        // image type uses the image container.
        if (this.zcField.getImageType() != 1) {
          LinearLayout containerForImageAndFileUploadField = (LinearLayout)findViewById(R.id.conatinerForImageField);
          int pL = containerForImageAndFileUploadField.getPaddingLeft();
          int pR = containerForImageAndFileUploadField.getPaddingRight();
          int pT = containerForImageAndFileUploadField.getPaddingTop();
          int pB = containerForImageAndFileUploadField.getPaddingBottom();
          containerForImageAndFileUploadField.setBackgroundDrawable(backgroundDrawable);
          containerForImageAndFileUploadField.setPadding(pL, pT, pR, pB);
        }
        else {
          LinearLayout fieldLayout = (LinearLayout)getChildAt(0);
          RelativeLayout rlContainerForEditText = (RelativeLayout)fieldLayout.findViewById(R.id.containerEditTextField);
          int pL = rlContainerForEditText.getPaddingLeft();
          int pR = rlContainerForEditText.getPaddingRight();
          int pT = rlContainerForEditText.getPaddingTop();
          int pB = rlContainerForEditText.getPaddingBottom();
          rlContainerForEditText.setBackgroundDrawable(backgroundDrawable);
          rlContainerForEditText.setPadding(pL, pT, pR, pB);
        }
      }
      else if (fieldType.equals(FieldType.VIDEO)) {
        LinearLayout fieldLayout = (LinearLayout)getChildAt(0);
        LinearLayout containerForImageAndFileUploadField = (LinearLayout)fieldLayout.findViewById(R.id.conatinerFieldValuesForVideoField);
        int pL = containerForImageAndFileUploadField.getPaddingLeft();
        int pR = containerForImageAndFileUploadField.getPaddingRight();
        int pT = containerForImageAndFileUploadField.getPaddingTop();
        int pB = containerForImageAndFileUploadField.getPaddingBottom();
        containerForImageAndFileUploadField.setBackgroundDrawable(backgroundDrawable);
        containerForImageAndFileUploadField.setPadding(pL, pT, pR, pB);
      }
      else if (fieldType.equals(FieldType.FILE_UPLOAD)) {
        LinearLayout fieldLayout = (LinearLayout)getChildAt(0);
        LinearLayout containerForImageAndFileUploadField = (LinearLayout)fieldLayout.findViewById(R.id.conatinerFieldValuesFormBuildFileUpload);
        int pL = containerForImageAndFileUploadField.getPaddingLeft();
        int pR = containerForImageAndFileUploadField.getPaddingRight();
        int pT = containerForImageAndFileUploadField.getPaddingTop();
        int pB = containerForImageAndFileUploadField.getPaddingBottom();
        containerForImageAndFileUploadField.setBackgroundDrawable(backgroundDrawable);
        containerForImageAndFileUploadField.setPadding(pL, pT, pR, pB);
      }
      else if (fieldType == FieldType.SIGNATURE) {
        // Signature and audio set the background directly on their value holder, without the
        // padding read and write used by the other branches.
        LinearLayout linLay = (LinearLayout)findViewById(R.id.linlayoutFieldValueFormBuildSignature);
        linLay.setBackgroundDrawable(backgroundDrawable);
      }
      else if (fieldType == FieldType.AUDIO) {
        RelativeLayout fieldValueBeforeSelect = (RelativeLayout)findViewById(R.id.fieldValueBeforeSelect);
        fieldValueBeforeSelect.setBackgroundDrawable(backgroundDrawable);
      }
    }
    else {
      // Shared by all text-entry types from the list above, including URL. Each must have been
      // inflated with a containerEditTextField inside its first child.
      LinearLayout fieldLayout = (LinearLayout)getChildAt(0);
      RelativeLayout rlContainerForEditText = (RelativeLayout)fieldLayout.findViewById(R.id.containerEditTextField);
      int pL = rlContainerForEditText.getPaddingLeft();
      int pR = rlContainerForEditText.getPaddingRight();
      int pT = rlContainerForEditText.getPaddingTop();
      int pB = rlContainerForEditText.getPaddingBottom();
      rlContainerForEditText.setBackgroundDrawable(backgroundDrawable);
      rlContainerForEditText.setPadding(pL, pT, pR, pB);
    }
  }
}
