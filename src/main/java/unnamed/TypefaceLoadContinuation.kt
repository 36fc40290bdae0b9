/*
 * Loads the normal-style typeface for the page host's activity through TypefaceManager and returns
 * whatever that call yields.
 */
package unnamed

import com.zoho.creator.ui.base.TypefaceManager
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.page.PageComponentHost2

class TypefaceLoadContinuation(
    private val pageHolder: PageComponentHost2
) {

    suspend fun run(): Any? {
        val activity = pageHolder.activity
        return TypefaceManager.loadTypeface(activity, ZCCustomTextStyle.NORMAL)
    }
}
