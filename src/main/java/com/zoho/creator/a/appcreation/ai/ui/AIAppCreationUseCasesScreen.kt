/*
 * The screen shows a loading line while the use-case model is null. Once the model arrives, it
 * shows a scrolling list of use cases, each with a title, a description and a divider, and the
 * create button below the list. The button is enabled only when at least one use case exists. The
 * bottom padding follows the same inset rule as the input screen.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.sp
import com.zoho.creator.a.R
import com.zoho.creator.a.appcreation.ai.AIAppCreationActivity
import com.zoho.creator.a.appcreation.ai.utils.AIAppCreationUIUtil
import com.zoho.creator.a.appcreation.ai.viewmodel.AIAppCreationViewModel
import com.zoho.creator.framework.model.ai.appcreation.AIAppCreationModel

/**
 * Use-case screen of the AI app creation flow: the use cases generated for the description,
 * then the create-app button. A null model means the use cases are still being generated.
 */
object AIAppCreationUseCasesScreen {

    /**
     * The caller passes the model in, so each new model, or a change from null to a model,
     * recomposes the screen into its list state.
     */
    @Composable
    fun ConstructUI(
        windowInsets: PaddingValues,
        viewModel: AIAppCreationViewModel,
        appAIModel: AIAppCreationModel?,
        helper: AIAppCreationActivity.AIAppCreationScreenHelper,
        onCreateButtonClicked: () -> Unit
    ) {
        // The bottom padding is max(30dp, inset + 10dp): an inset of 20dp gives 30dp, and an inset
        // of 34dp gives 44dp.
        Column(
            modifier = Modifier.fillMaxSize()
                .padding(bottom = max(Dp(30f), windowInsets.calculateBottomPadding() + Dp(10f)))
        ) {
            if (appAIModel == null) {
                // The loading line uses the first message of the array, or an empty string if the
                // array has none.
                AIAppCreationUIUtil.ShowLoadingTextWithAIAnimation(
                    true,
                    stringArrayResource(R.array.ai_app_creation_generating_message_array).firstOrNull() ?: "",
                    modifier = Modifier.padding(20.dp)
                )
                // Leaving the column lambda early means neither the list nor the button is
                // composed while loading.
                return@Column
            }
            // The weight gives the list the height left above the button, so the list scrolls
            // inside that space and the button stays at the bottom.
            LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth()) {
                // The leading 20dp gap is the first item, so it scrolls away with the list.
                item { Spacer(Modifier.height(20.dp)) }
                // items() takes a List, so requiredUseCases is turned into one; no key is given,
                // so rows are tracked by their position.
                items(appAIModel.requiredUseCases.toList()) { useCase ->
                    Column(modifier = Modifier.padding(horizontal = 20.dp)) {
                        Spacer(Modifier.height(16.dp))
                        // A null title is shown as empty text, and the row keeps its spacers and
                        // divider.
                        Text(
                            text = useCase.title ?: "",
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            color = colorResource(R.color.ai_app_creation_primary_text_color)
                        )
                        Spacer(Modifier.height(6.dp))
                        Text(
                            text = useCase.description ?: "",
                            fontSize = 14.sp,
                            color = colorResource(R.color.ai_app_creation_gray_text_color)
                        )
                        Spacer(Modifier.height(16.dp))
                        // A divider follows every use case, the last one included.
                        HorizontalDivider(thickness = 1.dp,
                            color = colorResource(R.color.ai_app_creation_gray_text_color))
                    }
                }
            }
            // With a model present but no use cases, the button is disabled because there is
            // nothing to create.
            AIAppCreationUIUtil.BuildButton(
                onClick = onCreateButtonClicked,
                modifier = Modifier.padding(horizontal = 20.dp).height(56.dp).fillMaxWidth(),
                isEnabled = appAIModel.requiredUseCases.isNotEmpty()
            )
        }
    }
}
