package com.zoho.creator.ui.form

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil
import unnamed.ComposeLambda2

/**
 * Sets the compose content of a FormFieldView2: the field, drawn inside the theme of the form's
 * application.
 */
fun setFormFieldContent(compose: ComposeView, view: FormFieldView2) {
    compose.setContent {
        val application = view.fragment.zcApplication
        ZCThemeUtil.applyPredefinedTheme(application.themeColor) {
            ComposeLambda2(17, view, application).invoke(currentComposer, 0)
        }
    }
}
