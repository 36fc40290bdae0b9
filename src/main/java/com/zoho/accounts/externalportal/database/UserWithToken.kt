/*
 * Pairs a User with its TokenTable for Room, columns prefixed u_ and t_.
 */
package com.zoho.accounts.externalportal.database

import androidx.room.Embedded

data class UserWithToken(
    
    @Embedded(prefix = "u_")
    val user: User,
    
    @Embedded(prefix = "t_")
    val tokenTable: TokenTable,
    
    )
