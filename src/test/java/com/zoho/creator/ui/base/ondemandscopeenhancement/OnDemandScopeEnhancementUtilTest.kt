/*
 * Calls OnDemandScopeEnhancementUtil.enhance with different OAuth helpers installed on ZOHOCreator
 * and records which callback method fires. AnsweringHelper answers synchronously: it reports that
 * the fetch began, then either completion or the given error code. enhanceWith installs the
 * helper, calls enhance, and idles the main looper, so callbacks delivered on the main thread have
 * run before the outcomes are returned. Teardown removes the helper, so later tests start with
 * none installed.
 */
package com.zoho.creator.ui.base.ondemandscopeenhancement

import android.app.Application
import com.zoho.creator.framework.interfaces.ZCOauthHelper
import com.zoho.creator.framework.utils.ZOHOCreator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.annotation.Config
import unnamed.CrmScopeStatus

/**
 * The connections screen's scope request, as the screen makes it: the OAuth helper's answer reaches
 * the screen's callback on the main thread, a scope already granted counting as success.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class OnDemandScopeEnhancementUtilTest {

    /** Answers every on-demand request with [failure], or with success when it is null. */
    private class AnsweringHelper(private val failure: ZCOauthHelper.OAuthErrorCode?) : ZCOauthHelper {
        override suspend fun getAccessToken(): String? = "token"
        override fun enhanceToken(oAuthTokenHelper: ZCOauthHelper.ZCOAuthTokenHelper, scopeName: String) {}
        /**
         * Reports that the fetch began before giving the answer, in the same call.
         */
        override fun enhanceTokenWithOnDemandScope(oAuthTokenHelper: ZCOauthHelper.ZCOAuthTokenHelper) {
            oAuthTokenHelper.onTokenFetchInitiated()
            if (failure == null) oAuthTokenHelper.onTokenFetchComplete() else oAuthTokenHelper.onTokenFetchFailed(failure)
        }
        override fun isEnhanceTokenNeeded(url: String): Boolean = false
        override fun getTransformedUrl(url: String): String = url
        override fun isUserSignedIn(): Boolean = true
        override fun checkAndLogout(): Boolean = false
    }

    /**
     * Each retry adds "retry" and each failure adds its status name. A test therefore sees both
     * which path ran and how many times it ran.
     */
    private val outcomes = ArrayList<String>()

    private val callback = object : OnDemandScopeEnhancementCallBack {
        override fun onEnhancementRetry() {
            outcomes.add("retry")
        }

        override fun onEnhancementFailed(status: CrmScopeStatus) {
            outcomes.add(status.name)
        }
    }

    /**
     * JUnit builds a new test instance for every test, so outcomes starts empty and holds only
     * this call's results.
     */
    private fun enhanceWith(helper: ZCOauthHelper?): List<String> {
        ZOHOCreator.setOAuthHelper(helper)
        OnDemandScopeEnhancementUtil.enhance(RuntimeEnvironment.getApplication(), callback, false)
        // A result delivered to the main thread is in the list only after this idle.
        shadowOf(Looper.getMainLooper()).idle()
        return outcomes
    }

    @After
    fun tearDown() {
        ZOHOCreator.setOAuthHelper(null)
    }

    @Test
    fun grantedScopeLetsTheScreenLoad() {
        assertEquals(listOf("retry"), enhanceWith(AnsweringHelper(null)))
    }

    @Test
    fun scopeAlreadyGrantedCountsAsSuccess() {
        // The helper reports SCOPE_ALREADY_ENHANCED as a failure, yet the screen must receive a
        // retry.
        assertEquals(listOf("retry"), enhanceWith(AnsweringHelper(ZCOauthHelper.OAuthErrorCode.SCOPE_ALREADY_ENHANCED)))
    }

    @Test
    fun cancelReachesTheScreenAsUserCancelled() {
        // A user cancel is passed on as a failure with the USER_CANCELLED status.
        assertEquals(listOf("USER_CANCELLED"), enhanceWith(AnsweringHelper(ZCOauthHelper.OAuthErrorCode.USER_CANCELLED)))
    }

    @Test
    fun noSignedInUserFailsWithInvalidToken() {
        // With no helper installed at all, the screen receives INVALID_TOKEN.
        assertEquals(listOf("INVALID_TOKEN"), enhanceWith(null))
    }
}
