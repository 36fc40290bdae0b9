/*
 * Hosts one form field as a vertical LinearLayout wrapping a single ComposeView. The constructor
 * seeds state holders from the field: text from a TextValue3 value, the selected choice from a
 * ChoiceField value, and enabled from the disabled flag. It then hands itself to
 * setFormFieldContent, which builds the Compose UI. The getters and setters read and write those
 * same holders, so outside code and the composed content share one state.
 */
package com.zoho.creator.ui.form;

import com.zoho.creator.framework.model.components.form.ZCFieldType;

import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentActivity;

import java.util.Objects;


import unnamed.FormField;
import unnamed.TextValue3;
import unnamed.NameValueEntry;
import unnamed.HostActivity;
import unnamed.FieldValue2;
import unnamed.MutableState2;
import unnamed.ChoiceField;
import unnamed.StateFactory;

public final class FormFieldView2 extends LinearLayout {
   public final FormHostFragment fragment;
   public final FormField zcField;
   /**
    * Fixed at 1 for every instance; getFormLayoutType returns it.
    */
   public final int layoutType;
   public final boolean showLabel;
   /**
    * Null when the fragment's activity is not a HostActivity.
    */
   public final HostActivity activityHost;
   public final FieldValue2 fieldValue;
   /**
    * Starts with the TextValue3 text, or "" for any other value type.
    */
   public final MutableState2 textState$delegate;
   /**
    * Starts with the ChoiceField's selected choice, or null for any other value type.
    */
   public final MutableState2 selectedChoiceState$delegate;
   public final MutableState2 passwordVisibleState$delegate;
   public final MutableState2 fieldFocusedState$delegate;
   public final MutableState2 hasErrorState$delegate;
   public final MutableState2 errorMessageState$delegate;
   public final MutableState2 loadingState$delegate;
   public final MutableState2 fieldEnabledState$delegate;
   public ChoiceLookupBottomSheet choiceSheet;

   public FormFieldView2(FormHostFragment fragment, FormField zcField, boolean showLabel) {
      super(fragment.getContext());
      this.fragment = fragment;
      this.zcField = zcField;
      this.layoutType = 1;
      this.showLabel = showLabel;
      FragmentActivity activity = fragment.getActivity();
      HostActivity host;
      if (activity instanceof HostActivity) {
         host = (HostActivity) activity;
      } else {
         host = null;
      }

      this.activityHost = host;
      this.fieldValue = zcField.fieldValue;
      FieldValue2 value = this.fieldValue;
      TextValue3 textValue;
      if (value instanceof TextValue3) {
         textValue = (TextValue3) value;
      } else {
         textValue = null;
      }

      String text;
      if (textValue != null) {
         text = textValue.getText();
      } else {
         text = "";
      }

      this.textState$delegate = StateFactory.mutableStateOf(text);
      value = this.fieldValue;
      ChoiceField choiceField;
      if (value instanceof ChoiceField) {
         choiceField = (ChoiceField) value;
      } else {
         choiceField = null;
      }

      NameValueEntry selectedChoice;
      if (choiceField != null) {
         selectedChoice = choiceField.getSelectedChoice();
      } else {
         selectedChoice = null;
      }

      this.selectedChoiceState$delegate = StateFactory.mutableStateOf(selectedChoice);
      // One shared Boolean.FALSE seeds the password, focus, error and loading flags; the error
      // message starts as "".
      Boolean initialFlag = Boolean.FALSE;
      this.passwordVisibleState$delegate = StateFactory.mutableStateOf(initialFlag);
      this.fieldFocusedState$delegate = StateFactory.mutableStateOf(initialFlag);
      this.hasErrorState$delegate = StateFactory.mutableStateOf(initialFlag);
      this.errorMessageState$delegate = StateFactory.mutableStateOf("");
      this.loadingState$delegate = StateFactory.mutableStateOf(initialFlag);
      // Starts as the inverse of the field's disabled flag.
      this.fieldEnabledState$delegate = StateFactory.mutableStateOf(!zcField.disabled);
      // The field's link name is the tag, so the view can be found by findViewWithTag.
      this.setTag(zcField.linkName);
      // Section fields get no id; every other field shares the field_parent id.
      if (zcField.type != ZCFieldType.SECTION) {
         this.setId(R.id.field_parent);
      }

      this.setOrientation(LinearLayout.VERTICAL);
      this.setVisibility(zcField.isHidden() ? View.GONE : View.VISIBLE);
      ComposeView compose = new ComposeView(Objects.requireNonNull(this.getContext()), null, 6);
      // Full width, height wrapping the composed content (MATCH_PARENT, WRAP_CONTENT).
      this.addView(compose, new LayoutParams(-1, -2));
      // Runs after every state holder is assigned, so the content can read any of them.
      FormFieldView2ContentKt.setFormFieldContent(compose, this);
   }

   public final FormHostFragment getFragment() {
      return this.fragment;
   }

   public final FormField getZcField() {
      return this.zcField;
   }

   public final int getFormLayoutType() {
      return this.layoutType;
   }

   public final String getTextState() {
      return (String) this.textState$delegate.getValue();
   }

   public final void setTextState(String value) {
      this.textState$delegate.setValue(value);
   }

   public final NameValueEntry getSelectedChoiceState() {
      return (NameValueEntry) this.selectedChoiceState$delegate.getValue();
   }

   public final void setSelectedChoiceState(NameValueEntry value) {
      this.selectedChoiceState$delegate.setValue(value);
   }

   /**
    * Unboxes the stored Boolean; this relies on the holder never being set to null.
    */
   public final boolean getPasswordVisible() {
      return (Boolean) this.passwordVisibleState$delegate.getValue();
   }

   public final void setPasswordVisible(boolean value) {
      this.passwordVisibleState$delegate.setValue(value);
   }

   public final void setFieldFocused(boolean value) {
      this.fieldFocusedState$delegate.setValue(value);
   }

   public final boolean getHasError() {
      return (Boolean) this.hasErrorState$delegate.getValue();
   }

   public final void setHasError(boolean value) {
      this.hasErrorState$delegate.setValue(value);
   }

   public final String getErrorMessage() {
      return (String) this.errorMessageState$delegate.getValue();
   }

   public final void setErrorMessage(String value) {
      this.errorMessageState$delegate.setValue(value);
   }

   public final void setLoading(boolean value) {
      this.loadingState$delegate.setValue(value);
   }

   public final void setFieldEnabled(boolean value) {
      this.fieldEnabledState$delegate.setValue(value);
   }
}
