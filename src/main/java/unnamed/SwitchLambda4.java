/*
 * Implements several one-argument callbacks in one class; caseId picks the body, and seven
 * captured objects mean different things in each case. Case 0 adds a header, a chip row and a
 * separator per named group to a list builder. Case 1 computes a float offset for a change between
 * two keyed states. Cases 2 and 3 validate and store a phone number built from a prefix string and
 * typed text. Every other id fills the phone and dial-code fields from a contact URI and
 * revalidates the field. Each case casts the captured values to its own types.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.form.FormUtils;
import com.zoho.creator.ui.form.R;

import java.util.ArrayList;
import java.util.List;

public final class SwitchLambda4 implements UnaryFunction {
    public final int caseId;
    /**
     * Untyped captured values. If a constructor is paired with the wrong caseId, the casts in
     * invoke throw ClassCastException.
     */
    public final Object captured1, captured2, captured3, captured4, captured5, captured6, captured7;

    /**
     * Builds the case 1 callback. Mind the slot order: oldFun goes to captured3, valueHolderNew to
     * captured4, fun to captured5 and newFun to captured6, matching how case 1 reads them.
     */
    public SwitchLambda4(FloatStateMap snapshotStateMap, ComposableNavigator composeNavigator, UnaryFunction newFun,
                         UnaryFunction oldFun, UnaryFunction fun, ValueHolder3 valueHolderNew, MutableState mutableState){
        this.caseId = 1;
        this.captured1 = snapshotStateMap;
        this.captured2 = composeNavigator;
        this.captured6 = newFun;
        this.captured3 = oldFun;
        this.captured5 = fun;
        this.captured4 = valueHolderNew;
        this.captured7 = mutableState;
    }

    /**
     * Builds the case 2 callback: captured3 is read as a Boolean flag, captured4 as the prefix
     * string, captured5 as the text Event and captured7 as the error text.
     */
    public SwitchLambda4(PhoneValue phoneValue, UnaryFunction unaryFun, FormField formField, MutableState mutableStateEnabled,
                         MutableState mutableStateExpanded, MutableState mutableStateEvent, MutableState mutableStateErrorText){
        this.caseId = 2;
        this.captured1 = phoneValue;
        this.captured6 = unaryFun;
        this.captured2 = formField;
        this.captured3 = mutableStateEnabled;
        this.captured4 = mutableStateExpanded;
        this.captured5 = mutableStateEvent;
        this.captured7 = mutableStateErrorText;
    }

    /**
     * The only constructor for cases 0 and 3 and for the default branch; any caseId outside 0 to 3
     * runs the default branch.
     */
    public SwitchLambda4(Object captured1, Object captured2, Object captured3, Object captured4, Object captured5, Object captured6, Object captured7, int caseId){
        this.caseId = caseId;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured3 = captured3;
        this.captured4 = captured4;
        this.captured5 = captured5;
        this.captured6 = captured6;
        this.captured7 = captured7;
    }

   @Override
    public final Object invoke(Object p1) {
       Object result;
       switch (caseId){
           // captured1 is an iterable of Pair3 groups holding a title string and an item list.
           // captured2 to captured7 are handed to the header and chip content.
           case 0:
                SpecBuilder specBuilder = (SpecBuilder) p1;
                specBuilder.getClass();
                int i = 0;
                for (Object item : (Iterable) captured1) {
                    // i only guards against overflow: past Integer.MAX_VALUE items it wraps
                    // negative and throwIndexOverflow is called.
                    if (i < 0) {
                        ListUtils4.throwIndexOverflow();
                        throw null;
                    }
                    i++;
                    Pair3 pair3 = (Pair3) item;
                    String str = (String) pair3.first;
                    List list = (List) pair3.second;
                    ComposeContentLambda2 composeContentLambda2 = new ComposeContentLambda2((ListState) captured2, (ChatAgentTheme) captured3, str, 1);
                    // Each group adds three entries in order: a header from its title, a raw block
                    // sized to its item count, and the shared separator.
                    SpecBuilder.addItem(specBuilder, null, null, new ComposableLambda3(-1073082517, true, composeContentLambda2), 3);
                    int size = list.size();
                    ChipListContent chipListContent = new ChipListContent(list, (ValueHolder3) captured4, (ChatAgentHistoryViewModel) captured5, (UnaryFunction) captured6, (Context) captured7);
                    SpecBuilder.addRawItem(specBuilder, size, null, new ComposableLambda3(-1741540108, true, chipListContent), 6);
                    SpecBuilder.addItem(specBuilder, null, null, CursorUtil.SEPARATOR_CONTENT, 3);
                }
                result = UnitValue.INSTANCE;
                break;
           // p1 carries an initial and a target state with string ids. captured1 maps ids to
           // floats and is updated as a side effect.
           case 1:
               FieldEntry2 fieldEntry = (FieldEntry2) p1;
               // Only initial states listed in captured4's value get a computed offset; all others
               // yield the NONE pair.
               if (((List) ((ValueHolder3) captured4).getValue()).contains(fieldEntry.initialState())) {
                   String init = ((FieldKey) fieldEntry.initialState()).id;

                   int keyIndex = ((FloatStateMap) captured1).indexOf(init);
                   float f;
                   // A missing initial id is stored as 0, so later lookups find it.
                   if (keyIndex >= 0) {
                       f = ((FloatStateMap) captured1).values[keyIndex];
                   } else {
                       ((FloatStateMap) captured1).set(init, 0.0f);
                       f = 0.0f;
                   }
                   // The same id keeps the offset. A change moves it by one: back when the
                   // navigator reports a pop or captured7 is true, and forward otherwise. For
                   // example, an initial 2.0 with a forward change stores 3.0 under the target id.
                   if (!MediaUtils2.areEqual(((FieldKey) fieldEntry.targetState()).id, ((FieldKey) fieldEntry.initialState()).id)) {
                       if (((Boolean) ((ComposableNavigator)captured2).isPop.getValue()).booleanValue() || ((Boolean) ((MutableState)captured7).getValue()).booleanValue()) {
                           f = f - 1.0f;
                       } else {
                           f += 1.0f;
                       }
                   }

                   ((FloatStateMap) captured1).set(((FieldKey) fieldEntry.targetState()).id, f);
                   // Each of the three functions maps the same entry to one part of the result.
                   result = new ComboState((PhoneOption) ((UnaryFunction)captured6).invoke(fieldEntry), (CountryOption) ((UnaryFunction)captured3).invoke(fieldEntry), f, (OptionValue) ((UnaryFunction)captured5).invoke(fieldEntry));
               } else {
                   result = DrawableLoader.combine(PhoneOption.NONE, CountryOption.NONE);
               }
               break;
           case 2:
               ScopeState launchedEffect = (ScopeState) p1;
               launchedEffect.getClass();
               // captured3 remembers the last seen activity and is overwritten after this block,
               // so validation runs only when it was true and the effect is now inactive. An empty
               // text clears the error instead of setting it.
               if (((Boolean)((MutableState)captured3).getValue()) && !launchedEffect.isActive()) {
                   String phoneNumber = ViewAndMathUtils.concat(((String)((MutableState)captured4).getValue()), ((Event)((MutableState)captured5).getValue()).annotatedString.text);
                   if (((Event)((MutableState)captured5).getValue()).annotatedString.text.length() > 0 && !FormUtils.isValidPhoneNumber(phoneNumber)) {
                       ((MutableState)captured7).setValue("Enter a valid phone number");
                       ((PhoneValue)captured1).hasError = true;
                   } else {
                       ((MutableState)captured7).setValue(null);
                       ((PhoneValue)captured1).hasError = false;
                   }
                   
                   // The callback is optional and receives the form field after the error state is
                   // settled.
                   if (((UnaryFunction)captured6) != null) {
                       ((UnaryFunction)captured6).invoke(((FormField)captured2));
                   }
               }
               
               ((MutableState)captured3).setValue(launchedEffect.isActive());
               result = UnitValue.INSTANCE;
               break;
           case 3:
               // Stores the new Event in captured4, then rebuilds the phone parts and the value
               // from the captured5 prefix and the text.
               Event event = (Event) p1;
               event.getClass();
               AnnotatedString annotatedString = event.annotatedString;
               ((MutableState)captured4).setValue(event);
               // Empty text stores "" rather than the bare prefix, so clearing the field also
               // clears the middle phone part and the value.
               String joined = "";
               if (((Event)((MutableState)captured4).getValue()).annotatedString.text.length() > 0) {
                   joined = ViewAndMathUtils.concat(((String)((MutableState)captured5).getValue()), ((Event)((MutableState)captured4).getValue()).annotatedString.text);
                   
               }
               
               // An existing TripleStringValue only has its second part replaced; otherwise a new
               // one is built, with the captured5 and captured6 strings around it.
               TripleStringValue tripleStringValue = ((PhoneValue)captured1).phoneParts;
               if (tripleStringValue != null) {
                   tripleStringValue.second = joined;
               } else {
                   ((PhoneValue)captured1).phoneParts = new TripleStringValue(((String)((MutableState)captured5).getValue()), joined, ((String)((MutableState)captured6).getValue()));
               }
               
               String text = annotatedString.text;
               String joinedPhone = "";
               if (text.length() > 0) {
                   joinedPhone = ViewAndMathUtils.concat(((String)((MutableState)captured5).getValue()), text);
                   
               }
               
               ((PhoneValue)captured1).updateValue(joinedPhone);
               // Emptying the field removes any shown error, matching case 2, which never flags an
               // empty number.
               if (((MutableState)captured7).getValue() != null && text.length() == 0) {
                   ((MutableState)captured7).setValue(null);
                   ((PhoneValue)captured1).hasError = false;
               }
               
               // The optional listener gets the form field and the raw text, without the prefix.
               if (((TwoArgFunction)captured2) != null) {
                   ((TwoArgFunction)captured2).invoke(((FormField)captured3), text);
               }
               
               result = UnitValue.INSTANCE;
               break;
           default:
               // p1 is a contact URI. captured3 and captured4 hold the dial-code and number edit
               // texts, captured1 the field view, captured2 the PhoneValue, captured5 an optional
               // flag image, captured6 the error container and captured7 the error text view.
               Uri uri = (Uri) p1;
               uri.getClass();
               ZCCustomEditText customEditText = (ZCCustomEditText) ((Counter) captured3).value;
               // Both edit texts must be set before this runs; an unset one throws through
               // throwUninitializedProperty.
               if (customEditText == null) {
                   MediaUtils2.throwUninitializedProperty("fieldValueEditTextDialCode");
                   throw null;
               }
               ZCCustomEditText phoneEditText = (ZCCustomEditText) ((Counter) captured4).value;
               if (phoneEditText == null) {
                   MediaUtils2.throwUninitializedProperty("fieldValueEditTextPhoneNumber");
                   throw null;
               }
               HostActivity activity = ((com.zoho.creator.ui.form.FormFieldView) captured1).activity;
               activity.getClass();
               String fetchPhoneNumberFromUri = MediaUtils2.readContactPhone(activity, uri);
               // A null or empty number from the contact skips every later step, leaving the
               // fields untouched.
               if (fetchPhoneNumberFromUri != null && fetchPhoneNumberFromUri.length() != 0) {
                   ((com.zoho.creator.ui.form.FormFragment) ((com.zoho.creator.ui.form.FormFieldView) captured1).fragment).setLoadingState(true);
                   FormField formField = ((PhoneValue) captured2).field;
                   com.zoho.creator.ui.base.ZCCustomTextView controllerView = (com.zoho.creator.ui.base.ZCCustomTextView) captured7;
                   // Without a leading "+", the whole number goes into the number field and the
                   // dial-code field keeps its text.
                   if (!StringUtils2.startsWith(fetchPhoneNumberFromUri, "+", false)) {
                       phoneEditText.setText(fetchPhoneNumberFromUri);
                       
                   } else {
                       String formatPhoneNumber = FormUtils.formatPhoneNumber(fetchPhoneNumberFromUri);
                       String dialCode = FormUtils.getDialCode(formatPhoneNumber);

                       // A non-empty list restricts which country codes may be taken over
                       boolean isAllowed = true;
                       // Matching compares each allowed entry with formatPhoneNumber, ignoring
                       // case.
                       if (!formField.allowedCountryCodes.isEmpty()) {
                           ArrayList allowedCountryCodes = formField.allowedCountryCodes;
                           isAllowed = false;
                           if (!(allowedCountryCodes != null && allowedCountryCodes.isEmpty())) {
                               for (Object code : allowedCountryCodes) {
                                   if (StringUtils2.equals((String) code, formatPhoneNumber, true)) {
                                       isAllowed = true;
                                       break;
                                   }
                               }
                           }
                       }
                       
                       if (isAllowed) {
                           // Drops as many leading characters as the dial code has: "+15550100"
                           // with a dial code of "+1" leaves "5550100".
                           phoneEditText.setText(fetchPhoneNumberFromUri.substring(dialCode.length()));
                           customEditText.setText(dialCode);
                           ((PhoneValue)captured2).updateCountryCode(formatPhoneNumber);
                           CountryFlagInfo countryFlagInfo = FormUtils.findCountryByCode(formatPhoneNumber);
                           // An unknown code still fills both fields but leaves the flag and hint
                           // unchanged.
                           if (countryFlagInfo != null) {
                            com.zoho.creator.ui.form.FormFieldView formFieldView = (com.zoho.creator.ui.form.FormFieldView) captured1;
                            AppCompatImageView flagImageView = (ShapeableImageView) captured5;
                               if (flagImageView != null) {
                                   flagImageView.setImageResource(countryFlagInfo.getFlagResourceId(formFieldView.getContext()));
                                   
                               }
                               
                               phoneEditText.setHint(FormUtils.formatNationalNumber(countryFlagInfo.countryCode, countryFlagInfo.dialCode));
                               
                           }
                       }
                   }
                   
                   // Validation reads both fields back, so it covers the contact value and any
                   // dial code already typed.
                   String userEnteredDialCode = customEditText.getText().toString();
                   String userEnteredPhoneNumber = phoneEditText.getText().toString();
                   // Visibility 0 is View.VISIBLE: the container and message are shown, the field
                   // is highlighted and hasError is set. An empty number is never flagged.
                   if (userEnteredPhoneNumber.length() > 0 && !FormUtils.isValidPhoneNumber(userEnteredDialCode + userEnteredPhoneNumber)) {
                       ((LinearLayout)captured6).setVisibility(0);
                       controllerView.setVisibility(0);
                       Context fragmentContext = ((com.zoho.creator.ui.form.FormFieldView) captured1).fragmentContext;
                       if (fragmentContext == null) {
                           MediaUtils2.throwUninitializedProperty("fragmentContext");
                           throw null;
                       }
                       controllerView.setText(fragmentContext.getResources().getString(R.string.form_field_phonenumber_enteravalidphonenumber));
                       ((com.zoho.creator.ui.form.FormFragment) ((com.zoho.creator.ui.form.FormFieldView) captured1).fragment).highlightMandatoryField(phoneEditText);
                       ((PhoneValue)captured2).hasError = true;
                       
                   } else {
                       // The field error is cleared only while the container is visible.
                       if (((LinearLayout)captured6).getVisibility() == 0) {
                           com.zoho.creator.ui.form.FormFieldValidator.clearFieldError((com.zoho.creator.ui.form.FormFieldView) captured1);
                       }
                       ((PhoneValue)captured2).hasError = false;
                       
                   }
                   
                   // The stored value includes the dial code only when the number field is
                   // non-empty; otherwise it is the empty number text.
                   String concatProcess = null;
                   if (phoneEditText.getText().toString().length() > 0) {
                       concatProcess = customEditText.getText().toString() + phoneEditText.getText().toString();
                       
                   } else {
                       concatProcess = phoneEditText.getText().toString();
                   }
                   
                   ((PhoneValue)captured2).updateValue(concatProcess);
                   // Dependent fields are reconfigured only for a dirty field with dependencies on
                   // a form that is not read-only. Either way, the fragment is then told the field
                   // was updated.
                   if (formField.hasDependencies() && formField.dirty && !((com.zoho.creator.ui.form.FormFragment) ((com.zoho.creator.ui.form.FormFieldView) captured1).fragment).isReadOnly()) {
                       ((com.zoho.creator.ui.form.FormFragment) ((com.zoho.creator.ui.form.FormFieldView) captured1).fragment).setEditable(true);
                       FormConfigurator.configureForm(formField, (com.zoho.creator.ui.form.FormFragment) ((com.zoho.creator.ui.form.FormFieldView) captured1).fragment, false, 3, false);
                       
                   }
                   
                   ((com.zoho.creator.ui.form.FormFragment) ((com.zoho.creator.ui.form.FormFieldView) captured1).fragment).onFieldUpdated(formField, false);
                   
               }
               
               // Every branch, including a contact without a number, returns the unit value.
               result = UnitValue.INSTANCE;
       }

       return result;
   }
}
