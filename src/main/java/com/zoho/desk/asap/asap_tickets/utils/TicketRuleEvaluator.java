/*
 * Evaluates layout rule conditions against the current ticket form and yields 0 or 1 per
 * condition. evaluateRules walks every field condition of every rule and collects the
 * per-condition results in a map keyed by a running index. evaluateCondition normalizes the field
 * value and picks numeric, date, date-time or string comparison from the field type, converting
 * displayed dates with toIsoDate and toIsoDateTime. It then tries the targets in order until one
 * matches. String operators, and non-arithmetic operators on numeric fields, go through
 * matchesOperator.
 */
package com.zoho.desk.asap.asap_tickets.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.zoho.desk.asap.api.response.LayoutRule;
import com.zoho.desk.asap.api.response.LayoutRuleCondition;
import com.zoho.desk.asap.api.response.LayoutRuleFieldCondition;
import com.zoho.desk.asap.api.response.TicketField;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

public final class TicketRuleEvaluator {
    public final Context context;
    /**
     * Captured once at construction; it supplies the current-time offsets used in
     * evaluateCondition.
     */
    public final TimeZone timeZone;

    public TicketRuleEvaluator(Context context) {
        this.context = context;
        this.timeZone = TimeZone.getDefault();
    }

    /**
     * Keys number field conditions across all rules in order: rule A with two field conditions and
     * rule B with one give keys 0, 1 and 2. Each value lists the 0/1 result of every condition in
     * that field condition, and a field condition without conditions gets an empty list. Rules
     * without field conditions add no keys.
     */
    public final HashMap evaluateRules(ArrayList<LayoutRule> rules, HashMap<String, TicketFieldItem> ticketFields) {
        HashMap results = new HashMap<Integer, ArrayList>();
        int pairIndex = 0;
        for (LayoutRule rule : rules) {
            ArrayList<LayoutRuleFieldCondition> fieldConditions = rule.getFieldConditions();
            if (fieldConditions != null) {
                for (LayoutRuleFieldCondition fieldCondition : fieldConditions) {
                    ArrayList<LayoutRuleCondition> conditions = fieldCondition.getConditions();
                    ArrayList checks = new ArrayList();
                    if (conditions != null) {
                        for (LayoutRuleCondition condition : conditions) {
                            ArrayList<String> value = condition.getValue();
                            String fieldName = condition.getFieldName();
                            String conditionType = condition.getCondition();
                            checks.add(Integer.valueOf(evaluateCondition(value, fieldName, conditionType, ticketFields)));
                        }
                    }
                    results.put(pairIndex, checks);
                    pairIndex++;
                }
            }
        }
        return results;
    }

    /**
     * Returns 1 as soon as one target satisfies the condition and 0 otherwise, so several targets
     * act as alternatives.
     */
    public final int evaluateCondition(ArrayList<String> targets, String fieldName, String conditionType, HashMap<String, TicketFieldItem> ticketFields) {
        int matchCount = 0;
        TicketFieldItem fieldItem = ticketFields.get(fieldName);
        TicketField field = fieldItem != null ? fieldItem.ticketField : null;
        // A missing field, one without a ticketField definition, or one marked selected or visible
        // yields 0 before any target is checked.
        if ((fieldItem != null && fieldItem.isSelected) || field == null) {
            return 0;
        }
        if (fieldItem.isVisible) {
            return 0;
        }
        // The field value is trimmed and lower-cased so string operators compare it with the
        // equally normalized targets regardless of case. null becomes empty.
        String fieldValue = fieldItem.value;
        if (fieldValue != null) {
            fieldValue = StringsKt.trim((CharSequence) fieldValue).toString();
            fieldValue = fieldValue.toLowerCase();
        } else {
            fieldValue = "";
        }
        String patternDate = "";
        String type = "";
        // DateTime targets are compared as given, without trimming or lower-casing
        boolean isDateTime = false;
        String string = fieldValue;
        // Phone, number, decimal, percent and currency fields compare as doubles. Any type not
        // handled below uses string operators.
        if ("Phone".equalsIgnoreCase(field.getType()) || "Number".equalsIgnoreCase(field.getType()) || "Decimal".equalsIgnoreCase(field.getType()) || "Percent".equalsIgnoreCase(field.getType()) || "Currency".equalsIgnoreCase(field.getType())) {
            type = "number";
        } else if ("Date".equalsIgnoreCase(field.getType())) {
            patternDate = "yyyy-MM-dd";
            type = "dateTime";
            // A date shown as dd-MM-yyyy is rewritten to yyyy-MM-dd so it parses with patternDate.
            // Other forms pass through and fail parsing unless they already fit that pattern.
            if (Pattern.compile("^\\d{2}-\\d{2}-\\d{4}$").matcher(fieldValue).matches()) {
                string = toIsoDate(fieldValue);
            }
        } else if ("DateTime".equalsIgnoreCase(field.getType())) {
            patternDate = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
            type = "dateTime";
            isDateTime = true;
            // Both the 12-hour form, whose am/pm suffix is lower-case after normalizing, and the
            // 24-hour form go through toIsoDateTime. Any other value stays as it is.
            if (!Pattern.compile("^\\d{2}-\\d{2}-\\d{4} \\d{2}:\\d{2} [a-z]{2}$").matcher(fieldValue).matches()) {
                if (Pattern.compile("^\\d{2}-\\d{2}-\\d{4} \\d{2}:\\d{2}$").matcher(fieldValue).matches()) {
                    string = toIsoDateTime(fieldValue);
                }
            } else {
                string = toIsoDateTime(fieldValue);
            }
        } else if ("Picklist".equalsIgnoreCase(field.getType()) && "-None-".equalsIgnoreCase(fieldValue)) {
            string = "";
        }
        for (Object next : targets) {
            String str = (String) next;
            if (!isDateTime) {
                CharSequence charSequence = (CharSequence) str;
                int length = charSequence.length() - 1;
                int startIndex = 0;
                boolean startedMatch = false;
                // This loop trims by hand. It skips leading characters at or below a space, then
                // drops trailing ones, so "  Open " becomes "Open" before lower-casing to "open".
                while (startIndex <= length) {
                    boolean equalTargetExpression = (!startedMatch ? charSequence.charAt(startIndex) : charSequence.charAt(length)) <= ' ';
                    if (!startedMatch) {
                        if (!equalTargetExpression) {
                            startedMatch = true;
                        } else {
                            startIndex++;
                        }
                    } else if (!equalTargetExpression) {
                        break;
                    } else {
                        length--;
                    }
                }
                str = charSequence.subSequence(startIndex, length + 1).toString();
                if (str != null) {
                    str = str.toLowerCase();
                } else {
                    str = "";
                }
            }
            switch (type) {
                case "dateTime": {
                    // The end bound for between and not between is always the second target,
                    // whichever target this pass tests. With fewer than two targets it falls back
                    // to the current time, shifted by whatever offset the first target used.
                    String target2 = (String) (1 < targets.size() ? targets.get(1) : "");
                    String targetTrimmed = target2;
                    int endIndex = targetTrimmed.length() - 1;
                    int startIndex = 0;
                    boolean startedMatch = false;
                    while (startIndex <= endIndex) {
                        boolean equalTargetExpression = (!startedMatch ? targetTrimmed.charAt(startIndex) : targetTrimmed.charAt(endIndex)) <= ' ';
                        if (!startedMatch) {
                            if (!equalTargetExpression) {
                                startedMatch = true;
                            } else {
                                startIndex++;
                            }
                        } else if (!equalTargetExpression) {
                            break;
                        } else {
                            endIndex--;
                        }
                    }
                    String targetExpression2 = targetTrimmed.subSequence(startIndex, endIndex + 1).toString();
                    // One formatter built from patternDate parses both targets and the field
                    // value.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(patternDate);
                    long targetUTCTime = 0;
                    long targetUTCTimeForCurrentExpression = 0;
                    long fieldUTCTime;
                    boolean parseFailed;
                    try {
                        Date targetDate = new Date();
                        int rawOffset;
                        // The current-time placeholder is shifted by the device offset in effect,
                        // daylight saving included, for date-time fields only; parsed targets get
                        // no shift. An empty target keeps the current time unshifted.
                        if ("${CURRENTTIME}".equalsIgnoreCase(str)) {
                            targetDate = new Date();
                            rawOffset = isDateTime ? timeZone.getOffset(targetDate.getTime()) : 0;
                        } else {
                            if (!TextUtils.isEmpty(str)) {
                                targetDate = simpleDateFormat.parse(str);
                            }
                            rawOffset = 0;
                        }
                        targetUTCTime = targetDate.getTime() - rawOffset;
                        Date secondTargetDate = new Date();
                        if ("${CURRENTTIME}".equalsIgnoreCase(targetExpression2)) {
                            secondTargetDate = new Date();
                            rawOffset = isDateTime ? timeZone.getOffset(secondTargetDate.getTime()) : 0;
                        } else if (!TextUtils.isEmpty(targetExpression2)) {
                            secondTargetDate = simpleDateFormat.parse(targetExpression2);
                            rawOffset = 0;
                        }
                        targetUTCTimeForCurrentExpression = secondTargetDate.getTime() - rawOffset;
                        // An empty or unconverted field value fails to parse here, which makes
                        // every comparison operator below return 0.
                        Date fieldDate = simpleDateFormat.parse(string);
                        fieldUTCTime = fieldDate.getTime();
                        parseFailed = false;
                    } catch (ParseException ignored) {
                        parseFailed = true;
                        fieldUTCTime = 0L;
                    }
                    switch (conditionType) {
                        case "is after":
                            matchCount = parseFailed || fieldUTCTime <= targetUTCTime ? 0 : 1;
                            break;
                        // Uses the raw zone offset without daylight saving and needs exact
                        // millisecond equality with the field.
                        case "CURRENTTIME": {
                            long currentUTCTime = new Date().getTime() - timeZone.getRawOffset();
                            matchCount = parseFailed || fieldUTCTime != currentUTCTime ? 0 : 1;
                            break;
                        }
                        case "is before":
                            matchCount = parseFailed || fieldUTCTime >= targetUTCTime ? 0 : 1;
                            break;
                        // The bounds are exclusive and equal bounds never match. With bounds 100
                        // and 200, a field of 150 gives 1 and 100 gives 0.
                        case "between":
                            matchCount = targetUTCTime == targetUTCTimeForCurrentExpression || parseFailed || fieldUTCTime <= targetUTCTime || fieldUTCTime >= targetUTCTimeForCurrentExpression ? 0 : 1;
                            break;
                        case "is":
                            matchCount = parseFailed || fieldUTCTime != targetUTCTime ? 0 : 1;
                            break;
                        // Gives the complement of between on the bounds, except that equal bounds
                        // or a failed parse still give 0. With bounds 100 and 200, 100 gives 1 and
                        // 150 gives 0.
                        case "not between":
                            matchCount = targetUTCTime == targetUTCTimeForCurrentExpression || parseFailed || (fieldUTCTime > targetUTCTime && fieldUTCTime < targetUTCTimeForCurrentExpression) ? 0 : 1;
                            break;
                        case "isn't":
                            matchCount = parseFailed || fieldUTCTime == targetUTCTime ? 0 : 1;
                            break;
                        default:
                            // Only is empty and is not empty are handled here, on the converted
                            // field string; any other operator gives 0.
                            if (conditionType.equals("is empty") ? TextUtils.isEmpty(string) : conditionType.equals("is not empty") && !TextUtils.isEmpty(string)) {
                                matchCount = 1;
                            } else {
                                matchCount = 0;
                            }
                            break;
                    }
                    break;
                }
                case "number": {
                    double numberValue = 0;
                    double fieldValueNumber = 0;
                    boolean parseFailed;
                    try {
                        // Either value failing to parse as a double makes the arithmetic operators
                        // return 0; other operators fall back to string matching.
                        numberValue = Double.parseDouble(str);
                        fieldValueNumber = Double.parseDouble(string);
                        parseFailed = false;
                    } catch (Exception e) {
                        parseFailed = true;
                    }
                    // For example, a field of 12.5 with > and target 10 gives 1.
                    switch (conditionType) {
                        case "=":
                            matchCount = parseFailed || fieldValueNumber != numberValue ? 0 : 1;
                            break;
                        case "<":
                            matchCount = parseFailed || !(fieldValueNumber < numberValue) ? 0 : 1;
                            break;
                        case "<=":
                            matchCount = parseFailed || !(fieldValueNumber <= numberValue) ? 0 : 1;
                            break;
                        case ">":
                            matchCount = parseFailed || !(fieldValueNumber > numberValue) ? 0 : 1;
                            break;
                        case ">=":
                            matchCount = parseFailed || !(fieldValueNumber >= numberValue) ? 0 : 1;
                            break;
                        case "<>":
                            matchCount = parseFailed || fieldValueNumber == numberValue ? 0 : 1;
                            break;
                        default:
                            // Operators such as contains or is empty on a number field compare the
                            // normalized strings.
                            matchCount = matchesOperator(conditionType, string, str);
                            break;
                    }
                    break;
                }
                default:
                    matchCount = matchesOperator(conditionType, string, str);
                    break;
            }
            if (matchCount == 1) {
                break;
            }
        }
        return matchCount;
    }

    /**
     * Compares the already lower-cased field value and target. doesn't contain and isn't never
     * match an empty field, and an unknown operator gives 0.
     */
    public static int matchesOperator(String condition, String fieldValue, String target) {
        switch (condition) {
            case "is":
                return fieldValue.equals(target) ? 1 : 0;
            case "contains":
                return StringsKt.contains(fieldValue, target, false) ? 1 : 0;
            case "doesn't contain":
                return !TextUtils.isEmpty(fieldValue) && !StringsKt.contains(fieldValue, target, false) ? 1 : 0;
            case "starts with":
                return StringsKt.startsWith(fieldValue, target, false) ? 1 : 0;
            case "ends with":
                return StringsKt.endsWith(fieldValue, target, false) ? 1 : 0;
            case "isn't":
                return !TextUtils.isEmpty(fieldValue) && !fieldValue.equals(target) ? 1 : 0;
        }
        if (condition.equals("is empty")) {
            return TextUtils.isEmpty(fieldValue) ? 1 : 0;
        }
        if (condition.equals("is not empty")) {
            return !TextUtils.isEmpty(fieldValue) ? 1 : 0;
        }
        return 0;
    }

    /**
     * Turns dd-MM-yyyy into yyyy-MM-dd and returns the input unchanged when it doesn't parse.
     */
    public static String toIsoDate(String str) {
        try {
            Date parsedDate = new SimpleDateFormat("dd-MM-yyyy").parse(str);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String format = formatter.format(parsedDate);
            return format;
        } catch (ParseException ignored) {
            return str;
        }
    }

    /**
     * Reads a displayed date-time with a 12-hour or 24-hour pattern chosen by the device setting,
     * in the zone from checkAndGetTZ. It writes the result in the DateTime pattern in GMT.
     * Unparseable input comes back unchanged and later fails parsing in evaluateCondition.
     */
    public final String toIsoDateTime(String fieldValue) {
        String str2 = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
            if (DateFormat.is24HourFormat(context)) {
                inputFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            }
            inputFormat.setTimeZone(DeskCommonUtil.getInstance().checkAndGetTZ(context));
            Date parsedFieldValue = inputFormat.parse(fieldValue);
            SimpleDateFormat outputFormat = new SimpleDateFormat(str2);
            outputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            String format = outputFormat.format(parsedFieldValue);
            return format;
        } catch (ParseException ignored) {
            return fieldValue;
        }
    }
}
