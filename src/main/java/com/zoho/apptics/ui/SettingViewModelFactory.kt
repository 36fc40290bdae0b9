/*
 * Builds view models that take one SettingAction constructor argument, swapping in a reflectively
 * loaded singleton when that class is present.
 */
package com.zoho.apptics.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SettingViewModelFactory(private val settingAction: SettingAction) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Prefer the fake action object when it is on the classpath
        val action = try {
            Class.forName("com.zoho.apptics.core.SettingActionFake").getDeclaredField("INSTANCE").get(null) as SettingAction
        } catch (e : Exception){
            settingAction
        }
        // The model class must expose a public constructor taking exactly SettingAction, or
        // getConstructor throws.
        return modelClass.getConstructor(SettingAction::class.java).newInstance(action)
    }
}
