/*
 * Declares a class with no fields, no methods and no supertype beyond Object.
 */
package com.zoho.creator.ui.form;

public class SelectAddressInMapActivity
{
}
