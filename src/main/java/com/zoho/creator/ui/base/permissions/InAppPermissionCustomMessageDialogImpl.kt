/*
 * Declares empty nested types, where PermissionList and SinglePermission both implement the
 * memberless CustomPermissionHandlingInfo.
 */
package com.zoho.creator.ui.base.permissions

class InAppPermissionCustomMessageDialogImpl {

    class CustomPermissionRequestModel

    interface CustomPermissionHandlingInfo

    class PermissionList : CustomPermissionHandlingInfo

    class SinglePermission : CustomPermissionHandlingInfo

    class AlertDialogViewHolder
}
