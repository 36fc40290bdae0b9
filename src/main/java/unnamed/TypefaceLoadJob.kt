/*
 * Loads the normal-style font family for the fragment's host activity and stores it in fontFamily
 * on the fragment's view model.
 */
package unnamed

import com.zoho.creator.ui.base.TypefaceManager
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.page.HtmlPageFragment

suspend fun loadTypefaceFamily(fragment: HtmlPageFragment) {
    fragment.viewModel.apply {
        fontFamily = TypefaceManager.loadFontFamily(fragment.hostActivity, ZCCustomTextStyle.NORMAL)
    }
}
