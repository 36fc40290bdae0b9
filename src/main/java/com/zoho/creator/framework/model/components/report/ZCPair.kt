/*
 * Holds two nullable values and treats pairs as equal when both values match in order, with
 * hashCode built to agree.
 */
package com.zoho.creator.framework.model.components.report

class ZCPair(val one: Any?, val two: Any?) {

    override fun toString(): String {

        // Either value may be null and is then shown as null.
        return " [${one} : ${two}] "
    }


    override fun hashCode(): Int {
        var result = 1
        // Example: one hashing to 2 and two null gives 53 * 55 + 0 = 2915.
        result = 53 * result + (one?.hashCode() ?: 0)
        result = 53 * result + (two?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) {
            return true
        }

        other?.let {
            // Exact class match, so a subclass instance never equals a ZCPair.
            if (ZCPair::class == other::class) {
                val pair: ZCPair = other as ZCPair
                if (one == pair.one && two == pair.two) {
                    return true
                }
            }
        }
        return false
    }
}
