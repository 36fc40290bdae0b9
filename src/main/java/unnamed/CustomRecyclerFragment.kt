/*
 * Builds its own view in code: a full-size FrameLayout holding one CustomRecyclerView. It then
 * connects that list to the host's header controller once the view exists. In onViewCreated, set
 * callbacks and a selected endpoint whose type is a FieldFormatter lead to an AddressParts
 * controller, theme-based padding and background, binding by the host, and then the endpoint bound
 * with an initialized ActionMenuBuilder. refreshAdapter later refreshes that controller and
 * redraws its adapter. setCallbacks has to come before onViewCreated, or no controller is created.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.theme.findThemeDetails

class CustomRecyclerFragment : BaseFragment(), RefreshableFragment {

    /**
     * This is only assigned in onViewCreated, so calling setBottomPadding or getContentView before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentView: FrameLayout
    
    private lateinit var mContext: Context
    private lateinit var recyclerView: CustomRecyclerView
    /**
     * This stays null unless the endpoint type is a FieldFormatter, and then refreshAdapter does
     * nothing.
     */
    private var recyclerController: AddressParts? = null

    private var callbacks: LayoutHost? = null

    override fun setBottomPadding(bottomPadding: Int) {
        // All four sides are replaced, so any left, top or right padding is reset to 0.
        fragmentView.setPadding(0, 0, 0, bottomPadding)
    }

    override fun releaseResources() {

    }

    override fun setCallbacks(callbacks: LayoutHost) {
        this.callbacks = callbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The context is captured here because onCreateView builds its views with it;
        // requireContext throws if the fragment is not attached.
        mContext = requireContext()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Create the FrameLayout dynamically
        val rootView = FrameLayout(mContext).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // Create a CustomRecyclerView dynamically
        val recyclerView = CustomRecyclerView(mContext).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // With clipping off, rows can draw into the padding added for card layouts.
            clipToPadding = false
        }

        // Add the RecyclerView to the FrameLayout
        rootView.addView(recyclerView)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This cast holds because onCreateView returns a FrameLayout.
        fragmentView = view as FrameLayout

        // Get references to views
        recyclerView = fragmentView.getChildAt(0) as CustomRecyclerView
        
        // When no callbacks were set, the list stays empty and unbound.
        callbacks?.let { headerCoordinator ->
            val controller = headerCoordinator.headerController
            val endpoint = controller.currentState().selectedEndpoint()

            if (endpoint != null) {

                val type = endpoint.type

                // Endpoint types other than FieldFormatter leave the fragment without a
                // controller.
                if (type is FieldFormatter) {
                    val activity = requireActivity()
                    
                    // The cast throws ClassCastException if the host activity is not a
                    // ZCBaseActivity.
                    recyclerController = AddressParts(
                        activity as ZCBaseActivity,
                        this,
                        this,
                        recyclerView,
                        controller,
                        headerCoordinator.toolbarController
                    )

                    val themeDetails = findThemeDetails(mContext)
                    // When no theme details are found, padding and background keep their defaults.
                    themeDetails?.let { theme ->
                        val colorPalette = theme.colorPalette
                        if (type.isCardLayout) {
                            // Card layouts get 2dp at the top and 10dp at the bottom.
                            recyclerView.setPadding(0, ZCBaseUtil.dpToPxInt(context, 2), 0, ZCBaseUtil.dpToPxInt(context, 10))
                            fragmentView.setBackgroundColor(colorPalette.cardColors.tertiary)
                        } else {
                            recyclerView.setPadding(0, 0, 0, 0)
                            fragmentView.setBackgroundColor(colorPalette.surfaceColors.primary)
                        }
                    }

                    // The host binds the layout after theming and before the endpoint data is
                    // bound.
                    callbacks?.bindLayoutView(fragmentView, recyclerView, type)

                    recyclerController?.let {
                        val callback = ActionMenuBuilder(it.context, type)
                        // The menu callback is initialized before it is handed to bind.
                        callback.initialize()
                        it.bind(endpoint, callback)
                    }
                }
            }
        }
    }

    override fun getContentView(): View {
        return fragmentView
    }

    override fun refreshAdapter() {
        recyclerController?.let {
            it.refresh()

            // The cast gives null when there is no adapter, but throws if the adapter is of
            // another type.
            val adapter = it.recyclerView.adapter as RecordListAdapter?

            if (adapter != null) {
                // Every row is redrawn, because no specific item changes are reported.
                adapter.notifyDataSetChanged()
            }
        }
    }
}
