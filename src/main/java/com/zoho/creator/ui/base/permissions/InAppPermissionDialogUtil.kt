/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.zoho.creator.ui.base.permissions

class InAppPermissionDialogUtil
