/*
 * Shows one score board as a single-row list. getZPlatformListData asks the community repository
 * for the board with scoreBoardId. On success it tells uiCallback to show user stats and hands c a
 * list with one row, keyed by the board's name and carrying the ASAPScoreBoard. bindListItem then
 * fills that row's views with a fixed points icon, the rounded point count, the name and the
 * description.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.response.ASAPScoreBoard
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.asap.asap_community.repositorys.CommunityAPIRepo
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import kotlin.math.roundToInt

class ScoreBoardBinder(
    context: Context,
    private val scoreBoardId: String,
    val uiCallback: UserStatsShowLambda?
) : ZDPortalListBinder(context) {

    private val repository = CommunityAPIRepo.getInstance(this.context)

    override fun bindListItem(
        d: ZPlatformContentPatternData,
        views: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // The row's data is the ASAPScoreBoard built in getZPlatformListData. The nullable cast
        // lets a null data value reach the views, where name and description become null.
        val scoreBoard = d.data as ASAPScoreBoard?
        views.forEach { view ->
            when (view.key) {
                "zpPointIcon" -> {
                    view.setImageData(
                        data = deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_points),
                    )
                }
                "zpPoints" -> {
                    // The points are converted to a Double and rounded to the nearest integer
                    // before formatting, so 12.6 becomes "13" before getFormattedCount. A null
                    // scoreBoard or pointsEarned makes the non-null assertion throw.
                    view.setData(data = deskCommonUtil.getFormattedCount(scoreBoard?.pointsEarned?.toDouble()!!.roundToInt().toString()))
                }
                "zpPointItemHeader" -> {
                    view.setData(data = scoreBoard?.name)
                }
                "zpPointItemDetail" -> {
                    view.setData(data = scoreBoard?.description)
                }
                else -> {}
            }
        }

        return views
    }

    override fun getZPlatformListData(
        c: (Any) -> Unit,
        error: (Any) -> Unit,
        dataType: String?,
        isCombination: Boolean
    ) {
        val success = { scoreBoard: ASAPScoreBoard ->
            uiCallback?.showUserStats(true)
            c(ArrayList<ZPlatformContentPatternData>().also { list -> list.add(ZPlatformContentPatternData(scoreBoard.name, scoreBoard)) })
        }

        // A repository failure discards the exception, and neither c nor error is invoked, so the
        // list gets no data.
        val failure = { _: ZDPortalException -> }

        repository.getScoreBoard(
            scoreBoardId,
            success,
            failure
        )

    }

    override fun initialize(
        data: Bundle?,
        c: () -> Unit,
        callback: (Any) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler?,
        navHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(data, c, callback, listUIHandler, navHandler)
        // c runs as soon as the parent setup finishes, before the score board has been requested.
        c()
    }
}
