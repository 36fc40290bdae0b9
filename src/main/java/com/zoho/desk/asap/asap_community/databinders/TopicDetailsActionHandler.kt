/*
 * Runs one UI reaction on a TopicDetailsBinder, chosen by the actionId fixed at construction, so
 * each action needs its own instance, invoked with no arguments. Most branches either toggle
 * playback or unhide a stored view and push it to the UI handler. The fallback branch applies a
 * like: it updates the topic data, the like icon and the like counts, and fires an analytics
 * event.
 */
package com.zoho.desk.asap.asap_community.databinders

import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

internal class TopicDetailsActionHandler(private val binder: TopicDetailsBinder, private val actionId: Int) :
    Function0<Unit> {

    override fun invoke() {
        when (actionId) {
            // Reply editor closed
            0 -> {
                binder.togglePlayAndPause(uiHandler = binder.uiHandler)
            }
            // Reply edit closed
            1 -> {
                binder.togglePlayAndPause(uiHandler = binder.uiHandler)
            }
            // Show the participants holder
            2 -> {
                // Nothing happens when the participants holder view has not been captured yet.
                binder.participantsHolderData?.also {
                    it.setHide(false)
                    binder.uiHandler?.updateHeaderItemUI(it)
                }
            }
            // Related article clicked
            3 -> {
                binder.apply {
                    triggerAnEvent(ZDPEvents.EventName.COMMUNITY_ARTICLE_CLICK, ZDPEvents.EventScreen.TOPIC_DETAIL, ZDPEvents.EventSource.RELATED_ARTICLES)
                    togglePlayAndPause(uiHandler = binder.uiHandler)
                }
            }
            // Show the related articles view again
            4 -> {
                binder.relatedArticlesView?.also {
                    it.setHide(false)
                    binder.uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, it)
                }
            }
            // Topic liked
            else -> {
                // Any actionId not matched above, including negative values, is treated as a like.
                binder.apply {
                    // These flags are set even when the like count below cannot be updated.
                    needRefresh = true
                    isVoted = true
                    var likeCount = ""
                    topicData?.also { bd ->
                        bd.likeCount?.let {
                            // likeCount stays empty, and the topic is not marked voted, when the
                            // topic, its count or a numeric count is missing; for example "12"
                            // becomes "13", but "1.2k" fails toIntOrNull and leaves it empty.
                            it.toIntOrNull()?.let { count ->
                                likeCount = (count + 1).toString()
                                bd.voted = true
                                bd.likeCount = likeCount
                            }
                        }
                    }
                    // The like icon and like count are collected and refreshed together in the
                    // bottom navigation bar, while the stats count lives in the container segment
                    // and is refreshed on its own.
                    val updateViews = ArrayList<ZPlatformViewData>()
                    likeIconView?.also {
                        it.setImageData(
                            null,
                            deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_thumbs_up_fill)
                        )
                        updateViews.add(it)
                    }
                    likeCountView?.also {
                        it.setData(likeCount)
                        updateViews.add(it)
                    }
                    statsLikeCountView?.also {
                        it.setData(likeCount)
                        uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, it)
                    }
                    triggerAnEvent(eventName = ZDPEvents.EventName.COMMUNITY_TOPIC_LIKE, screen = ZDPEvents.EventScreen.TOPIC_DETAIL)
                    uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar, updateViews)

                }
            }
        }
    }
}
