package com.zoho.creator.framework.model.components.form.recordValue;

import com.zoho.creator.framework.model.components.form.ZCField;
import com.zoho.creator.framework.model.components.form.recordValue.util.RecordValueUtil;
import com.zoho.creator.framework.model.components.form.recordValueModels.UrlFieldValue;

/** The value of a URL field: the address, its title and its link name. */
public class UrlRecordValue extends ZCRecordValueNew {

    private UrlFieldValue value;

    public UrlRecordValue(ZCField field, UrlFieldValue value) {
        super(field);
        this.value = value == null ? new UrlFieldValue("", "", "") : value;
    }

    @Override
    public void setValue(FormFieldValue value) {
        UrlFieldValue newValue = value == null ? new UrlFieldValue("", "", "") : (UrlFieldValue) value;
        if (!isInitializing() && !newValue.equals(this.value)) setValueChanged(true);
        this.value = newValue;
    }

    @Override
    public UrlFieldValue getValue() { return value; }

    public String getUrl() { return value.getUrl(); }

    /** What the offline store keeps for the field: the URL itself (it is read back as URL, title and link name). */
    public String getUrlValueForSubmit() { return value.getUrl(); }

    public void setUrl(String url) {
        if (!url.equals(value.getUrl())) setValueChanged(true);
        value.setUrl(url);
    }

    public String getUrlTitle() { return value.getUrlTitle(); }

    public void setUrlTitle(String urlTitle) {
        if (!urlTitle.equals(value.getUrlTitle())) setValueChanged(true);
        value.setUrlTitle(urlTitle);
    }

    public String getUrlLinkName() { return value.getUrlLinkName(); }

    public void setUrlLinkName(String urlLinkName) {
        if (!urlLinkName.equals(value.getUrlLinkName())) setValueChanged(true);
        value.setUrlLinkName(urlLinkName);
    }

    @Override
    public String getFieldValue() { return value.getUrl(); }

    @Override
    public void onValueChange() { RecordValueUtil.INSTANCE.clearValueForLookupWithDynamicFilter(this); }

    @Override
    public ZCRecordValueNew getNewRecordValue() {
        UrlRecordValue copy = new UrlRecordValue(getField(), value.clone());
        copy.setSubformFieldDisabledForRow(getField().isDisabled());
        copy.setSubformFieldHiddenForRow(getField().isHidden());
        return copy;
    }
}
