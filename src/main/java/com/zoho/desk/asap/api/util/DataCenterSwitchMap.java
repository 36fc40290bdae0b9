/*
 * Holds a static table, filled once when the class loads, that turns a DataCenter constant into a
 * small integer case number. Code can then branch on that number instead of on the enum itself.
 */
package com.zoho.desk.asap.api.util;

import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

// Ordinal lookup table used when switching on a data center
public abstract class DataCenterSwitchMap {
    /**
     * Sized to the number of DataCenter constants and indexed by ordinal; the ten listed constants
     * get case numbers 1 to 10 in the order assigned below, and any other constant keeps the
     * default 0, which matches none of them. For example, the slot at DataCenter.CN.ordinal()
     * holds 2 wherever CN sits in the enum's declaration order.
     */
    public static final int[] $SwitchMap$com$zoho$desk$asap$api$ZohoDeskPortalSDK$DataCenter = new int[ZohoDeskPortalSDK.DataCenter.values().length];

    static {
        // Each assignment has its own try so that a constant missing from the DataCenter enum at
        // runtime raises NoSuchFieldError for that entry only; the remaining entries are still
        // filled.
        try {
            $SwitchMap$com$zoho$desk$asap$api$ZohoDeskPortalSDK$DataCenter[ZohoDeskPortalSDK.DataCenter.EU.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zoho$desk$asap$api$ZohoDeskPortalSDK$DataCenter[ZohoDeskPortalSDK.DataCenter.CN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zoho$desk$asap$api$ZohoDeskPortalSDK$DataCenter[ZohoDeskPortalSDK.DataCenter.IN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zoho$desk$asap$api$ZohoDeskPortalSDK$DataCenter[ZohoDeskPortalSDK.DataCenter.AU.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zoho$desk$asap$api$ZohoDeskPortalSDK$DataCenter[ZohoDeskPortalSDK.DataCenter.JP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zoho$desk$asap$api$ZohoDeskPortalSDK$DataCenter[ZohoDeskPortalSDK.DataCenter.CA.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zoho$desk$asap$api$ZohoDeskPortalSDK$DataCenter[ZohoDeskPortalSDK.DataCenter.SA.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zoho$desk$asap$api$ZohoDeskPortalSDK$DataCenter[ZohoDeskPortalSDK.DataCenter.UAE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zoho$desk$asap$api$ZohoDeskPortalSDK$DataCenter[ZohoDeskPortalSDK.DataCenter.INEC.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zoho$desk$asap$api$ZohoDeskPortalSDK$DataCenter[ZohoDeskPortalSDK.DataCenter.SG.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
    }
}
