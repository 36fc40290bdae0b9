package com.zoho.creator.jframework;

/** A choice of a choice or lookup field in the older model; the offline store keeps a lookup field's choices. */
public class ZCChoice {
}
