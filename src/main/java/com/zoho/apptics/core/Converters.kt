/*
 * Room type converters that store a string list as one comma-joined string and split it back.
 */
package com.zoho.apptics.core

import androidx.room.TypeConverter

class Converters {
    @TypeConverter
    fun fromStringToList(commaString : String):ArrayList<String>{
        val result = ArrayList<String>()
        // An empty column yields an empty list, not a list holding one empty string.
        if(commaString.isNotEmpty()){
            commaString.split(",").forEach {s->
                result.add(s)
            }
        }
        return result
    }

    @TypeConverter
    fun fromListToString(list:ArrayList<String>) : String{
        var result = ""
        list.forEachIndexed { index, s ->

            if (list.size-1 != index){
                result= result.plus("$s,")
            }
            else {
                result= result.plus(s)
            }

        }
        return result
    }
}
