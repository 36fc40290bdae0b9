/*
 * Holds an image address as either a string or a URL, plus optional lazy headers and signature.
 * Shorter constructors chain to the three-argument ones, passing null for what they omit.
 */
package com.zoho.desk.platform.binder.core.data

import java.net.URL

class ZPlatformImageUrl {

    val stringUrl: String?
    val url:URL?
    val  headers: ZPlatformLazyHeaders?
    val signature:String?


    constructor(url: String): this(url,null)
    constructor(url: String, headers : ZPlatformLazyHeaders?): this(url,headers,null)
    /**
     * Of stringUrl and url, only stringUrl is set here; url stays null, so the non-null field
     * tells which form was given.
     */
    constructor(url: String, headers : ZPlatformLazyHeaders?, signature:String?){
        this.stringUrl=url
        this.url=null
        this.headers = headers
        this.signature = signature
    }
    constructor(url: URL): this(url,null)
    constructor(url: URL,headers : ZPlatformLazyHeaders?): this(url,headers,null)
    /**
     * The URL form mirrors the string one: url is set and stringUrl stays null.
     */
    constructor(url: URL,headers : ZPlatformLazyHeaders?, signature:String?){
        this.stringUrl=null
        this.url=url
        this.headers = headers
        this.signature = signature
    }

}
