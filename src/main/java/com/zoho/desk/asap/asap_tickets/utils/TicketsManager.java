/*
 * Lazily created, process-wide holder for the tickets module's configuration, create-ticket
 * callback, nested ticket field list maps and lazily built TicketRepository, with static helpers
 * for dates, channel resources, length checks and condition expressions. clearCachedData, called
 * by the sign-in and clear-data listeners, empties the ticket database tables and, once
 * getRepository has built the repository, its memory caches.
 */
package com.zoho.desk.asap.asap_tickets.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.TicketField;
import com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase;
import com.zoho.desk.asap.asap_tickets.repositorys.TicketRepository;
import com.zoho.desk.asap.common.R;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;
import java.util.TimeZone;

public final class TicketsManager {
    public static TicketsManager instance;
    public ZDPTicketConfiguration configuration;
    public ZDPortalCallback.CreateTicketCallback createTicketCallback;
    /**
     * Outer key is setTicketFieldList's str, inner key its str2, value the field list; written
     * when i is 1.
     */
    public final HashMap ticketFieldLists = new HashMap();
    /**
     * Same two-level layout as ticketFieldLists, written when i is 2.
     */
    public final HashMap ticketFieldListsByType = new HashMap();
    /**
     * Only read in this class; while it is false, setTicketFieldList stores nothing.
     */
    public boolean initialized = false;
    public boolean isFetching = false;
    public boolean isRefreshing = false;
    public TicketRepository repository = null;
    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static TicketsManager getInstance() {
        if (instance == null) {
            instance = new TicketsManager();
        }
        return instance;
    }

    /**
     * Deletes the stored ticket lists, threads and comments from the local database, then resets
     * the repository's memory caches.
     */
    public final void clearCachedData(Context context) {
        DeskTicketsDatabase deskTicketsDatabase = ApiResponseHandler.getDeskTicketsDatabase(context);
        deskTicketsDatabase.ticketsListDao().deleteTicketsList();
        deskTicketsDatabase.ticketThreadsDao().deleteTicketThreads();
        deskTicketsDatabase.ticketCommentsDao().deleteTicketComments();
        TicketRepository repository = this.repository;
        // A repository that was never built holds no caches, so only the database is cleared.
        if (repository != null) {
            repository.departments = new ArrayList();
            repository.layoutsCache.clear();
            repository.templatesCache.clear();
            repository.detailsCache.clear();
            repository.threadCache.clear();
            repository.formSectionsCache.clear();
            repository.ticketFieldsCache.clear();
            repository.accountsCache.clear();
            repository.productsCache.clear();
        }
    }

    /**
     * Converts a server timestamp to device display time as day-month-year, using a 12-hour clock
     * with AM/PM unless the device is set to 24-hour, so 14:05 shows as 02:05 PM or 14:05; null or
     * empty input is returned as is.
     */
    public static String formatDateTime(Context context, String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                DeskCommonUtil instance = DeskCommonUtil.getInstance();
                Date date = new Date(instance.getDisplayTime(context, str));
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
                if (android.text.format.DateFormat.is24HourFormat(context)) {
                    simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                }
                return simpleDateFormat.format(date);
            } catch (Exception unused) {
                // Fall back to treating the value as an already formatted 12-hour date
                try {
                    // On a 12-hour device the input already has the wanted shape and is returned
                    // unchanged; if reparsing fails the input is also returned.
                    if (android.text.format.DateFormat.is24HourFormat(context)) {
                        Date parse = new SimpleDateFormat("dd-MM-yyyy hh:mm a").parse(str);
                        return new SimpleDateFormat("dd-MM-yyyy HH:mm").format(parse);
                    }
                    return str;
                } catch (Exception e) {
                    return str;
                }
            }
        } else {
            return str;
        }
    }

    public TicketsManager() {
        TimeZone.getDefault();
    }

    /**
     * Builds the repository from the first context passed; later calls ignore their context and
     * return the same repository.
     */
    public final TicketRepository getRepository(Context context) {
        if (this.repository == null) {
            this.repository = new TicketRepository(context);
        }
        return this.repository;
    }

    /**
     * Reads UTC timestamps with milliseconds and a literal Z suffix; text that fails to parse
     * yields the current time, not null.
     */
    public static Date parseIsoDate(String str) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            return simpleDateFormat.parse(str);
        } catch (ParseException e) {
            return new Date();
        }
    }

    /**
     * Stores list in the map chosen by i, 1 for ticketFieldLists and 2 for ticketFieldListsByType,
     * under outer key str and inner key str2; any other i stores nothing.
     */
    public final void setTicketFieldList(List list, String str, String str2, int i) {
        TicketsManager manager = getInstance();
        if (!manager.initialized) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Zoho Desk Portal Tickets SDK is not yet initDesk.");
        }
        if (manager.initialized) {
            if (list != null && !list.isEmpty()) {
                if (i == 1) {
                    HashMap hashMap = new HashMap();
                    HashMap hashMap2 = this.ticketFieldLists;
                    // Reusing the existing inner map keeps lists saved under other str2 keys:
                    // calls ("a","x",L1) then ("a","y",L2) leave a mapped to {x=L1, y=L2}, and a
                    // later ("a","x",L3) replaces L1.
                    if (hashMap2.get(str) != null) {
                        hashMap = (HashMap) hashMap2.get(str);
                    }
                    hashMap.put(str2, list);
                    hashMap2.put(str, hashMap);
                    return;
                }
                if (i == 2) {
                    HashMap hashMap3 = new HashMap();
                    HashMap hashMap4 = this.ticketFieldListsByType;
                    if (hashMap4.get(str) != null) {
                        hashMap3 = (HashMap) hashMap4.get(str);
                    }
                    hashMap3.put(str2, list);
                    hashMap4.put(str, hashMap3);
                    return;
                }
            } else {
                ZohoDeskPortalSDK.Logger.checkAndLogMessage("Trying to set an empty list to Ticket fields List");
            }
        }
    }

    /**
     * '&' gives and, '|' gives or, any other character gives false; both are symmetric, so the
     * order operands are popped in does not matter.
     */
    public static boolean applyLogicalOperator(char c, boolean z, boolean z2) {
        if (c == '&') {
            return z && z2;
        }
        return c == '|' ? z || z2 : false;
    }

    /**
     * Passes when the length is at most the field's maximum: with 5, "hello" passes, while
     * "hello!" fails after logging the field's api name and type.
     */
    public static boolean isWithinMaxLength(TicketField ticketField, String str) {
        if (str.length() <= ticketField.getMaxLength()) {
            return true;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(ticketField.getApiName());
        sb.append(" field is ");
        sb.append(ticketField.getType());
        sb.append(". The given value exceeds the Maximum length.");
        ZohoDeskPortalSDK.Logger.checkAndLogMessage(sb.toString());
        return false;
    }

    /**
     * Substitutes the numbered conditions with their values and evaluates the resulting
     * "and"/"or" expression with an operand and an operator stack.
     */
    public static boolean evaluateBooleanExpression(String str, ArrayList arrayList) {
        // Condition n, counting from 1, becomes the text of element n-1, which the parser reads
        // only as '1' or '0': "(1 and 2) or 3" with [1, 0, 1] becomes "(1 and 0) or 1", which is
        // true.
        for (int i = 0; i < arrayList.size(); i++) {
            int i2 = i + 1;
            str = str.replace(String.valueOf(i2), String.valueOf(arrayList.get(i)));
        }
        // Words become one-character operators so the scan can work character by character; spaces
        // and other characters are skipped.
        String replace = str.replace("and", "&").replace("or", "|");
        char[] charArray = replace.toCharArray();
        Stack stack = new Stack();
        Stack stack2 = new Stack();
        int i3 = 0;
        while (i3 < charArray.length) {
            char c = charArray[i3];
            if (c == '1' || c == '0') {
                stack.push(Boolean.valueOf(c == '1'));
            } else if (c == '(') {
                stack2.push(Character.valueOf(c));
            } else if (c == ')') {
                // Applies pending operators back to the matching '(' and then discards it.
                while (((Character) stack2.peek()).charValue() != '(') {
                    stack.push(Boolean.valueOf(applyLogicalOperator(((Character) stack2.pop()).charValue(), ((Boolean) stack.pop()).booleanValue(), ((Boolean) stack.pop()).booleanValue())));
                }
                stack2.pop();
            } else if (c == '&' || c == '|') {
                // Pending operators back to the nearest '(' run before the new one is pushed, so
                // '&' and '|' share one precedence, left to right: "1 | 0 & 0" is (1 | 0) & 0,
                // false.
                while (!stack2.isEmpty() && ((Character) stack2.peek()).charValue() != '(' && ((Character) stack2.peek()).charValue() != ')') {
                    stack.push(Boolean.valueOf(applyLogicalOperator(((Character) stack2.pop()).charValue(), ((Boolean) stack.pop()).booleanValue(), ((Boolean) stack.pop()).booleanValue())));
                }
                stack2.push(Character.valueOf(charArray[i3]));
            }
            i3++;
        }
        // Operators left after the scan are applied, and the one remaining operand is the result;
        // an expression with no operands makes this pop throw EmptyStackException.
        while (!stack2.isEmpty()) {
            stack.push(Boolean.valueOf(applyLogicalOperator(((Character) stack2.pop()).charValue(), ((Boolean) stack.pop()).booleanValue(), ((Boolean) stack.pop()).booleanValue())));
        }
        return ((Boolean) stack.pop()).booleanValue();
    }

    /**
     * Maps a channel name to its accessibility string by exact, case-sensitive match; null and
     * unknown names get the web string.
     */
    public static int getChannelTitleRes(String str) {
        if ("Phone".equals(str)) {
            return R.string.DeskPortal_Accessibility_telephone;
        }
        if ("Twitter".equals(str)) {
            return R.string.DeskPortal_Accessibility_twitter;
        }
        if ("Email".equals(str)) {
            return R.string.DeskPortal_Accessibility_email;
        }
        if ("Facebook".equals(str)) {
            return R.string.DeskPortal_Accessibility_facebook;
        }
        if ("Web".equals(str)) {
            return R.string.DeskPortal_Accessibility_web;
        }
        if ("Chat".equals(str)) {
            return R.string.DeskPortal_Accessibility_Chat;
        }
        if ("Forums".equals(str)) {
            return R.string.DeskPortal_Accessibility_forum;
        }
        if ("Feedback Widget".equals(str)) {
            return R.string.DeskPortal_Accessibility_feedbackWidget;
        }
        return R.string.DeskPortal_Accessibility_web;
    }

    /**
     * Same matching as getChannelTitleRes, returning the tickets module's channel icon, with the
     * web icon as fallback.
     */
    public static int getChannelIconRes(String str) {
        if ("Phone".equals(str)) {
            return com.zoho.desk.asap.asap_tickets.R.drawable.zdp_ic_channel_telephone;
        }
        if ("Twitter".equals(str)) {
            return com.zoho.desk.asap.asap_tickets.R.drawable.zdp_ic_channel_twitter;
        }
        if ("Email".equals(str)) {
            return com.zoho.desk.asap.asap_tickets.R.drawable.zdp_ic_channel_mail;
        }
        if ("Facebook".equals(str)) {
            return com.zoho.desk.asap.asap_tickets.R.drawable.zdp_ic_channel_facebook;
        }
        if ("Web".equals(str)) {
            return com.zoho.desk.asap.asap_tickets.R.drawable.zdp_ic_channel_web;
        }
        if ("Chat".equals(str)) {
            return com.zoho.desk.asap.asap_tickets.R.drawable.zdp_ic_channel_chat;
        }
        if ("Forums".equals(str)) {
            return com.zoho.desk.asap.asap_tickets.R.drawable.zdp_ic_channel_forum;
        }
        if ("Feedback Widget".equals(str)) {
            return com.zoho.desk.asap.asap_tickets.R.drawable.zdp_ic_channel_feedback_widget;
        }
        return com.zoho.desk.asap.asap_tickets.R.drawable.zdp_ic_channel_web;
    }

    /**
     * Rewrites year-month-day as day-month-year; parse ignores text after the date, so a full ISO
     * timestamp keeps only its date, and unparseable input is returned unchanged.
     */
    public static String formatDateOnly(String str) {
        try {
            return new SimpleDateFormat("dd-MM-yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(str));
        } catch (ParseException e) {
            return str;
        }
    }
}
