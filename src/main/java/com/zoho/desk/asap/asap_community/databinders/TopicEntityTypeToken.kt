/*
 * Gson TypeToken that captures TopicEntity for code needing its Type.
 */
package com.zoho.desk.asap.asap_community.databinders

import com.google.gson.reflect.TypeToken
import com.zoho.desk.asap.asap_community.entities.TopicEntity

class TopicEntityTypeToken : TypeToken<TopicEntity>()
