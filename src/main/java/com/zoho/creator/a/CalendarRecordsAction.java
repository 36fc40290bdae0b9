/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.zoho.creator.a;

public class CalendarRecordsAction 
{
}
