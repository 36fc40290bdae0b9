/*
 * Hosts an AR viewer fragment inside a full-size FrameLayout built in code. Once the view exists,
 * the fragment supplied by the presenter provider (cast to ArPresenter) is placed in the container
 * and kept as the primary fragment. Each attached ARViewerFragment child receives this fragment's
 * night mode override and the presenter. The provider must be set before onViewCreated, or no
 * fragment is added and showPendingFragment never acts.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zoho.creator.ui.ar.ARViewerFragment
import com.zoho.creator.ui.ar.R
import com.zoho.creator.ui.base.ZCFragment

class ContainerFragment : ZCFragment() {
    /**
     * Set in onCreate; onCreateView reads it, so that call order is required.
     */
    lateinit var fragmentContext: FragmentActivity
    var presenterProvider: PresenterProvider? = null
    /**
     * Assigned in onViewCreated; getAnchorView throws if called before then.
     */
    lateinit var fragmentView: View
    var primaryFragment: ARViewerFragment? = null
    var pendingFragment: ARViewerFragment? = null
    override fun supportsNightModeOverride(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentContext = requireActivity()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FrameLayout(fragmentContext).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The fixed id gives the child transaction a container to target.
            id = R.id.fragment_container
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.fragmentView = view
        presenterProvider?.let {
            // Throws ClassCastException if the provider is not an ArPresenter.
            val fragment = (it as ArPresenter).getFragment()
            val transaction = childFragmentManager.beginTransaction()
            transaction.f(view.id, fragment, null)
            transaction.k(true, true)
            primaryFragment = fragment
        }
    }

    override fun getAnchorView(): View {
        return fragmentView
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is ARViewerFragment) {
            childFragment.setNightModeOverride(nightModeOverride)
            // A null provider passes through as null; a non-null provider of another type throws.
            childFragment.presenter = presenterProvider as ArPresenter?
        }
    }

    override fun initialize() {

    }

    /**
     * Once the primary fragment is hidden and a pending fragment exists, commits a transaction
     * on both of them and sets the primary fragment's display mode from the presenter.
     */
    fun showPendingFragment() {
        primaryFragment.let {
            // Acts only when the primary exists, is hidden and a pending fragment is set;
            // otherwise nothing happens.
            if (it?.isHidden == true) {
                pendingFragment?.let { fragment ->
                    val transaction = childFragmentManager.beginTransaction()
                    transaction.p(fragment)
                    transaction.r(it)
                    transaction.d()
                    presenterProvider?.let { provider ->
                        val mainPresenter = provider as ArPresenter
                        // A non-null resource gives display mode 1 and a null one gives 0; without
                        // a provider the mode is left unchanged.
                        if (mainPresenter.resource != null) {
                            it.setDisplayMode(1)
                        } else {
                            it.setDisplayMode(0)
                        }
                    }
                    // Clearing it keeps a repeat call from committing again for the same fragment.
                    pendingFragment = null
                }
            }
        }
    }
}
