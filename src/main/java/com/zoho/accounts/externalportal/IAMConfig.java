/*
 * Declares an empty configuration class with an empty nested Builder class.
 */
package com.zoho.accounts.externalportal;

public class IAMConfig {


    public static class Builder {

    }
}
