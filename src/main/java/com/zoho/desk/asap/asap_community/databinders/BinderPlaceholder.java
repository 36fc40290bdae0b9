/*
 * Declares an empty final class with no members.
 */
package com.zoho.desk.asap.asap_community.databinders;

public final class BinderPlaceholder {}
