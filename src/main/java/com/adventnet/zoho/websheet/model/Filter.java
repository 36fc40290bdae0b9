/*
 * Holds a list of filter conditions plus an optional child Filter, forming a chain. clone copies
 * the whole chain level by level, so the copy shares no Filter or list with the original.
 */
package com.adventnet.zoho.websheet.model;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * This is used to initiate filter parameters
 *
 * @see FilterCondition, FilterRange
 *
 */
public class Filter implements Cloneable{
    public static Logger logger=Logger.getLogger(Sheet.class.getName());

    public static enum Type
    {
        OR,AND,NONE;
    };

    private Filter childFilter = null;
    private List<FilterCondition> filterConditionList = new ArrayList<FilterCondition>();

    public Filter(Type type)
    {
    }
    
    public Filter getChildFilter()
    {
        return this.childFilter;
    }

    public void setChildFilter(Filter childFilter)
    {
        this.childFilter = childFilter;
    }

    public void addCondition(FilterCondition fc)
    {
        filterConditionList.add(fc);
    }

    /**
     * Returns the live list, so changes made through it alter this filter.
     */
    public List<FilterCondition> getFilterConditionList()
    {
        return this.filterConditionList;
    }

    @Override
    public Filter clone()
    {
        Filter obj = null;
        try 
        {
            obj = (Filter)super.clone();
        }
        catch (CloneNotSupportedException e) 
        {
            logger.severe( "Filter can't clone");
        }

        if(this.childFilter!=null )
        {
            // Recursion clones each level of the chain in turn.
            obj.childFilter = this.childFilter.clone();
        }

        // super.clone copied the list reference, so a fresh list is needed before the cloned
        // conditions are added.
        obj.filterConditionList = new ArrayList<FilterCondition>();
        for( FilterCondition fc : this.filterConditionList)
        {
            obj.addCondition(fc.clone());
        }
        return obj;
    }
}
