/*
 * Swaps the generating-app screen for the generated-app screen, removing the generating screen
 * itself from the back stack.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.navigation.NavHostController

internal suspend fun addGeneratingAppNavigation(
    navController: NavHostController
){
    navController.navigate(AIAppCreationScreen.AppGeneratedScreen){
        popUpTo(AIAppCreationScreen.GeneratingAppScreen){
            inclusive = true
        }
    }
}
