/*
 * A TextWatcher whose four Object fields are cast differently for each kind, giving four unrelated
 * behaviours. Kind 0 stores typed text as a search term and reapplies a filter. Kind 1 joins a
 * phone code and number into the phone field's data. Kind 2 routes text into a link's href, text
 * or title. Any other kind handles a generic form field: beforeTextChanged adds scanned spans for
 * email, onTextChanged links URLs in rich text and stores the value, and afterTextChanged strips a
 * trailing newline. Kinds 1 and default also run the field's on-user-input hook and refresh the
 * form.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.LinearLayout;

import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.form.FormFieldView;
import com.zoho.creator.ui.form.FormFragment;

import java.util.List;
import java.util.regex.Matcher;

// One watcher class shared by several field kinds; "kind" selects the behaviour.
public final class FieldTextWatcher3 implements TextWatcher {
   public final int kind;
   /**
    * Holds a SurveyLoginViewModel for kind 0, a PhoneNumberFieldView for 1, a LinkFieldView for 2
    * and a FieldType3 otherwise.
    */
   public final Object fieldType;
   /**
    * Holds a List for kind 0, the LinearLayout for 1, the href edit text for 2 and the
    * FormFieldView otherwise.
    */
   public final Object fieldHost;
   /**
    * Holds an AbstractMarker2 for kind 0, the number edit text for 1, the text edit text for 2 and
    * a ResultHolder2 wrapping the value edit text otherwise.
    */
   public final Object editTextHolder;
   /**
    * Holds a FragmentObserver2 for kind 0, the code edit text for 1, the title edit text for 2 and
    * a TextValue3 otherwise.
    */
   public final Object fieldValue;

   public FieldTextWatcher3(Object fieldType, Object fieldHost, Object editTextHolder, Object fieldValue, int kind) {
      this.kind = kind;
      this.fieldType = fieldType;
      this.fieldHost = fieldHost;
      this.editTextHolder = editTextHolder;
      this.fieldValue = fieldValue;
   }

   private final void onEditableChanged(Editable s) {
   }

   private final void onTextSpan(int start, int before, int count, CharSequence s) {
   }

   @Override
   public void afterTextChanged(Editable s) {
      // Only the default kind changes the text here. Kinds 1 and 2 just check that s is not null.
      switch (this.kind) {
         case 0:
            break;
         case 1:
            // getClass() throws NullPointerException when s is null, so this acts as a null check.
            s.getClass();
            break;
         case 2:
            s.getClass();
            break;
         default:
            s.getClass();
            FieldType3 type = (FieldType3)this.fieldType;
            // Single-line fields drop a trailing newline.
            if (type != FieldType3.MULTI_LINE && type != FieldType3.RICH_TEXT) {
               // The length check keeps charAt from being called with index -1 on empty text.
               if (s.length() > 0) {
                  if (s.charAt(s.length() - 1) == '\n') {
                     // For example, "abc\n" becomes "abc". The edit fires this watcher again, and
                     // that second pass finds no trailing newline, so it stops.
                     s.replace(s.length() - 1, s.length(), "");
                  }
               }
            }
      }
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      switch (this.kind) {
         case 0:
            break;
         case 1:
            s.getClass();
            break;
         case 2:
            s.getClass();
            break;
         default:
            ResultHolder2 holder = (ResultHolder2)this.editTextHolder;
            FormFieldView fieldView = (FormFieldView)this.fieldHost;
            s.getClass();
            FieldType3 type = (FieldType3)this.fieldType;
            // Scanned spans are considered only for email fields while some view in the field has
            // focus.
            if (type == FieldType3.EMAIL && ViewAndMathUtils.getCurrentFocusView(fieldView) != null) {
               View focusedView = ViewAndMathUtils.getCurrentFocusView(fieldView);
               Object editText = holder.value;
               if (editText == null) {
                  // A null holder value is reported through throwUninitializedProperty, and the
                  // method returns without adding spans.
                  MediaUtils2.throwUninitializedProperty("fieldValueEditText");
                  return;
               }

               ZCCustomEditText valueEditText = (ZCCustomEditText)editText;
               // Spans are added only when the focused view is this field's own edit text and its
               // current text hashes equal to s.
               if (focusedView == valueEditText && valueEditText.getText().hashCode() == s.hashCode()) {
                  FormFragment fragment = fieldView.getFragment();
                  editText = holder.value;
                  if (editText == null) {
                     MediaUtils2.throwUninitializedProperty("fieldValueEditText");
                     return;
                  }

                  fragment.addScannedSpans((ZCCustomEditText)editText, s, type, (TextValue3)this.fieldValue, fieldView);
               }
            }
      }
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      int kind = this.kind;
      Object typeObj = this.fieldType;
      Object hostObj = this.fieldHost;
      Object holderObj = this.editTextHolder;
      Object valueObj = this.fieldValue;
      switch (kind) {
         case 0:
            SurveyLoginViewModel viewModel = (SurveyLoginViewModel)typeObj;
            // String.valueOf turns a null s into the string "null" rather than failing.
            viewModel.searchText = String.valueOf(s);
            // Reapplies the filter at once using the new searchText, with the other three fields
            // as list, marker and observer.
            viewModel.applyFilter((List)hostObj, (AbstractMarker2)holderObj, (FragmentObserver2)valueObj);
            return;
         case 1:
            PhoneNumberFieldView phoneView = (PhoneNumberFieldView)typeObj;
            ZCCustomEditText codeEditText = (ZCCustomEditText)valueObj;
            s.getClass();
            Activity activity = phoneView.baseActivity;
            PhoneValue phoneData = phoneView.phoneData;
            FieldPresenter formContext = phoneView.formContext;
            formContext.onUserEdit();
            ((LinearLayout)hostObj).setVisibility(8);
            ZCCustomEditText numberEditText = (ZCCustomEditText)holderObj;
            // Clears any color filter from the number field's background and sets the same
            // drawable back.
            Drawable background = numberEditText.getBackground();
            background.clearColorFilter();
            numberEditText.setBackgroundDrawable(background);
            // numberParts is rebuilt only when the form is editable.
            if (!formContext.fragment.isReadOnly()) {
               String number;
               // Empty number text stores "" even when a code is present. Otherwise the code is
               // followed by the number, so code "+1" and number "5550100" give "+15550100".
               if (numberEditText.getText().length() == 0) {
                  number = "";
               } else {
                  Editable codeText = codeEditText.getText();
                  Editable numberText = numberEditText.getText();
                  StringBuilder numberBuilder = new StringBuilder();
                  numberBuilder.append("");
                  numberBuilder.append(codeText);
                  numberBuilder.append(numberText);
                  number = numberBuilder.toString();
               }

               TripleStringValue numberParts = phoneData.numberParts;
               // When numberParts is missing, a new TripleStringValue is made with empty first and
               // third parts.
               if (numberParts != null) {
                  numberParts.second = number;
               } else {
                  phoneData.numberParts = new TripleStringValue("", number, "");
               }
            }

            activity.getClass();
            // Every later update in this case needs some view in the activity to have focus.
            if (activity.getCurrentFocus() != null) {
               if (!formContext.fragment.isFormLoaded2) {
                  // phoneData's value is set only while isFormLoaded2 is false and the number
                  // field itself has focus.
                  if (activity.getCurrentFocus() == numberEditText) {
                     // This uses s, the new number text, not the edit text's text. An empty s
                     // clears the value instead of storing the bare code.
                     if (MediaUtils2.areEqual(s.toString(), "")) {
                        phoneData.getClass();
                        phoneData.setValue("");
                     } else {
                        phoneData.getClass();
                        StringBuilder valueBuilder = new StringBuilder();
                        valueBuilder.append("");
                        valueBuilder.append(codeEditText.getText());
                        valueBuilder.append(s);
                        phoneData.setValue(valueBuilder.toString());
                     }
                  }
               }

               // The hook runs only when the field has one, it is enabled, isFormLoaded2 is false
               // and the form is editable. setEditable(true) and setEditable(false) wrap the hook
               // and the refresh.
               if (phoneView.getZcField().hasOnUserInput() && phoneView.getZcField().onUserInputEnabled && !formContext.fragment.isFormLoaded2 && !formContext.fragment.isReadOnly()) {
                  formContext.setEditable(true);
                  phoneView.getZcField().runOnUserInput();
                  formContext.refreshFields();
                  formContext.setEditable(false);
               }
            }

            return;
         case 2:
            s.getClass();
            LinkFieldView linkView = (LinkFieldView)typeObj;
            LinkElement link = linkView.linkValue;
            FieldPresenter linkContext = linkView.formContext;
            linkContext.onUserEdit();
            // While isFormLoaded2 is false, the text goes to the first of href, text or title
            // whose edit text has focus. If none of them has focus, nothing is stored.
            if (!linkContext.fragment.isFormLoaded2) {
               if (((ZCCustomEditText)hostObj).hasFocus()) {
                  link.setHref(s.toString());
               } else if (((ZCCustomEditText)holderObj).hasFocus()) {
                  link.setText(s.toString());
               } else if (((ZCCustomEditText)valueObj).hasFocus()) {
                  link.setTitle(s.toString());
               }
            }

            return;
         default:
            TextValue3 textValue = (TextValue3)valueObj;
            ResultHolder2 holder = (ResultHolder2)holderObj;
            s.getClass();
            FormFieldView fieldView = (FormFieldView)hostObj;
            fieldView.getFragment().setLoadingState(true);
            // builder is a copy of s, so URL spans are added without editing the live text. It is
            // also the source of the rich-text HTML below.
            SpannableStringBuilder builder = new SpannableStringBuilder(s);
            FieldType3 type = (FieldType3)typeObj;
            if (type == FieldType3.RICH_TEXT && !fieldView.getFragment().isInTransition) {
               // Turn web URLs into links, then put the text back keeping the selection.
               Matcher matcher = Patterns.WEB_URL.matcher(s);
               // The first find only tests whether any URL is present. reset() then rescans from
               // the start so the loop visits every match.
               if (matcher.find()) {
                  matcher.reset();

                  while(matcher.find()) {
                     int urlStart = matcher.start();
                     int urlEnd = matcher.end();
                     String url = s.subSequence(urlStart, urlEnd).toString();
                     builder.setSpan(new URLSpan(url), urlStart, urlEnd, 33);
                  }

                  Object editText = holder.value;
                  if (editText == null) {
                     MediaUtils2.throwUninitializedProperty("fieldValueEditText");
                     return;
                  }

                  // The selection is saved first because setText replaces the content and moves
                  // the cursor.
                  int selectionStart = ((ZCCustomEditText)editText).getSelectionStart();
                  editText = holder.value;
                  if (editText == null) {
                     MediaUtils2.throwUninitializedProperty("fieldValueEditText");
                     return;
                  }

                  int selectionEnd = ((ZCCustomEditText)editText).getSelectionEnd();
                  editText = holder.value;
                  if (editText == null) {
                     MediaUtils2.throwUninitializedProperty("fieldValueEditText");
                     return;
                  }

                  ((ZCCustomEditText)editText).removeTextChangedListener(this);
                  editText = holder.value;
                  if (editText == null) {
                     MediaUtils2.throwUninitializedProperty("fieldValueEditText");
                     return;
                  }

                  ((ZCCustomEditText)editText).setText(builder);
                  editText = holder.value;
                  if (editText == null) {
                     MediaUtils2.throwUninitializedProperty("fieldValueEditText");
                     return;
                  }

                  // Both ends are clamped to the new length so setSelection gets valid indices.
                  // For example, a saved end of 12 with a new length of 10 becomes 10.
                  int length = ((ZCCustomEditText)editText).getText().length();
                  if (selectionStart > length) {
                     selectionStart = length;
                  }

                  if (selectionEnd > length) {
                     selectionEnd = length;
                  }

                  editText = holder.value;
                  if (editText == null) {
                     MediaUtils2.throwUninitializedProperty("fieldValueEditText");
                     return;
                  }

                  ((ZCCustomEditText)editText).setSelection(selectionStart, selectionEnd);
                  editText = holder.value;
                  if (editText == null) {
                     MediaUtils2.throwUninitializedProperty("fieldValueEditText");
                     return;
                  }

                  ((ZCCustomEditText)editText).addTextChangedListener(this);
               }
            }

            // When the form is editable and currentValue exists, its text is taken from the edit
            // text. Rich text outside a transition becomes HTML of the linked text, and other
            // types use the plain string.
            if (!fieldView.getFragment().isReadOnly()) {
               FieldValue currentValue = textValue.currentValue;
               if (currentValue != null) {
                  String text;
                  if (type == FieldType3.RICH_TEXT && !fieldView.getFragment().isInTransition) {
                     Object editText = holder.value;
                     if (editText == null) {
                        MediaUtils2.throwUninitializedProperty("fieldValueEditText");
                        return;
                     }

                     text = HtmlImageGetter.toHtml(((ZCCustomEditText)editText).getText());
                  } else {
                     Object editText = holder.value;
                     if (editText == null) {
                        MediaUtils2.throwUninitializedProperty("fieldValueEditText");
                        return;
                     }

                     text = ((ZCCustomEditText)editText).getText().toString();
                  }

                  text.getClass();
                  currentValue.text = text;
               }
            }

            // The stored value changes only while isFormLoaded2 is false.
            if (!fieldView.getFragment().isFormLoaded2) {
               FieldType3.Companion.getClass();
               // Number types store s formatted with the field's decimalFormat, rich text outside
               // a transition stores HTML built from builder, and every other type stores s
               // unchanged.
               if (FieldTypeUtil.isNumberType(type)) {
                  textValue.getClass();
                  String raw = s.toString();
                  String formatted = PreferenceUtils.formatNumber(fieldView.getZcField().decimalFormat, raw);
                  formatted.getClass();
                  textValue.setValue(formatted);
               } else if (type == FieldType3.RICH_TEXT && !fieldView.getFragment().isInTransition) {
                  textValue.getClass();
                  textValue.setValue(HtmlImageGetter.toHtml(builder));
               } else {
                  textValue.getClass();
                  textValue.setValue(s.toString());
               }
            }

            // This is the same on-user-input hook as in the phone case, but the refresh goes
            // through FormActionCallbacks.refreshFields with false and 3.
            if (fieldView.getZcField().hasOnUserInput() && fieldView.getZcField().onUserInputEnabled && !fieldView.getFragment().isFormLoaded2 && !fieldView.getFragment().isReadOnly()) {
               fieldView.getFragment().setEditable(true);
               fieldView.getZcField().runOnUserInput();
               FormActionCallbacks.refreshFields(fieldView.getFragment(), false, 3);
               fieldView.getFragment().setEditable(false);
            }

            return;
      }
   }
}
