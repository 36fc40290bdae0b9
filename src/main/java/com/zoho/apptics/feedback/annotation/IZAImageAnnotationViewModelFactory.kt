/*
 * Creates ViewModels whose only constructor argument is an IZAImageAnnotationAction. create first
 * uses reflection to look for the screenshot-testing fake ImageAnnotationActionFake and read its
 * INSTANCE. If the class or field is missing, or the cast fails, it falls back to the action
 * passed to the factory.
 */
package com.zoho.apptics.feedback.annotation

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Keep
class IZAImageAnnotationViewModelFactory(
    private val izaImageAnnotationAction: IZAImageAnnotationAction
) :
    ViewModelProvider.Factory {


    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var mInstance: IZAImageAnnotationAction
        // Prefer the screenshot-testing fake when it is on the classpath
        mInstance = try {
            val clasz = Class.forName("com.zoho.apptics.screenshotTesting.ImageAnnotationActionFake")
            // INSTANCE is the static field Kotlin generates for an object declaration, so
            // get(null) reads it without needing a receiver.
            val field = clasz.getDeclaredField("INSTANCE")
            val instance = field.get(null) as IZAImageAnnotationAction
            instance
        } catch (e: Exception) {
            izaImageAnnotationAction
        }


        // The requested ViewModel class must declare a public constructor that takes exactly one
        // IZAImageAnnotationAction, or getConstructor throws NoSuchMethodException.
        return modelClass.getConstructor(IZAImageAnnotationAction::class.java)
            .newInstance(mInstance) as T
    }
}
