package com.zoho.creator.framework.model.components.form.recordValue;

import com.zoho.creator.framework.model.components.form.ZCField;
import com.zoho.creator.framework.model.components.form.ZCFieldType;
import com.zoho.creator.framework.model.components.form.recordValue.util.RecordValueUtil;
import com.zoho.creator.framework.model.components.form.recordValueModels.FileFieldValue;

import org.json.JSONObject;

/** The value of a single-file field (image, file, audio, video, signature). */
public class FileRecordValue extends ZCRecordValueNew {

    private FileFieldValue value;
    private boolean isFileFromDraft;
    private boolean fileSelected;
    private boolean fileUploadImageType;

    public FileRecordValue(ZCField field, FileFieldValue value) {
        super(field);
        this.value = value == null ? new FileFieldValue() : value;
    }

    public FileRecordValue(ZCField field) {
        this(field, null);
    }

    @Override
    public void setValue(FormFieldValue value) {
        FileFieldValue newValue = value == null ? new FileFieldValue() : (FileFieldValue) value;
        if (!isInitializing()) setValueChanged(true);
        this.value = newValue;
    }

    @Override
    public FileFieldValue getValue() { return value; }

    public Object getFileValue() { return value.getFileValue(); }

    public void setFileValue(Object fileValue) {
        value.setFileValue(fileValue);
        if (!isInitializing()) setValueChanged(true);
    }

    public String getFilePath() { return value.getFilePath(); }

    public void setFilePath(String filePath) {
        value.setFilePath(filePath == null ? "" : filePath);
        if (!isInitializing()) setValueChanged(true);
    }

    public String getOrgFilePath() { return value.getOrgFilePath(); }

    /** Path of the picked file before it was compressed or annotated. */
    public void setOrgFilePath(String orgFilePath) { value.setOrgFilePath(orgFilePath == null ? "" : orgFilePath); }

    public String getFileName() { return value.getFileName(); }

    public void setFileName(String fileName) { value.setFileName(fileName == null ? "" : fileName); }

    public String getFileValueId() { return value.getFileValueId(); }

    public void setFileValueId(String id) { value.setFileValueId(id == null ? "" : id); }

    public String getAnnotateJson() { return value.getAnnotateJson(); }

    public void setAnnotateJson(String json) { value.setAnnotateJson(json == null ? "" : json); }

    public String getFileValueString() { return value.getFileValueString(); }

    public void setFileValueString(String fileValueString) {
        value.setFileValueString(fileValueString == null ? "" : fileValueString);
    }

    public String getFileUploaderThreadId() { return value.getFileUploaderThreadId(); }

    public void setFileUploaderThreadId(String id) { value.setFileUploaderThreadId(id == null ? "" : id); }

    public JSONObject getStratusJSON() { return value.getStratusJSON(); }

    public void setStratusJSON(JSONObject stratusJSON) { value.setStratusJSON(stratusJSON); }

    public Object getImageMetaData() { return value.getImageMetaData(); }

    public void setImageMetaData(org.apache.commons.imaging.common.ImageMetadata metaData) { value.setImageMetaData(metaData); }

    public android.graphics.Bitmap getVideoFieldThumbnail() { return value.getVideoFieldThumbnail(); }

    public void setVideoFieldThumbnail(android.graphics.Bitmap thumbnail) { value.setVideoFieldThumbnail(thumbnail); }

    /** The content URI the file was picked from, as a string; empty when it came from elsewhere. */
    public String getUriString() { return value.getUriString(); }

    public float getSize() { return value.getSize(); }

    /** A new file was picked (there is a file value or a local path) rather than the one on the server. */
    public boolean isFileSelected() {
        return fileSelected || value.getFileValue() != null || !value.getFilePath().isEmpty();
    }

    public void setFileSelected(boolean fileSelected) { this.fileSelected = fileSelected; }

    public boolean isFileUploadImageType() {
        return fileUploadImageType || (getField() != null && getField().getType() == ZCFieldType.IMAGE);
    }

    /** Marks a file-upload value whose file decoded as an image. */
    public void setFileUploadImageType(boolean imageType) { fileUploadImageType = imageType; }

    /** The annotated image shown for the field; the original stays at the file path. */
    public Object getAnnotatedFileValue() { return value.getAnnotatedFileValue(); }

    public void setAnnotatedFileValue(Object annotated) { value.setAnnotatedFileValue(annotated); }

    /** The annotation drawn on the image but not yet saved with it. */
    public String getTempAnnotateJson() { return value.getTempAnnotateJson(); }

    public void setTempAnnotateJson(String json) { value.setTempAnnotateJson(json); }

    public boolean isFileFromDraft() { return isFileFromDraft; }

    public void setFileFromDraft(boolean fromDraft) { isFileFromDraft = fromDraft; }

    public void clearValue() {
        value.clearValue();
        setValueChanged(true);
    }

    @Override
    public String getFieldValue() { return value.getFileValueString(); }

    @Override
    public void onValueChange() { RecordValueUtil.INSTANCE.clearValueForLookupWithDynamicFilter(this); }

    @Override
    public ZCRecordValueNew getNewRecordValue() {
        FileRecordValue copy = new FileRecordValue(getField(), value.clone());
        copy.setSubformFieldDisabledForRow(getField().isDisabled());
        copy.setSubformFieldHiddenForRow(getField().isHidden());
        return copy;
    }
}
