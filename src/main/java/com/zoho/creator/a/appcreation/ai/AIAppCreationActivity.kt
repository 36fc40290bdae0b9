package com.zoho.creator.a.appcreation.ai

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.a.appcreation.ai.ui.AIAppCreationScreen
import com.zoho.creator.a.appcreation.ai.viewmodel.AIAppCreationViewModel
import com.zoho.creator.a.sectionlist.ApplicationSplashScreen
import com.zoho.creator.framework.model.ai.appcreation.AIAppCreationZCAppModel
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement

/**
 * Hosts the AI app creation flow (AIAppCreationScreen.ConstructUI) for the workspace named by the
 * WORKSPACE_NAME extra. It finishes with RESULT_OK once an app was generated, so the app list that
 * started it (request 2005) fetches its apps again.
 */
class AIAppCreationActivity : ZCBaseActivity() {

    /** What the compose screens ask of the hosting activity. */
    interface AIAppCreationScreenHelper {

        val speechRecognizerComposeHelper: SpeechRecognizerComposeHelper

        fun performBackPress()

        fun closeScreen()

        fun navigateToApp(appModel: AIAppCreationZCAppModel)
    }

    lateinit var viewModel: AIAppCreationViewModel

    private lateinit var speechRecognizerHelper: SpeechRecognizerComposeHelper

    private val screenHelper = object : AIAppCreationScreenHelper {

        override val speechRecognizerComposeHelper: SpeechRecognizerComposeHelper
            get() = speechRecognizerHelper

        override fun performBackPress() {
            onBackPressedDispatcher.onBackPressed()
        }

        override fun closeScreen() {
            finishWithResult()
        }

        override fun navigateToApp(appModel: AIAppCreationZCAppModel) {
            openGeneratedApp(appModel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[AIAppCreationViewModel::class.java]
        viewModel.init(intent.getStringExtra("WORKSPACE_NAME") ?: "")
        speechRecognizerHelper = SpeechRecognizerComposeHelper(this) { recognizedText ->
            appendRecognizedText(recognizedText)
        }
        setContent {
            AIAppCreationScreen.ConstructUI(viewModel, screenHelper)
        }
    }

    override fun onDestroy() {
        speechRecognizerHelper.destroy()
        super.onDestroy()
    }

    /**
     * Spoken text is added after what was typed, separated by a space; into an empty prompt it
     * goes with its first letter capitalised.
     */
    private fun appendRecognizedText(recognizedText: String) {
        val current = viewModel.inputText.value.orEmpty()
        viewModel.inputText.value = if (current.isBlank()) {
            recognizedText.replaceFirstChar { it.uppercase() }
        } else {
            current.trimEnd() + " " + recognizedText
        }
    }

    private fun isAppGenerated(): Boolean {
        return viewModel.generatedApp.value?.status == ResourceStatus.SUCCESS
    }

    private fun finishWithResult() {
        setResult(if (isAppGenerated()) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        finish()
    }

    /** Opens the generated app through the application splash screen, as the app list does. */
    private fun openGeneratedApp(appModel: AIAppCreationZCAppModel) {
        val zcApplication = viewModel.getZCApplicationFromAIAppModel(appModel)
        val zcAppSession = ZCAppSessionManagement.NO_REFERRER.createZCAppSession(zcApplication)
        val intent = Intent(this, ApplicationSplashScreen::class.java)
        intent.putExtra("ZC_APP_SESSION_ID", zcAppSession.sessionId)
        intent.putExtra("FROM_APP_LISTING", true)
        startActivity(intent)
        finishWithResult()
    }
}
