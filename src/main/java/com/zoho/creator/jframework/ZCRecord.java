package com.zoho.creator.jframework;

/** A record of a report in the older model; a kanban column holds the records fetched for it. */
public class ZCRecord {
}
