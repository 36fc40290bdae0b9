/*
 * Gson type token capturing List<CommunityTopicCommentEntity>, so parsed comment lists keep their
 * element type.
 */
package com.zoho.desk.asap.asap_community.repositorys

import com.google.gson.reflect.TypeToken
import com.zoho.desk.asap.asap_community.entities.CommunityTopicCommentEntity

class TopicCommentsTypeToken : TypeToken<List<CommunityTopicCommentEntity>>()
