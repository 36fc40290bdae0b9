/*
 * Two embed container types: the default one or an iframe.
 */
package com.zoho.creator.ui.page.model;

public enum EmbedContainerType {

    DEFAULT,

    IFRAME;
}
