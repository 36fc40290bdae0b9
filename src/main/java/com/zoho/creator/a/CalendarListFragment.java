/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.zoho.creator.a;

public class CalendarListFragment {
}
