/*
 * Gson TypeToken that keeps ArrayList<ZDPActionField> so action-field lists deserialize with their
 * element type.
 */
package com.zoho.desk.asap.common.databinders

import com.google.gson.reflect.TypeToken
import com.zoho.desk.asap.common.utils.ZDPActionField

class ZDPBottomSheetActionFieldListTypeToken : TypeToken<ArrayList<ZDPActionField>>()
