/*
 * Gson model of a ticket template: its id, its internal name and the name shown in the customer
 * portal, each read from the JSON key of the same name and null when that key is absent.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A ticket template offered in the portal.
 */
public class TicketTemplate {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("ticketTemplateName")
    @Expose
    private String ticketTemplateName;

    @SerializedName("nameInCustomerPortal")
    @Expose
    private String nameInCustomerPortal;

    public String getId() {
        return id;
    }

    public String getTicketTemplateName() {
        return ticketTemplateName;
    }

    public String getNameInCustomerPortal() {
        return nameInCustomerPortal;
    }
}
