package com.zoho.creator.framework.model.ar;

/** A note pinned to a point of an AR model, with where the camera looks at it from. */
public class ARModelAnnotation {

    public enum Type { TAG }

    private String title;
    private String description;
    private Vector3D geometryPosition;
    private Vector3D cameraPosition;

    /** Annotations are read only as tags (title and text), so every annotation is a tag. */
    public Type getType() { return Type.TAG; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }

    public Vector3D getGeometryPosition() { return geometryPosition; }

    public void setGeometryPosition(Vector3D position) { geometryPosition = position; }

    public Vector3D getCameraPosition() { return cameraPosition; }

    public void setCameraPosition(Vector3D position) { cameraPosition = position; }
}
