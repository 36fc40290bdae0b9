package com.zoho.creator.ui.base.ar.model;

import com.zoho.creator.framework.model.ar.ARModel;
import com.zoho.creator.framework.model.ar.ARSet;
import com.zoho.creator.framework.model.components.ZCComponent;

import java.util.List;

/**
 * What the AR viewer opens with: the component its models and marker sets belong to, and either
 * one model to show, or the marker sets to scan for (already fetched, or by id to fetch).
 */
public class ARViewerInputData {

    private final ZCComponent zcComponent;

    private ARModel inputARModel;

    private List<String> inputMarkerSetIds;

    private List<ARSet> inputMarkerSets;

    public ARViewerInputData(ZCComponent zcComponent) {
        this.zcComponent = zcComponent;
    }

    public ZCComponent getZcComponent() {
        return zcComponent;
    }

    public ARModel getInputARModel() {
        return inputARModel;
    }

    public void setInputARModel(ARModel inputARModel) {
        this.inputARModel = inputARModel;
    }

    public List<String> getInputMarkerSetIds() {
        return inputMarkerSetIds;
    }

    public void setInputMarkerSetIds(List<String> inputMarkerSetIds) {
        this.inputMarkerSetIds = inputMarkerSetIds;
    }

    public List<ARSet> getInputMarkerSets() {
        return inputMarkerSets;
    }

    public void setInputMarkerSets(List<ARSet> inputMarkerSets) {
        this.inputMarkerSets = inputMarkerSets;
    }
}
