/*
 * Common image type whose only contract is returning a copy of itself.
 */
package com.adventnet.zoho.websheet.model.image;

public interface ImageObject
{
	public ImageObject clone();
}
