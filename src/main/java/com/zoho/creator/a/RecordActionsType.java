/*
 * Maps action id strings such as "zc_Copy" to record action constants, with UNKNOWN as the
 * fallback for any id not listed.
 */
package com.zoho.creator.a;

import java.util.HashMap;
import java.util.Map;

public enum RecordActionsType {

    SHARE_ON_WHATSAPP("zc_ShareOnWhatsapp"),
    COPY_RECORD("zc_Copy"),
    SEND_AS_EMAIL("zc_SendAsEmail"),
    SEND_MAIL_TO("zc_SendMailTo"),
    SHARE_RECORD("zc_Share"),
    MAKE_A_PHONE_CALL("zc_MakeAPhoneCall"),
    LOCATE_ON_MAP("zc_LocateOnMap"),
    SEND_MESSAGE_TO("zc_SendMessageTo"),
    SEND_AS_MESSAGE("zc_SendAsMessage"),
    SAVE_AS_CONTACT("zc_SaveAsContact"),
    CREATE_EVENT("zc_CreateEvent"),
    UNKNOWN(null);

    private String actionType;
    private static Map<String, RecordActionsType> actionsStringTypeMap = new HashMap<String, RecordActionsType>();
    private static Map<RecordActionsType, String> actionsTypeMap = new HashMap<RecordActionsType, String>();

    RecordActionsType(String actionId){
        this.actionType = actionId;
    }

    /**
     * Looks the id up in the table built below. For example, "zc_Copy" gives COPY_RECORD, and an
     * unlisted id gives UNKNOWN.
     */
    public static RecordActionsType getActionsType(String actionId){
        RecordActionsType toReturn = actionsStringTypeMap.get(actionId);
        if(toReturn == null){
            return UNKNOWN;
        }else
            return toReturn;
    }

    /**
     * The maps are filled in a static block because enum constructors cannot refer to the enum's
     * static fields. UNKNOWN is stored under a null key, which HashMap accepts.
     */
    static
    {
        for (RecordActionsType iterator: RecordActionsType.values() )
        {
            actionsStringTypeMap.put(iterator.actionType, iterator);
            actionsTypeMap.put( iterator, iterator.actionType);
        }
    }
}
