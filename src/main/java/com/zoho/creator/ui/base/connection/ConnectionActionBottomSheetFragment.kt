/*
 * A bottom sheet dialog that shows one of two views of a connection: the list of its components,
 * or its reusable authorizations with controls to reuse one or link a new account. The two factory
 * functions set the connection, the optional authorizations and the mode before the sheet is
 * shown. After recreation, onCreate reads those values back from the saved bundle and picks the
 * theme for the mode, and onViewCreated then builds the matching UI. Reuse and link requests go
 * through a ConnectionsViewModel shared with the parent fragment, and the sheet closes once the
 * view model's reuse event reports success. While the keyboard is open, a spacer sized to the
 * keyboard keeps focused inputs above it.
 */
package com.zoho.creator.ui.base.connection

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ListView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.framework.model.connection.ZCConnectionAuthorizationData
import com.zoho.creator.framework.model.connection.ZCConnectionAuthorizations
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.observerEvent

class ConnectionActionBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Creates instance for viewing reusable authorizations for the given connection.
         *
         * @param connection - [ZCConnection]
         * @param connectionAuthorizations - [ZCConnectionAuthorizations]
         */
        fun getInstanceToViewAuthOptions(
            connection: ZCConnection,
            connectionAuthorizations: ZCConnectionAuthorizations
        ): ConnectionActionBottomSheetFragment {
            // The fields are set directly instead of through fragment arguments, so after
            // recreation they come back only because onSaveInstanceState writes them to the
            // bundle.
            val connectionActionBottomSheetFragment = ConnectionActionBottomSheetFragment()
            connectionActionBottomSheetFragment.zcConnection = connection
            connectionActionBottomSheetFragment.connectionAuthorizations = connectionAuthorizations
            connectionActionBottomSheetFragment.connectionAction = VIEW_AUTH_OPTIONS
            return connectionActionBottomSheetFragment
        }

        /**
         * Creates instance for viewing the given connection's components.
         *
         * @param connection - [ZCConnection]
         */
        fun getInstanceToViewComponents(
            connection: ZCConnection
        ): ConnectionActionBottomSheetFragment {
            // No authorizations are set here, so connectionAuthorizations stays null in this mode.
            val connectionActionBottomSheetFragment = ConnectionActionBottomSheetFragment()
            connectionActionBottomSheetFragment.zcConnection = connection
            connectionActionBottomSheetFragment.connectionAction = VIEW_COMPONENTS
            return connectionActionBottomSheetFragment
        }
    }

    lateinit var connectionsViewModel: ConnectionsViewModel
    private lateinit var zcConnection: ZCConnection
    private var connectionAuthorizations: ZCConnectionAuthorizations? = null
    /**
     * Any value other than the two mode constants matches neither branch in onViewCreated, so no
     * content is built.
     */
    private var connectionAction: String = ""
    private lateinit var mActivity: AppCompatActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the host activity is not an AppCompatActivity.
        mActivity = activity as AppCompatActivity
        if (savedInstanceState != null) {
            // On a fresh start the factory has already set these fields; only on recreation are
            // they read back, and the mode falls back to VIEW_COMPONENTS if its key is missing.
            zcConnection = savedInstanceState.getSerializable(ZC_CONNECTION_KEY) as ZCConnection
            connectionAction = savedInstanceState.getString(
                    CONNECTION_ACTION_KEY, VIEW_COMPONENTS
            )
            if (connectionAction == VIEW_AUTH_OPTIONS) {
                // A nullable cast, because onSaveInstanceState may have stored a null
                // authorizations object.
                connectionAuthorizations = savedInstanceState.getSerializable(ZC_CONNECTION_AUTHORIZATIONS_KEY) as ZCConnectionAuthorizations?
            }
        }

        // setStyle has to run here, before onCreateDialog builds the dialog, or the theme would
        // not apply.
        setStyle(
                STYLE_NORMAL,
                if (connectionAction == VIEW_AUTH_OPTIONS) {
                    // Setting dark theme for auth options
                    R.style.ConnectionsBottomSheetDarkThemeSupportedDialogTheme
                } else {
                    R.style.ConnectionsBottomSheetDialogDefaultTheme
                }
        )

        // The view model is scoped to the parent fragment, so the parent sees the same instance
        // and its events; requireParentFragment throws if this sheet is not added as a child
        // fragment.
        connectionsViewModel = ViewModelProvider(requireParentFragment()).get(ConnectionsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.connection_components_bottomsheet_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hiding the done button by default in this class
        view.findViewById<View>(R.id.done_btn).visibility = View.INVISIBLE

        // In auth mode with null authorizations, neither branch runs and the sheet stays empty
        // apart from the hidden done button.
        if (connectionAction == VIEW_AUTH_OPTIONS && connectionAuthorizations != null) {
            buildAuthOptionsUI(view, connectionAuthorizations!!)
        } else if (connectionAction == VIEW_COMPONENTS) {
            buildComponentsUI(view)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet container view and its behaviour can be reached only once the dialog is
        // showing, so the setup is deferred to the show listener.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behaviour = BottomSheetBehavior.from(bottomSheet)
                val bottomsheetContainerLayoutParams = bottomSheet.layoutParams
                // The container is stretched to full height so that, when fully expanded, the
                // sheet fills the window.
                bottomsheetContainerLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                bottomSheet.layoutParams = bottomsheetContainerLayoutParams
                behaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Dismissing once the sheet is dragged to hidden keeps the fragment from
                        // outliving its invisible dialog.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            dismiss()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                })

                // In auth mode the sheet opens fully expanded, cannot be dragged and skips the
                // collapsed state, so it can close only through the cancel button or the dialog's
                // own dismissal.
                if (isBottomSheetCollapseNotSupported()) {
                    behaviour.apply {
                        skipCollapsed = true
                        isDraggable = false
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
            // Resize mode makes the window shrink when the keyboard opens, which is what lets
            // findHeightAndShowKeyboardSpace measure the keyboard from the visible frame.
            dialog.window?.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
        }
        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These keys must match the ones read in onCreate, and authorizations are saved only in
        // auth mode, just as they are restored only in that mode.
        outState.putSerializable(ZC_CONNECTION_KEY, zcConnection)
        outState.putString(CONNECTION_ACTION_KEY, connectionAction)
        if (connectionAction == VIEW_AUTH_OPTIONS) {
            outState.putSerializable(ZC_CONNECTION_AUTHORIZATIONS_KEY, connectionAuthorizations)
        }
        super.onSaveInstanceState(outState)
    }

    private fun buildComponentsUI(rootView: View) {
        rootView.findViewById<View>(R.id.cancel_btn).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                dismiss()
            }
        }

        rootView.findViewById<TextView>(R.id.title_textview).apply {
            text = mActivity.getString(R.string.connections_label_components)
        }

        // A ViewStub can be inflated only once; inflating it adds the ListView looked up next.
        rootView.findViewById<ViewStub>(R.id.connection_components_viewstub).inflate()

        val listView = rootView.findViewById<ListView>(R.id.listview)
        // The components are copied into a new ArrayList, so the adapter holds its own list.
        listView.adapter = ConnectionComponentsArrayAdapter(
                mActivity, ArrayList(zcConnection.components)
        )
    }

    // Methods for Auth Options handling
    private fun buildAuthOptionsUI(
            rootView: View,
            connectionAuthorizations: ZCConnectionAuthorizations
    ) {
        // A local copy of the lateinit field, captured by the listeners and callbacks below.
        val zcConnection = this.zcConnection

        // To Show bottomsheet text title
        val titleLayout = rootView.findViewById<ViewGroup>(R.id.title_container)
        val titleTextView = LayoutInflater.from(context).inflate(
                R.layout.connection_authparams_bottomsheet_titlelayout,
                titleLayout,
                false
        )

        // The default title views are replaced by a layout that has both a title and a logo, so
        // the lookups that follow find the views from that inflated layout.
        titleLayout.removeAllViews()
        titleLayout.addView(titleTextView)
        val service_name = rootView.findViewById<TextView>(R.id.title_textview)
        service_name.text = zcConnection.serviceDisplayName

        val service_icon = rootView.findViewById<ImageView>(R.id.logo_imageview)
        val glideRequestManager = ZCBaseUtilKt.getGlideRequestManager(mActivity)

        // The logo is loaded asynchronously into the image view, and a generated placeholder is
        // shown if loading fails.
        glideRequestManager.load(zcConnection.serviceLogoUrl)
                .error(ZCBaseUtilKt.createPlaceholderDrawable(mActivity)).centerInside()
                .into(service_icon)
        // End of Show bottomsheet text title

        // To show cancel button
        rootView.findViewById<ViewStub>(R.id.connection_auth_options_viewstub).inflate()

        // This cancel button belongs to the auth options stub inflated just above and also hides
        // the keyboard before dismissing.
        val cancelButton = rootView.findViewById<View>(R.id.cancel_btn)
        cancelButton.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                hideKeyboard(rootView)
                dismiss()
            }
        }

        val keyboardSpace = rootView.findViewById<Space>(R.id.keyboard_space)
        keyboardSpace.apply {
            // The keyboard spacer starts hidden and is shown only by the keyboard listener below.
            visibility = View.GONE
        }

        // The observer is tied to this fragment's lifecycle. A value of true takes the success
        // path and closes the sheet; any other value, including false or null, shows an error
        // alert that names the service.
        connectionsViewModel.reuseAuthorizationEvent.observerEvent(this@ConnectionActionBottomSheetFragment) {
            if (it == true) {
                onAuthorizatedReuseActionSuccess()
            } else {
                ZCBaseUtil.showAlertDialog(
                        mActivity,
                        getString(R.string.connections_info_authorizationerrormsg,
                                zcConnection.serviceDisplayName),
                        getString(R.string.connections_info_authorizationerrortitle))
            }
        }

        // Keyboard spacing works only when the inflated root is a SoftKeyboardHandledLinearLayout;
        // with any other root the spacer is never shown.
        if (rootView is SoftKeyboardHandledLinearLayout) {
            rootView.setOnSoftKeyboardVisibilityChangeListener(object: SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener {
                override fun onKeyboardShown() {
                    // The spacer is added only when a child has focus, so a keyboard opened with
                    // nothing focused in the sheet leaves the layout unchanged.
                    if (rootView.focusedChild != null) {
                        findHeightAndShowKeyboardSpace(rootView, keyboardSpace)
                    }
                }

                override fun onKeyboardVisibilityChanged(byBackKey: Boolean) {
                    // Hide the keyboard space and clear the focus after a short delay
                    rootView.postDelayed({
                        keyboardSpace.visibility = View.GONE
                        rootView.focusedChild?.clearFocus()
                    }, 100)
                }
            })
        }

        // Show all the auth type options
        val listView = rootView.findViewById<RecyclerView>(R.id.recyclerview)

        listView.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        val expandableListAdapter = ConnectionAuthOptionsAdapter(
                mActivity, connectionsViewModel.zcApplication, zcConnection,
                connectionAuthorizations
        )
        with(expandableListAdapter) {
            setListner(object : ConnectionAuthOptionsAdapter.OptionLayoutClickListener {

                override fun onItemClicked(
                        view: View, oldSelectedOption: ZCConnectionAuthorizationData?,
                        currentSelectedOption: ZCConnectionAuthorizationData?
                ) {
                    // Tapping the option that is already selected deselects it, so a second tap
                    // toggles the selection off.
                    if (oldSelectedOption == currentSelectedOption) {
                        clearSelectedOption()
                    } else {
                        updateSelectedOption(currentSelectedOption)
                    }

                    // The keyboard stays open only when the new selection is of type CONNECTION. A
                    // null selection has a null type, which is not CONNECTION, so the keyboard is
                    // hidden.
                    if (currentSelectedOption?.type != ZCConnectionAuthorizationData.Type.CONNECTION) {
                        // When no child has focus, the list itself is used, since any view in the
                        // same window supplies the window token needed to hide the keyboard.
                        val focusedView = listView.focusedChild ?: listView
                        hideKeyboard(focusedView)
                    }
                }

                override fun onLinkNewAccountClicked() {
                    val focusedView = listView.focusedChild ?: listView
                    hideKeyboard(focusedView)

                    // On completion without an exception, the sheet closes after 300 ms; when
                    // there is an exception, nothing happens here, because the error dialog is
                    // requested through showAlertDialogForErrorOccurredCase.
                    connectionsViewModel.fetchServiceAuthParamsForConnectionAuthorization(
                            zcConnection, asyncProperties(connectionsViewModel) {
                        loaderType = 999
                        showAlertDialogForErrorOccurredCase = true
                        actionCompleteListener = object : AsyncProperties.ActionCompleteListener {
                            override fun onComplete(exception: Exception?) {
                                if (exception == null) {
                                    // The window animation style is cleared before the delayed
                                    // dismiss takes effect.
                                    clearWindowAnimation()
                                    rootView.postDelayed({
                                        dismiss()
                                    }, 300)
                                }
                            }
                        }
                    })
                }

                override fun onReuseButtonClicked(
                        selectedOption: ZCConnectionAuthorizationData, authName: String?
                ) {
                    val focusedView = listView.focusedChild ?: listView
                    hideKeyboard(focusedView)
                    // The outcome of this request arrives through reuseAuthorizationEvent,
                    // observed above, not through a callback passed here.
                    reuseSelectedAuthorization(
                            selectedOption,
                            authName
                    )
                }
            })
        }
        // This gives the list a top padding of 16 dp converted to pixels for the current screen
        // density.
        val paddingPx = ZCBaseUtil.dp2px(16, mActivity)
        listView.setPadding(0, paddingPx, 0, 0)
        // Removing the item animator stops change animations from running each time the selection
        // updates.
        listView.itemAnimator = null
        listView.addItemDecoration(ConnectionAuthOptionsDividerDecoration(mActivity, expandableListAdapter))
        expandableListAdapter.setNeedToShowInfoCard(true)
        listView.adapter = expandableListAdapter
    }

    /**
     * Lazy, so the system service is looked up only after mActivity has been assigned in onCreate.
     */
    private val inputMethodManager by lazy {
        mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    // Method to hide the keyboard
    private fun hideKeyboard(view: View) {
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    // Reuse the selected authorization option
    private fun reuseSelectedAuthorization(
            selectedOption: ZCConnectionAuthorizationData,
            authNameForConnection: String?
    ) {
        connectionsViewModel.reuseExistingAuthorizationForConnection(
                zcConnection, selectedOption, authNameForConnection,
                asyncProperties(connectionsViewModel) {
            loaderType = 999
            showAlertDialogForErrorOccurredCase = true
        })
    }

    private fun onAuthorizatedReuseActionSuccess() {
        // The view model is told about the success before the sheet is dismissed.
        connectionsViewModel.updateAuthorizationSuccessToConnectionAndPostEvent(zcConnection)
        dismiss()
    }

    // Shows a space of the keyboard's height below the content
    private val visibleFrameRect by lazy { Rect() }
    /**
     * The keyboard height is the full root height minus the bottom of the visible frame, minus the
     * navigation bar. For example, with a root height of 2400, a visible bottom of 1500 and a 120
     * px navigation bar, the spacer height is 2400 − 1500 − 120 = 780.
     */
    private fun findHeightAndShowKeyboardSpace(rootView: View, keyboardSpace: Space) {
        rootView.getWindowVisibleDisplayFrame(visibleFrameRect)

        // Calculate the available space
        val availableSpace = rootView.rootView.height - visibleFrameRect.bottom
        val keyboardSpaceHeight = availableSpace - ZCBaseUtil.getNavigationBarHeight(mActivity)
        keyboardSpace.layoutParams.height = keyboardSpaceHeight

        // Making the spacer visible already triggers a layout pass; when it is already visible,
        // requestLayout is needed so the new height takes effect.
        if (keyboardSpace.visibility != View.VISIBLE) {
            keyboardSpace.visibility = View.VISIBLE
        } else {
            keyboardSpace.requestLayout()
        }
    }

    // Methods used to reset the window animation.
    private fun clearWindowAnimation() {
        // Clear the existing window animations
        dialog?.window?.setWindowAnimations(-1)
    }

    private fun removeWidowEnterAnimation() {
        // Set only the exit window animation
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Applied only on API 23 and later; on older versions the window animation style is
            // left unchanged.
            dialog?.window?.setWindowAnimations(
                    R.style.ExitOnlyWindowAnimationStyle
            )
        }
    }

    /**
     * Once stopped, the window uses the exit-only animation style, so if the dialog is shown again
     * when the fragment restarts, no enter animation plays.
     */
    override fun onStop() {
        // Keep only the exit animation for the window
        removeWidowEnterAnimation()
        super.onStop()
    }

    // To disable collapse mode for auth bottomsheet page.
    private fun isBottomSheetCollapseNotSupported(): Boolean {
        // True only in auth mode; onCreateDialog uses it to lock the sheet in the expanded state.
        return connectionAction == VIEW_AUTH_OPTIONS
    }
}

/**
 * The mode strings are also the values written to and read from the saved bundle, so they have to
 * stay the same across recreation.
 */
private const val VIEW_AUTH_OPTIONS = "View authorization options"
private const val VIEW_COMPONENTS = "View connection components"
private const val ZC_CONNECTION_KEY = "ZCConnection"
private const val ZC_CONNECTION_AUTHORIZATIONS_KEY = "ZCConnection Authorizations"
private const val CONNECTION_ACTION_KEY = "Connection Action"
