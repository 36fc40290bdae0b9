package com.zoho.creator.framework.model.ar;

import com.zoho.creator.framework.model.components.form.recordValue.FormFieldValue;

import java.util.ArrayList;
import java.util.List;

/** A 3D model an AR field shows: its files, its annotations, its markers and the view it opens with. */
public class ARModel extends FormFieldValue implements Cloneable {

    private final String name;
    private final String id;
    private final String modelFileKey;
    private final String modelFileUrl;
    private final String thumbnailFileKey;
    private final boolean hasAnnotations;
    private String relatedRecordId;
    private boolean isRenderDetailsFetchRequired = true;
    private Vector3D cameraPosition;
    private List<ARModelAnnotation> annotations = new ArrayList<>();
    private List<ARMarker> markers = new ArrayList<>();

    public ARModel(String name, String id, String modelFileKey, String modelFileUrl, String thumbnailFileKey,
                   boolean hasAnnotations) {
        this.name = name;
        this.id = id;
        this.modelFileKey = modelFileKey;
        this.modelFileUrl = modelFileUrl;
        this.thumbnailFileKey = thumbnailFileKey;
        this.hasAnnotations = hasAnnotations;
    }

    public String getName() { return name; }

    public String getId() { return id; }

    public String getModelFileKey() { return modelFileKey; }

    public String getModelFileUrl() { return modelFileUrl; }

    public String getThumbnailFileKey() { return thumbnailFileKey; }

    public boolean getHasAnnotations() { return hasAnnotations; }

    public String getRelatedRecordId() { return relatedRecordId; }

    public void setRelatedRecordId(String relatedRecordId) { this.relatedRecordId = relatedRecordId; }

    public boolean isRenderDetailsFetchRequired() { return isRenderDetailsFetchRequired; }

    public void setRenderDetailsFetchRequired(boolean required) { isRenderDetailsFetchRequired = required; }

    public Vector3D getCameraPosition() { return cameraPosition; }

    public void setCameraPosition(Vector3D cameraPosition) { this.cameraPosition = cameraPosition; }

    public List<ARModelAnnotation> getAnnotations() { return annotations; }

    public void setAnnotations(List<ARModelAnnotation> annotations) { this.annotations = annotations; }

    public List<ARMarker> getMarkers() { return markers; }

    public void setMarkers(List<ARMarker> markers) { this.markers = markers; }

    @Override
    public ARModel clone() {
        ARModel copy = new ARModel(name, id, modelFileKey, modelFileUrl, thumbnailFileKey, hasAnnotations);
        copy.relatedRecordId = relatedRecordId;
        copy.isRenderDetailsFetchRequired = isRenderDetailsFetchRequired;
        copy.cameraPosition = cameraPosition;
        copy.annotations = new ArrayList<>(annotations);
        copy.markers = new ArrayList<>(markers);
        return copy;
    }

    @Override
    public String toString() { return id; }
}
