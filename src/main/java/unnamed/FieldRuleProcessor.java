/*
 * Evaluates condition lists attached to a form field or button and turns their outcomes into
 * visibility, required, enabled and editable states and into a value for the field. evaluateRules
 * runs each list through evaluateRuleList, which may apply an action at once through applyAction,
 * and stores a tri-state outcome in the primary and secondary Boolean fields. Value rules then
 * pick one currentValue, or set clearValues when several match. applyStates reads that shared
 * state afterwards, so it relies on evaluateRules having filled it. fieldName is shared as well:
 * applyPartValue sets it before applyAction reads it to pick the name or address part to write.
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;

/**
 * All state sits in public fields, so a caller can read or overwrite any stored outcome directly,
 * outside evaluateRules.
 */
public final class FieldRuleProcessor {

    /**
     * Label of the name or address part that the next action 14 writes; applyPartValue sets it,
     * applyAction compares it with the field's part labels, and the value-rule loop uses it as a
     * map key.
     */
    public String fieldName;
    public String sectionName;
    /**
     * Tri-state outcome of the lists that hide (primary) and show (secondary) the target: null
     * means no supported condition was seen, FALSE that none held, TRUE that one did. Nothing here
     * resets these, so an outcome from an earlier evaluateRules call stays when a later call
     * yields null for that list.
     */
    public Boolean primaryVisible;
    public Boolean secondaryVisible;
    /**
     * Required counterpart of the visibility pair: primary comes from the list that applies action
     * 3, secondary from the one that applies action 2.
     */
    public Boolean primaryRequired;
    public Boolean secondaryRequired;
    /**
     * Outcome of the value rules; applyStates writes no value while it is null, writes
     * currentValue when it is TRUE and clears or restores the earlier value when it is FALSE.
     */
    public Boolean mandatoryFlag;
    /**
     * Enabled pair, from the lists applying actions 10 (primary) and 9 (secondary); combined in
     * applyStates like the visibility pair.
     */
    public Boolean primaryEnabled;
    public Boolean secondaryEnabled;
    /**
     * Editable pair, from the lists applying actions 12 (primary) and 11 (secondary).
     */
    public Boolean primaryEditable;
    public Boolean secondaryEditable;
    /**
     * Set when more than one value rule matches; it makes applyStates blank the value instead of
     * restoring the saved one. Each value pass first sets it back to false.
     */
    public boolean clearValues;
    public ArrayList items = new ArrayList<>();
    /**
     * Filled by addVisibleFields, and requiredFields below by addRequiredFields, with duplicates
     * judged by equals and skipped.
     */
    public final ArrayList visibleFields = new ArrayList<>();
    public final ArrayList requiredFields = new ArrayList<>();
    public final ArrayList validatorRules = new ArrayList<>();
    public final ArrayList visibleRules = new ArrayList<>();
    public final ArrayList requiredRules = new ArrayList<>();
    public final ArrayList editableRules = new ArrayList<>();
    public final ArrayList valueRules = new ArrayList<>();
    public final ArrayList blockedRules = new ArrayList<>();
    public final ArrayList presetValues = new ArrayList<>();
    public final ArrayList mandatoryRules = new ArrayList<>();
    public final ArrayList enabledRules = new ArrayList<>();
    public final ArrayList disabledRules = new ArrayList<>();
    public final ArrayList presetRules = new ArrayList<>();
    /**
     * Value chosen by the last value pass; a pass with no match leaves its previous content in
     * place.
     */
    public String currentValue = "";
    /**
     * FormButton objects collected by addDocuments; evaluateButtonRules walks this list.
     */
    public final ArrayList documents = new ArrayList<>();

    /** Formats the current date and time with the given pattern; returns "" on failure. */
    public static String formatCurrentDateTime(String pattern, boolean startOfDay) {
        // Any exception, including a pattern that SimpleDateFormat rejects, yields the empty
        // string, so callers pass an empty value on instead of failing.
        try {
            // Reads the current moment from xc8.a and turns it into a date-time in the zone from
            // jde.e(); the same zone source is used below for the conversion back to an Instant,
            // so both steps agree.
            vc8 now = xc8.a.now();
            ml9 dateTime = d46.i(now, jde.e());
            // With the flag set, the value from dateTime.b() is paired with a fixed zl9 built from
            // constants, so the current clock time does not reach the output; otherwise the
            // current date-time is used as is.
            ml9 adjusted = startOfDay ? new ml9(dateTime.b(), new zl9(0, 0, 0, 8, 0)) : dateTime;
            // The replace turns the underscores into hyphens, giving the tag en-US-POSIX for
            // Locale.forLanguageTag; an explicit locale keeps the output the same whatever the
            // device default is.
            String tag = "en_US_POSIX".replace('_', '-');
            Locale locale = Locale.forLanguageTag(tag);
            DateFormat format = new SimpleDateFormat(pattern, locale);
            q0g zone = jde.e();
            // The adjusted value's field a is placed in the zone's field a to get an Instant;
            // pii.e0(instant).a() then supplies the millisecond value for java.util.Date, which
            // SimpleDateFormat formats.
            Instant instant = adjusted.a.atZone(zone.a).toInstant();
            long millis = pii.e0(instant).a();
            return format.format(new Date(millis));
        } catch (Exception e) {
            return "";
        }
    }

    /** Replaces the system placeholders in the text according to the field type. */
    public static String resolveDynamicPlaceholders(FormTemplate template, String text, FieldType3 type, FormField field) {
        // Handles three tokens in fixed order: current date, current time, then login user id.
        // Each presence test uses the original text, while the time and user steps start from the
        // already updated result, so a text holding all three goes through all three steps. The
        // date format comes from the template and the time format from the given field, so field
        // must be non-null whenever a branch that reads timeFormat runs.
        String dateFormat = template.dateFormat;
        String userId = "";
        String result;
        // Date token: DATE_TIME fields format with date plus time pattern and the flag true, DATE
        // fields with the plain date pattern. Other types get the plain date unless
        // FieldTypeUtil.skipsSystemValues excludes them or they are EMAIL or TIME, in which case
        // h7f.F gets an empty string. Example: a DATE_TIME field with date format dd/MM/yyyy and
        // time format HH:mm formats with dd/MM/yyyy HH:mm.
        if (a7f.N(text, "${zoho.currentdate}", false)) {
            if (type == FieldType3.DATE_TIME) {
                result = h7f.F(text, "${zoho.currentdate}", formatCurrentDateTime(dateFormat + " " + field.timeFormat, true));
            } else if (type == FieldType3.DATE) {
                result = h7f.F(text, "${zoho.currentdate}", formatCurrentDateTime(dateFormat, false));
            } else {
                result = h7f.F(text, "${zoho.currentdate}",
                        !FieldTypeUtil.skipsSystemValues(type) && type != FieldType3.EMAIL && type != FieldType3.TIME
                                ? formatCurrentDateTime(dateFormat, false) : "");
            }
        } else {
            // Without the date token the text passes through unchanged, and the later steps start
            // from it.
            result = text;
        }
        // Time token: unlike the date step, TIME fields use the field's own time format, the flag
        // stays false for every type, and the fallback for other types is the combined date and
        // time pattern unless skipped or EMAIL.
        if (a7f.N(text, "${zoho.currenttime}", false)) {
            if (type == FieldType3.DATE_TIME) {
                result = h7f.F(result, "${zoho.currenttime}", formatCurrentDateTime(dateFormat + " " + field.timeFormat, false));
            } else if (type == FieldType3.DATE) {
                result = h7f.F(result, "${zoho.currenttime}", formatCurrentDateTime(dateFormat, false));
            } else if (type == FieldType3.TIME) {
                result = h7f.F(result, "${zoho.currenttime}", formatCurrentDateTime(field.timeFormat, false));
            } else {
                result = h7f.F(result, "${zoho.currenttime}",
                        !FieldTypeUtil.skipsSystemValues(type) && type != FieldType3.EMAIL
                                ? formatCurrentDateTime(dateFormat + " " + field.timeFormat, false) : "");
            }
        }
        // The user id is looked up only for types that neither FieldTypeUtil check excludes and
        // that are not PHONE_NUMBER, DECISION_CHECK_BOX or TIME; for excluded types, or when no
        // user is found, h7f.F gets an empty string. The method returns from this branch, after
        // the last of the three steps.
        if (a7f.N(text, "${zoho.loginuserid}", false)) {
            if (!FieldTypeUtil.skipsSystemValues(type) && type != FieldType3.PHONE_NUMBER
                    && type != FieldType3.DECISION_CHECK_BOX && !FieldTypeUtil.skipsLoginUser(type)
                    && type != FieldType3.TIME) {
                LoginUser user;
                try {
                    if (false) {
                        throw (LoginException) null;
                    }
                    LoginManager loginManager = LoginManager.INSTANCE;
                    // LoginUser.current supplies the user; a LoginException is printed and handled
                    // as having no user.
                    user = LoginUser.current;
                } catch (LoginException e) {
                    e.printStackTrace();
                    user = null;
                }
                if (user != null) {
                    // Only the first entry of userIds is used, so the list is expected to hold at
                    // least one id; nothing in this method catches an IndexOutOfBoundsException.
                    userId = (String) user.userIds.get(0);
                }
            }
            return h7f.F(result, "${zoho.loginuserid}", userId);
        }
        return result;
    }

    /**
     * Appends each FormField unless requiredFields already contains an equal one, so repeated
     * calls keep the list in first-seen order without duplicates. An element that is not a
     * FormField raises ClassCastException.
     */
    public final void addRequiredFields(List list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            FormField field = (FormField) list.get(i);
            ArrayList requiredFields = this.requiredFields;
            if (!requiredFields.contains(field)) {
                requiredFields.add(field);
            }
        }
    }

    /**
     * Same de-duplicating append as addRequiredFields, for FormButton objects in documents.
     */
    public final void addDocuments(ArrayList list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            FormButton button = (FormButton) list.get(i);
            ArrayList documents = this.documents;
            if (!documents.contains(button)) {
                documents.add(button);
            }
        }
    }

    /**
     * Same de-duplicating append, into visibleFields.
     */
    public final void addVisibleFields(ArrayList list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            FormField field = (FormField) list.get(i);
            ArrayList visibleFields = this.visibleFields;
            if (!visibleFields.contains(field)) {
                visibleFields.add(field);
            }
        }
    }

    /**
     * Applies one action: 1/4 show or hide, 2/3 set or clear required, 9/10 and 11/12 set or clear
     * the enabled and editable flags, 14 sets the given value.
     */
    public final void applyAction(FormTemplate template, FormField field, int action, String value, boolean isChild, FormButton button) {
        // Actions 1 to 4 go to the button when isChild is set and to the field otherwise. Actions
        // 9 to 12 always write the field's flags, and 14 always writes the field's selected cell,
        // so these need a non-null field. Any exception, such as a failed cast of the cell, is
        // printed and swallowed, so a failing action keeps whatever it changed before the failure.
        try {
            if (action == 1) {
                if (isChild) {
                    button.visible = true;
                    return;
                }
                field.setVisible(true);
                return;
            }
            if (action == 2) {
                if (isChild) {
                    button.required = true;
                    return;
                }
                field.setRequired(true);
                return;
            }
            if (action == 3) {
                if (isChild) {
                    button.required = false;
                    return;
                }
                field.setRequired(false);
                return;
            }
            if (action == 4) {
                if (isChild) {
                    button.visible = false;
                    return;
                }
                field.setVisible(false);
                return;
            }
            // Codes other than 14 are settled in this switch; any code not listed falls to default
            // and returns without a change.
            if (action != 14) {
                switch (action) {
                    case 9:
                        field.enabledFlag = true;
                        return;
                    case 10:
                        field.enabledFlag = false;
                        return;
                    case 11:
                        field.editableFlag = true;
                        return;
                    case 12:
                        field.editableFlag = false;
                        return;
                    default:
                        return;
                }
            }
            // Action 14: the value goes to the part of the selected cell that fits the field type;
            // for name and address fields the part is chosen by comparing fieldName with the
            // field's part labels.
            FieldType3 type = field.type;
            FieldValue2 cell = field.selectedCell;
            // Choice fields: the first option for which ug8.p(value, option.name) holds is used; a
            // single-choice cell selects it directly and a multi-choice cell is given a
            // one-element list holding it. If no option qualifies, nothing changes.
            if (FieldTypeUtil.isChoiceType(type)) {
                ArrayList options = ((ChoicePagingState) cell).copyChoices();
                int size = options.size();
                for (int i = 0; i < size; i++) {
                    NameValueEntry option = (NameValueEntry) options.get(i);
                    if (ug8.p(value, option.name)) {
                        if (FieldTypeUtil.isSingleChoice(type)) {
                            ((ChoiceField) cell).selectOption(option);
                            return;
                        }
                        if (FieldTypeUtil.isMultiChoice(type)) {
                            ArrayList selected = new ArrayList<>();
                            selected.add(option);
                            ((MultiChoiceValue) cell).setChoiceList(selected);
                            return;
                        }
                        return;
                    }
                }
                return;
            }
            // The prefix block does not return; when it runs, the method still goes on to compare
            // key with the other part labels.
            if (type == FieldType3.NAME) {
                FieldValueNode nameValue = (FieldValueNode) cell;
                String key = fieldName;
                if (ug8.p(field.prefix, key)) {
                    // The prefix is set only when ug8.p holds for one of the prefixOptions values
                    // and value; other values leave the prefix as it was.
                    for (NameValueEntry option : (ArrayList<NameValueEntry>) field.prefixOptions) {
                        if (ug8.p(option.value, value) && value != null) {
                            nameValue.setPrefix(value);
                        }
                    }
                }
                // At most one of the remaining parts is written, tested in the order
                // placeholderText, errorMessage, suffix; a null value writes nothing.
                if (ug8.p(field.placeholderText, key)) {
                    if (value != null) {
                        nameValue.setSubtitle(value);
                        return;
                    }
                } else if (ug8.p(field.errorMessage, key)) {
                    if (value != null) {
                        nameValue.setDescription(value);
                        return;
                    }
                } else if (ug8.p(field.suffix, key) && value != null) {
                    nameValue.setPlaceholder(value);
                    return;
                }
            } else if (type == FieldType3.ADDRESS) {
                AddressValue addressValue = (AddressValue) cell;
                String key = fieldName;
                if (ug8.p(field.streetLine1, key)) {
                    if (value != null) {
                        addressValue.setStreet(value);
                        return;
                    }
                } else if (ug8.p(field.streetLine2, key)) {
                    if (value != null) {
                        addressValue.setStreetLine2(value);
                        return;
                    }
                } else if (ug8.p(field.city, key)) {
                    if (value != null) {
                        addressValue.setCity(value);
                        return;
                    }
                } else if (ug8.p(field.state, key)) {
                    if (value != null) {
                        addressValue.setState(value);
                        return;
                    }
                } else if (ug8.p(field.zipCode, key)) {
                    if (value != null) {
                        addressValue.setZipCode(value);
                        return;
                    }
                } else if (ug8.p(field.country, key) && value != null) {
                    addressValue.setCountry(value);
                    return;
                }
            } else if (type == FieldType3.URL) {
                UrlValue urlValue = (UrlValue) cell;
                if (value != null) {
                    urlValue.setUrl(value);
                    return;
                }
            } else if (type == FieldType3.PHONE_NUMBER) {
                PhoneValue phoneValue = (PhoneValue) cell;
                if (value != null) {
                    phoneValue.setNumber(value);
                    return;
                }
            } else if (FieldTypeUtil.isTextValue(type)) {
                TextValue3 textValue = (TextValue3) cell;
                if (value != null) {
                    textValue.setValue(resolveDynamicPlaceholders(template, value, type, textValue.field));
                }
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Routes a visibility change to the button in child mode and to the field otherwise; the
     * target not in use may be null.
     */
    private static void applyVisible(FormButton button, FormField field, boolean isChild, boolean visible) {
        if (isChild) {
            button.visible = visible;
        } else {
            field.setVisible(visible);
        }
    }

    private static void applyRequired(FormButton button, FormField field, boolean isChild, boolean required) {
        if (isChild) {
            button.required = required;
        } else {
            field.setRequired(required);
        }
    }

    /** Applies the collected rule results to the field or button. */
    public final void applyStates(FormButton button, FormField field, FormTemplate template, boolean isChild) {
        // Reads the outcomes stored by evaluateRules; on an instance where all are still null it
        // only marks rulesApplied. In each pair, a lone primary gives its negation and a lone
        // secondary gives itself. When both are set, the result is true only for primary FALSE
        // with secondary TRUE. The enabled and editable pairs always write to the field, also in
        // child mode.
        Boolean primaryVisible = this.primaryVisible;
        Boolean secondaryVisible = this.secondaryVisible;
        Boolean primaryRequired = this.primaryRequired;
        Boolean secondaryRequired = this.secondaryRequired;
        Boolean mandatory = this.mandatoryFlag;
        Boolean primaryEnabled = this.primaryEnabled;
        Boolean secondaryEnabled = this.secondaryEnabled;
        Boolean primaryEditable = this.primaryEditable;
        Boolean secondaryEditable = this.secondaryEditable;
        if (isChild) {
            button.rulesApplied = true;
        } else {
            field.rulesApplied = true;
        }
        // Both set: equal outcomes hide the target. When they differ, secondaryVisible is always
        // the negation of primaryVisible, so both calls pass the same value. Example: primary
        // FALSE and secondary TRUE pass true twice and the target shows; primary TRUE and
        // secondary FALSE pass false twice.
        if (primaryVisible != null && secondaryVisible != null) {
            if (primaryVisible && secondaryVisible || !primaryVisible && !secondaryVisible) {
                applyVisible(button, field, isChild, false);
            } else {
                applyVisible(button, field, isChild, !primaryVisible);
                applyVisible(button, field, isChild, secondaryVisible);
            }
        } else if (primaryVisible != null) {
            applyVisible(button, field, isChild, !primaryVisible);
        } else if (secondaryVisible != null) {
            applyVisible(button, field, isChild, secondaryVisible);
        }
        // Same combination for required: both TRUE or both FALSE clears required; otherwise the
        // result equals secondaryRequired.
        if (primaryRequired != null && secondaryRequired != null) {
            if (primaryRequired && secondaryRequired || !primaryRequired && !secondaryRequired) {
                applyRequired(button, field, isChild, false);
            } else {
                applyRequired(button, field, isChild, !primaryRequired);
                applyRequired(button, field, isChild, secondaryRequired);
            }
        } else if (primaryRequired != null) {
            applyRequired(button, field, isChild, !primaryRequired);
        } else if (secondaryRequired != null) {
            applyRequired(button, field, isChild, secondaryRequired);
        }
        // Enabled and editable follow the same rule on field flags; example: primaryEnabled null
        // with secondaryEnabled TRUE sets enabledFlag to true.
        if (primaryEnabled != null && secondaryEnabled != null) {
            if (primaryEnabled && secondaryEnabled || !primaryEnabled && !secondaryEnabled) {
                field.enabledFlag = false;
            } else {
                field.enabledFlag = !primaryEnabled;
                field.enabledFlag = secondaryEnabled;
            }
        } else if (primaryEnabled != null) {
            field.enabledFlag = !primaryEnabled;
        } else if (secondaryEnabled != null) {
            field.enabledFlag = secondaryEnabled;
        }
        if (primaryEditable != null && secondaryEditable != null) {
            if (primaryEditable && secondaryEditable || !primaryEditable && !secondaryEditable) {
                field.editableFlag = false;
            } else {
                field.editableFlag = !primaryEditable;
                field.editableFlag = secondaryEditable;
            }
        } else if (primaryEditable != null) {
            field.editableFlag = !primaryEditable;
        } else if (secondaryEditable != null) {
            field.editableFlag = secondaryEditable;
        }
        // Values are written only when value rules exist and a value pass stored an outcome; a
        // FALSE outcome still goes on to clear or restore.
        if (valueRules.isEmpty()) {
            return;
        }
        FieldType3 type = field.type;
        FieldValue2 cell = field.selectedCell;
        if (mandatory == null) {
            return;
        }
        // Choice fields look up an option by currentValue. With TRUE, the previous choice is kept
        // in defaultChoice only if it differs from the new one, so repeated matching runs do not
        // overwrite the saved choice with the rule's own option. With FALSE, clearValues selects
        // nothing; otherwise defaultChoice is applied again.
        if (FieldTypeUtil.isChoiceType(type)) {
            ArrayList options = ((ChoicePagingState) cell).copyChoices();
            int size = options.size();
            for (int i = 0; i < size; i++) {
                NameValueEntry option = (NameValueEntry) options.get(i);
                if (ug8.p(this.currentValue, option.name)) {
                    if (FieldTypeUtil.isSingleChoice(type)) {
                        ChoiceField choiceField = (ChoiceField) cell;
                        if (mandatory) {
                            if (!Objects.equals(choiceField.currentChoice, option)) {
                                choiceField.defaultChoice = choiceField.currentChoice;
                            }
                            choiceField.selectOption(option);
                            return;
                        }
                        if (this.clearValues) {
                            choiceField.applyChoice(null);
                            return;
                        }
                        choiceField.applyChoice(choiceField.defaultChoice);
                        return;
                    }
                    // Multi-choice works the same way on a one-element list: the saved default is
                    // current.copy(), or null when there is no selection, and clearing applies a
                    // ListWrapper holding an empty list.
                    if (FieldTypeUtil.isMultiChoice(type)) {
                        MultiChoiceValue multiChoice = (MultiChoiceValue) cell;
                        ArrayList selected = new ArrayList<>();
                        selected.add(option);
                        if (mandatory) {
                            ListWrapper current = multiChoice.currentChoice;
                            if (current == null || !selected.equals(current.items)) {
                                multiChoice.defaultChoice = current != null ? current.copy() : null;
                            }
                            multiChoice.setChoiceList(selected);
                            return;
                        }
                        if (this.clearValues) {
                            ArrayList empty = new ArrayList<>();
                            ListWrapper noSelection = new ListWrapper(1);
                            noSelection.items = empty;
                            multiChoice.setChoiceValue(noSelection);
                            return;
                        }
                        multiChoice.setChoiceValue(multiChoice.defaultChoice);
                        return;
                    }
                    return;
                }
            }
            return;
        }
        // fallback stays empty unless an earlier value was saved, so restoring a phone or text
        // field with nothing saved writes an empty string.
        String fallback = "";
        // Name parts follow the three-way pattern used below for addresses, phone and text. TRUE
        // saves the part's present value into snapshot, unless it already equals currentValue,
        // then writes currentValue. FALSE with clearValues writes an empty string; FALSE otherwise
        // writes back the snapshot value. Example: subtitle A and rule value B store A in
        // snapshot.secondPart and show B; a later failing rule shows A again.
        if (type == FieldType3.NAME) {
            FieldValueNode nameValue = (FieldValueNode) cell;
            String key = fieldName;
            String value = this.currentValue;
            if (mandatory) {
                if (ug8.p(field.placeholderText, key)) {
                    if (!nameValue.getSubtitle().equals(this.currentValue)) {
                        nameValue.snapshot.secondPart = nameValue.getSubtitle();
                    }
                    nameValue.setSubtitle(value);
                    return;
                }
                if (ug8.p(field.errorMessage, key)) {
                    if (!nameValue.getDescription().equals(this.currentValue)) {
                        nameValue.snapshot.thirdPart = nameValue.getDescription();
                    }
                    nameValue.setDescription(value);
                    return;
                }
                if (ug8.p(field.suffix, key)) {
                    if (!nameValue.getPlaceholder().equals(this.currentValue)) {
                        nameValue.snapshot.fourthPart = nameValue.getPlaceholder();
                    }
                    nameValue.setPlaceholder(value);
                    return;
                }
            } else if (this.clearValues) {
                if (ug8.p(field.placeholderText, key)) {
                    nameValue.setSubtitle("");
                    return;
                }
                if (ug8.p(field.errorMessage, key)) {
                    nameValue.setDescription("");
                    return;
                }
                if (ug8.p(field.suffix, key)) {
                    nameValue.setPlaceholder("");
                    return;
                }
            } else {
                if (ug8.p(field.placeholderText, key)) {
                    nameValue.setSubtitle(nameValue.snapshot.secondPart);
                    return;
                }
                if (ug8.p(field.errorMessage, key)) {
                    nameValue.setDescription(nameValue.snapshot.thirdPart);
                    return;
                }
                if (ug8.p(field.suffix, key)) {
                    nameValue.setPlaceholder(nameValue.snapshot.fourthPart);
                    return;
                }
            }
        } else if (type == FieldType3.ADDRESS) {
            AddressValue addressValue = (AddressValue) cell;
            String key = fieldName;
            String value = this.currentValue;
            if (mandatory) {
                if (ug8.p(field.streetLine1, key)) {
                    if (!addressValue.getStreet().equals(this.currentValue)) {
                        addressValue.tuple.part1 = addressValue.getStreet();
                    }
                    addressValue.setStreet(value);
                    return;
                }
                if (ug8.p(field.streetLine2, key)) {
                    if (!addressValue.getStreetLine2().equals(this.currentValue)) {
                        addressValue.tuple.part2 = addressValue.getStreetLine2();
                    }
                    addressValue.setStreetLine2(value);
                    return;
                }
                if (ug8.p(field.city, key)) {
                    if (!addressValue.getCity().equals(this.currentValue)) {
                        addressValue.tuple.part3 = addressValue.getCity();
                    }
                    addressValue.setCity(value);
                    return;
                }
                if (ug8.p(field.state, key)) {
                    if (!addressValue.getState().equals(this.currentValue)) {
                        addressValue.tuple.part4 = addressValue.getState();
                    }
                    addressValue.setState(value);
                    return;
                }
                if (ug8.p(field.zipCode, key)) {
                    if (!addressValue.getZipCode().equals(this.currentValue)) {
                        addressValue.tuple.part5 = addressValue.getZipCode();
                    }
                    addressValue.setZipCode(value);
                    return;
                }
            } else if (this.clearValues) {
                if (ug8.p(field.streetLine1, key)) {
                    addressValue.setStreet("");
                    return;
                }
                if (ug8.p(field.streetLine2, key)) {
                    addressValue.setStreetLine2("");
                    return;
                }
                if (ug8.p(field.city, key)) {
                    addressValue.setCity("");
                    return;
                }
                if (ug8.p(field.state, key)) {
                    addressValue.setState("");
                    return;
                }
                if (ug8.p(field.zipCode, key)) {
                    addressValue.setZipCode("");
                    return;
                }
            } else {
                if (ug8.p(field.streetLine1, key)) {
                    addressValue.setStreet(addressValue.tuple.part1);
                    return;
                }
                if (ug8.p(field.streetLine2, key)) {
                    addressValue.setStreetLine2(addressValue.tuple.part2);
                    return;
                }
                if (ug8.p(field.city, key)) {
                    addressValue.setCity(addressValue.tuple.part3);
                    return;
                }
                if (ug8.p(field.state, key)) {
                    addressValue.setState(addressValue.tuple.part4);
                    return;
                }
                if (ug8.p(field.zipCode, key)) {
                    addressValue.setZipCode(addressValue.tuple.part5);
                    return;
                }
            }
        } else if (type == FieldType3.PHONE_NUMBER) {
            // The earlier number is saved in parts.second only when parts exists; without it a
            // later restore writes an empty string.
            PhoneValue phoneValue = (PhoneValue) cell;
            if (mandatory) {
                if (!phoneValue.getNumber().equals(this.currentValue)) {
                    TripleStringValue parts = phoneValue.parts;
                    if (parts != null) {
                        parts.second = phoneValue.getNumber();
                    }
                }
                phoneValue.setNumber(this.currentValue);
                return;
            }
            if (this.clearValues) {
                phoneValue.setNumber("");
                return;
            }
            TripleStringValue parts = phoneValue.parts;
            if (parts != null) {
                String second = parts.second;
                if (second != null) {
                    fallback = second;
                }
            }
            phoneValue.setNumber(fallback);
        } else if (FieldTypeUtil.isTextValue(type)) {
            // currentValue goes through resolveDynamicPlaceholders first, so both the comparison
            // and the stored value use the expanded text. On TRUE, primary.value is refreshed from
            // secondary.value, or from an empty string, whenever there is no secondary snapshot or
            // the shown value differs; a later restore reads primary.value.
            TextValue3 textValue = (TextValue3) cell;
            String computed = resolveDynamicPlaceholders(template, this.currentValue, type, textValue.field);
            if (mandatory) {
                if (textValue.secondary == null || !textValue.getValue().equals(computed)) {
                    TextSnapshot primary = textValue.primary;
                    if (primary != null) {
                        TextSnapshot secondary = textValue.secondary;
                        if (secondary != null) {
                            String saved = secondary.value;
                            if (saved != null) {
                                fallback = saved;
                            }
                        }
                        primary.value = fallback;
                    }
                }
                textValue.setValue(computed);
                return;
            }
            if (this.clearValues) {
                textValue.setValue("");
                return;
            }
            TextSnapshot primary = textValue.primary;
            if (primary != null) {
                String saved = primary.value;
                if (saved != null) {
                    fallback = saved;
                }
            }
            textValue.setValue(fallback);
        }
    }

    /** Splits the text and drops trailing empty parts. */
    private static String[] splitDropTrailing(String pattern, String text) {
        // l8d is built from the pattern and h(0, text) yields the parts. Walking back from the end
        // finds the last non-empty part; after previous(), nextIndex() is that part's index, so
        // one more gives the count passed to r83.S0. Example: parts a, b, empty, empty stop at
        // index 1 and pass 2. An empty list, or one whose parts are all empty, uses tl5.a instead.
        List parts = new l8d(pattern).h(0, text);
        Collection trimmed;
        found: {
            if (!parts.isEmpty()) {
                ListIterator iterator = parts.listIterator(parts.size());
                while (iterator.hasPrevious()) {
                    if (((String) iterator.previous()).length() != 0) {
                        trimmed = r83.S0(parts, iterator.nextIndex() + 1);
                        break found;
                    }
                }
            }
            trimmed = tl5.a;
        }
        return (String[]) trimmed.toArray(new String[0]);
    }

    /** Evaluates the condition against every referenced field; the last result wins. */
    private static Boolean evaluateValues(ConditionEvaluator condition, FormTemplate template) {
        // Starting from FALSE means a condition with no referenced ids yields FALSE. Each id is
        // evaluated against its field's selected cell and overwrites result, so only the last id
        // decides and an earlier TRUE is lost.
        Boolean result = Boolean.FALSE;
        for (String fieldId : (ArrayList<String>) condition.getValues()) {
            // When a7f.P holds for the id and the dot, the id is split: the first part is the
            // field id, and the second part is stored as sectionName on that field's dependency
            // updater before the lookup, so at least two parts are expected.
            if (a7f.P(fieldId, ".")) {
                String[] parts = splitDropTrailing("\\.", fieldId);
                fieldId = parts[0];
                FormField linkedField = template.findField(fieldId);
                linkedField.getDependencyUpdater().sectionName = parts[1];
            }
            FormField targetField = template.findField(fieldId);
            // A field without a selected cell makes requireNonNull throw NullPointerException; the
            // handler in evaluateRules catches it and the rest of that evaluation is skipped.
            FieldValue2 cell = Objects.requireNonNull(targetField.getSelectedCell());
            result = condition.evaluate(cell);
        }
        return result;
    }

    private Boolean evaluateRuleList(ArrayList rules, int action, boolean buttonAware, FormButton button,
            FormField field, FormTemplate template, boolean isChild) {
        // Returns null when the template supports no condition in the list, FALSE once a supported
        // one is seen, and TRUE when a supported condition is valid or evaluates true. Only a
        // valid condition applies the action here, and it ends the scan. A condition that only
        // evaluates true sets the outcome and leaves the state change to applyStates.
        Boolean matched = null;
        int size = rules.size();
        for (int i = 0; i < size; i++) {
            ConditionEvaluator condition = (ConditionEvaluator) rules.get(i);
            if (condition.isSupported(template)) {
                Boolean result = Boolean.FALSE;
                if (matched == null) {
                    matched = result;
                }
                if (condition.isValid()) {
                    // Button-aware lists send the action to the button in child mode; the other
                    // lists always pass the field, even in child mode.
                    if (buttonAware && isChild) {
                        applyAction(template, null, action, null, isChild, button);
                    } else {
                        applyAction(template, field, action, null, isChild, null);
                    }
                    matched = Boolean.TRUE;
                    break;
                }
                result = evaluateValues(condition, template);
                if (result) {
                    matched = result;
                }
            }
        }
        return matched;
    }

    /** Applies the value of one name or address part when it is enabled and present in the map. */
    private String applyPartValue(FormTemplate template, FormField field, boolean enabled, String label,
            HashMap map, boolean isChild) {
        // The qualified key linkName.label is tried before the bare label. fieldName must be set
        // before applyAction runs, because action 14 picks the part by comparing fieldName with
        // the field's labels. Returns the value written, or null when the part is disabled or
        // absent, which leaves fieldName unchanged.
        if (enabled && map.containsKey(field.getLinkName() + "." + label)) {
            fieldName = label;
            String value = (String) Objects.requireNonNull(map.get(field.getLinkName() + "." + fieldName));
            applyAction(template, field, 14, value, isChild, null);
            return value;
        }
        if (enabled && map.containsKey(label)) {
            fieldName = label;
            String value = (String) Objects.requireNonNull(map.get(label));
            applyAction(template, field, 14, value, isChild, null);
            return value;
        }
        return null;
    }

    /**
     * Runs the eight state lists in fixed order, each with its own action code: validatorRules 4
     * into primaryVisible, visibleRules 1 into secondaryVisible, editableRules 3 into
     * primaryRequired, requiredRules 2 into secondaryRequired, enabledRules 10 into
     * primaryEnabled, mandatoryRules 9 into secondaryEnabled, disabledRules 12 into
     * primaryEditable, presetRules 11 into secondaryEditable. The value pass and applyStates
     * follow. Any exception is printed and ends the run, possibly after some outcomes were stored.
     */
    public final void evaluateRules(FormButton button, FormField field, FormTemplate template, boolean isChild) {
        ArrayList validatorRules = getValidatorRules();
        ArrayList visibleRules = getVisibleRules();
        ArrayList editableRules = getEditableRules();
        ArrayList requiredRules = getRequiredRules();
        ArrayList valueRules = getValueRules();
        ArrayList mandatoryRules = getMandatoryRules();
        ArrayList enabledRules = getEnabledRules();
        ArrayList disabledRules = getDisabledRules();
        ArrayList presetRules = getPresetRules();
        try {
            Boolean matched = evaluateRuleList(validatorRules, 4, true, button, field, template, isChild);
            if (matched != null) {
                setPrimaryVisible(matched);
            }
            matched = evaluateRuleList(visibleRules, 1, true, button, field, template, isChild);
            if (matched != null) {
                setSecondaryVisible(matched);
            }
            matched = evaluateRuleList(editableRules, 3, true, button, field, template, isChild);
            if (matched != null) {
                setPrimaryRequired(matched);
            }
            matched = evaluateRuleList(requiredRules, 2, true, button, field, template, isChild);
            if (matched != null) {
                setSecondaryRequired(matched);
            }
            matched = evaluateRuleList(enabledRules, 10, false, button, field, template, isChild);
            if (matched != null) {
                primaryEnabled = matched;
            }
            matched = evaluateRuleList(mandatoryRules, 9, false, button, field, template, isChild);
            if (matched != null) {
                secondaryEnabled = matched;
            }
            matched = evaluateRuleList(disabledRules, 12, false, button, field, template, isChild);
            if (matched != null) {
                primaryEditable = matched;
            }
            matched = evaluateRuleList(presetRules, 11, false, button, field, template, isChild);
            if (matched != null) {
                secondaryEditable = matched;
            }

            // Value pass: newValue holds the candidate value, valueMatched the tri-state outcome
            // and matchCount the number of rules that matched.
            int valueCount = valueRules.size();
            String newValue = "";
            Boolean valueMatched = null;
            int matchCount = 0;
            for (int i = 0; i < valueCount; i++) {
                ConditionEvaluator condition = (ConditionEvaluator) valueRules.get(i);
                if (!condition.isSupported(template)) {
                    continue;
                }
                Boolean result = Boolean.FALSE;
                if (valueMatched == null) {
                    valueMatched = result;
                }
                HashMap map = condition.getValueMap();
                // A valid condition writes its values at once. Name and address fields write each
                // enabled part found in the map, and newValue ends as the last part written, or
                // empty when none was found. Other fields take the value stored under the link
                // name, which must be present.
                if (condition.isValid()) {
                    if (field.getType() == FieldType3.NAME) {
                        String partValue = applyPartValue(template, field, field.titleEnabled, field.getTitleLabel(), map, isChild);
                        newValue = partValue != null ? partValue : "";
                        partValue = applyPartValue(template, field, field.firstNameEnabled, field.getFirstNameLabel(), map, isChild);
                        if (partValue != null) {
                            newValue = partValue;
                        }
                        partValue = applyPartValue(template, field, field.lastNameEnabled, field.getLastNameLabel(), map, isChild);
                        if (partValue != null) {
                            newValue = partValue;
                        }
                        partValue = applyPartValue(template, field, field.suffixEnabled, field.getSuffixLabel(), map, isChild);
                        if (partValue != null) {
                            newValue = partValue;
                        }
                    } else if (field.getType() == FieldType3.ADDRESS) {
                        String partValue = applyPartValue(template, field, field.streetLine1Enabled, field.getStreetLine1Label(), map, isChild);
                        newValue = partValue != null ? partValue : "";
                        partValue = applyPartValue(template, field, field.streetLine2Enabled, field.getStreetLine2Label(), map, isChild);
                        if (partValue != null) {
                            newValue = partValue;
                        }
                        partValue = applyPartValue(template, field, field.cityEnabled, field.getCityLabel(), map, isChild);
                        if (partValue != null) {
                            newValue = partValue;
                        }
                        partValue = applyPartValue(template, field, field.stateEnabled, field.getStateLabel(), map, isChild);
                        if (partValue != null) {
                            newValue = partValue;
                        }
                        partValue = applyPartValue(template, field, field.zipCodeEnabled, field.getZipCodeLabel(), map, isChild);
                        if (partValue != null) {
                            newValue = partValue;
                        }
                        partValue = applyPartValue(template, field, field.countryEnabled, field.getCountryLabel(), map, isChild);
                        if (partValue != null) {
                            newValue = partValue;
                        }
                        // With coordinates enabled, the rebuilt address text is normalized and
                        // split with the pattern comma and space; the first two parts become
                        // latitude and longitude, and an empty text clears both. Fewer than two
                        // parts throw, and the outer handler catches it.
                        if (field.coordinatesEnabled) {
                            AddressValue addressValue = (AddressValue) Objects.requireNonNull(field.getSelectedCell());
                            AddressTuple tuple = addressValue.buildTuple();
                            String text = AddressFormatter.normalize(tuple != null ? tuple.toString() : "");
                            if (text.length() == 0) {
                                addressValue.setLatitude("");
                                addressValue.setLongitude("");
                            } else {
                                String[] coordinates = splitDropTrailing(", ", text);
                                addressValue.setLatitude(coordinates[0]);
                                addressValue.setLongitude(coordinates[1]);
                            }
                        }
                    } else {
                        newValue = (String) Objects.requireNonNull(map.get(field.getLinkName()));
                        applyAction(template, field, 14, newValue, isChild, null);
                    }
                    matchCount++;
                    valueMatched = Boolean.TRUE;
                } else {
                    // Not valid: the condition is evaluated, and when it holds the candidate value
                    // is only recorded; applyStates writes it later if this is the single match.
                    // Name and address fields look up fieldName, left by an earlier
                    // applyPartValue, first bare and then qualified with the link name. When
                    // neither key exists the outcome becomes FALSE and the rule is not counted.
                    result = evaluateValues(condition, template);
                    if (result) {
                        int nextCount = matchCount + 1;
                        if (field.getType() != FieldType3.ADDRESS && field.getType() != FieldType3.NAME) {
                            newValue = (String) Objects.requireNonNull(map.get(field.getLinkName()));
                        } else {
                            if (!map.containsKey(fieldName)) {
                                if (map.containsKey(field.getLinkName() + "." + fieldName)) {
                                    newValue = (String) Objects.requireNonNull(map.get(field.getLinkName() + "." + fieldName));
                                    valueMatched = result;
                                    matchCount = nextCount;
                                    continue;
                                }
                                valueMatched = Boolean.FALSE;
                                continue;
                            }
                            newValue = (String) Objects.requireNonNull(map.get(fieldName));
                        }
                        matchCount = nextCount;
                        valueMatched = result;
                    }
                }
            }
            // More than one matching value rule makes the value ambiguous, so it is cleared.
            clearValues = false;
            // Example: two matching rules give matchCount 2, so the outcome becomes FALSE with
            // clearValues and applyStates blanks the value; one match sets currentValue; none
            // leaves currentValue as it was.
            if (matchCount > 1) {
                valueMatched = Boolean.FALSE;
                clearValues = true;
                currentValue = "";
            } else if (matchCount == 1) {
                currentValue = newValue;
            }
            // The outcome is stored only when a supported value rule was seen; otherwise the
            // earlier mandatoryFlag stays.
            if (valueMatched != null) {
                setMandatoryFlag(valueMatched);
            }
            // Child mode passes a null field to applyStates and ordinary mode a null button.
            if (isChild) {
                applyStates(button, null, template, isChild);
                return;
            }
            applyStates(null, field, template, isChild);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each collected button is evaluated through its own ruleProcessor in child mode with no
     * field; the processor this is called on only supplies the list.
     */
    public final void evaluateButtonRules(FormTemplate template) {
        ArrayList documents = this.documents;
        int size = documents.size();
        for (int i = 0; i < size; i++) {
            FormButton button = (FormButton) documents.get(i);
            FieldRuleProcessor processor = button.ruleProcessor;
            processor.evaluateRules(button, null, template, true);
        }
    }

    /**
     * Returns the list itself rather than a copy, so conditions a caller adds are seen by the next
     * evaluateRules call; the other getters below work the same way.
     */
    public final ArrayList getRequiredRules() {
        return requiredRules;
    }

    public final ArrayList getEditableRules() {
        return editableRules;
    }

    public final ArrayList getMandatoryRules() {
        return mandatoryRules;
    }

    public final ArrayList getPresetRules() {
        return presetRules;
    }

    public final ArrayList getVisibleRules() {
        return visibleRules;
    }

    public final ArrayList getValueRules() {
        return valueRules;
    }

    public final ArrayList getEnabledRules() {
        return enabledRules;
    }

    public final ArrayList getDisabledRules() {
        return disabledRules;
    }

    public final ArrayList getValidatorRules() {
        return validatorRules;
    }

    /**
     * The primitive argument is boxed into the Boolean field, so after any call the outcome is no
     * longer null and applyStates treats it as set.
     */
    public final void setSecondaryRequired(boolean value) {
        secondaryRequired = value;
    }

    public final void setPrimaryRequired(boolean value) {
        primaryRequired = value;
    }

    public final void setSecondaryVisible(boolean value) {
        secondaryVisible = value;
    }

    public final void setMandatoryFlag(boolean value) {
        mandatoryFlag = value;
    }

    public final void setPrimaryVisible(boolean value) {
        primaryVisible = value;
    }
}
