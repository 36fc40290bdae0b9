/*
 * Holds bitmaps offered for reuse as soft references, so the garbage collector can still reclaim
 * them under memory pressure. The constructor also builds an LruCache of drawables whose eviction
 * hook passes bitmaps from released CustomBitmapDrawables into this pool.
 */
package com.zoho.creator.ui.report.base;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.HashSet;
import java.util.Set;

public class CustomBitmapPool {

	private final Set<SoftReference<Bitmap>> reusableBitmaps;
	
	public CustomBitmapPool() {
		this(5.0f);
	}
	
	public CustomBitmapPool(float cacheSizeInMB) {
		reusableBitmaps = new HashSet<SoftReference<Bitmap>>();
		// Capacity is in kilobytes: the default 5 MB gives 1024 * 5 = 5120, and sizeOf counts each
		// bitmap in whole KB, so a 40000-byte bitmap counts as 39.
		new LruCache<String, BitmapDrawable>((int) (1024 * cacheSizeInMB)) {
			@Override
			protected int sizeOf(String key, BitmapDrawable value) {
				return value.getBitmap().getByteCount()/1024;
			};
			
			@Override
			protected void entryRemoved(boolean evicted, String key, BitmapDrawable oldValue, BitmapDrawable newValue) {
				// Only CustomBitmapDrawable entries can reach the pool, and only those reporting
				// their bitmap as released from an ImageView.
				if(oldValue instanceof CustomBitmapDrawable) {
					CustomBitmapDrawable zcbd = (CustomBitmapDrawable) oldValue;
					zcbd.setIsCachedInCache(false);
					if(zcbd.isBitmapReleasedFromImageView()) {
						addBitmapToBitmapPool(oldValue.getBitmap());
					}
				}
				super.entryRemoved(evicted, key, oldValue, newValue);
			}
		};
	}
	
	
	/**
	 * Null bitmaps are ignored; adds also lock the set itself, besides the method's lock on the
	 * pool.
	 */
	public synchronized void addBitmapToBitmapPool(Bitmap bitmap) {
		if(bitmap != null) {
			synchronized (reusableBitmaps) {
				reusableBitmaps.add(new SoftReference<Bitmap>(bitmap));
			}
		}
	}
	
}
