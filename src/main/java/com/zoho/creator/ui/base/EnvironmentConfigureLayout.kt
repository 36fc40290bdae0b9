/*
 * Shows a bar with the app's current environment, development or stage, and the chosen demo user,
 * and hides the bar in production. As children are inflated, onViewAdded picks them up by id and
 * styles them for the theme. bind, bindWithComponentProvider or bindInternal then attach a
 * ZCAppViewModel, restore the bar's declared visibility and fill the texts. Binding also observes
 * two notifiers: one swaps a loader for the user name while demo users load, and the other reruns
 * refreshEnvironmentInfo. Tapping the user name opens a switch sheet, which needs the view model,
 * so the bar must be bound before it is tapped.
 */
package com.zoho.creator.ui.base

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.zoho.creator.ui.base.appenvironment.ZCAppEnvironmentSwitchHelperForComponent
import com.zoho.creator.ui.base.appenvironment.ZCAppEnvironmentSwitchHelperForComponentProvider
import com.zoho.creator.ui.base.appenvironment.ZCAppEnvironmentSwitchHelperForComponentViewModel
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.viewmodel.ZCAppViewModel
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import kotlin.math.roundToInt
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.apptics.crash.AppticsNonFatals
import unnamed.ThemeHolder
import androidx.lifecycle.LifecycleOwner
import com.zoho.creator.ui.base.common.ResourceStatus

class EnvironmentConfigureLayout constructor(
        context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Records the visibility declared in the layout before init hides the bar. bindInternal makes
     * the bar visible again only when this is true.
     */
    private val initiallyVisible = visibility == VISIBLE;

    private var envInfoView: ZCCustomTextView? = null;
    private var userInfoView: ZCCustomTextView? = null;
    private var userFetchLoader: CustomProgressBar? = null;
    private var appViewModel: ZCAppViewModel? = null;
    private var zcApp: ZCApplication? = null;
    private var componentSwitchHelper: ZCAppEnvironmentSwitchHelperForComponent? = null

    init {

        // The bar stays hidden until it is bound. Edit mode keeps the declared visibility so that
        // layout previews show it.
        if(initiallyVisible && !isInEditMode) {
            visibility = GONE
        }

        var attributesResults = context.obtainStyledAttributes(attrs, R.styleable.EnvironmentConfigureLayout);
        val bgTintColor = attributesResults.getColor(R.styleable.EnvironmentConfigureLayout_dark_mode_bg_tint_color, Color.TRANSPARENT);

        val backgroundDrawable = background
        // Only a plain color background is tinted, using dark_mode_bg_tint_color, which defaults
        // to transparent. Other drawables are kept as they are.
        if(backgroundDrawable is ColorDrawable) {
            val bgColor = backgroundDrawable.color
            background = ZCBaseUtilKt.createTintedColorDrawable(bgColor, bgTintColor)
        }

        attributesResults.recycle()

        var themeDetails: ThemeHolder? = null;
        themeDetails = context.findThemeDetails()

        // With a theme, the toolbar color replaces any background set above. The minimum height is
        // 34dp scaled by density, so a density of 2.0 gives 68px. Padding is 20dp on the left and
        // 10dp on the right.
        if(themeDetails != null) {
            minHeight = (context.resources.displayMetrics.density * 34f).roundToInt()
            val bgColor: Int = themeDetails.schemes.toolbar.backgroundColor

            background = ColorDrawable(bgColor);

            val leftRightPadding = ZCBaseUtil.dpToPxInt(context, 20)
            val rightRightPadding = ZCBaseUtil.dpToPxInt(context, 10)

            setPadding(leftRightPadding, 0, rightRightPadding, 0);
        }
    }

    fun getUserNameTextView(): View? {
        return userInfoView
    }

    fun refreshEnvironmentInfo() {

        val zcAppBaseObject = zcApp

        // There is nothing to show before bindInternal has set zcApp.
        if(zcAppBaseObject == null) {
            visibility = View.GONE;
            return;
        }

        val app = zcAppBaseObject
        val stageCache = app.envdemoUsersListMap
        val requestedStage = app.currentEnvironment;

        val environment = requestedStage;

        if(environment == ZCEnvironment.PRODUCTION) {
            visibility = View.GONE;
            return;
        }

        var remoteConfig = app.currentDemoUser

        // The loop does not break, so when the cached list holds several admins, the last one
        // becomes the current demo user and is stored back on the app.
        if(remoteConfig == null && stageCache.containsKey(environment)) {
            var users = stageCache.get(environment);
            if(users != null) {
                for(user in users) {
                    if(user.isAdmin) {
                        remoteConfig = user;
                        app.currentDemoUser = remoteConfig
                    }
                }
            }
        }

        val envString: String

        val envInfoViewLocal = envInfoView;

        if(envInfoViewLocal != null) {
            envString = when(environment) {
                ZCEnvironment.DEVELOPMENT -> resources.getString(R.string.ui_label_environment_development)
                ZCEnvironment.STAGE -> resources.getString(R.string.ui_label_environment_stage)
                ZCEnvironment.PRODUCTION -> resources.getString(R.string.ui_label_environment_production)
            }

            envInfoViewLocal.text = envString;
        }

        val userInfoViewLocal = userInfoView;

        if(userInfoViewLocal != null) {

            var remoteUserString = "";

            if(remoteConfig != null) {
                remoteUserString = remoteConfig.name;
            }

            userInfoViewLocal.text = remoteUserString
        }

        // The list is fetched only when the cache has no entry for this environment. A cached list
        // without an admin therefore leaves the name hidden and triggers no new fetch.
        if(remoteConfig == null) {
            userInfoViewLocal?.visibility = View.GONE;
            if(!stageCache.containsKey(requestedStage)) {
                appViewModel?.fetchDemoUserList()
            }
        } else {
            userInfoViewLocal?.visibility = View.VISIBLE;
        }

    }

    fun bind(lifecycleOwner: LifecycleOwner, appViewModel: ZCAppViewModel, componentContainerViewModel: ZCComponentContainerViewModel?) {
        // A null component container view model binds with no switch helper.
        bindInternal(lifecycleOwner, appViewModel, componentContainerViewModel?.let { ZCAppEnvironmentSwitchHelperForComponentViewModel(it) })
    }

    fun bindWithComponentProvider(activity: LifecycleOwner, appViewModel: ZCAppViewModel, viewModel: BaseViewModel) {
        if(viewModel is ZCAppEnvironmentSwitchHelperForComponentProvider) {
            bindInternal(activity, appViewModel, viewModel.provideSwitchHelper())
            return
        }
        // Nothing is bound in this case, so a bar hidden in init stays hidden.
        AppticsNonFatals.recordException(IllegalStateException("ViewModel is not a component provider"))
    }

    /**
     * zcApp must be set before refreshEnvironmentInfo runs, because that method reads it. Both
     * observers follow the given lifecycle owner.
     */
    fun bindInternal(lifecycleOwner: LifecycleOwner, appViewModel: ZCAppViewModel, componentSwitchHelper: ZCAppEnvironmentSwitchHelperForComponent?) {

        this.appViewModel = appViewModel;
        this.componentSwitchHelper = componentSwitchHelper
        zcApp = appViewModel.zcApp;

        if(initiallyVisible) {
            visibility = View.VISIBLE
        }

        refreshEnvironmentInfo();

        // A LOADING status shows the loader and hides the name. Any other status, including a null
        // resource, hides the loader and shows the name view.
        appViewModel.demoUserListFetchNotifier.observe(lifecycleOwner, { resource ->
            val isLoading = resource?.status == ResourceStatus.LOADING

            val userFetchLoaderLocal = userFetchLoader;
            val userInfoViewLocal = userInfoView;

            if(isLoading) {

                userFetchLoaderLocal?.visibility = View.VISIBLE;

                userInfoViewLocal?.setVisibility(View.GONE)

                val loaderLayoutParams = userFetchLoaderLocal?.layoutParams as LayoutParams?;

                // The loader's left margin is reset to 0 every time loading starts.
                loaderLayoutParams?.leftMargin = 0

            } else {

                userFetchLoaderLocal?.visibility = View.GONE;
                userInfoViewLocal?.setVisibility(View.VISIBLE)
            }
        })

        appViewModel.demoUserChangeRefreshNotifier.observe(lifecycleOwner, {

            refreshEnvironmentInfo()
        })

    }

    /**
     * Children are matched by id as inflation adds them, so the view references exist before bind
     * fills them. In edit mode the children are neither cast nor styled.
     */
    override fun onViewAdded(view: View) {
        super.onViewAdded(view)

        val isInEditMode = isInEditMode

        if(isInEditMode) {
            return;
        }

        if(view.id == R.id.environment_configure_layout_env_info) {

            envInfoView = view as ZCCustomTextView

            var themeDetails: ThemeHolder? = null;
            themeDetails = context.findThemeDetails()

            if(themeDetails != null) {
                envInfoView?.setTextStyleForNewTheme(themeDetails.typography.body)
                envInfoView?.setTextColor(themeDetails.colors.textColors.primaryText)
            }

        } else if(view.id == R.id.environment_configure_layout_user_info) {

            userInfoView = view as ZCCustomTextView

            val themeDetails: ThemeHolder? = context.findThemeDetails()

            var drawable: Drawable? = null

            // Without a theme, the arrow is a white 24-size font icon with 7dp padding. With a
            // theme, it is a drawable with 9dp padding, and the bounds are adjusted with a margin
            // of 10 and a padding of 3.
            if(themeDetails == null) {
                val drawableSize = 24

                drawable = FontIconDrawable(context, resources.getString(R.string.icon_dropdown_small), drawableSize, Color.WHITE)

                val compoundDrawablePadding = ZCBaseUtil.dpToPxInt(context, 7)

                userInfoView?.compoundDrawablePadding = compoundDrawablePadding

            } else {
                drawable = context.getDrawable(R.drawable.ic_new_theme_title_dropdown_arrow)!!;

                val compoundDrawablePadding = ZCBaseUtil.dpToPxInt(context, 9)

                userInfoView?.setCompoundDrawablePadding(compoundDrawablePadding)

                val drawableMargin = 10
                val drawablePadding = 3

                AndroidViewUtil.adjustCompoundDrawableBounds(userInfoView,drawableMargin, drawablePadding);

            }

            userInfoView?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

            if(themeDetails != null) {
                userInfoView?.setTextStyleForNewTheme(themeDetails.typography.body)
                userInfoView?.setTextColor(themeDetails.colors.textColors.primaryText)
            }

            // A tap opens the demo user switch sheet of the current theme.
            userInfoView?.setOnClickListener { showUserSwitchSheet(themeDetails) }

        } else if(view.id == R.id.environment_configure_layout_user_fetch_loader) {

            // The loader is switched to a custom color and drawn in white.
            userFetchLoader = view as CustomProgressBar
            userFetchLoader?.setCustomColor(true)
            userFetchLoader?.setProgressColor(Color.WHITE)
        }

    }

    /**
     * Opens the demo user switch sheet (the compose one with the new theme) for the bound app;
     * the layout's context must be the hosting activity.
     */
    private fun showUserSwitchSheet(themeDetails: ThemeHolder?) {
        // Throws if the name is tapped before any bind call has set the view model.
        val viewModel = appViewModel!!
        // A theme selects the new-theme sheet, whose fields are set after construction. Otherwise
        // the older sheet receives the view model and helper through its constructor.
        val dialogFragment: DialogFragment = if (themeDetails != null) {
            EnvironmentUserSwitchBottomSheetFragmentForNewTheme().also {
                it.viewModel = viewModel
                it.environmentSwitchHelper = componentSwitchHelper
            }
        } else {
            EnvironmentUserSwitchBottomSheetFragment(viewModel, componentSwitchHelper)
        }
        dialogFragment.show((context as FragmentActivity).supportFragmentManager, "MY_TAG")
    }

    companion object {
        const val INITIAL_STATE = 0
    }

}
