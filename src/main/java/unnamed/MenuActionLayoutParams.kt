package unnamed

import android.widget.LinearLayout

/** Layout params of the custom action views put into the toolbar's menu items. */
class MenuActionLayoutParams(width: Int, height: Int) : LinearLayout.LayoutParams(width, height)
