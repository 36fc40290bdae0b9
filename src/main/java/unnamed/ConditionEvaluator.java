package unnamed;

import android.text.Html;
import android.text.Spanned;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Conditions are evaluated as an expression where each condition has 2 parts.
 * <p>
 * Condition:
 * The first part will always contain the field, second part will always contain the compared value
 * which will be separated by any one of the operators [ =, !=, <, >, <=, >=, .contains(" " ), startsWith(" "), endsWith(" ") ]
 * and "&&", "||" will be used for combining two or more expressions.
 * <p>
 * Each condition is replaced in the postfix buffer by '1' or '0' once it has been evaluated,
 * and the buffer is then reduced to a single result.
 */
public final class ConditionEvaluator {
    public final HashMap conditionsByField;
    public final char[] cleaned;
    public final CharStack operatorStack;
    public final CharStack operandStack;
    public final int postfixLength;
    public final int type;
    public char[] postfix;
    public ArrayList values;
    public int resultCount;
    public HashMap resultsById;
    public boolean valid;
    public String expression;

    public ConditionEvaluator(int pageViewMode, String condition, ArrayList condValues) {
        this.expression = "";
        this.values = new ArrayList();
        this.resultsById = new HashMap();
        this.conditionsByField = new HashMap();
        this.operatorStack = new CharStack();
        this.operandStack = new CharStack();
        int index = 0;
        this.expression = condition;
        this.values = condValues;
        this.type = pageViewMode;
        if (StringUtils.contains(this.expression, "||", false) || StringUtils.contains(this.expression, "&&", false))
            this.expression = StringFormatter.wrap("(", this.expression, ")");
        int length = this.expression.length();
        this.postfix = new char[this.expression.length()];
        this.cleaned = new char[this.expression.length()];
        int i = 0;
        // l: used length of postfix, k: used length of cleaned
        int l = 0;
        int k = 0;
        boolean inQuotes = false;
        boolean inMethodCall = false;
        while (i < length) {
            char c = this.expression.charAt(i);
            if (c == ' ' && !inQuotes) {
                i++;
                continue;
            }
            if (c == '(' && !inMethodCall && !inQuotes) {
                this.postfix[l++] = '(';
                i++;
                continue;
            }
            char next = i + 1 != length ? this.expression.charAt(i + 1) : '\u0000';
            boolean isOperator = c == ')' || (c == '!' && next != '=') || (c == '&' && next == '&') || (c == '|' && next == '|');
            if (!isOperator || inQuotes) {
                if (c == '.' && (next == 'c' || next == 's' || next == 'e')) {
                    String str = this.expression.substring(i + 1);
                    if ((str.length() >= 9 && str.substring(0, 9).equals("contains(")
                            || str.length() >= 11 && str.substring(0, 11).equals("startsWith(")
                            || str.length() >= 9 && str.substring(0, 9).equals("endsWith(")) && !inQuotes) {
                        inMethodCall = true;
                    }
                } else if (c == '"') {
                    inQuotes = !inQuotes;
                } else if (c == '\\') {
                    if (next == '"') {
                        c = '"';
                    } else if (next == '\\') {
                        c = '\\';
                    } else if (next == 'n') {
                        c = '\n';
                    } else if (next == 't') {
                        c = '\t';
                    }
                    i++;
                }
                this.cleaned[k++] = c;
                i++;
                continue;
            }
            if (inMethodCall) {
                // closing bracket of .contains( / .startsWith( / .endsWith(
                this.cleaned[k++] = c;
                i++;
                inMethodCall = false;
                continue;
            }
            if (l != 0 && c == ')' && this.postfix[l - 1] == '(') {
                StringBuilder buffer = new StringBuilder();
                buffer.append(new String(Objects.requireNonNull(this.postfix)));
                buffer.deleteCharAt(l - 1);
                l--;
                this.postfix = buffer.toString().toCharArray();
                i++;
                continue;
            }
            if (k != 0) {
                String conditionText = new String(Objects.requireNonNull(this.cleaned));
                int nextIndex = index + 1;
                this.parseCondition(l, conditionText, (String) this.values.get(index));
                this.postfix[l++] = ' ';
                for (int j = 0; j < k; j++) {
                    this.cleaned[j] = '\u0000';
                }
                k = 0;
                index = nextIndex;
            }
            this.postfix[l++] = c;
            if (c == '&' || c == '|')
                i++;
            i++;
        }
        if (this.values.size() == 1) {
            this.parseCondition(l, new String(Objects.requireNonNull(this.cleaned)), (String) this.values.get(index));
            this.postfix[l++] = ' ';
        }
        this.postfixLength = l;
    }

    public final List getValues() {
        return this.values;
    }

    public final HashMap getResults() {
        return this.resultsById;
    }

    public final boolean isValid() {
        return this.valid;
    }

    public final void parseCondition(int index, String expression, String name) {
        String condExp = StringFormatter.replaceAll("[\u0000-\u001F]", expression, "");
        int length = condExp.length();
        String field = name;
        RelativeDate relativeDate;
        if (StringUtils2.startsWith(condExp, name, false)) {
            Map keywords = RelativeDateTokens.KEYWORDS;
            String sub = condExp.substring(name.length()).toLowerCase(Locale.ROOT);
            Number num = (Integer) RelativeDateTokens.KEYWORDS.get(sub);
            if (num != null) {
                int kind = num.intValue();
                relativeDate = new RelativeDate(kind, "");
            } else {
                RegexMatchResult regexMatchResult1 = RelativeDateTokens.IN_LAST_PATTERN.find(sub);
                if (regexMatchResult1 != null) {
                    int value;
                    switch ((String) regexMatchResult1.getGroups().get(2)) {
                        case "months":
                            value = 75;
                            break;
                        case "days":
                            value = 64;
                            break;
                        case "weeks":
                            value = 73;
                            break;
                        default:
                            value = 76;
                    }
                    relativeDate = RelativeDateTokens.toRelativeDate(value, (String) regexMatchResult1.getGroups().get(1));
                } else {
                    RegexMatchResult regexMatchResult2 = RelativeDateTokens.IN_NEXT_PATTERN.find(sub);
                    if (regexMatchResult2 != null) {
                        int value;
                        switch ((String) regexMatchResult2.getGroups().get(2)) {
                            case "months":
                                value = 77;
                                break;
                            case "days":
                                value = 65;
                                break;
                            case "weeks":
                                value = 74;
                                break;
                            default:
                                value = 78;
                        }
                        relativeDate = RelativeDateTokens.toRelativeDate(value, (String) regexMatchResult2.getGroups().get(1));
                    } else {
                        RegexMatchResult regexMatchResult3 = RelativeDateTokens.IN_AGO_PATTERN.find(sub);
                        if (regexMatchResult3 != null) {
                            int value;
                            switch ((String) regexMatchResult3.getGroups().get(2)) {
                                case "months":
                                    value = 5005;
                                    break;
                                case "days":
                                    value = 5003;
                                    break;
                                case "weeks":
                                    value = 5004;
                                    break;
                                default:
                                    value = 5006;
                            }
                            relativeDate = RelativeDateTokens.toRelativeDate(value, (String) regexMatchResult3.getGroups().get(1));
                        } else {
                            relativeDate = null;
                        }
                    }
                }
            }
        } else {
            relativeDate = null;
        }
        if (StringUtils.contains(name, ".", false)) {
            List parts = RegexSplitter.split(0, "\\.", name);
            Collection trimmedParts;
            // drops trailing empty parts
            trimming:
            {
                if (!parts.isEmpty()) {
                    ListIterator iterator = parts.listIterator(parts.size());
                    while (iterator.hasPrevious()) {
                        if (((String) iterator.previous()).length() != 0) {
                            trimmedParts = RegexSplitter.takeUpTo(iterator, 1, parts);
                            break trimming;
                        }
                    }
                }
                trimmedParts = EmptyList.INSTANCE;
            }
            field = ((String[]) trimmedParts.toArray(new String[0]))[0];
        }
        if (relativeDate != null) {
            this.addCondition(field, relativeDate.value, relativeDate.operator, index);
            return;
        }
        if (StringUtils2.endsWith(condExp, "isnull", false)) {
            this.addCondition(field, "", 29, index);
            return;
        }
        if (StringUtils2.endsWith(condExp, "isnotnull", false)) {
            this.addCondition(field, "", 30, index);
            return;
        }
        boolean selectField = true;
        for (int position = 0; position < length; position++) {
            char operator = condExp.charAt(position);
            if (operator == '!' || operator == '.' || operator == '=' || operator == '<' || operator == '>') {
                int start = position + 1;
                char firstOperator = condExp.charAt(start);
                int operation = 0;
                String subExp = condExp.substring(start);
                switch (operator) {
                    case '=':
                        operation = 18;
                        break;
                    case '!':
                        operation = 19;
                        break;
                    case '<':
                        operation = firstOperator == '=' ? 22 : 20;
                        break;
                    case '>':
                        operation = firstOperator == '=' ? 23 : 21;
                        break;
                    case '.':
                        switch (firstOperator) {
                            case 's':
                            case 'S':
                                if (subExp.length() >= 11 && subExp.substring(0, 11).equals("startsWith(")) {
                                    operation = 24;
                                }
                                break;
                            case 'e':
                            case 'E':
                                if (subExp.length() >= 9 && subExp.substring(0, 9).equals("endsWith(")) {
                                    operation = 25;
                                }
                                break;
                            case 'c':
                            case 'C':
                                if (subExp.length() >= 9 && subExp.substring(0, 9).equals("contains(")) {
                                    operation = 26;
                                }
                        }
                        break;
                }
                if (operation != 0) {
                    int endDelimiter;
                    if (StringUtils.indexOf(condExp, "\"", 0, false, 6) != -1) {
                        start = StringUtils.indexOf(condExp, "\"", 0, false, 6) + 1;
                        endDelimiter = StringUtils.lastIndexOf(condExp, "\"", 0, 6);
                    } else if (StringUtils.indexOf(condExp, "'", 0, false, 6) != -1) {
                        start = StringUtils.indexOf(condExp, "'", 0, false, 6) + 1;
                        endDelimiter = StringUtils.lastIndexOf(condExp, "'", 0, 6);
                    } else {
                        if (operation != 20 && operation != 21) {
                            start = position + 2;
                        }
                        endDelimiter = condExp.length();
                    }
                    String value2 = condExp.substring(start, endDelimiter);
                    if (value2.equals("zoho.loginuserid")) {
                        LoginSession userdetail;
                        try {
                            if (false) {
                                throw (ApiException) null;
                            }
                            CreatorApiClient client = CreatorApiClient.INSTANCE;
                            userdetail = LoginSession.currentInstance;
                        } catch (ApiException e) {
                            e.printStackTrace();
                            userdetail = null;
                        }
                        if (userdetail != null)
                            value2 = (String) userdetail.nameList.get(0);
                    }
                    this.addCondition(field, value2, operation, index);
                    selectField = false;
                    break;
                }
                selectField = false;
            }
        }
        if (selectField)
            this.addCondition(field, "true", 18, index);
    }

    public final void addCondition(String field, String value, int operator, int idx) {
        TaggedEntry condition = new TaggedEntry(Objects.requireNonNull(value), operator);
        condition.count = idx;
        HashMap conditionsMap = this.conditionsByField;
        List fieldConditions = (List) conditionsMap.get(field);
        if (fieldConditions == null)
            fieldConditions = new ArrayList();
        fieldConditions.add(condition);
        conditionsMap.put(field, fieldConditions);
    }

    public final boolean isSupported(FormTemplate page) {
        switch (this.type) {
            case 1:
                return (page.viewMode == 1 || page.viewMode == 2 || page.viewMode == 5 || page.viewMode == 7);
            case 2:
                return (page.viewMode == 3 || page.viewMode == 8);
            case 3:
                return (page.viewMode == 1 || page.viewMode == 2 || page.viewMode == 5 || page.viewMode == 3 || page.viewMode == 7 || page.viewMode == 8);
            default:
                return false;
        }
    }

    public final boolean evaluatePostfix() {
        for (int i = 0; i < this.postfixLength; i++) {
            char currentChar = this.postfix[i];
            if (currentChar == '&' || currentChar == '|' || currentChar == '!') {
                if (currentChar == '!') {
                    if (this.postfix[i + 1] == '1') {
                        this.operandStack.addLast('0');
                    } else {
                        this.operandStack.addLast('1');
                    }
                    i++;
                } else {
                    this.operatorStack.addLast(currentChar);
                }
            } else if (currentChar == '(') {
                this.operandStack.addLast(currentChar);
            } else {
                if (currentChar != ')') {
                    this.operandStack.addLast(currentChar);
                } else {
                    reduceLogical(this.operandStack, this.operatorStack);
                }

            }
        }
        return (Character) this.operandStack.removeLast() == '1';
    }

    public final Boolean evaluateConditions(FieldValue2 field) {
        FormField parentField = field.field;
        List fieldConditions = (List) this.conditionsByField.get(parentField.owner);
        if (fieldConditions != null) {
            int size = fieldConditions.size();
            for (int i = 0; i < size; i++) {
                TaggedEntry condition = (TaggedEntry) fieldConditions.get(i);
                FormField fieldInstance = field.field;
                String value = condition.getValue();
                if (value == null) {
                    value = "";
                }
                FieldType3 fieldInstanceType = fieldInstance.type;
                String conditionValue = value;
                if ((FieldTypeUtil.isNumericType(fieldInstanceType) || fieldInstanceType == FieldType3.AUTO_NUMBER) || (fieldInstanceType == FieldType3.FORMULA && (condition.kind == 21 || condition.kind == 23 || condition.kind == 22 || condition.kind == 20))) {
                    if (value.equalsIgnoreCase("null")) {
                        condition.kind = 29;
                    } else if (value.equalsIgnoreCase("not null")) {
                        condition.kind = 30;
                    }
                }
                boolean result;
                evaluation:
                {
                    // a numeric field without a value is compared like a plain text field below
                    if (FieldTypeUtil.isNumericType(fieldInstanceType) || fieldInstanceType == FieldType3.AUTO_NUMBER || (fieldInstanceType == FieldType3.FORMULA && (condition.kind == 21 || condition.kind == 23 || condition.kind == 22 || condition.kind == 20))) {
                        TextValue3 textFieldValue = (TextValue3) field;
                        if (textFieldValue.getValue().length() > 0) {
                            if (!fieldInstance.isInteractive()) {
                                result = false;
                            } else {
                                int kind = condition.kind;
                                if (kind == 29) {
                                    result = textFieldValue.getValue().length() == 0;
                                } else if (kind == 30) {
                                    result = textFieldValue.getValue().length() > 0;
                                } else {
                                    switch (kind) {
                                        case 18:
                                            result = Double.parseDouble(textFieldValue.getValue()) == Double.parseDouble(conditionValue);
                                            break;
                                        case 19:
                                            result = Double.parseDouble(textFieldValue.getValue()) != Double.parseDouble(conditionValue);
                                            break;
                                        case 20:
                                            result = Double.parseDouble(textFieldValue.getValue()) < Double.parseDouble(conditionValue);
                                            break;
                                        case 21:
                                            result = Double.parseDouble(textFieldValue.getValue()) > Double.parseDouble(conditionValue);
                                            break;
                                        case 22:
                                            result = Double.parseDouble(textFieldValue.getValue()) <= Double.parseDouble(conditionValue);
                                            break;
                                        case 23:
                                            result = Double.parseDouble(textFieldValue.getValue()) >= Double.parseDouble(conditionValue);
                                            break;
                                        default:
                                            result = false;
                                    }
                                }
                            }
                            break evaluation;
                        }
                    }
                    if (fieldInstanceType == FieldType3.DECISION_CHECK_BOX) {
                        TextValue3 textFieldValue = (TextValue3) field;
                        if (!fieldInstance.isInteractive()) {
                            result = false;
                        } else {
                            String checkValue = "true";
                            if (!StringUtils.contains(conditionValue, "true", false)) {
                                checkValue = "false";
                            }
                            if (condition.kind == 18) {
                                result = textFieldValue.getValue().equalsIgnoreCase(checkValue);
                            } else {
                                result = false;
                            }
                        }
                    } else if (fieldInstanceType == FieldType3.DATE || fieldInstanceType == FieldType3.DATE_TIME || fieldInstanceType == FieldType3.TIME) {
                        TextValue3 textFieldValue = (TextValue3) field;
                        if (!fieldInstance.isInteractive()) {
                            result = false;
                        } else {
                            String dateFormat;
                            if ("".length() == 0) {
                                if (fieldInstanceType == FieldType3.TIME) {
                                    dateFormat = fieldInstance.time_format;
                                } else {
                                    FormTemplate page = fieldInstance.parentGroup;
                                    if (fieldInstanceType == FieldType3.DATE_TIME) {
                                        dateFormat = ListUtil.join(page.label, " ", fieldInstance.time_format);
                                    } else {
                                        dateFormat = page.label;
                                    }
                                }
                            } else {
                                dateFormat = "";
                            }
                            DelegatingAdapter2 dateTimeUtil = new DelegatingAdapter2(dateFormat);
                            DateTimeValue localDateTime = dateTimeUtil.parse(textFieldValue.getValue());

                            Timestamp2 currentTime = ClockProvider.clock.now();
                            int zoneFlag = ZoneInfo.defaultFlag;
                            DateTimeValue currentLocalDateTime = ValueCheck.toLocalDateTime(currentTime, TypeSerializers.getDefaultZone());
                            String value1 = StringUtils.removeSurrounding(StringUtils.trim(conditionValue).toString(), "${", "}").toLowerCase(Locale.ROOT);
                            DateTimeValue valueForLocalDateTime = null;
                            if (value1.equals("zoho.currentdate")) {
                                valueForLocalDateTime = new DateTimeValue(currentLocalDateTime.toDate(), new PeriodValue(0, 0, 0, 12, 0));
                            } else if (value1.equals("zoho.currenttime")) {
                                valueForLocalDateTime = currentLocalDateTime;
                            }
                            if (valueForLocalDateTime != null) {
                                // round trip through the field's format so both sides have the same precision
                                ZoneInfo zone = TypeSerializers.getDefaultZone();
                                Instant instant = valueForLocalDateTime.dateTime.atZone(zone.zoneId).toInstant();
                                long millis = CursorUtil.toTimestamp(instant).toEpochMillis();
                                String updatedDate = ((SimpleDateFormat) dateTimeUtil.dateFormat).format(new Date(millis));
                                valueForLocalDateTime = dateTimeUtil.parse(updatedDate);
                            }
                            if (valueForLocalDateTime == null) {
                                valueForLocalDateTime = dateTimeUtil.parse(conditionValue);
                                if (valueForLocalDateTime == null) {
                                    if (StringUtils.containsChar(dateFormat, ' ')) {
                                        String compactFormat = StringUtils2.replace(dateFormat, " ", "");
                                        String languageTag = "en_US_POSIX".replace('_', '-');
                                        Locale locale = Locale.forLanguageTag(languageTag);
                                        DateFormat dateFormat2 = new SimpleDateFormat(compactFormat, locale);
                                        Object parsed;
                                        try {
                                            Date parsedDate = dateFormat2.parse(conditionValue);
                                            if (parsedDate != null) {
                                                long dateTimeMillis = parsedDate.getTime();
                                                Timestamp2 companion2 = Timestamp2.Companion;
                                                parsed = GhostUtil.timestampOf(dateTimeMillis);
                                            } else {
                                                parsed = null;
                                            }
                                        } catch (Throwable throwable) {
                                            parsed = new ResultFailure(throwable);
                                        }
                                        if (parsed instanceof ResultFailure)
                                            parsed = null;
                                        Timestamp2 parsedTime = (Timestamp2) parsed;
                                        if (parsedTime != null) {
                                            int parsedZoneFlag = ZoneInfo.defaultFlag;
                                            valueForLocalDateTime = ValueCheck.toLocalDateTime(parsedTime, TypeSerializers.getDefaultZone());
                                        } else {
                                            valueForLocalDateTime = null;
                                        }
                                    } else {
                                        valueForLocalDateTime = null;
                                    }
                                }
                            }
                            boolean coditionDate;
                            int kind = condition.kind;
                            if (kind == 19) {
                                coditionDate = localDateTime == null || valueForLocalDateTime == null || localDateTime.compareTo(valueForLocalDateTime) != 0;
                            } else if (kind == 29) {
                                coditionDate = textFieldValue.getValue().length() == 0;
                            } else if (kind == 30) {
                                coditionDate = textFieldValue.getValue().length() > 0;
                            } else {
                                coditionDate = false;
                            }
                            if (localDateTime == null) {
                                result = coditionDate;
                            } else {
                                CalendarDate currentDate = currentLocalDateTime.toDate();
                                CalendarDate fieldDate = localDateTime.toDate();
                                ColorPalette5 currentDateToFDate = new ColorPalette5(currentDate, fieldDate);
                                switch (kind) {
                                    case 18:
                                        coditionDate = valueForLocalDateTime != null && localDateTime.compareTo(valueForLocalDateTime) == 0;
                                        break;
                                    case 19:
                                        coditionDate = !(valueForLocalDateTime != null && localDateTime.compareTo(valueForLocalDateTime) == 0);
                                        break;
                                    case 20:
                                        coditionDate = valueForLocalDateTime != null && localDateTime.compareTo(valueForLocalDateTime) < 0;
                                        break;
                                    case 21:
                                        coditionDate = valueForLocalDateTime != null && localDateTime.compareTo(valueForLocalDateTime) > 0;
                                        break;
                                    case 22:
                                        coditionDate = valueForLocalDateTime != null && localDateTime.compareTo(valueForLocalDateTime) <= 0;
                                        break;
                                    case 23:
                                        coditionDate = valueForLocalDateTime != null && localDateTime.compareTo(valueForLocalDateTime) >= 0;
                                        break;
                                    case 31:
                                        coditionDate = currentDateToFDate.days == -1;
                                        break;
                                    case 32:
                                        coditionDate = currentDateToFDate.days == 0;
                                        break;
                                    case 33:
                                        coditionDate = currentDateToFDate.days == 1;
                                        break;
                                    case 34:
                                        coditionDate = currentDateToFDate.days < 0 && currentDateToFDate.days >= -7;
                                        break;
                                    case 35:
                                        coditionDate = currentDateToFDate.days < 0 && currentDateToFDate.days >= -30;
                                        break;
                                    case 36:
                                        coditionDate = currentDateToFDate.days < 0 && currentDateToFDate.days >= -60;
                                        break;
                                    case 37:
                                        coditionDate = currentDateToFDate.days < 0 && currentDateToFDate.days >= -90;
                                        break;
                                    case 38:
                                        coditionDate = currentDateToFDate.days < 0 && currentDateToFDate.days >= -120;
                                        break;
                                    case 39:
                                        coditionDate = currentDateToFDate.days > 0 && currentDateToFDate.days <= 7;
                                        break;
                                    case 40:
                                        coditionDate = currentDateToFDate.days > 0 && currentDateToFDate.days <= 30;
                                        break;
                                    case 41:
                                        coditionDate = currentDateToFDate.days > 0 && currentDateToFDate.days <= 60;
                                        break;
                                    case 42:
                                        coditionDate = currentDateToFDate.days > 0 && currentDateToFDate.days <= 90;
                                        break;
                                    case 43:
                                        coditionDate = currentDateToFDate.days > 0 && currentDateToFDate.days <= 120;
                                        break;
                                    case 44:
                                        coditionDate = currentDateToFDate.months == -1;
                                        break;
                                    case 45:
                                        coditionDate = currentDateToFDate.months == 0;
                                        break;
                                    case 46:
                                        coditionDate = currentDateToFDate.months == 1;
                                        break;
                                    case 47:
                                        coditionDate = -1 <= currentDateToFDate.months && currentDateToFDate.months < 1;
                                        break;
                                    case 48:
                                        coditionDate = currentDateToFDate.months >= 0 && currentDateToFDate.months < 2;
                                        break;
                                    case 51:
                                        coditionDate = currentDateToFDate.years == -1;
                                        break;
                                    case 52:
                                        coditionDate = currentDateToFDate.years == 0;
                                        break;
                                    case 53:
                                        coditionDate = currentDateToFDate.years == 1;
                                        break;
                                    case 54:
                                        coditionDate = currentDateToFDate.years < 0 && currentDateToFDate.years >= -2;
                                        break;
                                    case 55:
                                        coditionDate = currentDateToFDate.years > 0 && currentDateToFDate.years <= 2;
                                        break;
                                    case 56:
                                        coditionDate = -1 <= currentDateToFDate.years && currentDateToFDate.years < 1;
                                        break;
                                    case 57:
                                        coditionDate = currentDateToFDate.years >= 0 && currentDateToFDate.years < 2;
                                        break;
                                    case 59:
                                        coditionDate = currentDateToFDate.weeks == 0;
                                        break;
                                    case 60:
                                        coditionDate = currentDateToFDate.weeks == -1;
                                        break;
                                    case 61:
                                        coditionDate = currentDateToFDate.weeks == 1;
                                        break;
                                    case 62:
                                        coditionDate = -1 <= currentDateToFDate.weeks && currentDateToFDate.weeks < 1;
                                        break;
                                    case 63:
                                        coditionDate = currentDateToFDate.weeks >= 0 && currentDateToFDate.weeks < 2;
                                        break;
                                    case 64: {
                                        int days = Integer.parseInt(conditionValue);
                                        coditionDate = currentDateToFDate.days < 0 && currentDateToFDate.days >= -days;
                                        break;
                                    }
                                    case 65: {
                                        int days = Integer.parseInt(conditionValue);
                                        coditionDate = currentDateToFDate.days > 0 && currentDateToFDate.days <= days;
                                        break;
                                    }
                                    case 68:
                                    case 75: {
                                        int months = Integer.parseInt(conditionValue);
                                        coditionDate = currentDateToFDate.months < 0 && currentDateToFDate.months >= -months;
                                        break;
                                    }
                                    case 69:
                                    case 77: {
                                        int months = Integer.parseInt(conditionValue);
                                        coditionDate = currentDateToFDate.months > 0 && currentDateToFDate.months <= months;
                                        break;
                                    }
                                    case 70:
                                    case 76: {
                                        int years = Integer.parseInt(conditionValue);
                                        coditionDate = currentDateToFDate.years < 0 && currentDateToFDate.years >= -years;
                                        break;
                                    }
                                    case 71:
                                    case 78: {
                                        int years = Integer.parseInt(conditionValue);
                                        coditionDate = currentDateToFDate.years > 0 && currentDateToFDate.years <= years;
                                        break;
                                    }
                                    case 73: {
                                        int weeks = Integer.parseInt(conditionValue);
                                        coditionDate = currentDateToFDate.weeks < 0 && currentDateToFDate.weeks >= -weeks;
                                        break;
                                    }
                                    case 74: {
                                        int weeks = Integer.parseInt(conditionValue);
                                        coditionDate = currentDateToFDate.weeks > 0 && currentDateToFDate.weeks <= weeks;
                                        break;
                                    }
                                    case 5003: {
                                        long ago = Long.parseLong(conditionValue);
                                        coditionDate = currentDateToFDate.days < -ago;
                                        break;
                                    }
                                    case 5004: {
                                        long ago = Long.parseLong(conditionValue);
                                        coditionDate = currentDateToFDate.days < -(ago * 7L);
                                        break;
                                    }
                                    case 5005: {
                                        long ago = Long.parseLong(conditionValue);
                                        coditionDate = currentDateToFDate.days < -(ago * 30L);
                                        break;
                                    }
                                    case 5006: {
                                        long ago = Long.parseLong(conditionValue);
                                        coditionDate = currentDateToFDate.days < -(ago * 365L);
                                        break;
                                    }
                                    default:
                                        break;
                                }
                                result = coditionDate;
                            }
                        }
                    } else {
                        ArrayList options = new ArrayList();
                        String multiChoice;
                        if (FieldTypeUtil.isChoiceType(fieldInstanceType)) {
                            if (!fieldInstance.isInteractive()) {
                                options.clear();
                                multiChoice = "";
                            } else if (!FieldTypeUtil.isMultiChoiceType(fieldInstanceType)) {
                                ChoiceValueHolder choiceFieldValue = ((ChoiceField) field).choiceValue;
                                if (choiceFieldValue != null) {
                                    boolean hasValue = fieldInstance.hasValue;
                                    NameValueEntry entry = choiceFieldValue.entry;
                                    if (hasValue) {
                                        String html = entry.name;
                                        Spanned fromHtml = Html.fromHtml(html);
                                        multiChoice = fromHtml.toString();
                                    } else {
                                        multiChoice = entry.name;
                                    }
                                } else {
                                    multiChoice = "";
                                }
                            } else {
                                ArrayList choices = ((MultiChoiceValue) field).getChoices();
                                int choiceCount = choices.size();
                                for (int j = 0; j < choiceCount; j++) {
                                    NameValueEntry componentDataIdentifier = (NameValueEntry) choices.get(j);
                                    boolean hasValue = fieldInstance.hasValue;
                                    String valueName = componentDataIdentifier.name;
                                    if (hasValue) {
                                        Spanned fromHtml = Html.fromHtml(valueName);
                                        options.add(fromHtml.toString());
                                    } else {
                                        options.add(valueName);
                                    }
                                }
                                multiChoice = null;
                            }
                        } else if (!fieldInstance.isInteractive()) {
                            multiChoice = "";
                        } else if (fieldInstanceType == FieldType3.NAME) {
                            FieldValueNode nameFieldValue = (FieldValueNode) field;
                            if (ObjectUtils.areEqual(fieldInstance.dependencyUpdater.sectionName, fieldInstance.defaultValue)) {
                                multiChoice = nameFieldValue.value.secondPart;
                            } else if (ObjectUtils.areEqual(fieldInstance.dependencyUpdater.sectionName, fieldInstance.placeholderText)) {
                                multiChoice = nameFieldValue.value.firstPart;
                            } else if (ObjectUtils.areEqual(fieldInstance.dependencyUpdater.sectionName, fieldInstance.errorMessage)) {
                                multiChoice = nameFieldValue.value.thirdPart;
                            } else if (ObjectUtils.areEqual(fieldInstance.dependencyUpdater.sectionName, fieldInstance.suffix)) {
                                multiChoice = nameFieldValue.value.fourthPart;
                            } else {
                                multiChoice = null;
                            }
                        } else if (fieldInstanceType != FieldType3.ADDRESS) {
                            if (fieldInstanceType == FieldType3.AR_FIELD) {
                                ArModel arField = ((NodeItem) field).model;
                                multiChoice = (arField != null) ? arField.value : "";
                            } else {
                                multiChoice = field.getValue();
                            }
                        } else {
                            AddressValue addressFieldValue = (AddressValue) field;
                            if (ObjectUtils.areEqual(fieldInstance.dependencyUpdater.sectionName, fieldInstance.street)) {
                                multiChoice = addressFieldValue.value.part1;
                            } else if (ObjectUtils.areEqual(fieldInstance.dependencyUpdater.sectionName, fieldInstance.streetLine2)) {
                                multiChoice = addressFieldValue.value.part2;
                            } else if (ObjectUtils.areEqual(fieldInstance.dependencyUpdater.sectionName, fieldInstance.city)) {
                                multiChoice = addressFieldValue.value.part3;
                            } else if (ObjectUtils.areEqual(fieldInstance.dependencyUpdater.sectionName, fieldInstance.state)) {
                                multiChoice = addressFieldValue.value.part4;
                            } else if (ObjectUtils.areEqual(fieldInstance.dependencyUpdater.sectionName, fieldInstance.zipCode)) {
                                multiChoice = addressFieldValue.value.part5;
                            } else if (ObjectUtils.areEqual(fieldInstance.dependencyUpdater.sectionName, fieldInstance.country)) {
                                multiChoice = addressFieldValue.value.part6;
                            } else {
                                multiChoice = null;
                            }
                        }
                        if (FieldTypeUtil.isMultiChoiceType(fieldInstanceType)) {
                            boolean condResult;
                            switch (condition.kind) {
                                case 18: {
                                    condResult = false;
                                    int optionCount = options.size();
                                    for (int j = 0; j < optionCount; j++) {
                                        condResult = ((String) options.get(j)).equalsIgnoreCase(conditionValue);
                                        if (!condResult) {
                                            break;
                                        }
                                    }
                                    result = condResult;
                                    break;
                                }
                                case 19: {
                                    condResult = false;
                                    int optionCount = options.size();
                                    for (int j = 0; j < optionCount; j++) {
                                        boolean matches = ((String) options.get(j)).equalsIgnoreCase(conditionValue);
                                        condResult = !matches;
                                        if (matches) {
                                            break;
                                        }
                                    }
                                    result = condResult;
                                    break;
                                }
                                case 29:
                                    result = options.size() == 0;
                                    break;
                                case 30:
                                    result = options.size() > 0;
                                    break;
                                case 24: {
                                    condResult = false;
                                    int optionCount = options.size();
                                    for (int j = 0; j < optionCount; j++) {
                                        condResult = StringUtils2.startsWith((String) options.get(j), conditionValue, false);
                                        if (condResult) {
                                            break;
                                        }
                                    }
                                    result = condResult;
                                    break;
                                }
                                case 25: {
                                    condResult = false;
                                    int optionCount = options.size();
                                    for (int j = 0; j < optionCount; j++) {
                                        condResult = StringUtils2.endsWith((String) options.get(j), conditionValue, false);
                                        if (condResult) {
                                            break;
                                        }
                                    }
                                    result = condResult;
                                    break;
                                }
                                case 26: {
                                    if (StringUtils.contains(conditionValue, ",", false)) {
                                        // every listed value has to be selected
                                        List parts = StringUtils.split(conditionValue, new String[]{","}, 0, 6);
                                        condResult = true;
                                        Iterator iterator = parts.iterator();
                                        while (iterator.hasNext()) {
                                            String part = (String) iterator.next();
                                            if (options.isEmpty()) {
                                                condResult = false;
                                                break;
                                            }
                                            Iterator iterator2 = options.iterator();
                                            boolean matchesKey = false;
                                            while (iterator2.hasNext()) {
                                                String option = (String) iterator2.next();
                                                if (StringUtils2.matchesIgnoreCase(option, StringUtils.trim(part).toString(), true)) {
                                                    matchesKey = true;
                                                    break;
                                                }
                                            }
                                            if (!matchesKey) {
                                                condResult = false;
                                                break;
                                            }
                                        }
                                    } else {
                                        String choiceObject = StringUtils.trim(conditionValue).toString().toLowerCase(Locale.ROOT);
                                        condResult = false;
                                        if (!options.isEmpty()) {
                                            Iterator iterator = options.iterator();
                                            while (iterator.hasNext()) {
                                                String lowerString = ((String) iterator.next()).toLowerCase(Locale.ROOT);
                                                if (StringUtils.contains(lowerString, choiceObject, false)) {
                                                    condResult = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    result = condResult;
                                    break;
                                }
                                case 27: {
                                    if (StringUtils.contains(conditionValue, ",", false)) {
                                        List parts = StringUtils.split(conditionValue, new String[]{","}, 0, 6);
                                        condResult = true;
                                        Iterator iterator = parts.iterator();
                                        while (iterator.hasNext()) {
                                            String part = (String) iterator.next();
                                            if (options.isEmpty()) {
                                                condResult = false;
                                                break;
                                            }
                                            Iterator iterator2 = options.iterator();
                                            boolean matchesKey = false;
                                            while (iterator2.hasNext()) {
                                                String option = (String) iterator2.next();
                                                if (StringUtils2.matchesIgnoreCase(option, StringUtils.trim(part).toString(), true)) {
                                                    matchesKey = true;
                                                    break;
                                                }
                                            }
                                            if (!matchesKey) {
                                                condResult = false;
                                                break;
                                            }
                                        }
                                    } else {
                                        String choiceObject = StringUtils.trim(conditionValue).toString().toLowerCase(Locale.ROOT);
                                        condResult = false;
                                        if (!options.isEmpty()) {
                                            Iterator iterator = options.iterator();
                                            while (iterator.hasNext()) {
                                                String lowerString = ((String) iterator.next()).toLowerCase(Locale.ROOT);
                                                if (StringUtils.contains(lowerString, choiceObject, false)) {
                                                    condResult = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    result = !condResult;
                                    break;
                                }
                                default:
                                    result = false;
                            }
                        } else {
                            String compareValue = "";
                            if (!FieldTypeUtil.isSelectType(fieldInstanceType) || !conditionValue.equals("-Select-")) {
                                compareValue = conditionValue;
                            }
                            int kind = condition.kind;
                            if (kind == 18) {
                                result = multiChoice.equalsIgnoreCase(compareValue);
                            } else if (kind == 19) {
                                result = !multiChoice.equalsIgnoreCase(compareValue);
                            } else if (kind == 29) {
                                result = multiChoice.length() == 0;
                            } else if (kind == 30) {
                                result = multiChoice.length() != 0;
                            } else {
                                switch (kind) {
                                    case 24: {
                                        String lowerValue = multiChoice.toLowerCase(Locale.ROOT);
                                        String lowerCompare = compareValue.toLowerCase(Locale.ROOT);
                                        result = StringUtils2.startsWith(lowerValue, lowerCompare, false);
                                        break;
                                    }
                                    case 25: {
                                        String lowerValue = multiChoice.toLowerCase(Locale.ROOT);
                                        String lowerCompare = compareValue.toLowerCase(Locale.ROOT);
                                        result = StringUtils2.endsWith(lowerValue, lowerCompare, false);
                                        break;
                                    }
                                    case 26: {
                                        String lowerValue = multiChoice.toLowerCase(Locale.ROOT);
                                        String lowerCompare = compareValue.toLowerCase(Locale.ROOT);
                                        result = StringUtils.contains(lowerValue, lowerCompare, false);
                                        break;
                                    }
                                    case 27: {
                                        String lowerValue = multiChoice.toLowerCase(Locale.ROOT);
                                        String lowerCompare = compareValue.toLowerCase(Locale.ROOT);
                                        result = !StringUtils.contains(lowerValue, lowerCompare, false);
                                        break;
                                    }
                                    default:
                                        result = false;
                                }
                            }
                        }
                    }
                }
                condition.enabled = result;
                this.postfix[condition.count] = Integer.toString(condition.enabled ? 1 : 0).charAt(0);
                if (!condition.selected) {
                    condition.selected = true;
                    this.resultCount++;
                }
            }
        }
        if (this.resultCount >= this.values.size()) {
            try {
                return this.evaluatePostfix();
            } catch (Exception e) {
                e.printStackTrace();
                return Boolean.FALSE;
            }
        }
        return Boolean.FALSE;
    }

    @Override
    public final String toString() {
        return this.expression;
    }

    public static void reduceLogical(CharStack operands, CharStack operators) {
        Character top = (Character) operands.removeLast();
        char currentChar = top;
        char previousChar = (Character) operands.removeLast();
        char leftBracket = '(';
        if (previousChar == leftBracket) {
            operands.addLast(top);
            return;
        }
        boolean value1 = previousChar == '1';
        boolean value2 = currentChar == '1';
        char operator = ((Character) operators.removeLast()).charValue();
        boolean reduced = false;
        if (operator == '&') {
            reduced = value1 && value2;
        } else if (operator == '|') {
            reduced = value1 || value2;
        }
        if (((Character) operands.last()).charValue() == leftBracket) {
            operands.removeLast();
            operands.addLast(reduced ? '1' : '0');
            return;
        }
        operands.addLast(reduced ? '1' : '0');
        reduceLogical(operands, operators);
    }

}
