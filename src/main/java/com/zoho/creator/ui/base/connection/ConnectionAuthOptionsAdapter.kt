/*
 * Shows the ways to authorize a connection as one RecyclerView list: an optional info card, an
 * "authorizations" section, a "connections" section, and a final "link new account" row.
 * buildItemPositionDetails runs once in init and works out where each section header sits and how
 * many rows there are. getItemViewType, the bind code and the click handlers all map an adapter
 * position back to a list index from those stored header positions. The host sets the selection
 * through updateSelectedOption, and the adapter reports row, reuse and link clicks through
 * OptionLayoutClickListener.
 */
package com.zoho.creator.ui.base.connection

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.framework.model.connection.ZCConnectionAuthorizationData
import com.zoho.creator.framework.model.connection.ZCConnectionAuthorizations
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.theme.getZCAndroidTheme

import java.util.ArrayList

class ConnectionAuthOptionsAdapter(private val context: Context, private val zcApplication: ZCApplication, private val connection: ZCConnection, private val connectionAuthorizations: ZCConnectionAuthorizations): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; none of
     * them is 0, which is what the fallback branch returns.
     */
    companion object {
        private const val INFO_CARD_VIEWTYPE = 1
        private const val LINK_NEW_ACCT_VIEWTYPE = 2
        private const val AUTH_HEADER_VIEWTYPE = 3
        private const val CONNECTION_HEADER_VIEWTYPE = 4
        private const val AUTHORIZATION_OPTION_VIEWTYPE = 5
        private const val CONNECTION_OPTION_VIEWTYPE = 6
    }


    /**
     * Local copies of the two lists in display order, filled only by buildItemPositionDetails;
     * list index = position - (group header position + 1).
     */
    private val authorizations = ArrayList<ZCConnectionAuthorizationData>()
    private val connections = ArrayList<ZCConnectionAuthorizationData>()

    private var listner: OptionLayoutClickListener? = null
    private var mItemCount = 0
    private var isNeedToShowInfoCard = true
    private var selectedOption: ZCConnectionAuthorizationData? = null
    /**
     * Adapter positions of the two section headers, or -1 when that section has no rows; every
     * range check first tests for -1.
     */
    private var authorizationsGroupPosition  = -1
    private var connectionsGroupPosition = -1

    private val inflater = LayoutInflater.from(context)
    /**
     * Text typed into a connection row's name field, keyed by position - connectionsGroupPosition,
     * so the first connection uses key 1. It keeps the text when a row is rebound or recycled.
     */
    private val authNameCache by lazy { SparseArray<String>() }
    private val inputMethodManager by lazy { context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }

    init {
        buildItemPositionDetails()
    }

    /**
     * Changing the selection only stores the new value and rebinds the rows; the list positions
     * stay the same.
     */
    fun updateSelectedOption(selectedOption: ZCConnectionAuthorizationData?) {
        this.selectedOption = selectedOption
        notifyOptionSelectionChanged()
    }

    fun clearSelectedOption() {
        updateSelectedOption(null)
        notifyOptionSelectionChanged()
    }

    /**
     * This sets only the flag that getItemViewType reads. The row count and header positions come
     * from buildItemPositionDetails, which runs during construction.
     */
    fun setNeedToShowInfoCard(isNeedToShowInfoCard: Boolean) {
        this.isNeedToShowInfoCard = isNeedToShowInfoCard
    }

    fun setListner(listner: OptionLayoutClickListener?) {
        this.listner = listner
    }

    /**
     * Lays out the rows in order: info card, auth header plus items, connection header plus items,
     * then the link row. Example: card shown, 2 authorizations, 3 connections gives
     * authorizationsGroupPosition 1, connectionsGroupPosition 4 and 9 rows. Position 0 is the
     * card, 2-3 are authorizations, 5-7 are connections and 8 is the link row.
     */
    private fun buildItemPositionDetails() {
        this.authorizations.clear()
        this.connections.clear()
        this.authorizationsGroupPosition = -1
        this.connectionsGroupPosition = -1
        var itemCount = 0
           if(isNeedToShowInfoCard) { //info card at position zero
                itemCount += 1
        }
        val authorizationsList = connectionAuthorizations.authorizations
        if(!authorizationsList.isNullOrEmpty()) { //authorizationsGroupPosition check for -1
            authorizations.addAll(authorizationsList)
            authorizationsGroupPosition = itemCount
            itemCount += (authorizationsList.size + 1) // 1 is for header view holder
        }
        val connectionsList = connectionAuthorizations.connections
        if(!connectionsList.isNullOrEmpty()) {//connectionsGroupPosition check for -1
            connections.addAll(connectionsList)
            connectionsGroupPosition = itemCount
            itemCount += (connectionsList.size + 1)  // 1 is for header view holder
        }
        // The link row is always counted, so even with no card and no lists the count is 1.
        itemCount += 1 //For link new account view
        mItemCount = itemCount
    }

    override fun getItemCount(): Int {
        return mItemCount
    }

    /**
     * The checks run in a fixed order: the card, then the last position, then the headers, then
     * the item ranges. The link row is found by comparing with itemCount - 1 before any range
     * check. Item ranges start one past the header and run through header + size. In the 9-row
     * example, position 6 is in connections because 5 <= 6 <= 7.
     */
    override fun getItemViewType(position: Int): Int {
        when {
            isNeedToShowInfoCard && position == 0 -> { //info card is having 0 position
                return INFO_CARD_VIEWTYPE
            }
            // itemCount here is the adapter property, so it reads mItemCount.
            position == itemCount - 1 -> {
                return LINK_NEW_ACCT_VIEWTYPE
            }
            position == authorizationsGroupPosition ->{
                return AUTH_HEADER_VIEWTYPE
            }
            position == connectionsGroupPosition -> {
                return CONNECTION_HEADER_VIEWTYPE
            }
            authorizationsGroupPosition != -1 && (position <= authorizationsGroupPosition + authorizations.size) && (authorizationsGroupPosition + 1 <= position) -> {
                return AUTHORIZATION_OPTION_VIEWTYPE
            }
            connectionsGroupPosition != -1 && (position <= connectionsGroupPosition + connections.size) && (connectionsGroupPosition + 1 <= position) -> {
                return CONNECTION_OPTION_VIEWTYPE
            }
            else -> return super.getItemViewType(position)
        }

    }

    /**
     * True only for the final row of either option section, such as position 3 or 7 in the 9-row
     * example. Any other view type returns false.
     */
    internal fun isLastOptionItemPosition(position: Int): Boolean {
        when(getItemViewType(position)) {
            AUTHORIZATION_OPTION_VIEWTYPE -> {
                return position == authorizationsGroupPosition + authorizations.size
            }
            CONNECTION_OPTION_VIEWTYPE -> {
                return position == connectionsGroupPosition + connections.size
            }
            else -> {
                return false
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // ConnectionsItemViewHolder extends AuthorizationsItemViewHolder, so it must be tested
        // first. Otherwise connection rows would match the authorization branch.
        when(holder) {
            is HeaderViewHolder -> {
                when(getItemViewType(position)) {
                    AUTH_HEADER_VIEWTYPE -> holder.textView.text = context.getString(R.string.connections_label_authorizations)
                    CONNECTION_HEADER_VIEWTYPE -> holder.textView.text = context.getString(R.string.connections_label_connections)
                }
            }
            is ConnectionsItemViewHolder -> {
                // Fills in the name, radio state and reuse-button visibility shared by both row
                // kinds. The elvis return skips binding when the computed index is out of range.
                bindDefaultDataToOptionItemViewHolder(holder, connections.getOrNull(position - (connectionsGroupPosition + 1)) ?: return)
                val positionData = connections.getOrNull(position- (connectionsGroupPosition + 1)) ?: return
                // Only the selected connection shows the name field. It also drops the name's
                // bottom margin so the field sits right under the name.
                if(positionData == selectedOption) {
                    (holder.nameTextView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        bottomMargin = 0
                    }
                    // The divider is hidden when the selected connection is the last one in its
                    // section.
                    if(position - (connectionsGroupPosition + 1) == connections.lastIndex) {
                        holder.dividerView.visibility = View.GONE
                    } else {
                        holder.dividerView.visibility = View.VISIBLE
                    }
                    val editText = holder.authNameEditText
                    // setText fires the TextWatcher, which writes the same text back into the
                    // cache and updates the reuse button. The explicit call below then sets the
                    // button state from the restored text.
                    editText.setText(authNameCache.get(position - connectionsGroupPosition) ?: "")
                    updateEnableStateForReuseButton(holder.reuseButton, editText.text)
                    editText.visibility = View.VISIBLE
                    // Focus, keyboard and cursor-to-end are applied only if the field is not
                    // already focused. This keeps a rebind during typing from moving the cursor.
                    if(!editText.hasFocus()) {
                        editText.requestFocus()
                        showKeyboard(editText)
                        editText.setSelection(editText.length())
                    }
                } else {
                    (holder.nameTextView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        // Unselected connection rows get back the standard bottom margin and hide
                        // the name field and divider.
                        val margin = context.resources.getDimension(R.dimen.connections_auth_options_bottommargin)
                        bottomMargin = margin.toInt()
                    }
                    holder.authNameEditText.visibility = View.GONE
                    holder.dividerView.visibility = View.GONE
                }
            }
            is AuthorizationsItemViewHolder -> {
                bindDefaultDataToOptionItemViewHolder(holder, authorizations.getOrNull(position - (authorizationsGroupPosition + 1)) ?: return)
            }
        }
    }

    /**
     * A blank or null text leaves the button disabled and faded to 40% alpha. Any non-blank text
     * enables it at full alpha.
     */
    private fun updateEnableStateForReuseButton(reuseButton: View, authNameInputText: Editable?) {
        var isEnable = false
        if(!(authNameInputText.isNullOrBlank())) {
            reuseButton.alpha = 1.0F
            isEnable = true
        } else {
            reuseButton.alpha = 0.4F
        }
        reuseButton.isEnabled = isEnable
    }

    private fun showKeyboard(view: View) {
        // SHOW_IMPLICIT asks for the soft keyboard without forcing it, and it only works if the
        // view has focus. That is why bind calls requestFocus first.
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Open so ConnectionsItemViewHolder can reuse the radio, name and reuse-button lookups and
     * share the same bind and config helpers.
     */
    internal open class AuthorizationsItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val radioButton: RadioButton = view.findViewById(R.id.radio_button)
        val nameTextView: ZCCustomTextView = view.findViewById(R.id.name_textview)
        val reuseButton: TextView = view.findViewById(R.id.reuse_button)
    }

    /**
     * Used for the info card, the link row and unknown types. onBindViewHolder has no branch for
     * it, so everything is set up at creation time.
     */
    internal class NonBindableViewHolder(view: View) : RecyclerView.ViewHolder(view)

    internal class HeaderViewHolder(val textView: ZCCustomTextView) : RecyclerView.ViewHolder(textView)

    internal class ConnectionsItemViewHolder(view: View): AuthorizationsItemViewHolder(view) {
        val authNameEditText: ZCCustomEditText = view.findViewById(R.id.authname_edittext)
        val dividerView: View = view.findViewById(R.id.divider_view)
    }

    /**
     * The selected row gets a checked radio and a visible reuse button; all other rows are
     * unchecked with the button hidden. Both cases are set each time because holders are recycled.
     */
    private fun bindDefaultDataToOptionItemViewHolder(holder: AuthorizationsItemViewHolder, authorizationData: ZCConnectionAuthorizationData) {
        holder.nameTextView.text = authorizationData.getName()
        if(authorizationData == selectedOption) {
            holder.reuseButton.visibility = View.VISIBLE
            holder.radioButton.isChecked = true
        } else {
            holder.reuseButton.visibility = View.GONE
            holder.radioButton.isChecked = false
        }
    }

    /**
     * Runs once per holder at creation, so the listeners read the current position and selection
     * at click time, not at bind time.
     */
    private fun applyDefaultConfigToOptionItemViewHolder(holder: AuthorizationsItemViewHolder) {
        holder.itemView.background = ZCBaseUtilKt.getRoundedSelector(ContextCompat.getColor(context, R.color.black_ripple_color), 0 , holder.itemView.background)
        holder.itemView.setOnClickListener {
            // The data is looked up from adapterPosition when the click happens. A holder with no
            // valid position maps to null, and the click is ignored.
            val authorizationData = getAuthorizationDataForAdapterPosition(holder.adapterPosition)
            if(authorizationData != null) {
                // Sends the current selection and the tapped data. The adapter does not change
                // selectedOption itself; that happens through updateSelectedOption.
                listner?.onItemClicked(it, selectedOption, authorizationData)
            }
        }
        // The theme colours are applied to the reuse button's own GradientDrawable before the next
        // line wraps that background in a rounded ripple selector.
        context.getZCAndroidTheme()?.let { theme ->
            val background = holder.reuseButton.background
            (background as? GradientDrawable)?.apply {
                setColor(theme.colorPrimary)
                holder.reuseButton.setTextColor(theme.colorOnTheme)
            }
        }
        holder.reuseButton.background = ZCBaseUtilKt.getRoundedSelector(ContextCompat.getColor(context, R.color.white_ripple_color), context.resources.getDimension(R.dimen.connections_auth_reusebtn_radius).toInt(), holder.reuseButton.background)
    }

    /**
     * Turns an adapter position into a list entry by subtracting header position + 1. Example:
     * position 5 with connectionsGroupPosition 4 gives connections[0]. Header, card and link
     * positions give null.
     */
    private fun getAuthorizationDataForAdapterPosition(adapterPosition: Int): ZCConnectionAuthorizationData? {
        when(getItemViewType(adapterPosition)) {
            AUTHORIZATION_OPTION_VIEWTYPE -> {
                return authorizations.getOrNull(adapterPosition - (authorizationsGroupPosition + 1))
            }
            CONNECTION_OPTION_VIEWTYPE -> {
                return connections.getOrNull(adapterPosition - (connectionsGroupPosition + 1))
            }
            else -> {
                return null
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val textColor = ZCBaseUtilKt.getThemeTextColor(context)
        when(viewType) {
            INFO_CARD_VIEWTYPE -> {
                val infoCard = inflater.inflate(R.layout.connections_authorize_info_card_layout, parent, false)
                val infoTextView = infoCard.findViewById<ZCCustomTextView>(R.id.authorize_info_textview)
                (infoCard.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    topMargin = 0
                    bottomMargin = 0
                }
                // Picks the info message. If the workspace has no environments, or the app is in
                // production, the production text is used. A non-production environment gets the
                // dev/stage text with the environment label. A connection that is not environment
                // based gets the all-environments text.
                val infoText = if(!connection.isWorkspaceHasEnvironment) {
                    context.getString(R.string.connections_info_reuseauth_productionenvironment, connection.getServiceDisplayName())
                } else {
                    if(connection.isEnvironmentBased) {
                        if(zcApplication.currentEnvironment == ZCEnvironment.PRODUCTION) {
                            context.getString(R.string.connections_info_reuseauth_productionenvironment, connection.getServiceDisplayName())
                        } else {
                            val currentDevStageEnv = ZCBaseUtilKt.getEnvironmentLabel(context, zcApplication.currentEnvironment)
                            context.getString(R.string.connections_info_reuseauth_devstageenv, connection.getServiceDisplayName(), currentDevStageEnv)
                        }
                    } else {
                        context.getString(R.string.connections_info_reuseauth_allenvironment, connection.getServiceDisplayName())
                    }
                }
                // The string resources hold HTML markup, so they are turned into styled text in
                // legacy mode.
                infoTextView.text = Html.fromHtml(infoText, Html.FROM_HTML_MODE_LEGACY)
                return NonBindableViewHolder(infoCard)
            }
            CONNECTION_HEADER_VIEWTYPE, AUTH_HEADER_VIEWTYPE -> {
                val headerView = inflater.inflate(R.layout.connection_authoptions_section_header_layout, parent, false)
                return HeaderViewHolder(headerView as ZCCustomTextView)
            }
            AUTHORIZATION_OPTION_VIEWTYPE -> {

                val authOptionsLayout = inflater.inflate(R.layout.connection_authorization_option_layout, parent, false)
                val holder = AuthorizationsItemViewHolder(authOptionsLayout)
                applyDefaultConfigToOptionItemViewHolder(holder)
                holder.reuseButton.setOnClickListener {
                    // An authorization has no name to type, so reuse passes null as the name.
                    onReuseButtonClicked(null)
                }
                return holder
            }
            CONNECTION_OPTION_VIEWTYPE -> {
                val holder: ConnectionsItemViewHolder
                val connectionOptLayout = inflater.inflate(R.layout.connection_option_layout, parent, false)
                holder = ConnectionsItemViewHolder(connectionOptLayout)
                applyDefaultConfigToOptionItemViewHolder(holder)
                holder.authNameEditText.addTextChangedListener(object: TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    // Each edit updates the reuse button and caches the text under the row's key.
                    // The key uses the same offset that onBindViewHolder reads with, so text
                    // survives recycling.
                    override fun afterTextChanged(s: Editable?) {
                        updateEnableStateForReuseButton(holder.reuseButton, s)
                        authNameCache.put(holder.adapterPosition - connectionsGroupPosition, holder.authNameEditText.text.toString())
                    }

                })
                // Done, Go and Next with non-blank text act as a reuse tap and consume the event.
                // Anything else returns false so the keyboard's default handling runs.
                holder.authNameEditText.setOnEditorActionListener { view, actionId, _ ->
                    if(actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_NEXT) {
                        if (!(holder.authNameEditText.text.isNullOrBlank())) {
                            onReuseButtonClicked(holder.authNameEditText.text.toString())
                            return@setOnEditorActionListener true
                        }
                    }
                    false
                }
                holder.reuseButton.setOnClickListener {
                    // Reuse from a connection row sends only non-blank typed names. A blank field
                    // leaves the button disabled and does nothing here either.
                    if(!(holder.authNameEditText.text.isNullOrBlank())) {
                        onReuseButtonClicked(holder.authNameEditText.text.toString())
                    }
                }
                return holder
            }
            LINK_NEW_ACCT_VIEWTYPE -> {
                val linkNewAcctLayout = inflater.inflate(R.layout.connections_link_new_account_layout, parent, false)
                // The link row's icon and label take the theme text colour at creation time, since
                // this holder is never rebound.
                linkNewAcctLayout.findViewById<TextView>(R.id.action_icon).setTextColor(textColor)
                linkNewAcctLayout.findViewById<TextView>(R.id.link_new_account_action_label).setTextColor(textColor)
                val containerLayout = linkNewAcctLayout.findViewById<View>(R.id.link_new_account_container)
                containerLayout.background = ZCBaseUtilKt.getRoundedSelector(ContextCompat.getColor(containerLayout.context, R.color.black_ripple_color), 0 , containerLayout.background)
                containerLayout.setOnClickListener {
                    listner?.onLinkNewAccountClicked()
                }
                return NonBindableViewHolder(linkNewAcctLayout)
            }
            else -> {
                return NonBindableViewHolder(View(context))
            }
        }
    }

    /**
     * Rebinds positions 1 through mItemCount - 2, skipping row 0 and the last (link) row. In the
     * 9-row example that is positions 1-7.
     */
    private fun notifyOptionSelectionChanged() {
        notifyItemRangeChanged(1, mItemCount - 2)
    }

    /**
     * If nothing is selected the reuse action is dropped; otherwise the selection and the optional
     * typed name go to the listener.
     */
    private fun onReuseButtonClicked(authNameText: String?) {
        val selectedOptionData = selectedOption ?: return
        listner?.onReuseButtonClicked(selectedOptionData, authNameText)
    }

    /**
     * Callbacks for the host. onItemClicked receives the selection before the tap and the tapped
     * entry, and onReuseButtonClicked gets a null name for authorizations.
     */
    interface OptionLayoutClickListener {
        fun onItemClicked(view: View, oldSelectedOption: ZCConnectionAuthorizationData?, currentSelectedOption: ZCConnectionAuthorizationData?)
        fun onLinkNewAccountClicked()
        fun onReuseButtonClicked(selectedOption: ZCConnectionAuthorizationData, authName: String?)
    }
}
