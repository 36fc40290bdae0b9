package com.zoho.creator.ui.page.model;

/**
 * A named container of a page (a plain embed or an iframe) into which open-url actions can load a
 * component or a url.
 */
public class EmbedContainerData {

    private final String containerName;
    private final EmbedContainerType containerType;

    public EmbedContainerData(String containerName, EmbedContainerType containerType) {
        this.containerName = containerName;
        this.containerType = containerType;
    }

    public String getContainerName() {
        return containerName;
    }

    public EmbedContainerType getContainerType() {
        return containerType;
    }
}
