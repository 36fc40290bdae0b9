package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.zoho.creator.a.R
import com.zoho.creator.a.appcreation.ai.AIAppCreationActivity
import com.zoho.creator.a.appcreation.ai.utils.AIAppCreationUIUtil
import com.zoho.creator.a.appcreation.ai.viewmodel.AIAppCreationViewModel

/**
 * Shared pieces of the app-description area used by the welcome and input screens of the AI
 * app creation flow.
 */
object AppDescriptionBaseUI {

    /** Ids of the pieces the bottom input layout constrains against each other. */
    enum class AppDescriptionLayoutConstraints {
        UPLOAD_IMAGE_CONTAINER_LAYOUT,
        USER_INPUT_FIELD
    }

    /**
     * The description of the app being created: the text entered so far, or the demo text while
     * nothing has been entered.
     */
    @Composable
    fun ConstructUI(
        modifier: Modifier,
        aiAppCreationViewModel: AIAppCreationViewModel,
        navigateToAppPreview: () -> Unit
    ) {
        val inputText = aiAppCreationViewModel.inputText.observeAsState()
        Column(modifier = modifier) {
            Text(
                text = inputText.value?.takeIf { it.isNotBlank() }
                    ?: stringResource(R.string.ai_app_creation_message_create_app_using_ai),
                fontSize = 16.sp,
                color = colorResource(R.color.ai_app_creation_gray_text_color)
            )
        }
    }
}

/** A ref for the layout id, so pieces built apart can be linked by their shared id. */
fun createRefFor(id: Any): ConstrainedLayoutReference = ConstrainedLayoutReference(id)

/** Header line with a secondary line below it. */
@Composable
fun createMessage(headerText: String, secondaryLineText: String) {
    Column {
        Text(
            text = headerText,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            color = colorResource(R.color.ai_app_creation_primary_text_color)
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = secondaryLineText,
            fontSize = 16.sp,
            color = colorResource(R.color.ai_app_creation_gray_text_color)
        )
    }
}

/** True while the soft keyboard takes space at the bottom of the window. */
@Composable
fun isKeyboardOpened(): Boolean = WindowInsets.ime.getBottom(LocalDensity.current) > 0

/**
 * The icon at the end of the input layout; a tap opens the input screen (message 1), the same
 * as a tap anywhere on the layout. It shows as selected once files have been chosen.
 */
@Composable
fun createSendIcon(
    selectedFiles: ArrayList<Any>?,
    modifierToUse: Modifier,
    helper: AIAppCreationActivity.AIAppCreationScreenHelper,
    sendMsgToParentView: (sendMsgObj: Int, data: String?) -> Unit
) {
    AIAppCreationUIUtil.BuildIconView(
        iconResource = painterResource(R.drawable.ai_app_creation_ai_icon),
        modifier = modifierToUse.clickable { sendMsgToParentView.invoke(1, null) },
        isSelected = !selectedFiles.isNullOrEmpty()
    )
}
