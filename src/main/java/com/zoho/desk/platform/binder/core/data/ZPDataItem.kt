package com.zoho.desk.platform.binder.core.data

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import com.zoho.desk.platform.binder.core.util.ZPItemBinder

/**
 * The data of one item of a screen drawn by the component renderer. A binder sets it; each change
 * reaches the item's view as a [ZPDataChangeEvent].
 */
interface ZPDataItem {

    val key: String

    var value: ZPValue?

    var imageValue: ZPImageValue?

    var conditionalValue: String?

    var placeholder: String?

    var dataColor: String?

    var datasource: ZPItemBinder?

    var isChecked: Boolean

    var isEnabled: Boolean

    var isVisible: Boolean

    var progressValue: Int

    var accessibility: ZPAccessibility?

    /**
     * An input's value: its text, the date it holds, and how long the text may be.
     */
    data class ZPValue(
        val text: String? = null,
        val date: ZPlatformDate? = null,
        val maxLength: Int? = null
    )

    /**
     * An image, given as one of a bitmap, a drawable, a content uri or a url.
     */
    data class ZPImageValue(
        val bitmap: Bitmap? = null,
        val drawable: Drawable? = null,
        val uri: Uri? = null,
        val url: ZPlatformImageUrl? = null
    )

    /**
     * What a screen reader says for the item.
     */
    data class ZPAccessibility(val contentDescription: String? = null)

    sealed class ZPDataChangeEvent {
        data class OnValueChanged(val value: ZPValue) : ZPDataChangeEvent()
        data class OnValueTextChanged(val text: String?) : ZPDataChangeEvent()
        data class OnValueDateChanged(val date: ZPlatformDate?) : ZPDataChangeEvent()
        data class OnValueMaxLengthChanged(val maxLength: Int?) : ZPDataChangeEvent()
        object OnImageValueChanged : ZPDataChangeEvent()
        object OnImageValueBitmapChanged : ZPDataChangeEvent()
        object OnImageValueDrawableChanged : ZPDataChangeEvent()
        object OnImageValueUriChanged : ZPDataChangeEvent()
        object OnImageValueUrlChanged : ZPDataChangeEvent()
        data class OnConditionalValueChanged(val conditionalValue: String?) : ZPDataChangeEvent()
        data class OnPlaceholderChanged(val placeholder: String?) : ZPDataChangeEvent()
        data class OnDataColorChanged(val dataColor: String?) : ZPDataChangeEvent()
        data class OnDatasourceChanged(val datasource: ZPItemBinder?) : ZPDataChangeEvent()
        data class OnIsCheckedChanged(val isChecked: Boolean) : ZPDataChangeEvent()
        data class OnIsEnabledChanged(val isEnabled: Boolean) : ZPDataChangeEvent()
        data class OnVisibilityChanged(val isVisible: Boolean) : ZPDataChangeEvent()
        data class OnProgressValueChanged(val progressValue: Int) : ZPDataChangeEvent()
        data class OnAccessibilityChanged(val accessibility: ZPAccessibility) : ZPDataChangeEvent()
    }
}
