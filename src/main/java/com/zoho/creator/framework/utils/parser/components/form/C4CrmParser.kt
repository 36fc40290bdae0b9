package com.zoho.creator.framework.utils.parser.components.form

import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import org.json.JSONObject

/**
 * Reads the records a CRM lookup field gets from its CRM module ({"data":[{"id":..., <fields>}]})
 * into choices: the record id is the key and the record's name field the shown value.
 */
object C4CrmParser {

    /** The field holding a record's name in the CRM modules a lookup usually points at. */
    private val NAME_FIELDS = mapOf(
        "Leads" to "Full_Name", "Contacts" to "Full_Name", "Accounts" to "Account_Name",
        "Deals" to "Deal_Name", "Potentials" to "Potential_Name", "Campaigns" to "Campaign_Name",
        "Cases" to "Subject", "Solutions" to "Solution_Title", "Products" to "Product_Name",
        "Vendors" to "Vendor_Name", "Quotes" to "Subject", "Sales_Orders" to "Subject",
        "Purchase_Orders" to "Subject", "Invoices" to "Subject", "Users" to "full_name"
    )

    /**
     * The choices in [response]. With [isSearchResult] the records are the page of a search
     * (choices appended to the field's list by the caller); otherwise the one record fetched by id.
     */
    @JvmStatic
    fun parseCRMLookupChoicesForNewAPI(response: String, recordValue: ZCRecordValueNew, isSearchResult: Boolean): List<ZCChoice> {
        val choices = ArrayList<ZCChoice>()
        if (response.isBlank()) return choices
        val records = JSONObject(response).optJSONArray("data") ?: JSONObject(response).optJSONArray("users") ?: return choices
        val moduleType = recordValue.field?.moduleType ?: ""
        val nameField = NAME_FIELDS[moduleType]
        for (i in 0 until records.length()) {
            val record = records.optJSONObject(i) ?: continue
            val id = record.optString("id")
            var name = if (nameField != null) record.optString(nameField) else ""
            if (name.isEmpty()) name = record.optString("Name", record.optString("name", id))
            choices.add(ZCChoice(id, name))
        }
        return choices
    }
}
