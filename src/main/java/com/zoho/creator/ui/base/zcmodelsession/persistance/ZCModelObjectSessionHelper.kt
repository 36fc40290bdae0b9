/*
 * Marker interface with no members; ZCModelObjectSessionImpl implements it.
 */
package com.zoho.creator.ui.base.zcmodelsession.persistance

interface ZCModelObjectSessionHelper {
}
