package com.zoho.creator.jframework;

/** The condition of one task of a form rule in the older model; ZCRule groups them by task kind (show, hide, enable, disable, set value, subform add and delete entry, success message, open URL). */
public class TaskCriteria {
}
