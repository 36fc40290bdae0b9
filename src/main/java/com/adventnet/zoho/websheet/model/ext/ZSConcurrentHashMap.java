/*
 * A ConcurrentHashMap whose get returns null for a null key instead of throwing
 * NullPointerException.
 */
package com.adventnet.zoho.websheet.model.ext;

import java.util.concurrent.ConcurrentHashMap;

public class ZSConcurrentHashMap<K,V> extends ConcurrentHashMap<K,V>{

    @Override
    public V get(Object key){
        return key == null ? null : super.get(key);
    }

}
