/*
 * Lets a Retrofit instance create its APIMethod service proxy in one call.
 */
package com.zoho.creator.framework.network.retrofit.extensions

import com.zoho.creator.framework.network.retrofit.APIMethod
import retrofit2.Retrofit

fun Retrofit.apiMethod():APIMethod{
    return this.create(APIMethod::class.java)
}
