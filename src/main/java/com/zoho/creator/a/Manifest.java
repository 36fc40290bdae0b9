/*
 * Exposes the app's C2D_MESSAGE permission name as a string constant for use in code.
 */
package com.zoho.creator.a;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.zoho.creator.a.permission.C2D_MESSAGE";
    }
}
