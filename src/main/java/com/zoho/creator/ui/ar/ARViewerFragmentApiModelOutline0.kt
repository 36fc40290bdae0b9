/*
 * Declares an empty abstract class with no members, state or behavior.
 */
package com.zoho.creator.ui.ar

public abstract class ARViewerFragmentApiModelOutline0 {
}
