/*
 * Holds a link name and its default values from the constructor, plus a criteria list that is set
 * afterwards.
 */
package com.zoho.creator.jframework;

import java.util.ArrayList;
import java.util.List;

public class ZCSingleSelectCriteria {
	String linkName = "";
	List<ZCCriteria> criteriaList = new ArrayList<ZCCriteria>();
	List<String> defaultValuesList = new ArrayList<String> ();//For multiple defaults
	
	public ZCSingleSelectCriteria(String linkName,List<String> defaultValuesList)
	{
		this.linkName=linkName;
		this.defaultValuesList=defaultValuesList;
	}
	/**
	 * Until this is called the criteria list is an empty ArrayList, so getCriteriaList returns an
	 * empty list rather than null.
	 */
	public void setCriteriaList(List<ZCCriteria> criteriaList)
	{
		this.criteriaList=criteriaList;
	}
	public String getLinkName()
	{
		return linkName;
	}
	public List<ZCCriteria> getCriteriaList()
	{
		return criteriaList;
	}
	public List<String> getDefaultValuesList()
	{
		return defaultValuesList;
	}
}
