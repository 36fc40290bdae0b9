/*
 * Builds the ordered list of form rows for the add/edit ticket screen from the state held in its
 * AddEditTicketBinder. It hands that list to onSuccess, or reports the binder's stored exception
 * through onFailure when no sections are loaded. When a new ticket is being created, it first
 * checks the caller's pre-fill values against each field's type and stores the accepted ones in
 * the tickets manager, keyed by department and then layout. Rows are added in a fixed order: CC
 * chip field, template picker, each section header followed by its shown fields, and then one
 * captcha row. Field rows are also registered in the binder's propertyMap, fieldIdNameMap and
 * patternDataMap, while section headers go only into patternDataMap.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.text.TextUtils;
import android.util.Patterns;

import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.response.ASAPAccount;
import com.zoho.desk.asap.api.response.TicketField;
import com.zoho.desk.asap.api.response.TicketSection;
import com.zoho.desk.asap.asap_tickets.R;
import com.zoho.desk.asap.asap_tickets.utils.PreFillTicketField;
import com.zoho.desk.asap.asap_tickets.utils.TicketBinderUtil;
import com.zoho.desk.asap.asap_tickets.utils.TicketFieldItem;
import com.zoho.desk.asap.asap_tickets.utils.TicketsManager;
import com.zoho.desk.asap.common.utils.ZDPCommonUtil;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs as a no-argument Kotlin lambda. All input comes from the binder, all map updates are
 * written back into it, and the result or failure goes only to the two callbacks.
 */
public final class AddEditTicketLoader extends Lambda implements Function0 {
    public final AddEditTicketBinder binder;
    public final Function1 onSuccess;
    public final Function1 onFailure;

    public AddEditTicketLoader(AddEditTicketBinder binder, Function1 onSuccess, Function1 onFailure) {
        // Arity 0 matches the Function0 contract implemented here.
        super(0);
        this.binder = binder;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public Object invoke() {
        // Pre-fill checking runs only when creating a ticket and when the caller supplied pre-fill
        // values. In edit mode the stored lists are left untouched.
        if (!binder.isTicketEdit) {
            List<PreFillTicketField> preFillTicketFields = binder.preFillTicketFieldsList;
            if (preFillTicketFields != null) {
                TicketsManager ticketsManager = binder.ticketUtil;
                ArrayList<TicketSection> dummy = binder.sectionsList;
                String deptId = binder.deptId;
                String layoutId = binder.layoutId;
                // Department id → layout id → accepted pre-fill fields. The map is owned by the
                // tickets manager and written at the end of this block.
                HashMap<String, HashMap<String, List<PreFillTicketField>>> ticketFieldListsByType = ticketsManager.ticketFieldListsByType;

                // Keep only the pre-fill values that are valid for the type of their field
                List<PreFillTicketField> ticketFieldsByType = new ArrayList<>();
                if (dummy != null) {
                    for (TicketSection ticketSection : dummy) {
                        for (TicketField ticketField : ticketSection.getFields()) {
                            String apiName = ticketField.getApiName();
                            // A pre-fill value for the contact field is looked up under the name
                            // "contactName". Log messages still use the field's own API name.
                            if ("contactId".equalsIgnoreCase(ticketField.getApiName())) {
                                apiName = "contactName";
                            }
                            // Linear search for the first pre-fill entry whose name equals the key
                            // exactly, case included. If none matches, i stays -1 and the field
                            // gets no pre-fill.
                            int i = -1;
                            for (int i2 = 0; i2 < preFillTicketFields.size(); i2++) {
                                if (preFillTicketFields.get(i2).getFieldApiName().equals(apiName)) {
                                    i = i2;
                                    break;
                                }
                            }
                            if (i != -1) {
                                PreFillTicketField prefield = preFillTicketFields.get(i);
                                String type = ticketField.getType();
                                List<String> allowedValues = ticketField.getAllowedValues();
                                Object value = prefield.getFieldValue();
                                // Lookup fields are never accepted; they are only logged.
                                if ("lookup".equalsIgnoreCase(type)) {
                                    ZohoDeskPortalSDK.Logger.checkAndLogMessage(ticketField.getApiName() + " field is "+type+" and cannot be pre filled.");
                                } else if ("date".equalsIgnoreCase(type)) {
                                    // The log message is written only for a non-String value. A
                                    // String is added when it parses with the dd-MM-yyyy pattern
                                    // and is otherwise dropped.
                                    boolean msg = true;
                                    if (value instanceof String) {
                                        msg = false;
                                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                                        try {
                                            dateFormat.parse((String) value);
                                            ticketFieldsByType.add(preFillTicketFields.get(i));
                                        } catch (ParseException ignored) {
                                        }
                                    }
                                    if (msg) {
                                        ZohoDeskPortalSDK.Logger.checkAndLogMessage(ticketField.getApiName() + " field is Date. The given value is invalid date format.");
                                    }
                                } else if ("datetime".equalsIgnoreCase(type)) {
                                    // Same handling as the date branch, using a day-month-year
                                    // pattern with hours, minutes and an AM/PM marker.
                                    boolean msg = true;
                                    if (value instanceof String) {
                                        msg = false;
                                        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm a");
                                        try {
                                            dateTimeFormat.parse((String) value);
                                            ticketFieldsByType.add(preFillTicketFields.get(i));
                                        } catch (ParseException ignored) {
                                        }
                                    }
                                    if (msg) {
                                        ZohoDeskPortalSDK.Logger.checkAndLogMessage(ticketField.getApiName() + " field is Date time. The given value is invalid date time format.");
                                    }
                                } else if ("multiselect".equalsIgnoreCase(type)) {
                                    // Every list element must be one of the field's allowed
                                    // values. An empty list passes containsAll and is accepted.
                                    if (value instanceof List) {
                                        List<String> valueList = (List<String>) value;
                                        if (allowedValues.containsAll(valueList)) {
                                            ticketFieldsByType.add(preFillTicketFields.get(i));
                                        } else {
                                            ZohoDeskPortalSDK.Logger.checkAndLogMessage(ticketField.getApiName() + " field is Multi select. The given value contains not allowed values.");
                                        }
                                    } else {
                                        ZohoDeskPortalSDK.Logger.checkAndLogMessage(ticketField.getApiName() + " field is Multi select. And the value should be List of allowed values. The given value is invalid.");
                                    }
                                } else if ("picklist".equalsIgnoreCase(type)) {
                                    // The value must be a String equal to an allowed value,
                                    // compared with equals, so case matters.
                                    if (value instanceof String) {
                                        if (allowedValues.contains(value)) {
                                            ticketFieldsByType.add(preFillTicketFields.get(i));
                                        } else {
                                            ZohoDeskPortalSDK.Logger.checkAndLogMessage(ticketField.getApiName() + " fields is PickList. The given value is not present in allowed values.");
                                        }
                                    } else {
                                        ZohoDeskPortalSDK.Logger.checkAndLogMessage(ticketField.getApiName() + " field is PickList. The given value is invalid.");
                                    }
                                } else if ("boolean".equalsIgnoreCase(type)) {
                                    // Only a Boolean object passes; the string "true" is rejected.
                                    if (value instanceof Boolean) {
                                        ticketFieldsByType.add(preFillTicketFields.get(i));
                                    } else {
                                        ZohoDeskPortalSDK.Logger.checkAndLogMessage(ticketField.getApiName() + " field is Boolean. The given value is invalid.");
                                    }
                                } else if ("email".equalsIgnoreCase(type)) {
                                    if (value instanceof String && Patterns.EMAIL_ADDRESS.matcher((String) value).matches()) {
                                        // In this and the following format branches, a value that
                                        // matches the format but fails isWithinMaxLength is
                                        // dropped without a log message.
                                        if (TicketsManager.isWithinMaxLength(ticketField, (String) value)) {
                                            ticketFieldsByType.add(preFillTicketFields.get(i));
                                        }
                                    } else {
                                        ZohoDeskPortalSDK.Logger.checkAndLogMessage(ticketField.getApiName() + " field is Email. The given value is invalid.");
                                    }
                                } else if ("currency".equalsIgnoreCase(type) || "decimal".equalsIgnoreCase(type)) {
                                    if (value instanceof String) {
                                        ticketField.getMaxLength();
                                    }
                                    // The number of fraction digits is capped by the field's
                                    // decimal places; with 2, "12.5" and "12" pass, "12.345" and
                                    // "-1" fail.
                                    // With 0 or fewer decimal places only whole numbers pass.
                                    int decimalPlaces = ticketField.getDecimalPlaces();
                                    String fractionPattern = decimalPlaces <= 0 ? "" : "(\\.\\d{1," + decimalPlaces + "})?";
                                    // Signs, grouping commas and a bare trailing dot are rejected,
                                    // so "1,000" and "5." both fail.
                                    if (value instanceof String && ((String) value).matches("^\\d+" + fractionPattern + "$")) {
                                        if (TicketsManager.isWithinMaxLength(ticketField, (String) value)) {
                                            ticketFieldsByType.add(preFillTicketFields.get(i));
                                        }
                                    } else {
                                        ZohoDeskPortalSDK.Logger.checkAndLogMessage(ticketField.getApiName() + " field is " + type + ". The given value is invalid.");
                                    }
                                } else if ("phone".equalsIgnoreCase(type)) {
                                    // Android's Patterns.PHONE decides what counts as a phone
                                    // number.
                                    if (value instanceof String && Patterns.PHONE.matcher((String) value).matches()) {
                                        if (TicketsManager.isWithinMaxLength(ticketField, (String) value)) {
                                            ticketFieldsByType.add(preFillTicketFields.get(i));
                                        }
                                    } else {
                                        ZohoDeskPortalSDK.Logger.checkAndLogMessage(ticketField.getApiName() + " field is Phone. The given value is invalid.");
                                    }
                                } else if ("percent".equalsIgnoreCase(type)) {
                                    // For example, "12.5%" and "40" pass, while "%", "-3" and
                                    // "12.%" fail because a dot must be followed by digits.
                                    if (value instanceof String && ((String) value).matches("^\\d+(\\.\\d+)?(%)?$")) {
                                        if (TicketsManager.isWithinMaxLength(ticketField, (String) value)) {
                                            ticketFieldsByType.add(preFillTicketFields.get(i));
                                        }
                                    } else {
                                        ZohoDeskPortalSDK.Logger.checkAndLogMessage(ticketField.getApiName() + " field is " + type + ". The given value is invalid.");
                                    }
                                } else if ("url".equalsIgnoreCase(type)) {
                                    if (value instanceof String && Patterns.WEB_URL.matcher((String) value).matches()) {
                                        if (TicketsManager.isWithinMaxLength(ticketField, (String) value)) {
                                            ticketFieldsByType.add(preFillTicketFields.get(i));
                                        }
                                    } else {
                                        ZohoDeskPortalSDK.Logger.checkAndLogMessage(ticketField.getApiName() + " field is URL. The given value is invalid.");
                                    }
                                } else if ("number".equalsIgnoreCase(type)) {
                                    // isDigitsOnly accepts only digit characters, so "-5" and
                                    // "3.0" are rejected.
                                    if (value instanceof String && TextUtils.isDigitsOnly((String) value)) {
                                        if (TicketsManager.isWithinMaxLength(ticketField, (String) value)) {
                                            ticketFieldsByType.add(preFillTicketFields.get(i));
                                        }
                                    } else {
                                        ZohoDeskPortalSDK.Logger.checkAndLogMessage(ticketField.getApiName() + " field is Number. The given value is invalid.");
                                    }
                                } else if ("text".equalsIgnoreCase(type) || "textarea".equalsIgnoreCase(type)) {
                                    // Text and textarea fields accept any String within the max
                                    // length, with no format check.
                                    if (value instanceof String) {
                                        if (TicketsManager.isWithinMaxLength(ticketField, (String) value)) {
                                            ticketFieldsByType.add(preFillTicketFields.get(i));
                                        }
                                    } else {
                                        ZohoDeskPortalSDK.Logger.checkAndLogMessage(ticketField.getApiName() + " field is " + type + ". The given value is invalid.");
                                    }
                                } else {
                                    // A field type not named above is accepted without any check.
                                    ticketFieldsByType.add(preFillTicketFields.get(i));
                                }
                            }
                        }
                    }
                }
                // Reusing the department's existing layout map keeps other layouts' lists. This
                // layout's list is replaced, even when nothing was accepted.
                HashMap<String, List<PreFillTicketField>> ticketPreFillByType = new HashMap<>();
                if (ticketFieldListsByType.get(deptId) != null) {
                    ticketPreFillByType = ticketFieldListsByType.get(deptId);
                }
                ticketPreFillByType.put(layoutId, ticketFieldsByType);
                ticketFieldListsByType.put(deptId, ticketPreFillByType);
            }
        }

        // Rows in display order, passed to onSuccess.
        ArrayList<ZPlatformContentPatternData> list = new ArrayList<>();
        TicketField ccField = binder.ccField;
        // The CC row comes first, uses the "ChipForEmail" row type and belongs to no section.
        if (ccField != null) {
            TicketBinderUtil.Companion.getInstance(binder.getContext()).updateTooltipForCC(ccField);
            TicketFieldItem ticketFieldItem = new TicketFieldItem(ccField,null,null,false);
            binder.propertyMap.put(ccField.getApiName(),ticketFieldItem);
            binder.fieldIdNameMap.put(ccField.getId(),ccField.getApiName());
            ZPlatformContentPatternData emailData = new ZPlatformContentPatternData(Objects.requireNonNull(ccField.getApiName()),ticketFieldItem,"ChipForEmail",null);
            binder.patternDataMap.put(ccField.getApiName(),emailData);
            list.add(emailData);
        }

        // A template picker row is created only when templates exist. Its TicketField is built
        // here with id and API name "template" and is not part of any section.
        if(binder.currentTemplatesList.size() > 0) {
            TicketField templateField = new TicketField();
            templateField.setApiName("template");
            templateField.setId("template");
            templateField.setDisplayLabel(binder.getDeskCommonUtil().getString(binder.getContext(), R.string.DeskPortal_Label_ticket_template));
            templateField.setType("Picklist");

            TicketFieldItem ticketFieldItem = new TicketFieldItem(templateField,null,null,false);
            ZPlatformContentPatternData cc_data = new ZPlatformContentPatternData("template", ticketFieldItem, "Picklist", null);
            binder.propertyMap.put(templateField.getApiName(),ticketFieldItem);
            binder.fieldIdNameMap.put(templateField.getId(),templateField.getApiName());
            binder.patternDataMap.put(templateField.getApiName(),cc_data);
            list.add(cc_data);
        }

        ArrayList<TicketSection> sectionList = binder.sectionsList;
        // Stays null only when sectionList is null, which sends control to the failure path below.
        Unit unitValue = null;

        if(sectionList != null){
            for(TicketSection section : sectionList) {
                // Header row keyed by section name; requireNonNull throws if a section has no
                // name. A later section with the same name replaces the earlier patternDataMap
                // entry, but both rows stay in the list.
                ZPlatformContentPatternData data = new ZPlatformContentPatternData(Objects.requireNonNull(section.getSectionName()), new TicketFieldItem(null, null, section.getSectionName(), true), "SectionHolder", null);
                binder.patternDataMap.put(section.getSectionName(),data);
                list.add(data);
                for (TicketField field : section.getFields()) {
                    binder.tanslationUtil.translateField(field);
                    // Skips captcha fields found inside sections and fields without an id; the
                    // captcha row is added separately after all sections.
                    if (field != null && (!Intrinsics.areEqual(field.getApiName(),"captchaText") ? field : null) != null && field.getId() != null) {
                        // A field qualifies when it is the contact field and the user is not
                        // signed in, or when it has an API name and the binder allows it.
                        boolean z = !binder.getPrefUtil().isUserSignedIn() && "contactId".equalsIgnoreCase(field.getApiName()) || !TextUtils.isEmpty(field.getApiName()) && binder.isAllowedField(field);
                        boolean isHidden = binder.isHiddenField(field);

                        // A qualifying hidden field is not shown but is collected for later
                        // pre-fill checks.
                        if(isHidden && z) {
                            binder.hiddenFieldsToCheckForPreFill.add(field);
                        }

                        // Skips read-only and hidden fields. It also skips fields that don't
                        // qualify, except the account field when accounts are available.
                        if (!z && !(Intrinsics.areEqual(field.getApiName(),"accountId") && !binder.accountsList.isEmpty()) || field.isReadOnly() || isHidden) {
                            continue;
                        }

                        // These changes are made on the TicketField objects in
                        // binder.sectionsList, so they persist after this call. The email field is
                        // always required, and subject and contact fields get their own row types.
                        if("email".equalsIgnoreCase(field.getApiName())){
                            field.setIsMandatory(true);
                        }else if(Intrinsics.areEqual(field.getApiName(),"subject")){
                            field.setType("Subject");
                        }else if("contactId".equalsIgnoreCase(field.getApiName())) {
                            field.setType("Text");
                        }

                        // The row starts with the field's default value; the account branch below
                        // may replace it.
                        TicketFieldItem ticketFieldItem = new TicketFieldItem(field,field.getDefaultValue(),section.getSectionName(),false);
                        if("accountId".equals(field.getApiName())){
                            // Pre-select the first account mapped as primary
                            ArrayList<ASAPAccount> accountsList =binder.accountsList;
                            ArrayList<ASAPAccount> primaryAccounts = new ArrayList<>();
                            // Example: accounts [A (not primary), B (PRIMARY), C (PRIMARY)] select
                            // B, so currentAccountId becomes B's id and the row shows B's name.
                            // With no PRIMARY account, the default value stays.
                            for (ASAPAccount acc : accountsList) {
                                if (Intrinsics.areEqual(acc.getMappingType(),"PRIMARY")) {
                                    primaryAccounts.add(acc);
                                }
                            }
                            if (primaryAccounts.isEmpty()) {
                                primaryAccounts = null;
                            }

                            if (primaryAccounts != null) {
                                ASAPAccount firstAccount = primaryAccounts.get(0);
                                if(firstAccount != null) {
                                    binder.currentAccountId = firstAccount.getId();
                                    ticketFieldItem.value = firstAccount.getAccountName();
                                }
                            }
                        }
                        binder.fieldIdNameMap.put(field.getId(),field.getApiName());
                        binder.checkAndFillDependencyFieldIds(ticketFieldItem);
                        // The row type is the field's type as possibly rewritten above;
                        // requireNonNull throws on a null API name.
                        ZPlatformContentPatternData zPlatformContentPatternData = new ZPlatformContentPatternData(Objects.requireNonNull(field.getApiName()), ticketFieldItem, field.getType(),section.getSectionName());
                        binder.propertyMap.put(field.getApiName(), ticketFieldItem);
                        binder.patternDataMap.put(field.getApiName(),zPlatformContentPatternData);
                        list.add(zPlatformContentPatternData);
                    }
                }
            }

            TicketField captchaField1 = binder.captchaField;
            // A current captcha field takes precedence: the break skips the old captcha, which is
            // added only when captchaField is null.
            captchaField1:{
                if (captchaField1 != null) {
                    // Forces the key "captchaText", the same name that is skipped inside sections,
                    // so exactly one captcha row is listed.
                    captchaField1.setApiName("captchaText");
                    captchaField1.setId("captchaText");
                    TicketFieldItem ticketFieldItem = new TicketFieldItem(binder.captchaField, null,null,false);
                    ZPlatformContentPatternData captchaData = new ZPlatformContentPatternData("captchaText", ticketFieldItem, captchaField1.getType(),null);
                    binder.propertyMap.put(captchaField1.getApiName(),ticketFieldItem);
                    binder.fieldIdNameMap.put(captchaField1.getId(),captchaField1.getApiName());
                    binder.patternDataMap.put(captchaField1.getApiName(),captchaData);
                    list.add(captchaData);
                    break captchaField1;
                }
                TicketField oldCaptchaField = binder.oldCaptchaField;
                if(oldCaptchaField != null){
                    oldCaptchaField.setApiName("oldCaptchaText");
                    oldCaptchaField.setId("oldCaptchaText");
                    TicketFieldItem ticketFieldItem = new TicketFieldItem(binder.oldCaptchaField, null,null,false);
                    // The old captcha uses the fixed row type "OldCaptcha" instead of the field's
                    // own type.
                    ZPlatformContentPatternData oldCaptchaData = new ZPlatformContentPatternData("oldCaptchaText", ticketFieldItem, "OldCaptcha",null);
                    binder.propertyMap.put(oldCaptchaField.getApiName(),ticketFieldItem);
                    binder.fieldIdNameMap.put(oldCaptchaField.getId(),oldCaptchaField.getApiName());
                    binder.patternDataMap.put(oldCaptchaField.getApiName(),oldCaptchaData);
                    list.add(oldCaptchaData);
                }
            }
            // Set before onSuccess, so code run by the callback already sees the data as loaded.
            binder.isDataLoaded = true;
            onSuccess.invoke(list);
            unitValue = Unit.INSTANCE;
        }

        // No sections were loaded: report the stored exception
        if(unitValue == null) {
            // Clearing the exception after reporting means a later run does not report this
            // exception again.
            ZDPCommonUtil.Companion.getInstance(binder.getContext()).invokeOnFail(onFailure, binder.exception,false);
            binder.exception = null;
        }

        // Always returns Unit; the outcome is delivered only through the callbacks.
        return Unit.INSTANCE;
    }
}
