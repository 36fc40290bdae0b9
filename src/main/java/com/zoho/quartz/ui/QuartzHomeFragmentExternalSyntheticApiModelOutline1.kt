/*
 * Declares an empty internal abstract class with no members.
 */
package com.zoho.quartz.ui

internal abstract class QuartzHomeFragmentExternalSyntheticApiModelOutline1 {
}
