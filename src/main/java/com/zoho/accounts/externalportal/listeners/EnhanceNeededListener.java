/*
 * Empty interface that declares no methods for implementers.
 */
package com.zoho.accounts.externalportal.listeners;

public interface EnhanceNeededListener {
}
