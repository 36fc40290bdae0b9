package com.zoho.creator.jframework;

/** A field of a form in the older model; a rule watches some fields and acts on others, and the offline store keeps a lookup field's choices. */
public class ZCField {
}
