package com.zoho.creator.framework.model.components.report;

import com.zoho.creator.framework.model.components.form.ZCChoice;
import com.zoho.creator.framework.model.components.report.recordvalue.model.MultiFileValueModel;
import com.zoho.creator.framework.model.general.Barcode;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The value of one column in a report record, as text plus the typed parts each kind of field has
 * (choices, name and address parts, files, barcodes), with its conditional formatting.
 */
public interface ZCRecordValue {

    /** Key of the "other" choice a choice field offers when it allows a value outside its list. */
    String allowOtherChoiceKey = "ALLOW_OTHER_CHOICES";

    ZCColumn getField();

    void setField(ZCColumn field);

    String getValue();

    void setValue(String value);

    String getDisplayValue();

    boolean checkColumnValuesAreSame(ZCRecordValue newRecordValue);

    boolean isQuickViewTruncated();

    void setQuickViewTruncated(boolean truncated);

    HashMap<?, ?> isDetailViewTruncatedMap();

    void setConditionalFormatting(ZCConditionalFormatting conditionalFormatting);

    boolean isBold();

    boolean isItalic();

    boolean isUnderLine();

    boolean isLineThrough();

    boolean isTextColorApplied();

    String getFontSize();

    int getTextColor();

    int getBgColor();

    ZCChoice getChoiceValue();

    List<ZCChoice> getChoiceValues();

    String getOtherChoiceValue();

    String getUrlValue();

    String getUrlTitleValue();

    String getUrlLinkNameValue();

    String getFirstNameValue();

    String getLastNameValue();

    String getPrefixValue();

    String getSuffixValue();

    String getAddressLine1Value();

    String getAddressLine2Value();

    String getDistrictCityValue();

    String getStateProvinceValue();

    String getPostalCodeValue();

    String getCountryValue();

    boolean isMultipleAddress();

    String getLatitude();

    String getLongitude();

    Barcode getBarcodeValue(int position);

    List<Barcode> getBarCodesList();

    Object getFileValue();

    String getFileName();

    String getFilePath();

    float getSize();

    List<MultiFileValueModel> getMultiFileValueList();

    List<?> getArModels();

    LinkedHashMap<?, ?> getSubformEntriesKeyValueList();

    String getSubformDisplayValue();
}
