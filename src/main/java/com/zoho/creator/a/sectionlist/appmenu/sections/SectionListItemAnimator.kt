package com.zoho.creator.a.sectionlist.appmenu.sections

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.a.sectionlist.appmenu.sections.animations.GroupRemoveAnimation

/**
 * Item animator of the section lists: the items removed in one layout pass (a collapsed or removed
 * section) collapse together as one block (GroupRemoveAnimation) while the items below move up;
 * adds, moves and changes run as in DefaultItemAnimator.
 */
class SectionListItemAnimator(val recyclerView: RecyclerView) : DefaultItemAnimator() {

    private var pendingGroupRemove: GroupRemoveAnimation? = null
    private val runningRemoves = mutableSetOf<RecyclerView.ViewHolder>()

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        val groupRemove = pendingGroupRemove ?: GroupRemoveAnimation(this).also { pendingGroupRemove = it }
        groupRemove.addHolder(holder, holder.layoutPosition)
        runningRemoves.add(holder)
        return true
    }

    override fun runPendingAnimations() {
        super.runPendingAnimations()
        val groupRemove = pendingGroupRemove ?: return
        pendingGroupRemove = null
        groupRemove.runAnimation()
    }

    override fun onRemoveFinished(item: RecyclerView.ViewHolder) {
        runningRemoves.remove(item)
    }

    override fun isRunning(): Boolean {
        return runningRemoves.isNotEmpty() || super.isRunning()
    }

    /** Tells the list that all animations are over once none is left running. */
    fun dispatchFinishedWhenDone() {
        if (!isRunning) {
            dispatchAnimationsFinished()
        }
    }
}
