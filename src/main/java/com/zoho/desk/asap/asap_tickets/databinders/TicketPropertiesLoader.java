/*
 * Builds the ordered rows of a ticket's properties screen, then stores them in the binder and
 * passes them to onComplete. Three maps are filled. customFieldsData gets synthetic ticket-id,
 * created-on and on-hold rows, section headers and their fields; standardFieldsData gets the
 * assignee and CC rows; ruleCheckFieldsData gets each field's non-display value keyed by api name.
 * The binder's layout rules reduce these into the final list, which gets attachments appended and
 * replaces the binder's current list data. secondaryContactField, dueDateData, statusViewData and
 * onHoldSinceData are also set along the way.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.TicketField;
import com.zoho.desk.asap.api.response.TicketSection;
import com.zoho.desk.asap.asap_tickets.R;
import com.zoho.desk.asap.asap_tickets.utils.TicketBinderUtil;
import com.zoho.desk.asap.asap_tickets.utils.TicketFieldItem;
import com.zoho.desk.asap.common.utils.ZDPCommonConstants;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TicketPropertiesLoader extends Lambda implements Function0 {

    public final TicketPropertiesBinder binder;
    public final Function1 onComplete;

    public TicketPropertiesLoader(TicketPropertiesBinder ticketPropertiesBinder, Function1 unaryFunction) {
        super(0);
        this.binder = ticketPropertiesBinder;
        this.onComplete = unaryFunction;
    }

    @Override
    public final Object invoke() {
        // Linked maps keep insertion order, which becomes row order; a later put with an existing
        // key replaces the value but keeps its first position.
        LinkedHashMap<String, ZPlatformContentPatternData> standardFieldsData = new LinkedHashMap<>();
        LinkedHashMap<String, ZPlatformContentPatternData> customFieldsData = new LinkedHashMap<>();
        // Values here come from getPropertyValue with false as the last argument, while display
        // rows use true; this map feeds only the layout-rule check.
        HashMap<String, TicketFieldItem> ruleCheckFieldsData = new HashMap<>();
        // Api names in this list never get a generic field row; they only get rule-check entries,
        // apart from the assignee and CC rows built separately.
        ArrayList<String> standardfields =
                CollectionsKt.arrayListOf(new String[]{"contactId", "subject", "resolution", "description", "secondaryContacts", "assigneeId"});
        TicketField ticketIdObj = new TicketField();
        ticketIdObj.setApiName("ticketId");
        ticketIdObj.setName("ticketId");
        ticketIdObj.setDisplayLabel(binder.getDeskCommonUtil().getString(binder.getContext(), R.string.DeskPortal_Label_TicketID));
        // Without ticketDetails, String.valueOf turns the null into text, giving "#null".
        ticketIdObj.setDefaultValue("#"+String.valueOf(binder.ticketDetails != null ? binder.ticketDetails.getTicketNumber() : null));
        customFieldsData.put("ticketId", new ZPlatformContentPatternData("ticketId",
                new TicketFieldItem(ticketIdObj, ticketIdObj.getDefaultValue(), ticketIdObj.getApiName(), false),
                "fieldHolder", null, 8, null));

        TicketField createdOnObj = new TicketField();
        createdOnObj.setApiName("createdTime");
        createdOnObj.setName("createdTime");
        createdOnObj.setDisplayLabel(binder.getDeskCommonUtil().getString(binder.getContext(), R.string.DeskPortal_Tickets_Label_created_on));
        createdOnObj.setDefaultValue(binder.getDeskCommonUtil().getFullDisplayDate(binder.getContext(), binder.getDeskCommonUtil().getDisplayTime(binder.getContext(), binder.ticketDetails != null ? binder.ticketDetails.getCreatedTime() : null)));
        customFieldsData.put("createdTime", new ZPlatformContentPatternData("ticketId",
                new TicketFieldItem(createdOnObj, createdOnObj.getDefaultValue(), createdOnObj.getApiName(), false),
                "fieldHolder", null, 8, null));

        // Each top-level field is prepared, checked against the sections, and then given either
        // its own row or only a rule-check entry, depending on the tests below.
        for (Map.Entry<String, TicketField> entry : binder.ticketFieldsList.entrySet()) {
            String key = entry.getKey();
            TicketField field = entry.getValue();

            ApiResponseHandler.getTicketsHelper(binder.getContext()).prepareField(field);

            Iterable<TicketSection> ticketSections = binder.ticketSectionsList;
            // whether the field also appears in one of the sections
            boolean flag = false;
            if (ticketSections != null) {
                Iterator ticketSectionsIterator = ticketSections.iterator();
                while (true) {
                    if (ticketSectionsIterator.hasNext()) {
                        TicketSection ticketSection = (TicketSection) ticketSectionsIterator.next();
                        Iterable list = ticketSection.getFields();
                        Iterator iterator = list.iterator();
                        TicketField ticketField = null;
                        while (true) {
                            if (iterator.hasNext()) {
                                TicketField field2 = (TicketField) iterator.next();
                                // Intrinsics.areEqual is null-safe, so a null section entry
                                // matches a field whose api name is also null.
                                if (!Intrinsics.areEqual((field2 != null ? (String) field2.getApiName() : null), (field != null ? field.getApiName() : null)))
                                    continue;
                                ticketField = field2;
                                break;
                            }
                            break;
                        }
                        if (ticketField != null) {
                            flag = true;
                        }
                    } else {

                        break;
                    }
                }
            }

            // The CC field is remembered here and turned into its own row after the merge below.
            if ("secondaryContacts".equals(field.getName())) {
                binder.secondaryContactField = field;
            }

            // A row is made only when no section holds the field, it is not in standardfields and
            // isFieldSupported is false; dueDate gets its own holder type.
            if (!flag && !standardfields.contains(field.getApiName()) && !(ApiResponseHandler.isFieldSupported(binder.getContext(), (String) field.getApiName()))) {
                ruleCheckFieldsData.put((String) field.getApiName(), new TicketFieldItem(field, binder.getPropertyValue(field, binder.ticketDetails, false), (String) null, false));
                String holderType = Intrinsics.areEqual(field.getApiName(), "dueDate") ? "dueDateHolder" : "fieldHolder";
                // requireNonNull throws if such a field has no id.
                customFieldsData.put((String) field.getApiName(), new ZPlatformContentPatternData((String) Objects.requireNonNull(field.getId()),
                        new TicketFieldItem(field, binder.getPropertyValue(field, binder.ticketDetails, true), (String) null, false), holderType, null, 8, null));
            }

            // This test is the exact opposite of the row test's last two conditions, so no field
            // gets both. A field held by a section that is neither standard nor supported gets
            // neither here.
            if (!(standardfields.contains(field.getApiName()) ||
                    ApiResponseHandler.isFieldSupported(binder.getContext(), (String) field.getApiName())))
                continue;


            ruleCheckFieldsData.put((String) field.getApiName(), new TicketFieldItem(field, binder.getPropertyValue(field, binder.ticketDetails, false), (String) null, false));
        }
        // The on-hold row is added after all top-level field rows and before any section header.
        TicketField onHoldObj = new TicketField();
        onHoldObj.setApiName("onHoldTime");
        onHoldObj.setName("onHoldTime");
        onHoldObj.setDisplayLabel(binder.getDeskCommonUtil().getString(binder.getContext(), R.string.DeskPortal_Tickets_Label_onhold_since));
        onHoldObj.setDefaultValue(binder.getDeskCommonUtil().getFullDisplayDate(binder.getContext(), binder.getDeskCommonUtil().getDisplayTime(binder.getContext(), binder.ticketDetails != null ? binder.ticketDetails.getOnholdTime() : null)));
        customFieldsData.put("onHoldTime", new ZPlatformContentPatternData("onHoldTime",
                new TicketFieldItem(onHoldObj, onHoldObj.getDefaultValue(), onHoldObj.getApiName(), false),
                "fieldHolder", null, 8, null));

        Iterable<TicketSection> ticketSections = binder.ticketSectionsList;
        TicketField assigneeField = null;

        if (ticketSections != null) {
            Iterator ticketSectionsIter = ticketSections.iterator();

            while (ticketSectionsIter.hasNext()) {
                TicketSection obj = (TicketSection) ticketSectionsIter.next();
                // Each section first adds a header row keyed by its name, marked as a section by
                // the final true; requireNonNull throws for an unnamed section.
                customFieldsData.put((String) Objects.requireNonNull(obj.getSectionName()), new ZPlatformContentPatternData(
                        (String) Objects.requireNonNull(obj.getSectionName()),
                        new TicketFieldItem(new TicketField(), (String) null, obj.getSectionName(), true), "sectionHolder", null, 8, null));
                Iterable<TicketField> sectionFieldList = obj.getFields();

                Iterator sectionFieldListIter = sectionFieldList.iterator();
                while (sectionFieldListIter.hasNext()) {
                    TicketField obj1 = (TicketField) sectionFieldListIter.next();
                    // prepareField is called before the null check below, so it also receives null
                    // entries.
                    ApiResponseHandler.getTicketsHelper(binder.getContext()).prepareField(obj1);
                    // Fields without an id are skipped because the id becomes the cell key.
                    if (obj1 == null || (String) obj1.getId() == null)
                        continue;
                    // Only unsupported section fields can get a row. assigneeId is held back for
                    // the standard map, and other standardfields entries get none.
                    if (!ApiResponseHandler.isFieldSupported(binder.getContext(), (String) obj1.getApiName())) {
                        if (Intrinsics.areEqual(obj1.getApiName(), "assigneeId")) {
                            assigneeField = obj1;
                        } else if (!standardfields.contains(obj1.getApiName())) {
                            String holderType = "fieldHolder";
                            if (Intrinsics.areEqual(obj1.getType(), "Boolean")) {
                                holderType = "booleanHolder";
                            } else if (Intrinsics.areEqual(obj1.getType(), "Multiselect") && !Intrinsics.areEqual((String) binder.emptyValue, binder.getPropertyValue(obj1, binder.ticketDetails, true))) {
                                holderType = "multiPickListHolder";
                            }
                            if ("assigneeId".equals(obj1.getApiName())) {
                                holderType = "assignToHolder";
                            }
                            // Unlike top-level entries, these rule-check entries carry the section
                            // name.
                            ruleCheckFieldsData.put((String) obj1.getApiName(), new TicketFieldItem(obj1, binder.getPropertyValue(obj1, binder.ticketDetails, false), obj.getSectionName(), false));
                            customFieldsData.put((String) obj1.getApiName(), new ZPlatformContentPatternData((String) Objects.requireNonNull(obj1.getId()),
                                    new TicketFieldItem(obj1, binder.getPropertyValue(obj1, binder.ticketDetails, true), obj.getSectionName(), false), holderType, null, 8, null));
                        }
                    }

                    // Standard or supported section fields only record a rule-check value,
                    // overwriting any earlier entry with one that has no section name.
                    if (!(standardfields.contains(obj1.getApiName()) ||
                            ApiResponseHandler.isFieldSupported(binder.getContext(), (String) obj1.getApiName()))) continue;
                    ruleCheckFieldsData.put((String) obj1.getApiName(), new TicketFieldItem(obj1, binder.getPropertyValue(obj1, binder.ticketDetails, false), (String) null, false));
                }
            }
        }
        // The assignee row appears only when a section holds assigneeId and the ticket has an
        // assignee. Putting it into standardFieldsData first places it ahead of every custom row
        // after the merge.
        if (assigneeField != null && binder.ticketDetails != null && binder.ticketDetails.getAssignee() != null) {
            ruleCheckFieldsData.put((String) assigneeField.getApiName(), new TicketFieldItem(assigneeField, binder.getPropertyValue(assigneeField, binder.ticketDetails, false), (String) null, false));
            standardFieldsData.put((String) assigneeField.getApiName(), new ZPlatformContentPatternData(
                    (String) Objects.requireNonNull(assigneeField.getId()),
                    new TicketFieldItem(assigneeField, binder.getPropertyValue(assigneeField, binder.ticketDetails, true), (String) null, false), "assignToHolder", null, 8, null));
        }

        // Custom rows follow the assignee row; the CC row put below lands after all of them, since
        // no earlier row uses its key.
        standardFieldsData.putAll(customFieldsData);

        if (binder.secondaryContactField != null) {

            TicketBinderUtil binderUtil = TicketBinderUtil.Companion.getInstance(binder.getContext());
            binderUtil.updateTooltipForCC(binder.secondaryContactField);
            // The api name is replaced with the field's name before its values are read for the CC
            // row and rule entry.
            binder.secondaryContactField.setApiName(binder.secondaryContactField.getName());
            String secondaryField = binder.getPropertyValue(binder.secondaryContactField, binder.ticketDetails, true);
            ruleCheckFieldsData.put("secondaryContacts",
                    new TicketFieldItem(binder.secondaryContactField, binder.getPropertyValue(binder.secondaryContactField, binder.ticketDetails, false), (String) null, false));
            // The CC row is kept on the binder as well as placed in the map.
            binder.secondaryContactFieldData = new ZPlatformContentPatternData(
                    (String) Objects.requireNonNull(binder.secondaryContactField.getId()),
                    new TicketFieldItem(binder.secondaryContactField, secondaryField, (String) null, false), "ccFieldHolder", null, 8, null);
            standardFieldsData.put("secondaryContacts", binder.secondaryContactFieldData);
        }

        // The layout rules choose the rows, using the values in ruleCheckFieldsData; this code
        // only appends to the returned list.
        ArrayList finalList = binder.checkAndValidateForLayoutRules(binder.layoutRulesList, ruleCheckFieldsData, standardFieldsData);
        // Attachments come after every rule-filtered row, under their own section header whose id
        // comes from ZDPCommonConstants.
        if (!binder.attachList.isEmpty()) {
            finalList.add(new ZPlatformContentPatternData(ZDPCommonConstants.Companion.getATTACHMENTS_ID(),
                    new TicketFieldItem(new TicketField(), (String) null, binder.getDeskCommonUtil().getString(binder.getContext(), com.zoho.desk.asap.common.R.string.DeskPortal_Label_attachments), true),
                    "sectionHolder", null, 8, null));
            finalList.addAll(binder.attachList);
        }
        // Each lookup is null when no row was stored under that key, for example when the layout
        // has no status field.
        binder.dueDateData = customFieldsData.get("dueDate");
        binder.statusViewData = customFieldsData.get("status");
        binder.onHoldSinceData = customFieldsData.get("onHoldTime");

        // The binder's list is cleared and refilled with the same rows that onComplete receives.
        binder.getCurrentListData().clear();
        binder.getCurrentListData().addAll(finalList);
        onComplete.invoke(finalList);
        return Unit.INSTANCE;
    }
}
