package com.zoho.desk.asap.asap_tickets.utils;

/**
 * Helper Class to hold the field api name and value which can be used in TicketCreate flow.
 */
public class PreFillTicketField {

    private String fieldApiName;
    private Object fieldValue;
    /**
     * Defaults to editable; both constructors go through init, so the two-argument form always
     * sets this to true.
     */
    private boolean isEditable = true;

    /**
     * Get a instance of the class.
     *
     * @param fieldApiName The apiname of the ticket field.
     * @param fieldValue   The value of the ticket field.
     */
    public PreFillTicketField(String fieldApiName, Object fieldValue) {
        // Same as the three-argument form with isEditable true.
        init(fieldApiName, fieldValue, true);
    }

    /**
     * Get a instance of the class.
     *
     * @param fieldApiName The apiName of the Ticket Field which needs to be pre field.
     * @param fieldValue   The fields preFill value.
     * @param isEditable   To make the field editable or not.
     */
    public PreFillTicketField(String fieldApiName, Object fieldValue, boolean isEditable) {
        init(fieldApiName, fieldValue, isEditable);
    }

    /**
     * Init the field with the values.
     *
     * @param fieldApiName The apiName of the Ticket Field which needs to be pre field.
     * @param fieldValue   The fields preFill value.
     * @param isEditable   To make the field editable or not.
     */
    private void init(String fieldApiName, Object fieldValue, boolean isEditable) {
        this.fieldApiName = fieldApiName;
        this.fieldValue = fieldValue;
        this.isEditable = isEditable;
    }

    /**
     * Get the field api name for the Ticket Field.
     */
    public String getFieldApiName() {
        return fieldApiName;
    }

    /**
     * Get the Field value for the Ticket field.
     */
    public Object getFieldValue() {
        return fieldValue;
    }

    /**
     * Is the Ticket Field editable or not.
     */
    public boolean isEditable() {
        return isEditable;
    }

    /**
     * To make the Ticket Field editable or not.
     *
     * @param editable To make the Ticket Field editable or not.
     */
    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    /**
     * To set the field api name for the Ticket Field.
     *
     * @param fieldApiName field api name for the Ticket Field.
     */
    public void setFieldApiName(String fieldApiName) {
        // Can be changed after construction, so the same instance may be reused for a different
        // field.
        this.fieldApiName = fieldApiName;
    }

    /**
     * To set the field value for the Ticket Field.
     *
     * @param fieldValue field value for the Ticket Field.
     */
    public void setFieldValue(Object fieldValue) {
        this.fieldValue = fieldValue;
    }
}
