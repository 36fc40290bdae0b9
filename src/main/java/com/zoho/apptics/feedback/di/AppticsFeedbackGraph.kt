package com.zoho.apptics.feedback.di

import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.feedback.IZAShakeDetector
import com.zoho.apptics.feedback.IZAShakeFeedbackManager

/**
 * The feedback module's shared pieces, built on first use.
 */
internal object AppticsFeedbackGraph {

    val shakeDetector by lazy { IZAShakeDetector() }

    val shakeFeedbackManager by lazy { IZAShakeFeedbackManager(AppticsCoreGraph.appContext, shakeDetector) }
}
