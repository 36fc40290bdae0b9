package com.zoho.desk.platform.sdk

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

/**
 * What a platform instance offers a host that places screens itself: a screen's segment prepared as
 * a fragment the host adds where it likes, and results handed back to the screens shown.
 */
interface ZPHeadlessManager {

    fun setResult(resultKey: String?, resultData: Bundle?)

    fun prepareHeadless(
        screenId: String,
        screenType: ZPlatformUIProtoConstants.ZPSegmentType,
        segmentId: String?,
        arguments: Bundle?
    ): Fragment
}
