package com.zoho.creator.ui.page.model

/**
 * A named container of a page (a plain embed or an iframe) into which open-url actions can load a
 * component or a url.
 */
class EmbedContainerData(val containerName: String, val containerType: EmbedContainerType)
