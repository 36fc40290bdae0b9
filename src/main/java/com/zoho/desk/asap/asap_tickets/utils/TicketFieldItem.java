/*
 * Holds the form state of one ticket field: the field definition, label and read-only flag are
 * fixed at construction, while value, visibility, mandatoriness, options and selection stay
 * mutable for the form to update.
 */
package com.zoho.desk.asap.asap_tickets.utils;

import com.zoho.desk.asap.api.response.TicketField;

import java.util.ArrayList;
import java.util.List;

public final class TicketFieldItem {
    public final TicketField ticketField;
    public String value;
    public final String label;
    public boolean isVisible;
    public boolean isMandatory;
    public final boolean readOnly;
    public List options;
    public ArrayList selectedOptions = new ArrayList<>();
    public boolean isSelected;
    
    public TicketFieldItem(TicketField ticketField, String value, String label, boolean readOnly) {
        new ArrayList<>();
        this.ticketField = ticketField;
        this.value = value;
        this.label = label;
        this.readOnly = readOnly;
    }
}
