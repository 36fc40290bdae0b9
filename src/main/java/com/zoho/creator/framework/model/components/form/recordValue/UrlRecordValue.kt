/*
 * Holds a URL field's address, title and link name in one UrlFieldValue. The whole-value setter
 * and the per-part setters raise the change flag only when something differs. The server and
 * offline values carry only the address, while the record JSON reads all three parts.
 */
package com.zoho.creator.framework.model.components.form.recordValue

import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.recordValue.util.RecordValueUtil
import com.zoho.creator.framework.model.components.form.recordValueModels.UrlFieldValue

/** The value of a URL field: the address, its title and its link name. */
class UrlRecordValue(field: ZCField, value: UrlFieldValue?) : ZCRecordValueNew(field) {

    /**
     * A given object is kept as is, and the part setters below change it in place.
     */
    private var storedValue: UrlFieldValue = value ?: UrlFieldValue("", "", "")

    override fun setValue(value: FormFieldValue?) {
        val newValue = value as UrlFieldValue? ?: UrlFieldValue("", "", "")
        // An equal value raises nothing. A differing one raises the flag before it is stored.
        if (!isInitializing && newValue != storedValue) setValueChanged(true)
        storedValue = newValue
    }

    override fun getValue(): UrlFieldValue = storedValue

    override val value: UrlFieldValue
        get() = storedValue

    fun getUrl(): String = storedValue.url

    /** What the offline store keeps for the field: the URL itself (it is read back as URL, title and link name). */
    fun getUrlValueForSubmit(): String = storedValue.url

    internal val urlValueForSubmit: String get() = getUrlValueForSubmit()

    fun setUrl(url: String) {
        // The flag is raised before the part is written. For example, changing "a.com" to "b.com"
        // flags the change while url still reads "a.com".
        if (url != storedValue.url) setValueChanged(true)
        storedValue.url = url
    }

    internal var url: String
        get() = getUrl()
        set(value) = setUrl(value)

    fun getUrlTitle(): String = storedValue.urlTitle

    fun setUrlTitle(urlTitle: String) {
        if (urlTitle != storedValue.urlTitle) setValueChanged(true)
        storedValue.urlTitle = urlTitle
    }

    internal var urlTitle: String
        get() = getUrlTitle()
        set(value) = setUrlTitle(value)

    fun getUrlLinkName(): String = storedValue.urlLinkName

    fun setUrlLinkName(urlLinkName: String) {
        if (urlLinkName != storedValue.urlLinkName) setValueChanged(true)
        storedValue.urlLinkName = urlLinkName
    }

    internal var urlLinkName: String
        get() = getUrlLinkName()
        set(value) = setUrlLinkName(value)

    /**
     * Only the address goes out through this value; the title and link name are left out.
     */
    override fun getFieldValue(): String = storedValue.url

    override fun onValueChange() {
        with(RecordValueUtil) { clearValueForLookupWithDynamicFilter() }
    }

    override fun getNewRecordValue(): ZCRecordValueNew {
        val copy = UrlRecordValue(getField(), storedValue.clone())
        copy.setSubformFieldDisabledForRow(getField().isDisabled)
        copy.setSubformFieldHiddenForRow(getField().isHidden)
        return copy
    }
}
