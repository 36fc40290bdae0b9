/*
 * Declares an empty abstract class with no members or behaviour.
 */
package com.zoho.creator.ui.report.base.comments

abstract class CommentsAdapterExternalSyntheticApiModelOutline0
