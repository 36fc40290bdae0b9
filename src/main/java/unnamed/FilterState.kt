package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The filter of the gallery app list: at most one of industry and category is set; mode says which
 * (1 for industry, 2 for category, 0 for none).
 */
@Parcelize
class FilterState(var mode: Int = 0, var industry: BusinessType? = null, var category: AppCategory? = null) : Parcelable

/** One filter section of the gallery filter screen: the text of an option, and picking one (null: all). */
interface FilterOptionHandler {
    fun getOptionText(component: Any?): String

    fun select(component: Any?)
}
