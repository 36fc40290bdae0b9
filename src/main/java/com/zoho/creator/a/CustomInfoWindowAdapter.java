/*
 * An empty public class that declares no fields, constructors or methods.
 */
package com.zoho.creator.a;

public class CustomInfoWindowAdapter {
}
