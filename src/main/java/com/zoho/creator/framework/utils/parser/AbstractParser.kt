package com.zoho.creator.framework.utils.parser

/** Turns a server reply into a model. */
abstract class AbstractParser<T> {
    abstract suspend fun parse(response: String?): T
}
