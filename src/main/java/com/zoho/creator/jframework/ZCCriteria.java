package com.zoho.creator.jframework;

/** One criterion of a single-select field's choices (ZCSingleSelectCriteria holds a list of them). */
public class ZCCriteria {
}
