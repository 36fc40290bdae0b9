/*
 * Handles edits to the description field of the add/edit ticket form. It writes the new text into
 * the field item stored under "description", recomputes that field's error, and then passes the
 * value on through changePropValAndApplyLR.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.api.response.TicketField;
import com.zoho.desk.asap.asap_tickets.R;
import com.zoho.desk.asap.asap_tickets.utils.TicketFieldItem;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;

import kotlin.text.StringsKt;

public final class DescriptionChangeHandler extends Lambda implements Function1 {

    public final AddEditTicketBinder binder;

    public DescriptionChangeHandler(AddEditTicketBinder binder) {
        super(1);
        this.binder = binder;
    }

    @Override
    public final Object invoke(Object obj) {
        String description = (String)obj;
        AddEditTicketBinder binder = this.binder;
        ZPlatformContentPatternData patternData = (ZPlatformContentPatternData) binder.patternDataMap.get("description");
        Object data = null;
        TicketFieldItem fieldItem = null; 
        // The map entry may be missing or may hold something other than a TicketFieldItem; then no
        // item is updated and no mandatory check runs, but the error is still cleared and the
        // change still goes through.
        if (patternData != null) {
            data = patternData.getData();
        }

        if(data instanceof TicketFieldItem) {
            fieldItem = (TicketFieldItem)data;
        }

        if(fieldItem != null) {
            fieldItem.value = description;
        }

        // The error is cleared first and set again only for blank text on a mandatory field. For
        // example, "  " on a mandatory field gets the empty-field message with its display label,
        // while "abc" stays cleared.
        binder.enableDisableError("description", "", true);
        if(StringsKt.isBlank(description) && fieldItem != null) {
            TicketField ticketField = fieldItem.ticketField;
            if(ticketField != null && ticketField.isMandatory()) {
                binder.enableDisableError("description", binder.getDeskCommonUtil().getString(binder.getContext(), R.string.DeskPortal_Errormsg_custom_filed_empty, new Object[] {ticketField.getDisplayLabel()}), false);
            }
        }

        // This runs in every case, including when no field item was found.
        binder.changePropValAndApplyLR("description", description, true);
        return Unit.INSTANCE;
    }
}
