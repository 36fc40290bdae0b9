/*
 * Holds an AR model's fixed identity and file details, along with mutable render state,
 * annotations and markers. clone gives a copy with its own lists. writeToParcel and CREATOR move a
 * model through a Parcel in one fixed field order; each vector goes as a presence flag plus
 * floats, and each list as a count plus items.
 */
package com.zoho.creator.framework.model.ar;

import android.os.Parcel;
import android.os.Parcelable;

import com.zoho.creator.framework.model.components.form.recordValue.FormFieldValue;

import java.util.ArrayList;
import java.util.List;

/** A 3D model an AR field shows: its files, its annotations, its markers and the view it opens with. */
public class ARModel extends FormFieldValue implements Cloneable, Parcelable {

    /**
     * These fields are set only by the constructor; clone and CREATOR pass them through it again.
     */
    private final String name;
    private final String id;
    private final String modelFileKey;
    private final String modelFileUrl;
    private final String thumbnailFileKey;
    private final boolean hasAnnotations;
    private String relatedRecordId;
    /**
     * Starts true. Both clone and the parcel carry the current value.
     */
    private boolean isRenderDetailsFetchRequired = true;
    /**
     * Null until set. writeVector's presence flag lets a null survive the parcel.
     */
    private Vector3D cameraPosition;
    /**
     * Both lists start empty, and the setters store the caller's list itself rather than a copy.
     */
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
        // The new lists hold the same annotation and marker objects, and cameraPosition is the
        // same Vector3D. Editing one of those through the copy also changes the original.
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

    // The parcel holds the fields in this order: the six given to the constructor, the related
    // record, the fetch flag, the camera position, the annotations and the markers.
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(id);
        parcel.writeString(modelFileKey);
        parcel.writeString(modelFileUrl);
        parcel.writeString(thumbnailFileKey);
        // Booleans travel as ints, and the reader takes only 1 as true.
        parcel.writeInt(hasAnnotations ? 1 : 0);
        parcel.writeString(relatedRecordId);
        parcel.writeInt(isRenderDetailsFetchRequired ? 1 : 0);
        writeVector(parcel, cameraPosition);
        // The count comes first so the reader knows how many items follow. Two annotations give 2,
        // then twice title, description, geometry vector and camera vector.
        parcel.writeInt(annotations.size());
        for (ARModelAnnotation annotation : annotations) {
            parcel.writeString(annotation.getTitle());
            parcel.writeString(annotation.getDescription());
            // No annotation type is written; getType reports TAG for every annotation anyway.
            writeVector(parcel, annotation.getGeometryPosition());
            writeVector(parcel, annotation.getCameraPosition());
        }
        parcel.writeInt(markers.size());
        for (ARMarker marker : markers) {
            // Only the id goes out, since it is all an ARMarker holds.
            parcel.writeString(marker.getMarkerId());
        }
    }

    @Override
    public int describeContents() { return 0; }

    public static final Parcelable.Creator<ARModel> CREATOR = new Parcelable.Creator<ARModel>() {
        @Override
        public ARModel createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the six reads match the write order:
            // name, id, model key, URL, thumbnail key, then the flag.
            ARModel model = new ARModel(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readInt() == 1);
            // The fields are set directly, and the lists are the empty ones from the field
            // initializers, so the loops below fill them.
            model.relatedRecordId = parcel.readString();
            model.isRenderDetailsFetchRequired = parcel.readInt() == 1;
            model.cameraPosition = readVector(parcel);
            int annotationCount = parcel.readInt();
            for (int i = 0; i < annotationCount; i++) {
                ARModelAnnotation annotation = new ARModelAnnotation();
                annotation.setTitle(parcel.readString());
                annotation.setDescription(parcel.readString());
                annotation.setGeometryPosition(readVector(parcel));
                annotation.setCameraPosition(readVector(parcel));
                model.annotations.add(annotation);
            }
            int markerCount = parcel.readInt();
            for (int i = 0; i < markerCount; i++) {
                model.markers.add(new ARMarker(parcel.readString()));
            }
            return model;
        }

        @Override
        public ARModel[] newArray(int size) { return new ARModel[size]; }
    };

    // A vector is written as a presence flag followed by x, y and z.
    private static void writeVector(Parcel parcel, Vector3D vector) {
        // A present vector writes 1 and then x, y, z. A null vector writes only 0.
        parcel.writeInt(vector != null ? 1 : 0);
        if (vector != null) {
            parcel.writeFloat(vector.getX());
            parcel.writeFloat(vector.getY());
            parcel.writeFloat(vector.getZ());
        }
    }

    private static Vector3D readVector(Parcel parcel) {
        // A 0 flag means no floats follow. Otherwise the constructor's arguments are read left to
        // right as x, y, z.
        if (parcel.readInt() == 0) {
            return null;
        }
        return new Vector3D(parcel.readFloat(), parcel.readFloat(), parcel.readFloat());
    }
}
