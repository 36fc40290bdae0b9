package com.zoho.creator.ui.base.session.helper

import com.zoho.creator.ui.base.session.model.ObjectSessionInfo
import com.zoho.creator.ui.base.session.model.ObjectSessionModel

/** Builds the session info of one kind of object, from a stored session or from the object itself. */
interface ObjectCreationHelper<R, S : ObjectSessionInfo<*>> {
    fun createSessionInfo(model: ObjectSessionModel): ObjectSessionInfo<*>?

    fun createSessionInfoFromObject(r: R, referredTo: String, objsessionId: String): ObjectSessionInfo<*>
}
