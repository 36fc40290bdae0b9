package com.zoho.creator.ui.base.ar.model;

import java.io.Serializable;

/**
 * What the AR viewer screen allows for one opening: its placement type, whether the user may
 * annotate the model, and which actions (done, cancel, marker scan) it shows. Everything is off
 * until the caller turns it on.
 */
public class ARViewerConfig implements Serializable {

    private final ARViewerType viewerType;

    private boolean modelAnnotationAllowed;

    private boolean doneActionEnabled;

    private boolean cancelActionEnabled;

    private boolean markerScanOptionEnabled;

    public ARViewerConfig(ARViewerType viewerType) {
        this.viewerType = viewerType;
    }

    public ARViewerType getViewerType() {
        return viewerType;
    }

    public boolean isModelAnnotationAllowed() {
        return modelAnnotationAllowed;
    }

    public void setModelAnnotationAllowed(boolean modelAnnotationAllowed) {
        this.modelAnnotationAllowed = modelAnnotationAllowed;
    }

    public boolean isDoneActionEnabled() {
        return doneActionEnabled;
    }

    public void setDoneActionEnabled(boolean doneActionEnabled) {
        this.doneActionEnabled = doneActionEnabled;
    }

    public boolean isCancelActionEnabled() {
        return cancelActionEnabled;
    }

    public void setCancelActionEnabled(boolean cancelActionEnabled) {
        this.cancelActionEnabled = cancelActionEnabled;
    }

    public boolean isMarkerScanOptionEnabled() {
        return markerScanOptionEnabled;
    }

    public void setMarkerScanOptionEnabled(boolean markerScanOptionEnabled) {
        this.markerScanOptionEnabled = markerScanOptionEnabled;
    }
}
