/*
 * Gson type token capturing List<TopicEntity>, so parsed lists keep their element type.
 */
package com.zoho.desk.asap.asap_community.repositorys

import com.google.gson.reflect.TypeToken
import com.zoho.desk.asap.asap_community.entities.TopicEntity

class SearchTopicsTypeToken : TypeToken<List<TopicEntity>>()
