package com.zoho.creator.ui.page.model;

import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.page.ZCHtmlTag;
import com.zoho.creator.framework.model.components.report.ReportProperties;
import com.zoho.creator.ui.base.ZCComponentViewContainer;
import com.zoho.creator.ui.base.interfaces.EmbeddableComponentStateListener;

/**
 * What a page hands to the placeholder of a component it embeds (SectionFetchFragment) while the
 * component's details are fetched: the component, the tag it was embedded with, and how the
 * fragment built for it is to be embedded.
 */
public class EmbedComponentDataHolder {

    private final ZCComponent component;
    private final ZCHtmlTag htmlTag;
    private EmbeddableComponentStateListener stateListener;
    private ZCComponentViewContainer viewContainer;
    private ReportProperties reportProperties;

    public EmbedComponentDataHolder(ZCComponent component, ZCHtmlTag htmlTag) {
        this.component = component;
        this.htmlTag = htmlTag;
    }

    public ZCComponent getComponent() {
        return component;
    }

    public ZCHtmlTag getHtmlTag() {
        return htmlTag;
    }

    public EmbeddableComponentStateListener getStateListener() {
        return stateListener;
    }

    public void setStateListener(EmbeddableComponentStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public ZCComponentViewContainer getViewContainer() {
        return viewContainer;
    }

    public void setViewContainer(ZCComponentViewContainer viewContainer) {
        this.viewContainer = viewContainer;
    }

    /** Settings for an embedded report; null leaves the placeholder to pick the defaults. */
    public ReportProperties getReportProperties() {
        return reportProperties;
    }

    public void setReportProperties(ReportProperties reportProperties) {
        this.reportProperties = reportProperties;
    }
}
