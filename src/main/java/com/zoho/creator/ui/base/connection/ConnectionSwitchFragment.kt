/*
 * Concrete connection-switch sheet. It checks the arguments the caller set, binds the shared view
 * model from the parent fragment, and fills the list and info text. It then waits for the view
 * model's reuse result. On success it marks connectionInfo as connected under the returned account
 * name, publishes it through connectionStatus unless another fetch is pending, and shows a
 * snackbar on the parent's view. On failure it shows an alert. The sheet dismisses itself after
 * either result, after Cancel, or when dragged hidden.
 */
package com.zoho.creator.ui.base.connection

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.common.observeWith
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ConnectionSwitchFragment : ConnectionSwitchBaseFragment() {

    lateinit var linkNewAccountParentLayout: View
    lateinit var linkNewAccountChildLayout: View
    lateinit var linkNewAccountTextView: ZCCustomTextView
    lateinit var linkNewAccountImageView: ZCCustomTextView
    lateinit var cancelButton: ZCCustomTextView
    var rootView: View? = null

    var lastSlideOffset = 0f
    val animationDuration = 500

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before onCreateDialog builds the dialog, so the dialog is created with
        // this theme.
        setStyle(STYLE_NORMAL, R.style.ConnectionsFilterBottomSheetSupportedDialogTheme)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The base sheet's show listener is attached to the dialog before it is returned, so it is
        // in place when the sheet first appears; it adds the callback below to the sheet.
        return dialog
    }

    /** Dismisses this sheet once it is hidden and lets the link row grow while it slides. */
    override fun getBottomSheetCallback(): BottomSheetBehavior.BottomSheetCallback = ConnectionSwitchSheetCallback(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view returned by super is discarded; this layout becomes the sheet's content and is
        // also kept in rootView.
        rootView = inflater.inflate(R.layout.switch_connection, container, false)
        return rootView!!
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without these three the sheet has nothing to work with, so it closes at once; a null
        // connections only leaves the list unset.
        if (application == null || connectionInfo == null || viewModelClass == null) {
            this.dismiss()
        } else {
            // The sheet must be a child fragment: with no parent the view model stays
            // uninitialised and the observe call below throws.
            parentFragment?.let { parent ->
                    val viewModelStore = parent.viewModelStore
                    @Suppress("UNCHECKED_CAST")
                    connectionsBaseViewModel = ViewModelProvider(parent)[viewModelClass as Class<ConnectionsBaseViewModel>]
                }

            connections?.let {
                setupConnectionList(view, it)
            }

            linkNewAccountParentLayout = view.findViewById(R.id.link_new_account_parent_layout)
            linkNewAccountChildLayout = view.findViewById(R.id.link_new_accounts_child_layout)
            linkNewAccountTextView = view.findViewById(R.id.link_new_account_text_view)
            linkNewAccountImageView = view.findViewById(R.id.link_new_account_image_view)
            cancelButton = view.findViewById(R.id.cancel_btn)
            infoText = view.findViewById(R.id.info_textview)

            linkNewAccountTextView.setTextColor(ZCBaseUtilKt.getThemeTextColor(requireContext()))
            linkNewAccountImageView.setTextColor(ZCBaseUtilKt.getThemeTextColor(requireContext()))
            // Link row background is the theme colour at 15% opacity.
            linkNewAccountChildLayout.setBackgroundColor(ZCBaseUtil.applyAlpha(ZCBaseUtil.getThemeColor(requireContext()), 0.15f))
            infoText.setTextSize(15f)

            linkNewAccountParentLayout.setOnClickListener(ConnectionSwitchClickListener(this, 1))
            // Cancel closes the sheet without switching the connection.
            cancelButton.setOnClickListener { dismiss() }
            // The null check above guarantees connectionInfo here, which updateInfoText needs.
            updateInfoText(infoText)

            connectionsBaseViewModel.reuseEvents.observeWith(this) { value ->
                // Each event carries whether the authorization was reused and the account label
                // it was reused from.
                val outcome = (value as? ViewModelEvent<*>)?.getContentIfNotHandled() as? Pair<*, *> ?: return@observeWith
                // Any first value other than true, including a missing or non-Boolean one, takes
                // the failure branch.
                if (outcome.first == true) {
                    connectionInfo?.isConnected = true
                    // The second value must be a String or this cast throws.
                    connectionInfo?.authName = outcome.second as String
                    // The updated connection is sent only when no further authorization fetch
                    // is pending.
                    if (!connectionsBaseViewModel.shouldFetchAuthorization) {
                        // connectionInfo is changed in place, so the posted success carries the
                        // same object the caller passed in, now connected.
                        connectionsBaseViewModel.isActive = false
                        val properties = AsyncProperties(connectionsBaseViewModel).apply { loaderType = 999 }
                        connectionsBaseViewModel.connectionStatus.value = Resource.success(connectionInfo, properties)
                    }
                    // Anchored on the parent fragment's view; ConnectionUtil needs that view
                    // non-null unless it uses the delegate's coordinator layout.
                    ConnectionUtil.showConnectionSnackbar(
                        requireHostActivity(),
                        parentFragment?.view,
                        resources.getString(R.string.authorization_reused_successfully)
                    )
                } else {
                    val message = getString(R.string.connections_info_authorizationerrormsg, connectionInfo?.serviceDisplayName)
                    val title = getString(R.string.connections_info_authorizationerrortitle)
                    AlertDialogUtil.createSimpleDialog(requireHostActivity(), message, title, false)
                }
                // The sheet closes whatever the outcome.
                dismiss()
            }
        }
    }


    companion object {

    }
}
