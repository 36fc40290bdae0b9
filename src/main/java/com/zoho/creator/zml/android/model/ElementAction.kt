/*
 * Wraps an element id passed to action helpers, and the id is not kept as a property.
 */
package com.zoho.creator.zml.android.model

public class ElementAction(elementId: String) {
}
