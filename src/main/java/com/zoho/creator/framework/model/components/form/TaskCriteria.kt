/*
 * Turns a textual rule condition into a skeleton of brackets, logical operators and one slot per
 * comparison, and evaluates that skeleton against record values. The constructor parses the
 * condition once. Each comparison becomes a ZCRuleCondition stored in conditionDictionary under
 * its field link name, holding the index of its slot in parsedString. Each executeRule call
 * evaluates the conditions of one record field and writes '1' or '0' into their slots. After
 * enough conditions have been checked, the filled skeleton is reduced with two character stacks to
 * a single boolean. parsedString, the dictionary, the check counter and both stacks are kept
 * across calls, so one instance accumulates results over several executeRule calls.
 */
package com.zoho.creator.framework.model.components.form

import android.text.Html
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.form.model.ZCRecordValue
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.ZOHOCreator
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Stack
import java.util.concurrent.TimeUnit

class TaskCriteria internal constructor(
    condition: String,
    conditionFieldsLinkName: MutableList<String>, executeOn: Int
) {
    /**
     * Condition text as given, wrapped in one extra pair of parentheses by parseConditionString
     * when it contains && or ||; toString returns this wrapped form.
     */
    private var conditonString: String = ""
    /**
     * One link name per comparison, in the order the comparisons appear in the condition;
     * parseConditionString takes them in sequence, and executeRule uses the size as the number of
     * checks it needs before evaluating.
     */
    var conditonFieldLinkName: MutableList<String> = ArrayList()
        private set
    /**
     * Skeleton of the condition: '(' ')' '&' '|' '!' plus one slot per comparison, first ' ' and
     * later '1' or '0'. It can be longer than the used part, so parsedStringLength marks the end.
     */
    private var parsedString: CharArray? = null
    private var parsedStringLength: Int = 0
    private var expressionString: CharArray? = null
    var openUrlValue: String = ""
    var successMessageValue: String = ""
    var setValuesHashMap: HashMap<String, Any> = HashMap()
    /**
     * Code read by canExecuteNow to choose which form types the rule applies to.
     */
    private var executeOn = 0
    var isAllRecordTask: Boolean = false
    private var shouldExecuteOppsTask = false
    /**
     * Counts conditions evaluated at least once; each condition adds one only the first time,
     * through its isChecked flag.
     */
    private var numberOfFieldsChecked: Int = 0

    /**
     * Key is the part of the link name before its first '.'; the list holds every condition
     * recorded for that field, in the order they were parsed.
     */
    private val conditionDictionary = HashMap<String, MutableList<ZCRuleCondition>>()
    /**
     * Holds '&' and '|' during evaluation; operandStack holds '(', '!' markers and '0'/'1' values.
     * Both are fields, so their contents remain between evaluations.
     */
    private val operatorStack = Stack<Char>()
    private val operandStack = Stack<Char>()
    /**
     * Matches a field name, a separator, an operator word or symbol, and a value: a quoted string,
     * optionally inside parentheses, a number, true/false, null/not null, or a relative day
     * phrase.
     */
    private val patternForParseConditionString =
        "([\\w.]+?)( |.)(is|in|==|!=|<|<=|>|>=|startsWith|endsWith|contains)( |)(\\(\"[^\"\\\\]*(?:\\\\.[^\"\\\\]*)*\"\\)|\"[^\"\\\\]*(?:\\\\.[^\"\\\\]*)*\"|[0-9]*[.][0-9]*|[\\d]+|true|false|null|not null|yesterday|today|tomorrow|last [\\d]+ days|next [\\d]+ days|ago [\\d]+ days)"
    /**
     * Same pattern text as patternForParseConditionString.
     */
    private var one =
        "([\\w.]+?)( |.)(is|in|==|!=|<|<=|>|>=|startsWith|endsWith|contains)( |)(\\(\"[^\"\\\\]*(?:\\\\.[^\"\\\\]*)*\"\\)|\"[^\"\\\\]*(?:\\\\.[^\"\\\\]*)*\"|[0-9]*[.][0-9]*|[\\d]+|true|false|null|not null|yesterday|today|tomorrow|last [\\d]+ days|next [\\d]+ days|ago [\\d]+ days)"

    /**
     * Captures the direction word, the count and the unit of phrases such as "next 3 weeks".
     */
    private val patterForGetN =
        "(last|next|ago) ([\\d]+) (days|weeks|months|years)"
    /**
     * Greedy, so the captured text runs from the first to the last double quote.
     */
    private val patternForGetStringBetweenQuotes = "(\"(.*)\")"


    /**
     * Parsing happens here, so the dictionary and skeleton exist before any executeRule call, and
     * conditionFieldsLinkName must already hold one name per comparison.
     */
    init {
        this.conditonString = condition
        this.conditonFieldLinkName = conditionFieldsLinkName
        this.executeOn = executeOn
        parseConditionString()
    }

    /**
     * Receives the text after a '.', and is true only if it starts with one of the three function
     * openers including its '('. The caller then keeps that '(' and its matching ')' inside the
     * comparison text.
     */
    private fun checkConditionString(operator: String): Boolean {
        if (operator.length >= 9) {
            if (operator.substring(0, 9) == "contains(") {
                return true
            }
        }
        if (operator.length >= 11) {
            if (operator.substring(0, 11) == "startsWith(") {
                return true
            }
        }
        if (operator.length >= 9) {
            if (operator.substring(0, 9) == "endsWith(") {
                return true
            }
        }
        return false
    }

    /**
     * Maps the first operator character to a code: '!' 19, '=' 18, '<' 20 or 22 with '=', '>' 21
     * or 23 with '=', and '.' 24, 25 or 26 for startsWith(, endsWith( or contains(. Any other '.'
     * gives 0, which tells the caller to keep scanning, as for a dot inside a dotted name.
     */
    private fun determineWhichConditionOperatorUsingFirstCharacter(
        first: Char,
        secondChar: Char,
        operator: String
    ): Int {
        if (first == '!') {
            return 19
        } else if (first == '=') {
            return 18
        } else if (first == '<') {
            if (secondChar == '=') {
                return 22
            }
            return 20
        } else if (first == '>') {
            if (secondChar == '=') {
                return 23
            }
            return 21
        } else if (first == '.') {
            // The second character is matched in either case, but the function name itself must
            // match exactly.
            if (secondChar == 's' || secondChar == 'S') {
                if (operator.length >= 11) {
                    if (operator.substring(0, 11) == "startsWith(") {
                        return 24
                    }
                }
                return 0
            } else if (secondChar == 'e' || secondChar == 'E') {
                if (operator.length >= 9) {
                    if (operator.substring(0, 9) == "endsWith(") {
                        return 25
                    }
                }
                return 0
            } else if (secondChar == 'c' || secondChar == 'C') {
                if (operator.length >= 9) {
                    if (operator.substring(0, 9) == "contains(") {
                        return 26
                    }
                }
                return 0
            }
        }
        return 0
    }

    /**
     * Walks the filled skeleton once, pushing values and markers and reducing at each ')'.
     * Example: "(1&0)" pushes '(', '1', '&', '0'; the ')' reduces 1&0 to '0' and drops '(', so the
     * result is false. A skeleton of one slot, such as "1", is just pushed and popped.
     */
    private fun evaluateExpressionInParseString(): Boolean {
        var i = 0
        parsedString!!
        while (i < parsedStringLength) {
            val char = parsedString!![i]
            if (char == '(') {
                operandStack.push(char)
            } else if (char == ')') {
                // Collapses everything back to the matching '(' into one value.
                popUptoOpenBracesWithOperand(operandStack, operatorStack)
                // A '!' marker left under the group's value belongs to a "!(" before this group,
                // so the value is flipped now that the group is reduced.
                if (operandStack.size > 1 && operandStack[operandStack.size - 2] == '!') {
                    val negatedValue = if (operandStack.pop() == '1') '0' else '1'
                    operandStack.pop()
                    operandStack.push(negatedValue)
                }
            } else {
                if (char == '&' || char == '|' || char == '!') {
                    if (char == '!') {
                        // '!' negates the immediately following slot in place and consumes it.
                        // Before '(' it is kept as a marker and the group's result is negated at
                        // its ')'.
                        if (parsedString!![i+1] == '(') {
                            operandStack.push(char)
                        } else {
                            val replaceValue = if (parsedString!![i+1] == '1') '0' else '1'
                            operandStack.push(replaceValue)
                            i++
                        }
                    } else
                        operatorStack.push(char)
                } else {
                    operandStack.push(char)
                }
            }
            i++
        }
        // The last value on the stack is the result of the whole condition.
        return operandStack.pop() == '1'
    }


    /**
     * Positive when date2 is later than date1; TimeUnit.convert truncates, so 47 hours gives 1
     * day.
     */
    private fun getDateDiff(date1: Date, date2: Date, timeUnit: TimeUnit): Long {
        val diffInMillisecond = date2.time - date1.time
        return timeUnit.convert(diffInMillisecond, TimeUnit.MILLISECONDS)
    }

    /**
     * '!' counts as logical NOT only when it is not the start of "!="; '&' and '|' count only when
     * doubled.
     */
    private fun isLogicalOperator(char: Char, nextChar: Char?): Boolean {
        if (char == '!' && nextChar != '=') return true
        if (char == '&' && nextChar == '&') return true
        if (char == '|' && nextChar == '|') return true
        return false
    }

    /**
     * First characters of every comparison operator, with '.' standing for the function forms.
     */
    private fun isOperator(char: Char): Boolean {
        if (char == '!' || char == '.' || char == '=' || char == '<' || char == '>')
            return true
        return false
    }

    /**
     * Splits the condition into the skeleton and the comparison texts. Each comparison is parsed
     * when a ')' or logical operator closes it. Example: "a == \"x\" && b > 3" with link names [a,
     * b] is wrapped, reads a=="x" and b>3, and leaves the skeleton "( & )" with slots at 1 and 3.
     */
    private fun parseConditionString() {
        var conditionIndex = 0
        // Wrapping makes the final ')' close the last comparison. Without it the last comparison
        // would still be pending when the loop ends, and only the single-link-name case at the end
        // of this method handles that.
        if (conditonString.contains("||") || conditonString.contains("&&")) {
            conditonString = "(" + conditonString + ")"
        }
        parsedString = CharArray(conditonString.length)
        expressionString = CharArray(conditonString.length)
        val conditionLengthCount = conditonString.length
        var isBeforeQuotes = false
        var isContainsFunctionFound = false
        var valueIndex = 0
        var index = 0
        var fieldIndex = 0

        while (conditionIndex < conditionLengthCount) {
            var currrentChar = conditonString[conditionIndex]
            var nextChar :Char = '\u0000'
            // Dropping spaces turns "a is null" into "aisnull", the form parseExpressionString
            // recognizes by its ending; spaces inside quotes are kept.
            if (currrentChar == ' ' && !isBeforeQuotes) {//Removing spaces for convenience
                conditionIndex++
                continue
            }
            // A bracket outside quotes and outside a function call is a grouping bracket and goes
            // straight into the skeleton.
            if (currrentChar == '(' && !isContainsFunctionFound && !isBeforeQuotes) {
                parsedString!![index] = currrentChar
                index++
                conditionIndex++
                continue
            }
            if (conditionIndex + 1 != conditionLengthCount) {
                nextChar = conditonString[conditionIndex + 1]
            }
            // Outside quotes, a ')' or logical operator ends the comparison being read.
            if ((currrentChar == ')' || isLogicalOperator(currrentChar, nextChar)) && !isBeforeQuotes) {
                conditionIndex++
                if (isContainsFunctionFound) {
                    expressionString!![valueIndex] = currrentChar
                    valueIndex++
                    isContainsFunctionFound = false
                    continue
                }
                if (index != 0) {
                    // A '(' directly before this ')' means the group held one comparison not yet
                    // flushed. The '(' is removed and the ')' skipped, so that comparison is
                    // flushed later at the next operator or ')'. Example: "((a==1)&&b==2)" keeps
                    // only the outer brackets.
                    if (index - 1 != -1 && parsedString!![index - 1] == '(' && currrentChar == ')') {
                        val stringBuilder = StringBuilder()
                        stringBuilder.append(String(parsedString!!))
                        stringBuilder.deleteCharAt(index - 1)
                        index--
                        parsedString = stringBuilder.toString().toCharArray()
                        continue
                    }
                }
                // Flush the pending comparison: parse it with the next link name, reserve its slot
                // as ' ' at the current index, then clear the used part of the buffer for the next
                // one.
                if (valueIndex != 0) {
                    val testString = String(expressionString!!)
                    parseExpressionString(testString, conditonFieldLinkName[fieldIndex], index)
                    fieldIndex++
                    parsedString!![index] = ' '
                    index++
                    for(i in 0 until valueIndex){
                        expressionString!![i] = '\u0000';
                    }
                    valueIndex = 0
                }
                parsedString!![index] = currrentChar
                index++
                if ((currrentChar == '&' || currrentChar == '|')) {
                    conditionIndex++
                }
            } else {
                // Only lowercase c, s or e start a function here, and the call is recognized only
                // outside quotes.
                if (currrentChar == '.' && (nextChar == 'c' || nextChar == 's' || nextChar == 'e')) {//Check for '.'
                    var operator = conditonString.substring(conditionIndex + 1)//Getting substring for further checking
                    if (checkConditionString(operator) && !isBeforeQuotes) {//Checking for conditions
                        isContainsFunctionFound = true
                        expressionString!![valueIndex] = currrentChar
                        valueIndex++
                        conditionIndex++
                        continue
                    }
                }
                // Each unescaped quote toggles quoted mode and is kept in the comparison text,
                // because parseExpressionString extracts the value between the quotes.
                if (currrentChar == '\"') {
                    isBeforeQuotes = isBeforeQuotes.not()
                    expressionString!![valueIndex] = currrentChar
                    valueIndex++
                    conditionIndex++
                    continue
                }
                // The escaped character is written already decoded. An escaped quote never reaches
                // the quote toggle above, so it does not end the quoted text; an unknown escape
                // keeps the backslash and drops the next character.
                if (currrentChar == '\\') {
                    // the character after a backslash is always consumed
                    when (nextChar) {
                        'n' -> {
                            currrentChar = '\n'
                        }

                        '\\' -> {
                            currrentChar = '\\'
                        }

                        't' -> {
                            currrentChar = '\t'
                        }

                        '\"' -> {
                            currrentChar = '\"'
                        }
                    }
                    conditionIndex++
                }

                expressionString!![valueIndex] = currrentChar
                valueIndex++
                conditionIndex++
                continue
            }
        }

        // With one link name and no && or || there was no wrapping, so the only comparison is
        // still in the buffer and is flushed here into slot 0.
        if (conditonFieldLinkName.size == 1 ) {
            val operator = String(expressionString!!)
            parseExpressionString(operator, conditonFieldLinkName[fieldIndex], index)
            parsedString!![index] = ' '
            index++
        }
        // Marks the used length, which evaluateExpressionInParseString walks instead of the whole
        // array.
        parsedStringLength = index
    }

    /**
     * Derives one condition from a comparison text and records it under the given link name with
     * the slot index. The field name written inside the text is not read; only fieldLinkName is
     * used as the key.
     */
    private fun parseExpressionString(_expression: String, fieldLinkName: String, parsedStringIndex: Int) {
        var expression = _expression
        var operator: String

        var ruleOperator: Int

        var index: Int = 0

        var fieldLinkName = fieldLinkName

        // Removes control chars other than tab and newline, including the NULs left in the
        // fixed-size expression buffer past the leaf's end.
        val unicodeCharPattern = "[\u0000-\u0008\u000b-\u001f]"
        expression = Regex(unicodeCharPattern).replace(expression, "")


        val expressionCharArrayLength = expression.length

        // A dotted link name such as "Name.first" is stored under "Name", the key that
        // setFieldValueAndEvaluate looks up by field name.
        if (fieldLinkName.contains(".")) {
            var linkName = fieldLinkName.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
            fieldLinkName = linkName[0]
        }

        // With spaces removed, "a is null" ends in "isnull" and "a is not null" ends in
        // "isnotnull"; both record an empty value.
        if (expression.endsWith("isnull")) {
            ruleOperator = 29
            updateCondtionDictionaryWithKey(fieldLinkName, "", ruleOperator, parsedStringIndex)
        } else if (expression.endsWith("isnotnull")) {
            ruleOperator = 30
            updateCondtionDictionaryWithKey(fieldLinkName, "", ruleOperator, parsedStringIndex)
        } else {
            index = 0
            var needDefaultOperator = true
            var nextChar: Char
            // Scans for the first operator character whose code is not 0. Once any operator
            // character is seen, the default below is skipped, even if no code results and nothing
            // is recorded.
            while (index < expressionCharArrayLength) {
                val currrentChar = expression[index]
                if (isOperator(currrentChar)) {
                    needDefaultOperator = false
                    nextChar = expression[index + 1]
                    operator = expression.substring(index + 1)
                    ruleOperator =
                        determineWhichConditionOperatorUsingFirstCharacter(currrentChar, nextChar, operator)
                    if (ruleOperator != 0) {
                        val startValue: Int
                        var lastValue: Int

                        // A quoted value runs from the first to the last quote of the comparison,
                        // so a.contains("x") yields x.
                        if (expression.indexOf("\"") != -1) {
                            startValue = expression.indexOf("\"") + 1
                            lastValue = expression.lastIndexOf("\"")
                        } else if (expression.indexOf("'") != -1) {
                            startValue = expression.indexOf("'") + 1
                            lastValue = expression.lastIndexOf("'")
                        } else {
                            // Unquoted values start after the operator: two characters except for
                            // a bare '<' or '>'. Example: "a>=5" has '>' at 1 with code 23, so the
                            // value starts at 3 and is "5"; "a>5" starts at 2.
                            startValue =
                                if (ruleOperator != 20 && ruleOperator != 21)
                                    index + 2
                                else
                                    index + 1
                            lastValue = expression.length
                        }

                        var value = expression.substring(startValue, lastValue)
                        // This value stands for the signed-in user, and is replaced by that user's
                        // first email address. If the user lookup fails or gives null, the text
                        // stays as it is.
                        if (value == "zoho.loginuserid") {
                            var zohoUser: ZOHOUser? = null
                            try {
                                zohoUser = ZOHOCreator.getZohoUser(false)
                            } catch (e: ZCException) {
                                e.printStackTrace()
                            }

                            if (zohoUser != null) {
                                value = zohoUser.emailAddresses[0]
                            }
                        }
                        updateCondtionDictionaryWithKey(fieldLinkName, value, ruleOperator, parsedStringIndex)
                        break
                    }
                }
                index++
            }

            // A comparison with no operator characters, such as a bare field name, is read as
            // "equals true".
            if (needDefaultOperator) {
                updateCondtionDictionaryWithKey(fieldLinkName, "true", 18, parsedStringIndex)
            }
        }
    }

    /**
     * Reduces the current group right to left. Each step pops two values and one operator. A '('
     * directly below marks the end, and a lone value just drops its '('. && and || have no
     * precedence here: "(0&1|1)" reduces 1|1 to 1, then 0&1 to 0.
     */
    private fun popUptoOpenBracesWithOperand(operand: Stack<Char>, operator: Stack<Char>) {
        val lastValue = operand.pop()
        val secondLastValue = operand.pop()
        if (secondLastValue == '(') {
            operand.push(lastValue)
            return
        }
        var resultantValue = false
        val firstResultValue = secondLastValue == '1'
        val secondResultValue = lastValue == '1'
        val operatorValue = operator.pop()

        when (operatorValue) {
            '&' -> {
                resultantValue = firstResultValue && secondResultValue
            }
            '|' -> {
                resultantValue = firstResultValue || secondResultValue
            }
        }

        if (operand.peek() == '(') {
            operand.pop()
            operand.push(if (resultantValue) '1' else '0')
            return
        } else {
            operand.push(if (resultantValue) '1' else '0')
        }
        popUptoOpenBracesWithOperand(operand, operator)
    }

    /**
     * Returns whether one condition holds for a record value, choosing the comparison by field
     * type: numeric, decision checkbox, date/time, or text and choice. Operator codes from 18 to
     * 30 are the ones produced by parseExpressionString.
     */
    private fun searchWithCondition(condition: ZCRuleCondition, recordValue: ZCRecordValue, dateTimeFormat: String): Boolean {
        var conditionResult = true
        val currentField = recordValue.field
        var fieldValue = condition.value
        // A missing condition value is treated as empty text.
        fieldValue = fieldValue?:""
        // A "null" or "not null" value for a numeric-type field becomes an emptiness test: "not
        // null", or "null" with !=, turns into 30, and other "null" uses 29. The new code is
        // stored on the condition, so it stays for later evaluations.
        if ((ZCFieldType.isNumberField(currentField.type) || currentField.type == ZCFieldType.AUTO_NUMBER || (currentField.type == ZCFieldType.FORMULA && (condition.operator == 21 || condition.operator == 23 || condition.operator == 22 || condition.operator == 20))) && (fieldValue.equals("null", ignoreCase = true) || fieldValue.equals("not null", ignoreCase = true))) {
            if (fieldValue.equals("null", ignoreCase = true)) {
                if (condition.operator == 19) condition.operator = 30
                else if (condition.operator != 30) condition.operator = 29
            } else if (fieldValue.equals("not null", ignoreCase = true)) {
                condition.operator = 30
            }
        }
        // An empty record value skips the numeric comparison and falls through to the text branch,
        // so an empty number field with code 29 ends up testing "" and is true.
        if (!ZCFieldType.isChoiceField(currentField.type) && !ZCFieldType.isCompositeField(currentField.type) && recordValue.value != "") {
            if ((ZCFieldType.isNumberField(currentField.type) || currentField.type == ZCFieldType.AUTO_NUMBER || (currentField.type == ZCFieldType.FORMULA && (condition.operator == 21 || condition.operator == 23 || condition.operator == 22 || condition.operator == 20)))) {
                // When rule execution is not allowed on the field, the numeric, checkbox and date
                // branches return false.
                if (!currentField.isRuleExecutionAllowed) {
                    return false
                }
                when (condition.operator) {
                    21 -> conditionResult = recordValue.value.toDouble() > fieldValue.toDouble()
                    19 -> conditionResult = !(recordValue.value.toDouble() == fieldValue.toDouble())
                    22 -> conditionResult = recordValue.value.toDouble() <= fieldValue.toDouble()
                    20 -> conditionResult = recordValue.value.toDouble() < fieldValue.toDouble()
                    23 -> conditionResult = recordValue.value.toDouble() >= fieldValue.toDouble()
                    18 -> conditionResult = recordValue.value.toDouble() == fieldValue.toDouble()
                    29 -> conditionResult = recordValue.value.isEmpty()
                    30 -> conditionResult = recordValue.value.isNotEmpty()
                    else -> return false
                }
                return conditionResult
            }
        }
        if (currentField.type == ZCFieldType.DECISION_CHECK_BOX) {
            if (!currentField.isRuleExecutionAllowed) {
                return false
            }
            // Any condition value containing "true" compares as true, and anything else as false;
            // only equality (18) can hold.
            val fieldValuetoCompare: String = if (fieldValue.contains("true")) {
                "true"
            } else {
                "false"
            }
            when (condition.operator) {
                18 -> conditionResult = recordValue.value.equals(fieldValuetoCompare, ignoreCase = true)
                else -> conditionResult = false
            }
            return conditionResult
        } else if (currentField.type == ZCFieldType.DATE || currentField.type == ZCFieldType.DATE_TIME || currentField.type == ZCFieldType.TIME) {
            if (!currentField.isRuleExecutionAllowed) {
                return false
            }
            // An empty format means the field's own format: time only, date plus time, or date
            // only.
            val dateTimeFormat = if (dateTimeFormat.isEmpty()) {
                if (currentField.type == ZCFieldType.TIME) {
                    currentField.timeFormat
                }else if(currentField.type == ZCFieldType.DATE_TIME){
                    currentField.baseForm!!.dateFormat+" "+currentField.timeFormat
                }else{
                    currentField.baseForm!!.dateFormat
                }
            }else dateTimeFormat

            val dateFormat = SimpleDateFormat(dateTimeFormat)
            val todaysDateString = dateFormat.format(Date())
            var startDate: Date? = null
            var endDate: Date? = null
            var todaysDate: Date? = null
            // A value that does not parse leaves its date null, and the later checks treat that as
            // no date.
            try {
                startDate = dateFormat.parse(recordValue.value)
            } catch (e: ParseException) {
            }

            try {
                endDate = dateFormat.parse(fieldValue)
            } catch (e: ParseException) {
            }

            try {
                todaysDate = dateFormat.parse(todaysDateString)
            } catch (e: ParseException) {
            }

            val cal = GregorianCalendar()
            val cal2 = GregorianCalendar()
            // Today is formatted and parsed back, which cuts it to the precision of the format in
            // use.
            cal2.time = todaysDate!!
            if (startDate != null) {
                cal2.time = startDate
            }

            // distance of the record date from today
            var months:Int = 0
            var years:Int = 0
            var weeks:Int = 0
            var days: Int = 0
            if (startDate != null) {
                // Absolute values, so days and weeks hold the distance in either direction and are
                // never negative.
                days =  Math.abs(getDateDiff(startDate, todaysDate, TimeUnit.DAYS)).toInt()
                weeks = (Math.abs(getDateDiff(startDate, todaysDate, TimeUnit.DAYS)) / 7).toInt()
                // cal is the current time and cal2 the record date, so years and months are signed
                // and positive when the record date is in a later calendar year or month. Example:
                // record in month 2 of next year, now month 11: years 1, months 2-11+12 = 3.
                years = cal2.get(Calendar.YEAR) - cal.get(Calendar.YEAR)
                months = cal2.get(Calendar.MONTH) - cal.get(Calendar.MONTH) + years * 12
            }

            // First pass: != is true when the record has no date, and true otherwise unless both
            // dates are equal. 29 and 30 test the raw text. Every other code starts as false.
            when (condition.operator) {
                19 -> {
                    if (startDate == null) {
                        conditionResult = true
                    } else {
                        conditionResult = (endDate == null || startDate.compareTo(endDate) != 0)
                    }
                }
                29 -> {
                    conditionResult = (recordValue.value.isEmpty())
                }
                30 -> {
                    conditionResult = (recordValue.value.isNotEmpty())
                }
                else -> conditionResult = false
            }

            // Second pass, only with a record date; it overwrites the first pass for the codes it
            // lists and leaves 19, 29 and 30 alone.
            if (startDate != null) {
                when (condition.operator) {
                    18 -> {
                        conditionResult = (endDate != null && startDate.compareTo(endDate) == 0)
                    }
                    21 -> {
                        conditionResult = (endDate != null && startDate.compareTo(endDate) > 0)
                    }
                    20 -> {
                        conditionResult = (endDate != null && startDate.compareTo(endDate) < 0)
                    }
                    22 -> {
                        conditionResult = (endDate != null && startDate.compareTo(endDate) <= 0)
                    }
                    23 -> {
                        conditionResult = (endDate != null && startDate.compareTo(endDate) >= 0)
                    }
                    31 -> {
                        conditionResult = (days == 1)
                    }
                    32 -> {
                        conditionResult = (days == 0)
                    }
                    33 -> {
                        conditionResult = (days == 1)
                    }
                    34 -> {
                        conditionResult = (days in 1..7)
                    }
                    35 -> {
                        conditionResult = (days in 1..30)
                    }
                    36 -> {
                        conditionResult = (days in 1..60)
                    }
                    37 -> {
                        conditionResult = (days in 1..90)
                    }
                    38 -> {
                        conditionResult = (days in 1..120)
                    }
                    39 -> {
                        conditionResult = (days in -7..-1)
                    }
                    40 -> {
                        conditionResult = (days in -30..-1)
                    }
                    41 -> {
                        conditionResult = (days in -60..-1)
                    }
                    42 -> {
                        conditionResult = (days in -90..-1)
                    }
                    43 -> {
                        conditionResult = (days in -120..-1)
                    }
                    44 -> {
                        conditionResult = (months == 1)
                    }
                    45 -> {
                        conditionResult = (months == 0)
                    }
                    46 -> {
                        conditionResult = (months == 1)
                    }
                    47 -> {
                        conditionResult = (months == 1 || months == 0)
                    }
                    48 -> {
                        conditionResult = (months == 1 || months == 0)
                    }
                    51 -> {
                        conditionResult = (years == 1)
                    }
                    52 -> {
                        conditionResult = (years == 0)
                    }
                    53 -> {
                        conditionResult = (years == 1)
                    }
                    54 -> {
                        conditionResult = (years <= 2 && days > 0)
                    }
                    55 -> {
                        conditionResult = (years <= 2 && days < 0)
                    }
                    56 -> {
                        conditionResult = (years == 1 || years == 0)
                    }
                    57 -> {
                        conditionResult = (years == 1 || years == 0)
                    }
                    59 -> {
                        conditionResult = (weeks == 0)
                    }
                    60 -> {
                        conditionResult = (weeks == 1)
                    }
                    61 -> {
                        conditionResult = (weeks == 1)
                    }
                    62 -> {
                        conditionResult = (weeks == 1 || weeks == 0)
                    }
                    63 -> {
                        conditionResult = (weeks == 1 || weeks == 0)
                    }
                    // The condition value is read as a count. Example: value "5" with days 3 gives
                    // 5>=3 and 3>0, so true; the same holds for months, years and weeks below.
                    // Non-numeric text makes toInt throw.
                    64 -> {
                        val nDays = fieldValue.toInt()
                        conditionResult = (nDays >= days && days > 0)
                    }
                    65 -> {
                        val nDays = fieldValue.toInt()
                        conditionResult = (nDays <= days && days < 0)
                    }
                    68 -> {
                        val nMonths = fieldValue.toInt()
                        conditionResult = (nMonths >= months && days > 0)
                    }
                    69 -> {
                        val nMonths = fieldValue.toInt()
                        conditionResult = (nMonths <= months && days < 0)
                    }
                    70 -> {
                        val nYears = fieldValue.toInt()
                        conditionResult = (nYears >= years && days > 0)
                    }
                    71 -> {
                        val nYears = fieldValue.toInt()
                        conditionResult = (nYears <= years && days < 0)
                    }
                    73 -> {
                        val nWeeks = fieldValue.toInt()
                        conditionResult = (nWeeks >= weeks && days > 0)
                    }
                    74 -> {
                        val nWeeks = fieldValue.toInt()
                        conditionResult = (nWeeks <= weeks && days < 0)
                    }
                    75 -> {
                        val nMonths = fieldValue.toInt()
                        conditionResult = (nMonths >= months && days > 0)
                    }
                    77 -> {
                        val nMonths = fieldValue.toInt()
                        conditionResult = (nMonths <= months && days < 0)
                    }
                }
            }
            return conditionResult
        } else {
            // Text and choice branch: multi-choice items go into finalValue, and all other fields
            // put one text into recordFieldValue.
            val finalValue = ArrayList<String>()
            var recordFieldValue: String? = null
            if (ZCFieldType.isChoiceField(currentField.type)) {
                // A field that may not run rules counts as empty, so an emptiness test (29) on it
                // is true.
                if (!currentField.isRuleExecutionAllowed) {
                    finalValue.clear()
                    recordFieldValue = ""
                } else if (!ZCFieldType.isMultiChoiceField(currentField.type)) {
                    val fieldsValues = recordValue.choiceValue
                    if (fieldsValues != null) {
                        // Lookup keys are decoded with Html.fromHtml so markup and entities
                        // compare as plain text.
                        recordFieldValue = if (currentField.isLookup) {
                            Html.fromHtml(fieldsValues.key).toString()
                        } else {
                            fieldsValues.key
                        }
                    } else {
                        recordFieldValue = ""
                    }
                } else {
                    val fieldsValues = recordValue.choiceValues
                    fieldsValues.forEach {
                        finalValue.add(if (currentField.isLookup) {
                            Html.fromHtml(it.key).toString()
                        } else {
                            it.key
                        })
                    }
                }
            } else {
                if (!currentField.isRuleExecutionAllowed) {
                    recordFieldValue = ""
                } else if (currentField.type == ZCFieldType.NAME) {
                    // For name and address fields, the part compared is the one whose label equals
                    // the rule's sub-field link name.
                    recordFieldValue = when (currentField.fieldRule!!.conditionFieldsSubFieldLinkName) {
                        currentField.prefixLabelName -> {
                            recordValue.prefixValue
                        }
                        currentField.firstNameLabelName -> {
                            recordValue.firstNameValue
                        }
                        currentField.lastNameLabelName -> {
                            recordValue.lastNameValue
                        }
                        currentField.suffixLabelName -> {
                            recordValue.suffixValue
                        }
                        else -> null
                    }
                }else if (currentField.type == ZCFieldType.ADDRESS) {
                    recordFieldValue = when (currentField.fieldRule!!.conditionFieldsSubFieldLinkName) {
                        currentField.addressLine1LabelName -> {
                            recordValue.addressLine1Value
                        }
                        currentField.addressLine2LabelName -> {
                            recordValue.addressLine2Value
                        }
                        currentField.districtCityLabelName -> {
                            recordValue.districtCityValue
                        }
                        currentField.stateProvinceLabelName -> {
                            recordValue.stateProvinceValue
                        }
                        currentField.postalCodeLabelName -> {
                            recordValue.postalCodeValue
                        }
                        currentField.countryLabelName -> {
                            recordValue.countryValue
                        }
                        else -> null
                    }
                } else if (currentField.type == ZCFieldType.AR_FIELD) {
                    recordFieldValue = if(recordValue.selectedARModel!=null){
                         recordValue.selectedARModel!!.name
                    }else{
                        ""
                    }
                } else {
                    recordFieldValue = recordValue.value
                }
            }

            // Multi-choice fields compare the condition value against each selected item.
            if (ZCFieldType.isMultiChoiceField(currentField.type)) {
                when (condition.operator) {
                    // True only if every item equals the value, ignoring case; no selection gives
                    // false. Example: [A, a] with "a" is true, [A, B] is false.
                    18 -> {
                        var allItemsFound = false
                        for (_data in finalValue) {
                            allItemsFound = _data.equals(fieldValue, ignoreCase = true)
                            if (!allItemsFound) break
                        }
                        conditionResult = allItemsFound
                    }
                    // True only if no item equals the value, ignoring case; no selection gives
                    // false.
                    19 -> {
                        var allItemsFound = false
                        for (_data in finalValue) {
                            allItemsFound = _data.equals(fieldValue, ignoreCase = true).not()
                            if (!allItemsFound) break
                        }
                        conditionResult = allItemsFound
                    }
                    29 -> {
                        return finalValue.size == 0
                    }
                    30 -> {
                        return finalValue.size > 0
                    }
                    // True if any item matches. startsWith and endsWith here are case-sensitive,
                    // while contains (26) lowercases both sides.
                    24 -> {
                        var allItemsFound = false
                        for (_data in finalValue) {
                            allItemsFound = _data.startsWith(fieldValue!!, ignoreCase = false)
                            if (allItemsFound) break
                        }
                        conditionResult = allItemsFound
                    }
                    25 -> {
                        var allItemsFound = false
                        for (_data in finalValue) {
                            allItemsFound = _data.endsWith(fieldValue!!, ignoreCase = false)
                            if (allItemsFound) break
                        }
                        conditionResult = allItemsFound
                    }
                    26 -> {
                        var allItemsFound = false
                        for (_data in finalValue) {
                            allItemsFound = _data.toLowerCase().contains(fieldValue?.toLowerCase() as CharSequence, ignoreCase = false)
                            if (allItemsFound) break
                        }
                        conditionResult = allItemsFound
                    }
                    // The loop stops at the first item that lacks the value, so this is true when
                    // at least one item does not contain it.
                    27 -> {
                        var allItemsFound = false
                        for (_data in finalValue) {
                            allItemsFound = _data.toLowerCase().contains(fieldValue?.toLowerCase() as CharSequence, ignoreCase = false).not()
                            if (allItemsFound) break
                        }
                        conditionResult = allItemsFound
                    }
                    else -> return false
                }
                return conditionResult
            } else {
                // For single-choice fields the "-Select-" placeholder means empty.
                if (ZCFieldType.isSingleChoiceField(currentField.type) == true && fieldValue == "-Select-") {
                    fieldValue = ""
                }

                // Equality tests ignore case. The function tests lowercase both sides, so "Abc"
                // startsWith "a" is true. Codes outside this list give false.
                when (condition.operator) {
                    18 -> conditionResult = recordFieldValue!!.equals(fieldValue, ignoreCase = true)
                    19 -> conditionResult = recordFieldValue!!.equals(fieldValue, ignoreCase = true).not()
                    29 -> return recordFieldValue!!.isEmpty()
                    30 -> return recordFieldValue!!.isNotEmpty()
                    24 -> {
                        conditionResult = recordFieldValue!!.toLowerCase().startsWith(fieldValue!!.toLowerCase(), ignoreCase = false)
                        return conditionResult
                    }
                    25 -> {
                        conditionResult = recordFieldValue!!.toLowerCase().endsWith(fieldValue!!.toLowerCase(), ignoreCase = false)
                        return conditionResult
                    }
                    26 -> {
                        conditionResult = recordFieldValue!!.toLowerCase().contains(fieldValue!!.toLowerCase(), ignoreCase = false)
                        return conditionResult
                    }
                    27 -> {
                        conditionResult = recordFieldValue!!.toLowerCase().contains(fieldValue!!.toLowerCase(), ignoreCase = false).not()
                        return conditionResult
                    }
                    else -> return false
                }
                return conditionResult
            }
        }
    }

    /**
     * Evaluates every condition recorded for this record's field and writes '1' or '0' into each
     * condition's slot. A field without conditions changes nothing.
     */
    private fun setFieldValueAndEvaluate(recordValue: ZCRecordValue, dateTimeFormat: String) {
        val currentField = recordValue.field
        val conditions = conditionDictionary[currentField.fieldName]
        conditions?.forEachIndexed { index, element ->
            element.result = searchWithCondition(element, recordValue, dateTimeFormat)
            if (element.result) {
                // 1.toString()[0] is the character '1', the form the evaluator reads.
                parsedString!![element.indexInParseString] = 1.toString()[0]
            } else {
                parsedString!![element.indexInParseString] = 0.toString()[0]
            }
            // A condition re-evaluated after a field change updates its slot but is counted only
            // once.
            if (!element.isChecked) {
                element.isChecked = true
                numberOfFieldsChecked++
            }
        }
    }

    /**
     * Appends a condition for the field, creating its list the first time. Two comparisons on the
     * same field get separate entries and separate slots.
     */
    private fun updateCondtionDictionaryWithKey(fieldLinkName: String?, returnValue: String, operator: Int, index: Int) {
        val rlCondition = ZCRuleCondition(returnValue, operator)
        rlCondition.indexInParseString = index
        var conditionsArray = conditionDictionary[fieldLinkName]
        if (conditionsArray == null) {
            conditionsArray = ArrayList()
        }
        conditionsArray.add(rlCondition)
        conditionDictionary[fieldLinkName!!] = conditionsArray
    }

    /**
     * executeOn 1 and 2 each allow a set of form type codes, and 3 allows both sets together; any
     * other executeOn value gives false.
     */
    fun canExecuteNow(loadedForm: ZCForm): Boolean {
        when (executeOn) {
            1 -> return loadedForm.formType == 1 || loadedForm.formType == 2 || loadedForm.formType == 5 || loadedForm.formType == 7
            2 -> return loadedForm.formType == 3 || loadedForm.formType == 8
            3 -> return loadedForm.formType == 1 || loadedForm.formType == 2 || loadedForm.formType == 5 || loadedForm.formType == 3 || loadedForm.formType == 7 || loadedForm.formType == 8
        }
        return false
    }


    /**
     * Call once per changed field; a null format means each field's own format. The result is
     * always non-null here: false until enough conditions have been checked, false if evaluation
     * throws, and otherwise the value of the whole condition.
     */
    fun executeRule(recordValue: ZCRecordValue, dateTimeFormat: String?): Boolean? {

        var dateTimeFormat = dateTimeFormat
        if(dateTimeFormat == null) dateTimeFormat = ""
        var result = false

        setFieldValueAndEvaluate(recordValue, dateTimeFormat)

        val conditionKeyCount = conditonFieldLinkName.size
        // The threshold is one per comparison in the condition. Example: with link names [a, b],
        // the call for a counts 1 and returns false; the later call for b counts 2 and evaluates
        // the full skeleton.
        if (numberOfFieldsChecked >= conditionKeyCount) {
            result = try {
                evaluateExpressionInParseString()
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else if (shouldExecuteOppsTask) {
            result = false
        }

        return result
    }

    /**
     * Returns the stored condition, which includes the added outer parentheses when it contains &&
     * or ||.
     */
    override fun toString(): String {
        return conditonString
    }

}
