/*
 * Declares an empty constants class that has no members.
 */
package com.zoho.accounts.externalportal;

public class IAMConstants {

}
