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

    // Embedded placement: -1 = not embedded (never changes), 0 = collapsed, 1 = expanded.
    private int embedState = -1;

    // Top bar margins in dp: start, top, end, bottom.
    private int[] topBarMargins = new int[4];

    private int[] collapsedStateTopBarMargins = new int[4];

    // Vertical field of view in degrees, and the narrower one of the collapsed state.
    private float fov = 75f;

    private float collapsedStateFov = 50f;

    public int getEmbedState() {
        return embedState;
    }

    public void setEmbedState(int embedState) {
        this.embedState = embedState;
    }

    public int[] getTopBarMargins() {
        return topBarMargins;
    }

    public void setTopBarMargins(int[] topBarMargins) {
        this.topBarMargins = topBarMargins;
    }

    public int[] getCollapsedStateTopBarMargins() {
        return collapsedStateTopBarMargins;
    }

    public void setCollapsedStateTopBarMargins(int[] collapsedStateTopBarMargins) {
        this.collapsedStateTopBarMargins = collapsedStateTopBarMargins;
    }

    public float getFov() {
        return fov;
    }

    public void setFov(float fov) {
        this.fov = fov;
    }

    public float getCollapsedStateFov() {
        return collapsedStateFov;
    }

    public void setCollapsedStateFov(float collapsedStateFov) {
        this.collapsedStateFov = collapsedStateFov;
    }
}
