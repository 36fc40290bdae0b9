/*
 * Wraps one gallery app list activity so the adapter can call back into it.
 */
package com.zoho.creator.app;

public final class GalleryAppsActivityHolder
{

    public final GalleryAppsListActivity activity;

    public GalleryAppsActivityHolder(GalleryAppsListActivity activity)
    {
        this.activity = activity;
    }

}
