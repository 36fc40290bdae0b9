/*
 * Declares an empty abstract class; it holds no members or behavior.
 */
package com.zoho.creator.customviews.filepreview.media.impl

internal abstract class `DefaultAudioPreviewImpl$$ExternalSyntheticApiModelOutline0` {
}
