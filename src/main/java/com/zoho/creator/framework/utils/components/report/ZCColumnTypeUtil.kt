/*
 * Picks which record values to show as a record's primary or secondary text, walking the values in
 * order and skipping excluded field names. Primary mode returns at most one value. Secondary mode
 * returns at most three, after skipping the value it treats as the primary one.
 */
package com.zoho.creator.framework.utils.components.report

import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCRecordValue

object ZCColumnTypeUtil
{
    // Each name in exclude is compared by equality with the field name, and a null list excludes
    // nothing. A new list is returned.
    fun getDisplayValues(primary: Boolean, values: MutableList<ZCRecordValue>, exclude: MutableList<*>?): MutableList<ZCRecordValue>
    {
        val displayValues:MutableList<ZCRecordValue> = ArrayList<ZCRecordValue>()
        var primaryFieldReached = false;
        loop@ for(index in values.indices)
        {
            val value = values[index]
            if(exclude != null)
            {
                for(exInd in exclude.indices)
                {
                    if(value.field.fieldName == exclude[exInd])
                    {
                       continue@loop;
                    }
                }
            }
            val fieldType = value.field.type;
            if(fieldType != null)
            {
                if((primary == true && ZCFieldType.isPrimaryFieldType(fieldType) == true) || ((primary == false && ZCFieldType.isSecondaryFieldType(fieldType) == true)))
                {
                    // In secondary mode, the first value whose type is also a primary type is
                    // skipped and only sets primaryFieldReached. Secondary values before it are
                    // still kept.
                    if(primary == true || primaryFieldReached == true || ZCFieldType.isPrimaryFieldType(fieldType) == false)
                    {
                        displayValues.add(value);
                        if(primary == true && displayValues.size == 1)
                        {
                            break;
                        }
                        if(primary == false && displayValues.size == 3)
                        {
                            break;
                        }
                    }
                    else
                    {
                        primaryFieldReached = true;
                    }
                }
            }
            else
            {
                // An untyped "ID" field is never shown. In secondary mode, the first other untyped
                // value is skipped and sets primaryFieldReached.
                if(value.field.fieldName == "ID")
                {
                    continue;
                }
                if(primary == true || primaryFieldReached == true)
                {
                    displayValues.add(value);
                    if(primary == true && displayValues.size == 1)
                    {
                        break;
                    }
                    if(primary == false && displayValues.size == 3)
                    {
                        break;
                    }
                }
                else
                {
                    primaryFieldReached = true;
                }
            }
        }
        return ArrayList<ZCRecordValue>(displayValues);
    }
}
