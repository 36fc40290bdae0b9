/*
 * The progress a core binder reports from initialize; SUCCESS is its only value.
 */
package com.zoho.desk.platform.binder.core.util

enum class ZPInitializeProgress {
    SUCCESS
}
