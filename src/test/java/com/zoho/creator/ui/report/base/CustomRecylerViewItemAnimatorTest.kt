package com.zoho.creator.ui.report.base

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The sort/group and search lists move a row and rebind the others: only the moved row may
 * cross-fade, every other changed row is rebound in place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CustomRecylerViewItemAnimatorTest {

    private fun holderAt(position: Int): RecyclerView.ViewHolder {
        val holder = object : RecyclerView.ViewHolder(View(RuntimeEnvironment.getApplication())) {}
        // The adapter position a bound holder reports; set the way RecyclerView sets it when binding.
        val field = RecyclerView.ViewHolder::class.java.getDeclaredField("mPosition")
        field.isAccessible = true
        field.setInt(holder, position)
        return holder
    }

    @Test
    fun onlyTheMovedRowPlaysTheChangeAnimation() {
        val animator = CustomRecylerViewItemAnimator()
        animator.positionOfChangeAnimation = 2

        assertFalse(animator.canReuseUpdatedViewHolder(holderAt(2), mutableListOf()))
        assertTrue(animator.canReuseUpdatedViewHolder(holderAt(3), mutableListOf()))
    }

    @Test
    fun movedRowIsReboundInPlaceWhenTheChangeAnimationIsOff() {
        val animator = CustomRecylerViewItemAnimator()
        animator.changeAnimationShouldAffectForCurrentPosition = false
        animator.positionOfChangeAnimation = 2

        assertTrue(animator.canReuseUpdatedViewHolder(holderAt(2), mutableListOf()))
    }
}
