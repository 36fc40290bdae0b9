/*
 * Declares an empty abstract class with no members in this package.
 */
package com.zoho.creator.ui.form.base

abstract class FormUtilBaseExternalSyntheticApiModelOutline0
