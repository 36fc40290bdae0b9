package com.adventnet.zoho.websheet.model;

import java.util.logging.Logger;

/**
 * Holds the field number of a filter condition.
 *
 * @see Filter
 */
public class FilterCondition implements Cloneable
{
    /**
     * TEXT, NUMBER AND DATE are three enum values of this data type
     */
    public static enum DataType
    {
        TEXT,
        NUMBER,
        DATE;
    };

    public static final Logger LOGGER = Logger.getLogger(Sheet.class.getName());

    private int fieldNumber;

    /**
     * Sets the field number; a non-null data type string must name a DataType.
     * 
     */
    public FilterCondition(int fieldNumber, String dataTypeStr, String value1, String value2)
    {
        DataType dataType = DataType.TEXT;
        this.fieldNumber = fieldNumber;

        if(dataTypeStr != null)
        {
            dataType = DataType.valueOf(dataTypeStr.toUpperCase());
        }

    }

    
    public int getFieldNumber()
    {
        return this.fieldNumber;
    }
   
    @Override
    public FilterCondition clone()
    {
        FilterCondition obj = null;
        try
        {
            obj = (FilterCondition) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            LOGGER.severe("FilterCondition can't clone");
        }
        return obj;
    }

}
