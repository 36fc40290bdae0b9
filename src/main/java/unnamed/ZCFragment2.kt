/*
 * An abstract fragment base whose isSessionRetained always returns true.
 */
package unnamed

import com.zoho.creator.ui.base.zcmodelsession.android.zccomp.ZCComponentBasedUIContainerFragment

abstract class ZCFragment2 : ZCComponentBasedUIContainerFragment() {
    fun isSessionRetained(): Boolean {
        return true
    }
}
