package com.zoho.creator.jframework;

/** A column of a report in the older model; the offline store creates a view's table from its columns. */
public class ZCColumn {
}
