/*
 * Declares the class with an empty body, giving it no fields or methods.
 */
package com.zoho.creator.a;

public class CalendarEventListActivity
{
}
