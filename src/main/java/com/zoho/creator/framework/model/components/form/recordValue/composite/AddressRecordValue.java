package com.zoho.creator.framework.model.components.form.recordValue.composite;

import com.zoho.creator.framework.model.components.form.ZCField;
import com.zoho.creator.framework.model.components.form.recordValue.FormFieldValue;
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew;
import com.zoho.creator.framework.model.components.form.recordValue.util.RecordValueUtil;
import com.zoho.creator.framework.model.components.form.recordValueModels.AddressFieldValues;

/** The value of an address field: its lines, city, state, postal code, country and coordinates. */
public class AddressRecordValue extends ZCRecordValueNew {
    /** The address changed, so its coordinates must be looked up again. */
    private boolean latLngFetchNeeded;

    public boolean isLatLngFetchNeeded() { return latLngFetchNeeded; }

    public void setLatLngFetchNeeded(boolean fetchNeeded) { latLngFetchNeeded = fetchNeeded; }


    private AddressFieldValues value;
    private AddressFieldValues previousValue;
    private boolean isCoordinatesAvailable;
    private boolean isMultipleAddress;

    public AddressRecordValue(ZCField field, AddressFieldValues value) {
        super(field);
        this.value = value == null ? empty() : value;
        this.previousValue = this.value.clone();
    }

    private static AddressFieldValues empty() {
        return new AddressFieldValues("", "", "", "", "", "", "", "");
    }

    @Override
    public void setValue(FormFieldValue value) {
        AddressFieldValues newValue = value == null ? empty() : (AddressFieldValues) value;
        if (isInitializing()) {
            previousValue = newValue.clone();
        } else if (!newValue.equals(this.value)) {
            setValueChanged(true);
        }
        this.value = newValue;
    }

    @Override
    public AddressFieldValues getValue() { return value; }

    public AddressFieldValues getPreviousValue() { return previousValue; }

    private void changed(String oldValue, String newValue) {
        if (!newValue.equals(oldValue)) setValueChanged(true);
    }

    public String getAddressLine1() { return value.getAddressLine1(); }

    public void setAddressLine1(String v) { changed(value.getAddressLine1(), v); value.setAddressLine1(v); }

    public String getAddressLine2() { return value.getAddressLine2(); }

    public void setAddressLine2(String v) { changed(value.getAddressLine2(), v); value.setAddressLine2(v); }

    public String getDistrictCity() { return value.getDistrictCity(); }

    public void setDistrictCity(String v) { changed(value.getDistrictCity(), v); value.setDistrictCity(v); }

    public String getStateProvince() { return value.getStateProvince(); }

    public void setStateProvince(String v) { changed(value.getStateProvince(), v); value.setStateProvince(v); }

    public String getPostalCode() { return value.getPostalCode(); }

    public void setPostalCode(String v) { changed(value.getPostalCode(), v); value.setPostalCode(v); }

    public String getCountry() { return value.getCountry(); }

    public void setCountry(String v) { changed(value.getCountry(), v); value.setCountry(v); }

    @Override
    public String getLatitude() { return value.getLatitude(); }

    @Override
    public String getLongitude() { return value.getLongitude(); }

    @Override
    public void setLatitude(String v) { changed(value.getLatitude(), v); value.setLatitude(v); }

    @Override
    public void setLongitude(String v) { changed(value.getLongitude(), v); value.setLongitude(v); }

    public boolean isCoordinatesAvailable() { return isCoordinatesAvailable; }

    public void setCoordinatesAvailable(boolean available) { isCoordinatesAvailable = available; }

    public boolean isMultipleAddress() { return isMultipleAddress; }

    public void setMultipleAddress(boolean multipleAddress) { isMultipleAddress = multipleAddress; }

    @Override
    public String getFieldValue() { return value.toString(); }

    @Override
    public void onValueChange() { RecordValueUtil.INSTANCE.clearValueForLookupWithDynamicFilter(this); }

    @Override
    public ZCRecordValueNew getNewRecordValue() {
        AddressRecordValue copy = new AddressRecordValue(getField(), value.clone());
        copy.setSubformFieldDisabledForRow(getField().isDisabled());
        copy.setSubformFieldHiddenForRow(getField().isHidden());
        return copy;
    }
}
