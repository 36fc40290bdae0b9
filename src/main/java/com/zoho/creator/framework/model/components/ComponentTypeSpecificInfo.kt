package com.zoho.creator.framework.model.components

/**
 * What a component of one type carries beyond the common fields (a form's record titles, ...),
 * kept with a recently visited component and handed to ZCComponent.componentInfo.
 */
interface ComponentTypeSpecificInfo
