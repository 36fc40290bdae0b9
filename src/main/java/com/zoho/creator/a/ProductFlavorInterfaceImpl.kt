/*
 * Translates an integer event id into a fixed string label made of an event name, a hyphen and a
 * group suffix. Ids 6000 to 6017 map to labels ending in "-Dashboard", and ids 20000 to 20013 map
 * to labels ending in "-InAppRating". Any other id yields null, so callers must handle a missing
 * label.
 */
package com.zoho.creator.a

internal abstract class ProductFlavorInterfaceImpl {
    companion object {
        /**
         * Each branch's own return exits the function at once, while the else branch supplies null
         * as the value of the when expression, which the outer return then returns. For example,
         * 20005 gives "Navigated_To_Store_On_PlayCoreRequestFailed-InAppRating", and 6018 gives
         * null.
         */
        fun getEnumForProductSpecificEventId(eventId: Int): String? {
            return when (eventId) {
                6000 -> return "AppAccess_FromShortcuts-Dashboard"
                6001 -> return "AppAccess_FromHomeScreen-Dashboard"
                6002 -> return "AppLaunch-Dashboard"
                6003 -> return "DashboardAccessed-Dashboard"
                6004 -> return "AppType_DropDown_Clicked-Dashboard"
                6005 -> return "Application_Search_Clicked-Dashboard"
                6006 -> return "AddGalleryApp_Clicked-Dashboard"
                6007 -> return "GalleryApp_InstallButtonClicked-Dashboard"
                6008 -> return "BottomTab_Applications_Accessed-Dashboard"
                6009 -> return "BottomTab_Recents_Accessed-Dashboard"
                6010 -> return "BottomTab_Favorites_Accessed-Dashboard"
                6011 -> return "BottomTab_Notifications_Accessed-Dashboard"
                6012 -> return "BottomTab_Settings_Accessed-Dashboard"
                6013 -> return "Recents_ItemAccessed-Dashboard"
                6014 -> return "Recents_ItemAccessedInApp-Dashboard"
                6015 -> return "Favorites_AddItem-Dashboard"
                6016 -> return "Favorites_RemoveItem-Dashboard"
                6017 -> return "Favorites_ItemClicked-Dashboard"
                // No id between 6018 and 19999 is listed, so all of those fall through to null.
                20000 -> return "Usage_Found_And_Rating_Dialog_Shown-InAppRating"
                20001 -> return "Rate_Us_Clicked_In_Dialog-InAppRating"
                20002 -> return "Later_Btn_Clicked_In_Dialog-InAppRating"
                20003 -> return "Do_Not_Ask_Btn_Clicked_In_Dialog-InAppRating"
                20004 -> return "Rating_Dialog_Showing_After_Later_Clicked-InAppRating"
                20005 -> return "Navigated_To_Store_On_PlayCoreRequestFailed-InAppRating"
                20006 -> return "Navigated_To_Store_On_PlayCore_ReviewFlow_Failed-InAppRating"
                20007 -> return "PlayCore_Review_Launch_Success-InAppRating"
                20008 -> return "PlayStore_Not_Found-InAppRating"
                20009 -> return "User_SignedOut_When_InAppRating_Enabled-InAppRating"
                20010 -> return "User_SignedOut_After_RateUs_Clicked-InAppRating"
                20011 -> return "User_SignedOut_After_DontAskRating_Clicked-InAppRating"
                20012 -> return "InAppRating_Remote_Config_Fetch_Failed-InAppRating"
                20013 -> return "User_SignedOut_After_Later_Clicked-InAppRating"
                else -> null
            }
        }
    }
}
