/*
 * Produces at most one UserNotificationCommandImpl, built from the macro messages and errors in a
 * MacroResponse. Only action codes 0, 104, 177, 181 and 182 can add a NotificationBean. An undo
 * returns before anything is read, so no commands are produced. With no bean, commandList stays
 * empty and the iterator yields nothing.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.UserNotificationCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.data.NotificationBean;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;
import com.adventnet.zoho.websheet.model.util.MacroResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class UserNotificationCommandExtractor implements CommandExtractor
{
    static private final Logger LOGGER = Logger.getLogger(UserNotificationCommandExtractor.class.getName());
    List<Command> commandList = new ArrayList<>();

    public UserNotificationCommandExtractor(JSONObject jsonObject, MacroResponse response)
    {
        // A true "fromundo" returns early and leaves commandList empty.
        boolean fromUndo = jsonObject.has("fromundo") && jsonObject.getBoolean("fromundo");
        if (fromUndo)
        {
            return;
        }
        // Unlike the other extractors there is no -1 default here. net.sf.json getInt throws when
        // "a" is missing.
        int action = jsonObject.getInt("a");
        List<NotificationBean> notificationBeans = new ArrayList<NotificationBean>();
        switch (action)
        {
            case 767:
                JSONArray outUserMsgs = new JSONArray();
                JSONArray outUserErrs = new JSONArray();
                break;
            case 52:
                if(jsonObject.has("isFormatApply")) {
                    jsonObject.getBoolean("isFormatApply");
                }
                JSONArray msg = new JSONArray();
                break;
            case 53:
                msg = new JSONArray();
                JSONArray err = new JSONArray();
                break;
            case 54:
                msg = new JSONArray();
                err = new JSONArray();
                break;
            case 0:
            case 104:
            case 177:
            case 181:
            case 182:
                // With no response, these codes add nothing.
                if (response != null) {
                    /*Macro message begin*/
                    JSONArray messages = response.getMessageJsonArray();
                    JSONArray uml = new JSONArray();
                    
                    // Messages are wrapped as a pair, code 232 then the parsed array. Errors are
                    // wrapped the same way under 233. With both present, uml becomes [[232,
                    // messages], [233, errors]].
                    if (messages != null && !messages.isEmpty())
                    {
                        JSONArray macroMessages = ResponseUtils.parseMacroMessageJsonArray(messages);
                        JSONArray notificationMessageBean = new JSONArray();
                        notificationMessageBean.put(232); // NOTIFICATION MESSAGE CODE
                        notificationMessageBean.put(macroMessages);
                        uml.put(notificationMessageBean);
                    }
                    
                    JSONObject errors = response.getErrorJson();
                    if (errors != null)
                    {
                        JSONArray macroErrors = ResponseUtils.parseMacroErrorJsonArray(errors);
                        JSONArray notificationMessageBean = new JSONArray();
                        notificationMessageBean.put(233); // MACRO ERR MSG CODE
                        notificationMessageBean.put(macroErrors);
                        uml.put(notificationMessageBean);
                    }
                    // The outer bean uses code 235 and is added only when at least one pair was
                    // collected.
                    if (!uml.isEmpty())
                    {
                        notificationBeans.add(new NotificationBean(235, uml));  //MACRO MESSAGE CODE
                    }
                    /*Macro message end*/
                }
                break;
        }
        // No command is created unless a bean was produced.
        if(!notificationBeans.isEmpty()) {
            UserNotificationCommandImpl userNotificationCommandImpl = new UserNotificationCommandImpl(notificationBeans);
            commandList.add(userNotificationCommandImpl);
        }
    }
    
    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
