package unnamed

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

/**
 * View model of the launcher (com.zoho.creator.app.SplashScreen). The splash asks it to run the
 * start-up work before and after sign-in; once the signed-in user is known it is posted on
 * [userEvent], which the splash observes to open the next screen. A failure that the next screen
 * must handle is kept in [error].
 */
class ScreenPresenter(application: Application) : BaseViewModel(application) {

    @JvmField
    val application: Application = application

    /** The signed-in user, posted once the work after sign-in has run. */
    @JvmField
    val userEvent = MutableLiveData<ViewModelEvent<LoginSession?>>()

    /** Why the last sign-in failed; the splash shows it (or signs in again). */
    @JvmField
    val errorState = MutableLiveData<SignInFailure>()

    /** A failure kept for the next screen (type 17 stops navigation with a message). */
    @JvmField
    var error: ApiException? = null

    /**
     * Runs the start-up work through the properties' loader and error views, then the work after
     * sign-in when a user is signed in.
     */
    fun execute(asyncProperties: AsyncProperties) {
        viewModelScope.launch {
            executeAsync(application, asyncProperties, screenResource) { true.toString() }
            if (FormUtils.getProvider().isUserSignedIn(application)) {
                loadUser(asyncProperties)
            }
        }
    }

    /** Called by the splash when its resumed-session work has run: the user is loaded next. */
    fun onLoaded(asyncProperties: AsyncProperties) {
        loadUser(asyncProperties)
    }

    private fun loadUser(asyncProperties: AsyncProperties) {
        viewModelScope.launch {
            // Reset on every run so a failure kept from an earlier attempt is not handed on.
            error = null
            try {
                executeAsync(application, asyncProperties) {
                    FormUtils.getProvider().initSession(application)
                }
            } catch (e: ApiException) {
                // Type 17 (and 2) end the work normally but leave the failure for the next screen.
                if (e.errorCode == 17 || e.errorCode == 2) error = e else throw e
            }
            userEvent.postValue(ViewModelEvent(LoginSession.currentInstance))
        }
    }

    companion object {
        /** Sign-in finished: the properties are bound to this view model and the user is loaded. */
        @JvmStatic
        fun bindProperties(presenter: ScreenPresenter, asyncProperties: AsyncProperties) {
            presenter.loadUser(asyncProperties)
        }
    }
}
