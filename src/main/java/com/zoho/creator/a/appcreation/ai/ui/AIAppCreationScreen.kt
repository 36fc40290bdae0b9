/*
 * Runs the AI app-creation flow as a Compose navigation graph of welcome, input, use-case listing,
 * generating and completed routes, all inside one themed scaffold. ConstructUI owns the shared
 * toolbar state, the two close-confirmation flags and the NavHostController, and each route sets
 * the toolbar fields before drawing its screen. Text and files gathered on the input route go to
 * createUseCases, and the chosen AIAppCreationModel goes to createAppAction. The appAIModel and
 * generatedApp LiveData values then decide what each later route shows and when it moves on. Back
 * presses on the input, use-case and generating routes are caught and may ask for confirmation.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.zoho.creator.a.R
import com.zoho.creator.a.appcreation.ai.AIAppCreationActivity
import com.zoho.creator.a.appcreation.ai.utils.AIAppCreationAlertDialogUtil
import com.zoho.creator.a.appcreation.ai.utils.AIAppCreationUIUtil
import com.zoho.creator.a.appcreation.ai.utils.AIAppCreationUIUtil.ToolbarState
import com.zoho.creator.a.appcreation.ai.viewmodel.AIAppCreationViewModel
import com.zoho.creator.a.appcreation.ai.viewmodel.AIAppCreationViewModel.Resource
import com.zoho.creator.framework.model.ai.appcreation.AIAppCreationInputModel
import com.zoho.creator.framework.model.ai.appcreation.AIAppCreationModel
import com.zoho.creator.framework.model.ai.appcreation.AIAppCreationZCAppModel
import com.zoho.creator.ui.base.common.ResourceStatus
import kotlinx.serialization.Serializable

object AIAppCreationScreen {

    /**
     * Wraps the content in the app-creation theme and a Scaffold with the screen background
     * colour. The Scaffold's inner padding goes both to BuildScreenBg and to innerMainContent, so
     * each screen can inset itself. performCloseAction defaults to null, so callers can leave out
     * the close callback.
     */
    @Composable
    private fun CommonBgScaffold(
        screenTitleBarState: AIAppCreationUIUtil.ToolbarState,
        activityHelper: AIAppCreationActivity.AIAppCreationScreenHelper,
        performBackAction: () -> Unit,
        performCloseAction: (() -> Unit)? = null,
        innerMainContent: @Composable (paddingValues: PaddingValues) -> Unit
    ) {
        AIAppCreationUIUtil.AIAppCreationComposeTheme {
            Scaffold(containerColor = colorResource(R.color.ai_app_creation_screen_bg)) { paddingValues ->
                AIAppCreationUIUtil.BuildScreenBg(screenTitleBarState, activityHelper, values = paddingValues, onBackClick = performBackAction, onCloseClick = performCloseAction) {
                    innerMainContent(paddingValues)
                }
            }
        }
    }

    @Composable
    fun ConstructUI(
        viewModel: AIAppCreationViewModel,
        helper: AIAppCreationActivity.AIAppCreationScreenHelper
    ) {
        // Routes assign fields on the held ToolbarState object during composition rather than
        // storing a new instance, so one object is shared by every route.
        val screenTitleBarState = remember { mutableStateOf(ToolbarState()) }
        // These two flags drive the dialogs drawn after the scaffold at the end of ConstructUI, so
        // they appear over whichever route is showing.
        val isCloseActionAlertDialogShown = remember { mutableStateOf(false) }
        val isCloseActionAlertDialogForAppGeneratingShown = remember { mutableStateOf(false) }
        val navController: NavHostController = rememberNavController()
        val startDestination = WelcomeScreen
        // The remember is keyed on helper, so the same lambda instance is passed down for as long
        // as the helper stays the same.
        val performBackAction: () -> Unit = remember<() -> Unit>(helper) { helper::performBackPress }
        // The close button's behaviour depends on the generatedApp status. LOADING asks for
        // confirmation with the generating-specific dialog, and SUCCESS closes at once. Any other
        // case, including a null value before generation starts or ERROR, shows the general close
        // confirmation.
        val performCloseAction: () -> Unit = remember<() -> Unit>(viewModel, helper) {
            {
                // The LiveData value is read when the button is clicked, not observed, so the
                // decision always uses the latest status.
                when(viewModel.generatedApp.value?.status){
                    ResourceStatus.LOADING -> {
                        isCloseActionAlertDialogForAppGeneratingShown.value = true
                    }
                    ResourceStatus.SUCCESS -> {
                        helper.closeScreen()
                    }
                    else -> {
                        isCloseActionAlertDialogShown.value = true
                    }
                }
            }
        }
        CommonBgScaffold(screenTitleBarState.value, helper, performBackAction, performCloseAction) { paddingValues ->
            SharedTransitionLayout {
                // By default a forward navigation slides the new screen in from the right over
                // 1000 ms and slides the old one out to the left. A pop reverses both directions,
                // and the slide-outs use the default animation spec.
                NavHost(
                    navController = navController, startDestination = startDestination,
                    enterTransition = {
                        slideIn(animationSpec = tween(1000)) { offset -> IntOffset(offset.width, 0) }
                    },
                    exitTransition = {
                        slideOut { offset -> IntOffset(-offset.width, 0) }
                    },
                    popEnterTransition = {
                        slideIn(animationSpec = tween(1000)) { offset -> IntOffset(-offset.width, 0) }
                    },
                    popExitTransition = {
                        slideOut { offset -> IntOffset(offset.width, 0) }
                    }
                ) {
                    // The welcome route replaces the slides with 700 ms fades in all four
                    // directions.
                    composable<WelcomeScreen>(
                        enterTransition = { fadeIn(animationSpec = tween(700)) },
                        exitTransition = { fadeOut(animationSpec = tween(700)) },
                        popEnterTransition = { fadeIn(animationSpec = tween(700)) },
                        popExitTransition = { fadeOut(animationSpec = tween(700)) }
                    ) {
                        screenTitleBarState.value.showBackArrow = false
                        screenTitleBarState.value.title = stringResource(id = R.string.ai_app_creation_title)
                        screenTitleBarState.value.isCenterAligned = false
                        screenTitleBarState.value.isTitleBarAnimation = false
                        // Keyed on Unit, this runs once each time the welcome destination enters
                        // composition, including when the user returns to it by popping.
                        LaunchedEffect(Unit) {
                            clearAIAppCreationState(helper, viewModel)
                        }
                        // The callback receives the input type and optional prefilled text.
                        // Non-null text is put into inputText before navigating, so the input
                        // screen opens with it, and both values also travel in the route.
                        AIAppCreationWelcomeScreenUI.ConstructUI(paddingValues, viewModel, helper, this@SharedTransitionLayout, this@composable) { inputType,prefilledText->
                            if(prefilledText!=null){
                                viewModel.inputText.value = prefilledText
                            }
                            navController.navigate(InputScreen(inputType,prefilledText))
                        }
                    }
                    // toRoute decodes the typed InputScreen arguments from the back stack entry.
                    composable<InputScreen> { it ->
                        val args = it.toRoute<InputScreen>()
                        screenTitleBarState.value.showBackArrow = true
                        screenTitleBarState.value.title = stringResource(id = R.string.ai_app_creation_title)
                        screenTitleBarState.value.isCenterAligned = false
                        screenTitleBarState.value.isTitleBarAnimation = false
                        AddInputScreen(viewModel,args, helper, paddingValues, navController, this@SharedTransitionLayout, this@composable)
                        // The input route observes appAIModel only to show an API error dialog.
                        // Closing that dialog resets appAIModel to null.
                        val appAIModel = viewModel.appAIModel.observeAsState()
                        val closeButtonActionForAPIError = remember<() -> Unit>(viewModel) {
                            {
                                viewModel.appAIModel.value = null
                            }
                        }
                        AIAppCreationUIUtil.ShowAPIExceptionErrorDialogIfRequired(appAIModel.value, closeButtonActionForAPIError)
                        AddBackHandlerForInputScreen(viewModel,navController)
                    }
                    // The toolbar for this route is set inside AddUseCaseListingScreen, because
                    // its title depends on the loaded model.
                    composable<UserCaseListingScreen> { it ->
                        AddUseCaseListingScreen(viewModel, helper, paddingValues, screenTitleBarState, navController)
                        // An error in generatedApp, for example from createAppAction, is shown
                        // here as a dialog. Closing it clears generatedApp to null.
                        val generatedApp = viewModel.generatedApp.observeAsState()
                        val closeButtonActionForAPIError = remember<() -> Unit>(viewModel) {
                            {
                                viewModel.generatedApp.value = null
                            }
                        }
                        AIAppCreationUIUtil.ShowAPIExceptionErrorDialogIfRequired(generatedApp.value, closeButtonActionForAPIError)
                        AddBackHandlerForUseCasesScreen(navController)
                    }
                    // On this route, back never pops directly; it always goes through the
                    // generating confirmation dialog.
                    composable<GeneratingAppScreen> { it ->
                        AddGeneratingAppScreen(viewModel, helper, paddingValues, screenTitleBarState, navController)
                        AddBackHandlerForGeneratingScreen(helper)
                    }
                    // No BackHandler is registered for the completed route.
                    composable<AppGeneratedScreen> { it ->
                        AddAppGeneratedScreen(viewModel, helper, paddingValues, screenTitleBarState)
                    }
                }
            }

        }
        // Both close dialogs use the same MutableState they read, so hiding a dialog means setting
        // its flag to false.
        if (isCloseActionAlertDialogShown.value) {
            AIAppCreationUIUtil.ShowAlertDialogForCloseAction(isCloseActionAlertDialogShown, helper)
        }
        if (isCloseActionAlertDialogForAppGeneratingShown.value) {
            ShowCloseDialogForAppGeneratingScreen(isCloseActionAlertDialogForAppGeneratingShown,helper)
        }
    }

    @Serializable
    data object WelcomeScreen

    /**
     * inputType defaults to 1 when the route is built without arguments.
     */
    @Serializable
    data class InputScreen(val inputType: Int = 1) {
        /**
         * Because prefilledText is declared in the class body and not in the primary constructor,
         * it is left out of the data class's equals, hashCode, copy and toString.
         */
        private var prefilledText: String? = null

        /**
         * The welcome screen uses this constructor to carry both the input type and the optional
         * text.
         */
        constructor(inputType: Int, prefilledText: String?) : this(inputType) {
            this.prefilledText = prefilledText
        }
    }

    @Serializable
    data object UserCaseListingScreen

    @Serializable
    data object GeneratingAppScreen

    @Serializable
    data object AppGeneratedScreen

    /**
     * Builds the Next action for the input screen and hands it, together with the route arguments,
     * to AIAppCreationInputScreen.
     */
    @Composable
    private fun AddInputScreen(
        aiAppCreationViewModel: AIAppCreationViewModel,
        inputTypeRouteInfo: InputScreen,
        activityHelper: AIAppCreationActivity.AIAppCreationScreenHelper,
        paddingValues: PaddingValues,
        navController: NavHostController,
        sharedTransitionScope: SharedTransitionScope,
        animatedVisibilityScope: AnimatedVisibilityScope
    ) {
        val onNextButtonClicked: () -> Unit =
            remember<() -> Unit>(aiAppCreationViewModel, navController) {
                {
                    // A null inputText is sent as an empty string. A null selectedFiles stays null
                    // instead of becoming an empty list, and each file is passed as its toString
                    // form.
                    aiAppCreationViewModel.createUseCases(
                        AIAppCreationInputModel(
                            aiAppCreationViewModel.inputText.value?:"",
                            aiAppCreationViewModel.selectedFiles.value?.map { it.toString() }
                        )
                    )
                    // Navigation happens right after starting createUseCases, without waiting for
                    // a result. The listing route then observes appAIModel while it loads.
                    navController.navigate(UserCaseListingScreen)
                }
            }

        AIAppCreationInputScreen.ConstructUI(inputTypeRouteInfo, paddingValues, aiAppCreationViewModel, activityHelper, sharedTransitionScope, animatedVisibilityScope, onNextButtonClicked)
    }

    /**
     * Requires appAIModel to hold a value by the time this route composes, since it is read with
     * !!.
     */
    @Composable
    private fun AddUseCaseListingScreen(
        aiAppCreationViewModel: AIAppCreationViewModel,
        activityHelper: AIAppCreationActivity.AIAppCreationScreenHelper,
        paddingValues: PaddingValues,
        screenTitleBarState: MutableState<ToolbarState>,
        navController: NavHostController
    ) {
        val appModel = aiAppCreationViewModel.appAIModel.observeAsState()
        val resource = appModel.value!!

        // On ERROR this calls addUseCaseListingNavigation once for that resource and draws
        // nothing. The error dialog itself comes from the route composable.
        if (resource.status == ResourceStatus.ERROR) {
            LaunchedEffect(resource) {
                addUseCaseListingNavigation(navController)
            }
            return
        }
        // While data is still null, the title falls back to the default string and the title bar
        // animation is turned on. Once the model arrives, the title becomes its displayName and
        // the animation is turned off.
        val aiAppCreationModel: AIAppCreationModel? = resource.data as AIAppCreationModel?
        screenTitleBarState.value.showBackArrow = true
        screenTitleBarState.value.title = aiAppCreationModel?.displayName ?: stringResource(id = R.string.ai_app_creation_title)
        screenTitleBarState.value.isCenterAligned = true
        screenTitleBarState.value.isTitleBarAnimation = aiAppCreationModel == null
        // The remember is keyed on the model, so the lambda is rebuilt when data arrives. The !!
        // means Create must only be reachable once the model is present.
        val onCreateButtonClicked = remember<() -> Unit>(aiAppCreationViewModel, aiAppCreationModel, navController) {
            {
                aiAppCreationViewModel.createAppAction(aiAppCreationModel!!)
                // Popping up to and including WelcomeScreen removes every earlier route, so the
                // generating screen becomes the root of the back stack.
                navController.navigate(GeneratingAppScreen) {
                    popUpTo(WelcomeScreen) { inclusive = true }
                }
            }
        }
        AIAppCreationUseCasesScreen.ConstructUI(paddingValues, aiAppCreationViewModel, aiAppCreationModel, activityHelper, onCreateButtonClicked)
    }

    /**
     * Both appAIModel and generatedApp must be non-null here. The toolbar is centred only when the
     * model is present, and its title uses the model's displayName when available.
     */
    @Composable
    private fun AddGeneratingAppScreen(
        aiAppCreationViewModel: AIAppCreationViewModel,
        activityHelper: AIAppCreationActivity.AIAppCreationScreenHelper,
        paddingValues: PaddingValues,
        screenTitleBarState: MutableState<ToolbarState>,
        navController: NavHostController
    ) {
        val generatedApp = aiAppCreationViewModel.generatedApp.observeAsState()
        val appModel = aiAppCreationViewModel.appAIModel.observeAsState()
        val appModelObj: Resource = appModel.value!!
        val generatedAppResourceObj: Resource = generatedApp.value!!

        val aiAppCreationModel: AIAppCreationModel? = appModelObj.data as AIAppCreationModel?

        screenTitleBarState.value.showBackArrow = false
        screenTitleBarState.value.title = aiAppCreationModel?.displayName?: stringResource(id = R.string.ai_app_creation_title)
        screenTitleBarState.value.isCenterAligned = aiAppCreationModel != null
        screenTitleBarState.value.isTitleBarAnimation = false

        // On ERROR the error dialog's close action ends the whole flow through the helper instead
        // of just clearing the value.
        if (generatedAppResourceObj.status == ResourceStatus.ERROR) {
            val generateFailedScreenCloseButtonAction = remember<() -> Unit>(activityHelper) {
                {
                    activityHelper.closeScreen()
                }
            }
            AIAppCreationUIUtil.ShowAPIExceptionErrorDialogIfRequired(generatedAppResourceObj,generateFailedScreenCloseButtonAction)
            return
        }
        // Null data means generation is still running, so the progress UI is shown. Once data
        // arrives, the effect keyed on that resource calls addGeneratingAppNavigation once for
        // each distinct resource.
        if(generatedAppResourceObj.data == null) {
            AIAppCreationGeneratingScreen.ConstructUI(paddingValues)
        }else{
            LaunchedEffect(generatedAppResourceObj) {
                addGeneratingAppNavigation(navController)
            }
        }
    }

    /**
     * Expects generatedApp to hold non-null AIAppCreationZCAppModel data, because both the !! and
     * the non-null cast fail otherwise. The screen shows an empty, centred title with no back
     * arrow.
     */
    @Composable
    private fun AddAppGeneratedScreen(aiAppCreationViewModel: AIAppCreationViewModel
                                      , activityHelper: AIAppCreationActivity.AIAppCreationScreenHelper,
                                      paddingValues: PaddingValues
        , screenTitleBarState: MutableState<ToolbarState>
    ) {
        val generatedApp = aiAppCreationViewModel.generatedApp.observeAsState()
        val generatedAppResourceObj: Resource = generatedApp.value!!
        val aiAppCreationZCAppModel = generatedAppResourceObj.data as AIAppCreationZCAppModel

        screenTitleBarState.value.showBackArrow = false
        screenTitleBarState.value.title = ""
        screenTitleBarState.value.isCenterAligned = true
        screenTitleBarState.value.isTitleBarAnimation = false
        AIAppCreationCompletedScreen.ConstructUI(paddingValues, aiAppCreationZCAppModel,activityHelper)
    }

    /**
     * Back pops directly only when there is nothing to lose; otherwise it asks for confirmation.
     */
    @Composable
    fun AddBackHandlerForInputScreen(
        viewModel: AIAppCreationViewModel,
        navController: NavHostController
    ) {
        val showAlert = remember { mutableStateOf(false) }
        val onBackClick = remember<() -> Unit>(viewModel,navController) {
            {
                // For example, inputText of "  " with no files is blank and empty, so back pops at
                // once. Text such as "CRM", or any selected file, opens the dialog instead.
                if((viewModel.inputText.value==null || viewModel.inputText.value?.isBlank() == true) &&
                    (viewModel.selectedFiles.value == null || viewModel.selectedFiles.value?.isEmpty() == true)){
                    //When zero changes, directly exit from screen.
                    navController.popBackStack()
                }else {
                    //When change are there, user has to confirm to exit from screen
                    showAlert.value = true
                }
            }
        }
        BackHandler(onBack = onBackClick)

        if(showAlert.value) {
            val title = stringResource(R.string.ai_app_creation_input_screen_back_confirmation_dialog_title)
            val message = stringResource(R.string.ai_app_creation_input_screen_back_confirmation_dialog_message)
            val positiveButtonLabel = stringResource(R.string.ai_app_creation_input_screen_back_confirmation_dialog_positive_btn_label)
            val negativeButtonLabel = stringResource(R.string.ai_app_creation_input_screen_back_confirmation_dialog_negative_btn_label)
            // Confirming pops the input route and hides the dialog. Cancelling only hides it.
            val onPositiveButtonClickAction = remember<() -> Unit>(navController) { {
                navController.popBackStack()
                showAlert.value = false
            } }
            val onNegativeButtonClickAction = remember<() -> Unit> { { showAlert.value = false } }
            AIAppCreationAlertDialogUtil.ShowAlertDialogIfRequired(
                showAlert,
                title,
                message,
                positiveButtonLabel,
                negativeButtonLabel,
                onPositiveButtonClickAction,
                onNegativeButtonClickAction
            )
        }
    }

    /**
     * Back on the use-case list always asks for confirmation first. Confirming pops to the
     * previous entry and hides the dialog.
     */
    @Composable
    fun AddBackHandlerForUseCasesScreen(
        navController: NavHostController
    ) {
        val showAlert = remember { mutableStateOf(false) }
        val onBackClick = remember { { showAlert.value = true }}
        BackHandler(onBack = onBackClick)

        if(showAlert.value) {
            val title = stringResource(R.string.ai_app_creation_usecase_list_screen_back_confirmation_dialog_title)
            val message = stringResource(R.string.ai_app_creation_usecase_list_screen_back_confirmation_dialog_message)
            val positiveButtonLabel = stringResource(R.string.ai_app_creation_usecase_list_screen_back_confirmation_dialog_positive_btn_label)
            val negativeButtonLabel = stringResource(R.string.ai_app_creation_usecase_list_screen_back_confirmation_dialog_negative_btn_label)
            val onPositiveButtonClickAction = remember<() -> Unit>(navController) { {
                navController.popBackStack()
                showAlert.value = false
            } }
            val onNegativeButtonClickAction = remember<() -> Unit> { { showAlert.value = false } }
            AIAppCreationAlertDialogUtil.ShowAlertDialogIfRequired(
                showAlert,
                title,
                message,
                positiveButtonLabel,
                negativeButtonLabel,
                onPositiveButtonClickAction,
                onNegativeButtonClickAction
            )
        }
    }

    /**
     * Back on the generating route always opens the same dialog that the toolbar close button uses
     * while generation is LOADING.
     */
    @Composable
    fun AddBackHandlerForGeneratingScreen(helper: AIAppCreationActivity.AIAppCreationScreenHelper) {
        val showAlert = remember { mutableStateOf(false) }
        val onBackClick = remember { {
            showAlert.value = true
        }}
        BackHandler(onBack = onBackClick)

        if(showAlert.value) {
            ShowCloseDialogForAppGeneratingScreen(showAlert, helper)
        }
    }

    /**
     * Confirming closes the whole screen through the helper and then clears the flag, while
     * cancelling only clears the flag. The lambdas are keyed on showAlert, so the back-press
     * caller and the close-button caller each get callbacks bound to their own flag.
     */
    @Composable
    private fun ShowCloseDialogForAppGeneratingScreen(
        showAlert: MutableState<Boolean>,
        activityHelper: AIAppCreationActivity.AIAppCreationScreenHelper
    ) {
        val title =
            stringResource(R.string.ai_app_creation_app_generating_screen_back_confirmation_dialog_title)
        val message =
            stringResource(R.string.ai_app_creation_app_generating_screen_back_confirmation_dialog_message)
        val positiveButtonLabel =
            stringResource(R.string.ai_app_creation_app_generating_screen_back_confirmation_dialog_positive_btn_label)
        val negativeButtonLabel =
            stringResource(R.string.ai_app_creation_app_generating_screen_back_confirmation_dialog_negative_btn_label)
        val onPositiveButtonClickAction = remember<() -> Unit>(activityHelper, showAlert) { {
            activityHelper.closeScreen()
            showAlert.value = false
        } }
        val onNegativeButtonClickAction = remember<() -> Unit>(showAlert) { { showAlert.value = false } }
        AIAppCreationAlertDialogUtil.ShowAlertDialogIfRequired(
            showAlert,
            title,
            message,
            positiveButtonLabel,
            negativeButtonLabel,
            onPositiveButtonClickAction,
            onNegativeButtonClickAction
        )
    }
}
