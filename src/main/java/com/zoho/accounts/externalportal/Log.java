/*
 * Declares an empty package-private class that has no members.
 */
package com.zoho.accounts.externalportal;

class Log {
}
