package com.zoho.creator.a.dashboard

import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A gallery category page is brought back by its screen's fragment manager when the screen is
 * re-created (a rotation or a restored process).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class GalleryAppCategoryListFragmentTest {

    @Test
    fun categoryPageIsRestoredWithItsScreen() {
        val first = Robolectric.buildActivity(FragmentActivity::class.java).create()
        first.get().supportFragmentManager.beginTransaction()
            .add(GalleryAppListFragment.GalleryAppCategoryListFragment(first.get(), "Sales", emptyList()), "page")
            .commitNow()
        val state = Bundle()
        first.saveInstanceState(state)

        val restored = Robolectric.buildActivity(FragmentActivity::class.java).create(state).get()
        assertNotNull(restored.supportFragmentManager.findFragmentByTag("page"))
    }
}
