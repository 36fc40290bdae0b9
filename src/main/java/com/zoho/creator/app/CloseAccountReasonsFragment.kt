/*
 * Lists five close-account reasons, highlights the one passed in as SELECTED_REASON, and reports a
 * tap through the activity-scoped DataViewModel. onViewCreated fetches the view model before
 * styling each option, because every click listener set in styleReasonOption reads it. A tap
 * writes the option's text to selectedReason and dismisses the enclosing bottom sheet, which must
 * be the parent fragment.
 */
package com.zoho.creator.app

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.ui.base.views.ZCBottomSheetFragment
import unnamed.ColorPalette2
import unnamed.ColorScheme2
import unnamed.DataViewModel
import unnamed.TextStyles

class CloseAccountReasonsFragment : Fragment() {

    private var selectedReason: String? = null

    private var viewModel: DataViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.selectedReason = this.arguments?.getString("SELECTED_REASON")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.close_account_options_popup_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the chosen reason outlives this fragment and the dismissed
        // sheet.
        this.viewModel = ViewModelProvider(this.requireActivity()).get(DataViewModel::class.java)
        val context = this.requireContext()
        view.setBackgroundColor((getThemeDetails(context).colors.surface as ColorPalette2).base)
        val option1 = view.findViewById<ZCCustomTextView>(R.id.close_account_reasons_option1)
        val option2 = view.findViewById<ZCCustomTextView>(R.id.close_account_reasons_option2)
        val option3 = view.findViewById<ZCCustomTextView>(R.id.close_account_reasons_option3)
        val option4 = view.findViewById<ZCCustomTextView>(R.id.close_account_reasons_option4)
        val option5 = view.findViewById<ZCCustomTextView>(R.id.close_account_reasons_option5)
        this.styleReasonOption(option1)
        this.styleReasonOption(option2)
        this.styleReasonOption(option3)
        this.styleReasonOption(option4)
        this.styleReasonOption(option5)
    }

    /**
     * Applies the body text style, the regular text colour and 16 dp side margins to one option,
     * then overrides its colour and background when it is the selected one.
     */
    fun styleReasonOption(option: ZCCustomTextView) {
        val context = this.requireContext()
        val themeHolder = getThemeDetails(context)
        option.setTextStyleForNewTheme((themeHolder.typography.styles as TextStyles).bodyStyle())
        val textPalette = themeHolder.colors.text as ColorPalette2
        option.setTextColor(textPalette.regular)
        val layoutParams = option.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.marginStart = ZCBaseUtil.dpToPxInt(context, 16)
        layoutParams.marginEnd = ZCBaseUtil.dpToPxInt(context, 16)
        // Compares the stored string with the option's current text; a null selectedReason matches
        // no option, so nothing is highlighted.
        if (selectedReason == option.text) {
            option.setTextColor(textPalette.highlight)
            val backgroundDrawable = GradientDrawable()
            backgroundDrawable.setCornerRadius(ZCBaseUtil.getDimensionFloat(context, 12))
            backgroundDrawable.setColor((themeHolder.accent.scheme as ColorScheme2).background)
            option.background = backgroundDrawable
        }

        option.setOnClickListener {
            // The cast throws unless this fragment sits inside a ZCBottomSheetFragment, which
            // CloseAccountBottomSheetFragment arranges by adding it as a child.
            viewModel!!.selectedReason.value = option.text.toString()
            (requireParentFragment() as ZCBottomSheetFragment).dismiss()
        }
    }
}
