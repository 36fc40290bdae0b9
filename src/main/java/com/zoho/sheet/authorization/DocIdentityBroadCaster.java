/*
 * Keeps a separate map for each thread through a static ThreadLocal subclass; the map holds a
 * DocIdentity and a Locale under fixed keys, and each thread gets a new empty map the first time
 * it reads.
 */
package com.zoho.sheet.authorization;

import java.util.HashMap;
import java.util.Locale;

/**
 * Holds the DocIdentity per thread; the same holder also keeps the locale for I18N retrieval.
 */
public class DocIdentityBroadCaster {

    private static DocIdentityAssociator associator = new DocIdentityAssociator();
    
    public static Locale getLocale() {
        // Returns null unless the current thread's map holds a Locale under I18N_HOLDER.
        return associator.getLocale();
    }
    
    private static class DocIdentityAssociator extends ThreadLocal {

        @Override
        protected synchronized Object initialValue() {
                return new HashMap<String,Object>();
        }

        /**
         * Overrides get to return the IDENTITY_HOLDER entry instead of the map itself, so it is
         * null until that key is stored for the current thread.
         */
        @Override
        public DocIdentity get() {
            return (DocIdentity) ((HashMap) super.get()).get("IDENTITY_HOLDER");
        }
        
        public Locale getLocale() {
            return (Locale) ((HashMap) super.get()).get("I18N_HOLDER");
        }
    }
}
