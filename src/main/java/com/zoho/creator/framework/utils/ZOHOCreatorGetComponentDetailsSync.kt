package com.zoho.creator.framework.utils

import com.zoho.creator.framework.model.ZCApplication
import kotlinx.coroutines.runBlocking

/**
 * Fetches a Component details from the application synchronously
 * <br></br>
 * <br></br>
 * Supported Component types: Report, Form, Page, Field
 * <br></br>
 * <br></br>
 *
 * Call [ZOHOCreator.getComponentDetails] asynchronously if the VIEW is rendered on the Main UI Thread
 *
 * @param zcApp
 * @param componentLinkName
 */
public fun ZOHOCreator.getComponentDetailsSync(zcApp: ZCApplication, componentLinkName: String) = runBlocking { ZOHOCreator.getComponentDetails(zcApp,componentLinkName) }
