/*
 * Goes back by popping the current destination off the navigation back stack.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.navigation.NavHostController

internal suspend fun addUseCaseListingNavigation(navController: NavHostController){
    navController.popBackStack()
}
