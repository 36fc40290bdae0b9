/*
 * Shows portal pages as a stack of Compose screens inside a plain FrameLayout. The page list comes
 * from the intent and is indexed by id and by lowercased link and display name; without a start
 * page id the activity finishes at once. Each screen in backStack gets a new numeric key, and the
 * NavHost route "portal_screen/{key}" looks its entry up to draw either the loaded page or a
 * spinner. Navigation events from the view model push a new entry or replace the top one, screen
 * updates rewrite entries by key, and the back handler pops backStack and the nav controller
 * together.
 */
package com.zoho.creator.app

import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.common.observeWith

import unnamed.CreatorApiClient
import unnamed.FormUtils
import unnamed.LoginSession
import unnamed.NavMode
import unnamed.PortalNavigationScreen
import unnamed.PortalPageCallbacks
import unnamed.PortalPageHelper
import unnamed.PortalPageInfo
import unnamed.PortalPageLoaded
import unnamed.PortalPageLoading
import unnamed.PortalPageTheme
import unnamed.PortalScreenState
import unnamed.PortalViewModel

class PortalPageActivity : ZCBaseActivity() {

    private lateinit var viewModel: PortalViewModel
    private lateinit var contentContainer: FrameLayout
    private lateinit var composeView: ComposeView
    private var currentPageKey: String? = null
    /**
     * Pre-incremented before use, so the first key is "1"; keys are never reused after a pop,
     * which keeps every route unique.
     */
    private var screenCounter = 0L

    // Lookup tables populated from Intent extras
    private val pagesByKey = mutableMapOf<String, PortalPageInfo>()
    /**
     * In pagesByKey a link key always overwrites, while a name key is added only if missing: if
     * page A links "home" and page B is named "Home", the key "home" ends up pointing to A
     * whichever page comes first.
     */
    private val pagesById = mutableMapOf<String, PortalPageInfo>()

    // Navigation stack tracking
    private val backStack = mutableStateListOf<PortalNavigationScreen>()
    /**
     * Set to a route to ask the NavHost to navigate; the nav host's effect sets it back to null
     * after navigating.
     */
    private val screenRoute = mutableStateOf<String?>(null)

    /**
     * Goes through the dispatcher so the page's own back action runs the same BackHandler logic as
     * the system back button.
     */
    private val backCallback: () -> Unit = {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Network status changes produce no reaction in this activity.
     */
    override fun onNetworkStatusChanged(isAvailable: Boolean, isInitial: Boolean) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        delegate.k(1)
        viewModel = ViewModelProvider(this)[PortalViewModel::class]

        val rootLayout = FrameLayout(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        contentContainer = FrameLayout(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        rootLayout.addView(contentContainer)
        setContentView(rootLayout)

        // Populate pages from Intent extras
        val pages: List<PortalPageInfo> = intent.getParcelableArrayListExtra<PortalPageInfo>("EXTRA_PORTAL_PAGES") ?: emptyList()
        viewModel.pages = pages

        pagesByKey.clear()
        pagesById.clear()
        for (page in pages) {
            // When two pages share an id, the later one wins.
            pagesById[page.portalPageId] = page
            pagesByKey[page.pageLinkUrl.lowercase()] = page
            val nameKey = page.displayName.lowercase()
            if (!pagesByKey.containsKey(nameKey)) {
                pagesByKey[nameKey] = page
            }
        }

        val initialPageId: String? = intent.getStringExtra("EXTRA_PORTAL_PAGE_ID")

        if (initialPageId.isNullOrBlank()) {
            Log.e("PortalPageActivity", "No portal page ID provided, falling back to dashboard")
            super.finish()
            return
        }

        val key = (++screenCounter).toString()
        currentPageKey = key
        backStack.clear()
        // backStack must hold the first screen before setContent, because the nav host takes its
        // start destination from backStack.first().
        backStack.add(PortalNavigationScreen(key, PortalScreenState(initialPageId, PortalPageLoading)))

        composeView = ComposeView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        contentContainer.addView(composeView)

        // Build page callbacks once
        val pageCallbacks = PortalPageCallbacks(this, { }, PortalPageHelper(this))
        val themeInfo = CreatorApiClient.currentThemeInfo
        // Falls back to 1 when no theme info is set.
        val scaleFactor = themeInfo?.second?.themeType ?: 1

        composeView.setContent {
            PortalPageTheme(scaleFactor, pageCallbacks) {
                renderPortalNavHost()
            }
        }

        viewModel.navigationEvent.observe(this) { (page, mode) ->
            navigateTo(page, mode)
        }

        viewModel.screenUpdates.observeWith(this) { (screenId, updater) ->
            updateStackEntry(updater, screenId)
        }

        // Loading starts only after both observers are attached, so the result for the initial
        // screen reaches updateStackEntry.
        viewModel.loadPage(initialPageId)
    }

    // -----------------------------------------------------------------------
    // Direct navigation
    // -----------------------------------------------------------------------

    private fun openPageWithoutStack(page: PortalPageInfo) {
        val link = page.pageLinkUrl
        // A link without a leading slash gets one, so "home" becomes "/home" before being appended
        // to baseUrl.
        val path = if (link.startsWith("/")) link else "/$link"
        val provider = FormUtils.getProvider()
        val fullUrl = baseUrl + path
        val appName = LoginSession.creatorApp?.getAppName()
    }

    // -----------------------------------------------------------------------
    // Navigation helpers
    // -----------------------------------------------------------------------

    private fun navigateTo(targetPage: PortalPageInfo, mode: NavMode) {
        val pageId = targetPage.portalPageId

        // Pages of type "1" bypass the stack entirely: no entry is added or replaced and loadPage
        // is not called.
        if (targetPage.pageType == "1") {
            openPageWithoutStack(targetPage)
            return
        }

        when (mode) {
            NavMode.PUSH -> {
                val newKey = (++screenCounter).toString()
                currentPageKey = newKey
                backStack.add(PortalNavigationScreen(newKey, PortalScreenState(pageId, PortalPageLoading)))
                // Setting the route triggers the nav host's effect, which navigates to the new
                // key's screen.
                screenRoute.value = "portal_screen/$newKey"
            }
            else -> {
                // Any other mode replaces the top entry but keeps its key, so the current route
                // stays and redraws with the spinner; with an empty stack nothing happens and no
                // load starts.
                val current = backStack.lastOrNull() ?: return
                val currentKey = current.screenId
                currentPageKey = currentKey
                backStack[backStack.size - 1] = PortalNavigationScreen(currentKey, PortalScreenState(pageId, PortalPageLoading))
            }
        }

        viewModel.loadPage(pageId)
    }

    // -----------------------------------------------------------------------
    // State updates
    // -----------------------------------------------------------------------

    private fun updateStackEntry(
        updater: (PortalNavigationScreen) -> PortalNavigationScreen,
        screenId: String
    ) {
        // Updates for a key that is no longer on the stack, such as a popped screen, are dropped.
        val index = backStack.indexOfFirst { it.screenId == screenId }
        if (index >= 0) {
            backStack[index] = updater(backStack[index])
        }
    }

    // -----------------------------------------------------------------------
    // Composable screen
    // -----------------------------------------------------------------------

    @Composable
    private fun renderPageContent(padding: PaddingValues, content: PortalPageLoaded, onBack: () -> Unit) {
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The factory creates the FrameLayout once; update runs again whenever the loaded
            // status it reads changes, and each time the page renders itself into that same
            // container.
            AndroidView(
                factory = { context -> FrameLayout(context) },
                modifier = Modifier.fillMaxSize(),
                update = { container -> content.render(container, this@PortalPageActivity, onBack) }
            )
        }
    }

    @Composable
    private fun renderPlaceholder(padding: PaddingValues) {
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            AndroidView(
                factory = { context -> ProgressBar(context) },
                modifier = Modifier.fillMaxSize()
            )
        }
    }

    @Composable
    private fun renderPortalNavHost() {
        val navController = rememberNavController()
        val padding = WindowInsets.systemBars.asPaddingValues()
        // Remembered so later changes to the bottom of backStack do not change the graph's start
        // destination.
        val startDestination = remember { "portal_screen/" + backStack.first().screenId }

        LaunchedEffect(navController) {
            // Tracks the key of whichever screen the nav controller is currently showing.
            navController.currentBackStackEntryFlow.collect { entry ->
                currentPageKey = entry.arguments?.getString("screenId")
            }
        }

        // The nav controller and backStack are popped together so they stay the same depth; on the
        // last screen the activity finishes instead.
        BackHandler(true) {
            if (backStack.size > 1) {
                backStack.removeAt(backStack.size - 1)
                navController.popBackStack()
            } else {
                finish()
            }
        }

        val route = screenRoute.value
        LaunchedEffect(route) {
            if (route != null) {
                navController.navigate(route)
                // Reset after navigating so the same route is not navigated twice; the effect then
                // runs again with null and does nothing.
                screenRoute.value = null
            }
        }

        NavHost(navController, startDestination) {
            composable("portal_screen/{screenId}") { entry ->
                val screenId = entry.arguments?.getString("screenId")
                // backStack is snapshot state, so replacing an entry redraws this screen; an
                // unknown key or any status other than loaded shows the spinner.
                val screen = backStack.firstOrNull { it.screenId == screenId }
                val status = screen?.state?.status
                if (status is PortalPageLoaded) {
                    renderPageContent(padding, status, backCallback)
                } else {
                    renderPlaceholder(padding)
                }
            }
        }
    }

    companion object {
        /**
         * Recomputed on every access from the current protocol and server domain.
         */
        @JvmStatic
        val baseUrl: String
            get() = CreatorApiClient.serverProtocol + "://" + CreatorApiClient.getServerDomain()
    }
}
