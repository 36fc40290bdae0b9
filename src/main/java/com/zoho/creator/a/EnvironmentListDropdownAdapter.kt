/*
 * Shows ZCEnvironment values in a dropdown as localised labels. Available environments are drawn
 * more opaque than unavailable ones, based on the application passed in. getView reuses a recycled
 * text view when it gets one and otherwise inflates a new one. It then sets the label and the
 * alpha for each row.
 */
package com.zoho.creator.a

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.ui.base.ZCCustomTextView

public class EnvironmentListDropdownAdapter(
    context: Context,
    private val zcApp: ZCApplication,
    private val items: List<ZCEnvironment>
) : ArrayAdapter<Any?>(context, 0, items) {
    /**
     * Returning the list element directly gives callers a ZCEnvironment without a cast.
     */
    override fun getItem(position: Int): ZCEnvironment {
        return items[position]
    }

    public override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Only a recycled view of the right type is reused; any other view is ignored and a fresh
        // one is inflated.
        var textView: ZCCustomTextView? = if (convertView is ZCCustomTextView)
            (convertView as ZCCustomTextView?)!!
        else
            null
        val item = getItem(position) as ZCEnvironment
        if (textView == null) {
            textView =
                this.inflater.inflate(R.layout.layout_for_single_text_view, parent, false) as ZCCustomTextView
            // Text colour is set only on inflation, because recycled views already carry it.
            textView!!.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.dashboard_environment_list_item_text_color
                )
            )
        }


        // Alpha is reset on every bind, since a recycled view may keep the alpha of an environment
        // it showed before.
        if (zcApp.isEnvironmentAvailable(item)) {
            textView!!.setAlpha(0.8f)
        } else {
            textView!!.setAlpha(0.5f)
        }

        val environmentName = getStringForEnvironment(item)
        textView.setText(environmentName)
        return textView
    }

    private fun getStringForEnvironment(environment: ZCEnvironment): String {
        // The when is an exhaustive expression, so adding a ZCEnvironment constant will not
        // compile until a label branch is added here.
        val environmentName = when (environment) {
            ZCEnvironment.DEVELOPMENT -> context.getString(R.string.ui_label_environment_development)
            ZCEnvironment.STAGE -> context.getString(R.string.ui_label_environment_stage)
            ZCEnvironment.PRODUCTION -> context.getString(R.string.ui_label_environment_production)
        }
        return environmentName
    }

    /**
     * This is initialised during construction, which happens before any getView call can use it.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)
}
