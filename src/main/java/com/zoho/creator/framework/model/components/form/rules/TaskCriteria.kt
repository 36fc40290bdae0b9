/*
 * Parses a rule's condition text into per-field comparisons and a compact boolean skeleton, then
 * works out the rule's outcome as record values arrive. At construction, parseConditionString
 * walks the text once. It hands each comparison to parseExpressionString, which picks an operator
 * code and a value and files a ZCRuleCondition under its field name, and it copies parentheses,
 * '!', '&' and '|' into parsedString with a blank slot for each comparison. executeRule is then
 * called once per field value: setFieldValueAndEvaluate runs that field's conditions through
 * searchWithCondition and writes '1' or '0' into their slots. Only when every condition has been
 * checked does evaluateExpressionInParseString reduce the skeleton with two stacks, so one
 * instance carries state across the fields of a record.
 */
package com.zoho.creator.framework.model.components.form.rules

import android.text.Html

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.form.recordValue.ARRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.TextRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.model.components.form.recordValue.choice.MultiChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.choice.SingleChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.AddressRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.NameRecordValue
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.ZOHOCreator

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.Stack
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Built from the raw condition, a list with one field link name per comparison in the order the
 * comparisons appear in the text (a name repeats if its field is tested twice), and an executeOn
 * code that canExecuteNow matches against form types. All parsing happens in the constructor;
 * later calls only evaluate.
 */
class TaskCriteria(condition: String, conditionFieldsLinkName: MutableList<String>, private var executeOn: Int) {

    /**
     * Raw condition text. parseConditionString wraps it in one pair of parentheses when it holds
     * && or ||, and toString returns that wrapped form.
     */
    private var conditonString: String = condition
    /**
     * Boolean skeleton of the condition. It holds '(' ')' '!' and single '&' or '|' characters,
     * plus one slot per comparison that starts as ' ' and is overwritten with '1' or '0' at the
     * index stored in that comparison's ZCRuleCondition.
     */
    private var parsedString: CharArray
    /**
     * Scratch buffer for the comparison being read. It is sized to the whole condition and padded
     * with NUL characters, which parseExpressionString strips.
     */
    private var expressionString: CharArray
    /**
     * Number of leading characters of parsedString in use; the array itself can be longer.
     */
    private var parsedStringLength: Int = 0
    /**
     * Counts conditions evaluated at least once, not calls. executeRule compares it with the size
     * of the link-name list, which holds one entry per comparison.
     */
    private var numberOfFieldsChecked: Int = 0
    /**
     * Maps a field name (the part before any '.') to its conditions in parse order; a field tested
     * twice has two entries.
     */
    private val conditionDictionary = HashMap<String, MutableList<ZCRuleCondition>>()
    /**
     * Both stacks are instance fields reused by every evaluation. operandStack holds '1', '0', '('
     * and '!' markers; operatorStack holds '&' and '|'.
     */
    private val operatorStack = Stack<Char>()
    private val operandStack = Stack<Char>()
    private var shouldExecuteOppsTask = false
    private val patternForParseConditionString = "([\\w.]+?)( |.)(is|in|==|!=|<|<=|>|>=|startsWith|endsWith|contains)( |)(\\(\"[^\"\\\\]*(?:\\\\.[^\"\\\\]*)*\"\\)|\"[^\"\\\\]*(?:\\\\.[^\"\\\\]*)*\"|[0-9]*[.][0-9]*|[\\d]+|true|false|null|not null|yesterday|today|tomorrow|last [\\d]+ days|next [\\d]+ days|ago [\\d]+ days)"
    private var one = "([\\w.]+?)( |.)(is|in|==|!=|<|<=|>|>=|startsWith|endsWith|contains)( |)(\\(\"[^\"\\\\]*(?:\\\\.[^\"\\\\]*)*\"\\)|\"[^\"\\\\]*(?:\\\\.[^\"\\\\]*)*\"|[0-9]*[.][0-9]*|[\\d]+|true|false|null|not null|yesterday|today|tomorrow|last [\\d]+ days|next [\\d]+ days|ago [\\d]+ days)"
    private val patterForGetN = "(last|next|ago) ([\\d]+) (days|weeks|months|years)"
    private val patternForGetStringBetweenQuotes = "(\"(.*)\")"
    private var conditonFieldsLinkName = conditionFieldsLinkName
    var isAllRecordTask : Boolean =false
    var successMessageValue : String = ""
    var openUrlValue : String = ""
    var setValuesHashMap = HashMap<String?, Any?>()

    init {
        parsedString = CharArray(0)
        expressionString = CharArray(0)
        // Runs after both buffers exist because parseConditionString reallocates them to the
        // condition's length.
        parseConditionString()
    }

    /**
     * Turns one comparison such as a=="x" (spaces outside quotes already removed) into a
     * ZCRuleCondition whose result slot is indexInParseString. The field name comes from the
     * caller's list, so the text supplies only the operator and the value.
     */
    private fun parseExpressionString(expressionwithOperator : String , fieldName : String,indexInParseString : Int){
        // Removes control characters. This drops the NUL padding left in expressionString but
        // keeps tabs and newlines that escapes may have produced.
        val expressionWithOperator1 = expressionwithOperator.replace("[\\x00-\\x08\\x0B-\\x1F]".toRegex(), "")
        var actualConditionFieldName : String ?= fieldName
        val length = expressionWithOperator1.length
        // For a dotted link name such as Address.city, only the part before the first '.' becomes
        // the dictionary key, so conditions on sub-fields are filed under the parent field. The
        // sub-field is picked later from the field's rule.
        if (fieldName.contains(".")){
            var parts = fieldName.split("\\.".toRegex())
            parts = parts.dropLastWhile { it.isEmpty() }

            actualConditionFieldName = parts.toTypedArray()[0]
        }
        // Because spaces were stripped, "is null" arrives as isnull and "is not null" as
        // isnotnull. These take codes 29 and 30 with an empty value and skip operator scanning.
        if (expressionWithOperator1.endsWith("isnull")){
            updateCondtionDictionaryWithKey(actualConditionFieldName,"",29,indexInParseString)
            return
        }
        else if (expressionWithOperator1.endsWith("isnotnull")){
            updateCondtionDictionaryWithKey(actualConditionFieldName,"",30,indexInParseString)
            return
        }

        // Stays true only if no operator character (! . = < >) appears. The comparison is then a
        // bare field name and is filed as == "true"; for example, a field named Agree becomes
        // Agree == true.
        var shouldAddOperator = true
        var i =0
        while (i < length){
            val ch = expressionWithOperator1[i]
            // The first operator character decides. A '.' that does not begin contains(, endsWith(
            // or startsWith( yields 0, so scanning moves past dots in names such as Name.first and
            // stops at the real operator.
            if(isOperator(ch)){
                val ch2 = expressionWithOperator1[i+1]
                val str = expressionWithOperator1.substring(i+1)
                val operator = determineWhichConditionOperatorUsingFirstCharacter(ch,ch2,str)
                if (operator != 0){
                    val beginIndexOfValue : Int
                    val endIndexOfValue : Int

                    // The value is the text between the first and last double quote, or else
                    // between the first and last single quote; an unquoted value runs to the end.
                    // For a>5 (code 21) it starts one past '>', giving 5. For a>=5 (code 23) it
                    // starts two past '>', skipping '='.
                    if (expressionWithOperator1.indexOf("\"") != -1){
                        beginIndexOfValue = expressionWithOperator1.indexOf("\"") +1
                        endIndexOfValue =expressionWithOperator1.lastIndexOf("\"")
                    }
                    else if (expressionWithOperator1.indexOf("'") != -1){
                        beginIndexOfValue = expressionWithOperator1.indexOf("'") +1
                        endIndexOfValue =expressionWithOperator1.lastIndexOf("'")
                    }
                    else{
                        if (operator == 20 || operator == 21){
                            beginIndexOfValue = i +1
                        }
                        else{
                            beginIndexOfValue = i +2
                        }
                        endIndexOfValue = expressionWithOperator1.length
                    }
                    var value = expressionWithOperator1.substring(beginIndexOfValue,endIndexOfValue)
                    // The literal zoho.loginuserid is replaced with the first email address of the
                    // current user. If fetching the user throws ZCException, the literal is kept.
                    if (value.equals("zoho.loginuserid")){
                        var userObject : ZOHOUser ?= null
                        try {
                            userObject = ZOHOCreator.getZohoUser(false)
                        } catch (exception : ZCException){
                            exception.printStackTrace()
                        }

                        if(userObject != null){
                            value = userObject.emailAddresses[0]
                        }
                    }
                    // Only the first matching operator is used; break ends the scan.
                    updateCondtionDictionaryWithKey(actualConditionFieldName,value ,operator,indexInParseString)
                    shouldAddOperator = false
                    break
                }
                shouldAddOperator = false
            }
            i ++
        }
        if (shouldAddOperator){
            updateCondtionDictionaryWithKey(actualConditionFieldName,"true",18,indexInParseString)
        }
    }

    /**
     * Tells whether the text right after a '.' opens one of the three supported string functions,
     * matching case exactly. parseConditionString uses it so that the function's own parentheses
     * stay in the comparison instead of becoming grouping.
     */
    private fun checkConditionString(str : String) : Boolean{
        if (str.length >= 9){
            if (str.substring(0,9).equals("contains(")){
                return true
            }
        }
        if (str.length >= 11){
            if (str.substring(0,11).equals("startsWith(")){
                return true
            }
        }
        if (str.length >= 9){
            if (str.substring(0,9).equals("endsWith(")){
                return true
            }
        }
        return false
    }

    /**
     * Single pass that splits the condition into comparisons and the boolean skeleton. Example: a
     * == 1 && b == "x" is wrapped to (a==1&&b=="x"). '(' goes to index 0, a==1 is flushed at &&
     * into slot 1, '&' is stored at 2, b=="x" is flushed at ')' into slot 3, and ')' goes to 4.
     * The result is parsedString "( & )" with parsedStringLength 5.
     */
    private fun parseConditionString(){

        // Wrapping guarantees a closing ')' that flushes the last comparison of a compound
        // condition; a single comparison is flushed after the loop instead.
        if (conditonString.contains("||") || conditonString.contains("&&")){
            conditonString = "($conditonString)"
        }
        val strLength = conditonString.length
        parsedString = CharArray(conditonString.length)
        expressionString = CharArray(conditonString.length)
        var i =0
        var j =0
        var k =0
        // index of the next condition field name to consume
        var fieldIndex = 0
        var isConditionFunctionString = false
        var insideQuotes = false
        while (i<strLength){
            var currentChar = conditonString[i]

            // Spaces outside quotes are dropped, which is why later code matches isnull rather
            // than "is null" and reads values without trimming.
            if (currentChar == ' ' && !insideQuotes){
                i ++
                continue
            }
            // A '(' counts as grouping only outside quotes and outside a contains(, startsWith( or
            // endsWith( call.
            if (currentChar == '(' && !isConditionFunctionString && !insideQuotes){
                parsedString[j] = '('
                j ++
                i ++
                continue
            }
            else{
                val nextIndex = i + 1
                // At the last character nextChar is NUL, which matches no operator or escape.
                val nextChar = if (nextIndex != strLength) conditonString[nextIndex] else '\u0000'
                // Boundaries are ')', a '!' not followed by '=', && and ||, all outside quotes; !=
                // stays inside the comparison.
                if ((currentChar == ')' || isLogicalOperator(currentChar,nextChar)) && !insideQuotes){
                    // The ')' that closes a string function belongs to the comparison, so it is
                    // copied and function mode ends.
                    if (isConditionFunctionString){
                        expressionString[k] = currentChar
                        i++
                        k++
                        isConditionFunctionString = false
                        continue
                    }
                    if (j != 0){
                        if (currentChar == ')'){
                            // A ')' directly after its '(' means the group held only comparison
                            // text so far, as in (a==1)&&b==2. The '(' is deleted and the ')'
                            // skipped, so the comparison keeps accumulating and is flushed by the
                            // next boundary.
                            if (parsedString[j-1] == '('){
                                val stringBuilder = StringBuilder()
                                stringBuilder.append(String(parsedString))
                                stringBuilder.deleteCharAt(j - 1)
                                j--
                                parsedString = stringBuilder.toString().toCharArray()
                                i ++
                                continue

                            }
                        }
                    }
                    // Flush step: the pending comparison is parsed against the next link name, and
                    // its result slot is the current position j, reserved with ' '.
                    if (k!= 0){
                        val expression = String(expressionString)
                        parseExpressionString(expression,conditonFieldsLinkName[fieldIndex],j)
                        fieldIndex ++
                        parsedString[j ++] = ' '
                    }
                    // Clearing matters because String(expressionString) reads the whole array;
                    // leftover characters would be added to the next comparison.
                    for (t in 0 .. k-1){
                        expressionString[t] = '\u0000'
                    }
                    k = 0
                    parsedString[j++] = currentChar
                    // For && and || only one character is stored and the second is skipped.
                    if (currentChar == '&' || currentChar == '|'){
                        i ++
                    }
                    i ++
                    continue

                }
                else{
                    // A '.' followed by contains(, startsWith( or endsWith( switches to function
                    // mode, so the call's '(' and ')' are kept in the comparison text.
                    if (currentChar == '.' && (nextChar == 'c' || nextChar == 's' || nextChar == 'e') && checkConditionString(conditonString.substring(nextIndex)) && !insideQuotes){
                        isConditionFunctionString = true
                    }
                    else{
                        // Only an unescaped double quote toggles quote mode. Single quotes do not,
                        // so spaces inside single quotes are still dropped.
                        if (currentChar == '"'){
                            insideQuotes = !insideQuotes
                        }
                        else if (currentChar == '\\'){
                            when(nextChar) {
                                '\\' -> {
                                    currentChar = '\\'
                                }
                                't' -> {
                                    currentChar = '\t'
                                }
                                'n' -> {
                                    currentChar = '\n'
                                }
                                '"' -> {
                                    currentChar = '"'
                                }
                            }
                            i = nextIndex
                        }
                    }
                }

            }
            expressionString[k] = currentChar
            i ++
            k ++
        }
        // With exactly one link name nothing was wrapped and no ')' flushed the comparison, so it
        // is parsed here into the current slot, normally slot 0.
        if ((conditonFieldsLinkName.size == 1)){
            val expression = String(expressionString)
            parseExpressionString(expression,conditonFieldsLinkName[fieldIndex],j)
            parsedString[j] = ' '
            j ++

        }
        parsedStringLength = j
    }



    /**
     * Feeds one field's current value into the rule and returns the overall outcome once all
     * comparisons have results. A null dateFormat becomes empty, which makes date comparisons use
     * the field's own formats. Until every condition has been checked the result is false.
     * Exceptions during evaluation are printed and also give false, but exceptions from the field
     * comparison itself are not caught here.
     */
    fun executeRule(recordValue : ZCRecordValueNew, dateFormat : String?) : Boolean?{
        var dateFormat1 : String
        if (dateFormat != null){
            dateFormat1 = dateFormat
        }else{
            dateFormat1 = ""
        }
        setFieldValueAndEvaluate(recordValue,dateFormat1)
        // Earlier results stay in parsedString, so calls for different fields of the same record
        // build up the answer; calling again for a field overwrites its slots.
        if (numberOfFieldsChecked >= conditonFieldsLinkName.size){
            try {
                return evaluateExpressionInParseString()
            }
            catch (e : Exception){
                e.printStackTrace()
            }
        }
        else if (shouldExecuteOppsTask){
            return false
        }
        return false

    }

    /**
     * Runs every condition filed under this field's name; a field the condition does not mention
     * has no entry and changes nothing. Each result is kept in rc.result and written to the
     * condition's slot.
     */
    private fun setFieldValueAndEvaluate(zcrvn: ZCRecordValueNew, dateFormat: String) {
        val zcField = zcrvn.field
        val ruleArray = conditionDictionary[zcField.fieldName]
        val arraySize = ruleArray?.size
        if (ruleArray!=null && arraySize != null){
            for (i in 0 .. arraySize -1){
                var rc = ruleArray[i]
                rc.result = searchWithCondition(rc,zcrvn,dateFormat)
                parsedString[rc.indexInParseString] = if (rc.result) '1' else '0'
                // isChecked makes repeat calls for the same field count only once, so the counter
                // reaches the total only after each distinct condition has run.
                if (!rc.isChecked){
                    rc.isChecked = true
                    numberOfFieldsChecked ++
                }
            }

        }
    }

    /**
     * Evaluates one condition against one record value: the field type picks the branch and the
     * operator code picks the test. Most branches return false when the field's
     * isRuleExecutionAllowed is false.
     */
    private fun searchWithCondition(recordCondition:ZCRuleCondition,zcrvn: ZCRecordValueNew,dateFormat: String) : Boolean{
        val zcField = zcrvn.field

        var condition = recordCondition.value ?:""
        // By operator precedence, the operator test applies only to formula fields; number and
        // auto-number fields always enter. A value of null is turned into an emptiness test, and
        // the new code is written back to the condition, so it holds for later calls.
        if (ZCFieldType.isNumberField(zcField.type)||zcField.type == ZCFieldType.AUTO_NUMBER||zcField.type == ZCFieldType.FORMULA && (recordCondition.operator == 21 || recordCondition.operator == 23 || recordCondition.operator == 22|| recordCondition.operator == 20)){
            if (condition.equals("null",true)){
                // "!= null" becomes isnotnull rather than isnull.
                if (recordCondition.operator == 19) recordCondition.operator = 30 /* isnotnull operator */
                else if (recordCondition.operator != 30) recordCondition.operator = 29 /* isnull operator */
            }
            else if (condition.equals("not null",true)){
                recordCondition.operator = 30 /* isnotnull operator */
            }
        }
        if((ZCFieldType.isNumberField(zcField.type)|| zcField.type== ZCFieldType.AUTO_NUMBER ||( zcField.type== ZCFieldType.FORMULA && (recordCondition.operator ==21 ||recordCondition.operator == 23||recordCondition.operator ==22||recordCondition.operator == 20))))
        {
            val tfrv = zcrvn as TextRecordValue
            val intActialValue = tfrv.fieldValue.length
            if (intActialValue > 0){
                if (!(zcField.isRuleExecutionAllowed as Boolean)){
                    return false
                }
                else{
                    when(recordCondition.operator){
                        18 /* == operator */-> return tfrv.fieldValue.toDouble() == condition.toDouble()
                        19 /* != operator */-> return tfrv.fieldValue.toDouble() != condition.toDouble()
                        20 /* < operator */-> return tfrv.fieldValue.toDouble() < condition.toDouble()
                        21 /* > operator */-> return tfrv.fieldValue.toDouble() > condition.toDouble()
                        22 /* <= operator */-> return tfrv.fieldValue.toDouble() <= condition.toDouble()
                        23 /* >= operator */-> return tfrv.fieldValue.toDouble() >= condition.toDouble()
                        29 /* isnull operator */-> return tfrv.fieldValue.length == 0
                        30 /* isnotnull operator */-> return tfrv.fieldValue.length > 0
                        else -> return false
                    }
                }
            }
        }
        // Only == is tested. A condition containing true compares as "true" and anything else as
        // "false", ignoring case against the stored text; other operators reach the final return
        // false.
        if(zcField.type== ZCFieldType.DECISION_CHECK_BOX)
        {
            val tfrv = zcrvn as TextRecordValue
            if (!(zcField.isRuleExecutionAllowed as Boolean))
            {
                return false
            }
            else
            {
                var conditionStr =  "false"
                if (condition.contains("true"))
                    conditionStr ="true"
                when(recordCondition.operator){
                    18 /* == operator */-> return tfrv.fieldValue.equals(conditionStr,true)

                }
            }
        }
        else if (zcField.type== ZCFieldType.DATE ||  zcField.type== ZCFieldType.DATE_TIME || zcField.type== ZCFieldType.TIME)
        {
            val tfrv = zcrvn as TextRecordValue
            if (!(zcField.isRuleExecutionAllowed as Boolean)){
                return false
            }
            else{
                // Without a supplied format, TIME uses the field's time format, DATE_TIME uses the
                // form's date format, a space and the time format, and DATE uses the form's date
                // format.
                var fieldDateFormat = dateFormat
                if (fieldDateFormat.length == 0){
                    if (zcField.type == ZCFieldType.TIME){
                        fieldDateFormat = zcField.timeFormat
                    }
                    else if (zcField.type == ZCFieldType.DATE_TIME){
                        fieldDateFormat = (zcField.baseForm!!.dateFormat +" ")+ zcField.timeFormat
                    }
                    else{
                        fieldDateFormat = zcField.baseForm!!.dateFormat
                    }
                }
                var sdf = SimpleDateFormat(fieldDateFormat)
                // Today is formatted and parsed back with the same pattern so it has the record's
                // precision; with a date-only pattern it becomes midnight.
                val strCurrentDate = sdf.format(Date())
                // A record value or condition that does not parse stays null instead of throwing.
                var recordDate : java.util.Date ?= null
                try {
                    recordDate = sdf.parse(tfrv.fieldValue)
                }
                catch (e : ParseException){

                }
                var date : java.util.Date ?= null
                try {
                    date = sdf.parse(condition)
                }
                catch (e : ParseException){

                }
                var currentDate : java.util.Date ?= null
                try {
                    currentDate = sdf.parse(strCurrentDate)
                }
                catch (e : ParseException){

                }
                // cal1 is the actual current time, and cal2 is the record date when it parsed.
                // Example: with today 10 March and a record dated 3 March of the same year, days
                // is 7, weeks 1, months 0 and years 0.
                val cal1 = GregorianCalendar()
                val cal2 = GregorianCalendar()
                cal2.time = currentDate!!
                if (recordDate != null){
                    cal2.time = recordDate!!
                }
                var differenceInDays = 0
                var differenceInWeeks = 0
                var differenceInYears =0
                var differenceInMonths = 0

                if (recordDate != null){
                    // Days are absolute and truncated to whole days; weeks are days divided by 7.
                    // Years and months are signed as record minus now, so a January record seen in
                    // the December before gives years 1 and months 1.
                    differenceInDays = abs(getDateDiff(recordDate, currentDate, TimeUnit.DAYS)).toInt()
                    differenceInWeeks = (abs(getDateDiff(recordDate, currentDate, TimeUnit.DAYS)) / 7).toInt()
                    differenceInYears = cal2.get(Calendar.YEAR) - cal1.get(Calendar.YEAR)
                    differenceInMonths = (differenceInYears * 12) + cal2.get(Calendar.MONTH) - cal1.get(Calendar.MONTH)
                }
                var returnType = false
                // != is decided first: a record date that failed to parse counts as different, and
                // so does a condition that failed to parse.
                if (recordCondition.operator == 19){
                    if (recordDate == null){
                        returnType = true
                    }else{
                        returnType = date == null || recordDate!!.compareTo(date!!) != 0
                    }
                }
                else if (recordDate == null){
                    when(recordCondition.operator){
                        29 /* isnull operator */-> returnType =  (tfrv.fieldValue.length == 0)
                        30 /* isnotnull operator */-> returnType = tfrv.fieldValue.length > 0
                    }
                }
                else{
                    when(recordCondition.operator){
                        // Equality compares exact instants; after parsing with the same pattern
                        // this means equal to the pattern's precision.
                        18 /* == operator */-> returnType = date != null && recordDate!!.compareTo(date!!) == 0
                        19 /* != operator */-> returnType = date == null || recordDate!!.compareTo(date!!) != 0
                        20 /* < operator */-> returnType = date != null && recordDate!!.compareTo(date!!) < 0
                        21 /* > operator */-> returnType = date != null && recordDate!!.compareTo(date!!) > 0
                        22 /* <= operator */-> returnType = date != null && recordDate!!.compareTo(date!!) <= 0
                        23 /* >= operator */-> returnType = date != null && recordDate!!.compareTo(date!!) >= 0
                        31/*before comparison operator*/->{
                            returnType = differenceInDays == 1
                        }
                        32/*on comparison operator*/->{
                            returnType = differenceInDays == 0
                        }
                        33/*after comparison operator*/->{
                            returnType = differenceInDays == 1
                        }
                        34/*within last 7 days comparison operator*/->{
                            returnType = differenceInDays in 1..7
                        }
                        35/*within last 30 days comparison operator*/->{
                            returnType = differenceInDays in 1..30
                        }
                        36/*within last 60 days comparison operator*/->{
                            returnType = differenceInDays in 1..60
                        }
                        37/*within last 90 days comparison operator*/->{
                            returnType = differenceInDays in 1..90
                        }
                        38/*within last 120 days comparison operator*/->{
                            returnType = differenceInDays in 1..120
                        }
                        39/*after next 7 days comparison operator*/->{
                            returnType = 7 <= differenceInDays && differenceInDays < 0
                        }
                        40/*after next 30 days comparison operator*/->{
                            returnType = 30 <= differenceInDays && differenceInDays < 0
                        }
                        41/*after next 60 days comparison operator*/->{
                            returnType = 60 <= differenceInDays && differenceInDays < 0
                        }
                        42/*after next 90 days comparison operator*/->{
                            returnType = 90 <= differenceInDays && differenceInDays < 0
                        }
                        43/*after next 120 days comparison operator*/->{
                            returnType = 120 <= differenceInDays && differenceInDays < 0
                        }
                        44/*before last month comparison operator*/->{
                            returnType = differenceInMonths == 1
                        }
                        46/*after next month comparison operator*/->{
                            returnType = differenceInMonths == 1
                        }
                        45/*within last month comparison operator*/->{
                            returnType = differenceInMonths == 0
                        }
                        47/*after this month comparison operator*/->{
                            returnType = differenceInMonths == 1 || differenceInMonths == 0
                        }
                        48/*before this month comparison operator*/->{
                            returnType = differenceInMonths == 1 || differenceInMonths == 0
                        }
                        51/*before last year comparison operator*/->{
                            returnType = differenceInYears == 1
                        }
                        53/*after next year comparison operator*/->{
                            returnType = differenceInYears == 1
                        }
                        52/*within last year comparison operator*/->{
                            returnType = differenceInYears == 0
                        }
                        54/*within last 2 years comparison operator*/->{
                            returnType = 2 >= differenceInYears && differenceInDays > 0
                        }
                        55/*after next 2 years comparison operator*/->{
                            returnType = 2 >= differenceInYears && differenceInDays < 0
                        }
                        56/*after this year comparison operator*/->{
                            returnType = differenceInYears == 1 || differenceInYears == 0
                        }
                        57/*before this year comparison operator*/->{
                            returnType = differenceInYears == 1 || differenceInYears == 0
                        }
                        59/*on this week comparison operator*/->{
                            returnType = differenceInWeeks == 0
                        }
                        60/*after next week comparison operator*/->{
                            returnType = differenceInWeeks == 1
                        }
                        61/*before last week comparison operator*/->{
                            returnType = differenceInWeeks == 1
                        }
                        62/*after this week comparison operator*/->{
                            returnType = differenceInWeeks == 1 || differenceInWeeks == 0
                        }
                        63/*before this week comparison operator*/->{
                            returnType = differenceInWeeks == 1 || differenceInWeeks == 0
                        }
                        // For the n-unit codes, the condition text is the number of units, read
                        // with toInt.
                        64/*within the last n days comparison operator*/->{
                            returnType = condition.toInt() >= differenceInDays && differenceInDays > 0
                        }
                        65/*after the next n days comparison operator*/->{
                            returnType =condition.toInt() <= differenceInDays && differenceInDays < 0
                        }
                        68/*within the last n months comparison operator*/->{
                            returnType =condition.toInt() >= differenceInMonths && differenceInDays > 0
                        }
                        69/*after the next n months comparison operator*/->{
                            returnType =condition.toInt() <= differenceInMonths && differenceInDays < 0
                        }
                        70/*within the last n years comparison operator*/->{
                            returnType =condition.toInt() >= differenceInYears && differenceInDays > 0
                        }
                        71/*after the next n years comparison operator*/->{
                            returnType =condition.toInt() <= differenceInYears && differenceInDays < 0
                        }
                        73/*within the last n weeks comparison operator*/->{
                            returnType =condition.toInt() >= differenceInWeeks && differenceInDays > 0
                        }
                        74/*after the next n weeks comparison operator*/->{
                            returnType =condition.toInt() <= differenceInWeeks && differenceInDays < 0
                        }
                        75/*within the last n months comparison operator*/->{
                            returnType =condition.toInt() >= differenceInMonths && differenceInDays > 0
                        }
                        77/*after the next n months comparison operator*/->{
                            returnType =condition.toInt() <= differenceInMonths && differenceInDays < 0
                        }
                        29 /* isnull operator */-> returnType =  (tfrv.fieldValue.length == 0)
                        30 /* isnotnull operator */-> returnType = tfrv.fieldValue.length > 0
                    }
                }
                return returnType
            }

        }
        else{
            // Every other type is reduced to one string, valueToCompare, or for multi-choice to
            // the list checkWithArrayValue, and then tested below.
            var checkWithArrayValue: ArrayList<String> = ArrayList<String>()
            var valueToCompare: String? = null
            if (ZCFieldType.isChoiceField(zcField.type)) {
                if ((zcField.isRuleExecutionAllowed as Boolean) == true) {
                    if (ZCFieldType.isMultiChoiceField(zcField.type) == false) {
                        val zcrvnn = zcrvn as SingleChoiceRecordValue
                        if (zcrvnn.value != null) {
                            // Lookup choice keys pass through Html.fromHtml so that HTML entities
                            // compare as plain text. A single choice with no selection compares as
                            // empty.
                            if (zcField.isLookup) {
                                valueToCompare =
                                        Html.fromHtml(zcrvnn.value!!.choice.key).toString()
                            } else
                                valueToCompare = zcrvnn.value!!.choice.key
                        } else
                            valueToCompare = ""
                    } else {
                        val multiSelectField = zcrvn as MultiChoiceRecordValue
                        val choiceValues = multiSelectField.choiceValuesAsNewList
                        for (i in choiceValues.indices) {
                            val zcChoice = (choiceValues[i] as ZCChoice)
                            if (zcField.isLookup)
                                checkWithArrayValue.add(
                                        Html.fromHtml(zcChoice.key).toString()
                                )
                            else
                                checkWithArrayValue.add(zcChoice.key)
                        }
                    }
                } else {
                    // When rules may not run on the field, the value counts as empty, so isnull is
                    // true and == against a non-empty value is false.
                    valueToCompare = ""
                    checkWithArrayValue.clear()
                }
            } else {
                if ((zcField.isRuleExecutionAllowed as Boolean) == false)
                    valueToCompare = ""
                else {
                    // NAME and ADDRESS pick the sub-field whose label name equals the sub-field
                    // link name in the field's fieldRule.
                    if (zcField.type == ZCFieldType.NAME) {
                        val nrv = zcrvn as NameRecordValue
                        val conditionFieldLinkAndLabelName = zcField.fieldRule!!
                        if (conditionFieldLinkAndLabelName.conditionFieldsSubFieldLinkName == zcField.prefixLabelName) {
                            valueToCompare = nrv.value!!.prefix
                        } else if (conditionFieldLinkAndLabelName.conditionFieldsSubFieldLinkName == zcField.firstNameLabelName) {
                            valueToCompare = nrv.value!!.firstName
                        } else if (conditionFieldLinkAndLabelName.conditionFieldsSubFieldLinkName == zcField.lastNameLabelName) {
                            valueToCompare = nrv.value!!.lastName
                        } else if (conditionFieldLinkAndLabelName.conditionFieldsSubFieldLinkName == zcField.suffixLabelName) {
                            valueToCompare = nrv.value!!.suffix
                        }
                    } else if (zcField.type === ZCFieldType.ADDRESS) {
                        val arv = zcrvn as AddressRecordValue
                        val conditionFieldLinkAndLabelName = zcField.fieldRule!!
                        if (conditionFieldLinkAndLabelName.conditionFieldsSubFieldLinkName == zcField.addressLine1LabelName) {
                            valueToCompare = arv.value!!.addressLine1
                        } else if (conditionFieldLinkAndLabelName.conditionFieldsSubFieldLinkName == zcField.addressLine2LabelName) {
                            valueToCompare = arv.value!!.addressLine2
                        } else if (conditionFieldLinkAndLabelName.conditionFieldsSubFieldLinkName == zcField.districtCityLabelName) {
                            valueToCompare = arv.value!!.districtCity
                        } else if (conditionFieldLinkAndLabelName.conditionFieldsSubFieldLinkName == zcField.stateProvinceLabelName) {
                            valueToCompare = arv.value!!.stateProvince
                        } else if (conditionFieldLinkAndLabelName.conditionFieldsSubFieldLinkName == zcField.postalCodeLabelName) {
                            valueToCompare = arv.value!!.postalCode
                        } else if (conditionFieldLinkAndLabelName.conditionFieldsSubFieldLinkName == zcField.countryLabelName) {
                            valueToCompare = arv.value!!.country
                        }
                    } else if (zcField.type === ZCFieldType.AR_FIELD) {
                        // AR fields compare by the value's name, or as empty when no value is set.
                        val arv = zcrvn as ARRecordValue

                        if (arv.value!=null){
                            valueToCompare = arv.value!!.name
                        }else{
                            valueToCompare = ""
                        }
                    } else {
                        valueToCompare = zcrvn.fieldValue

                    }

                }
            }
            // Multi-choice tests run over the selected keys. == holds only if every key equals the
            // condition and at least one is selected; != holds only if none equals it and at least
            // one is selected; the text tests hold if any key passes. Example: with keys Red and
            // Blue, == red gives false and contains re gives true.
            if (ZCFieldType.isMultiChoiceField(zcField.type)) {
                when (recordCondition.operator) {
                    18 /* == operator */-> {
                        for (checkValue in checkWithArrayValue) {
                            if (!checkValue.equals(condition, true))
                                return false
                        }
                        return checkWithArrayValue.size > 0
                    }
                    19 /* != operator */-> {
                        for (checkValue in checkWithArrayValue) {
                            if (checkValue.equals(condition, true))
                                return false
                        }
                        return checkWithArrayValue.size > 0
                    }
                    29 /* isnull operator */ -> return checkWithArrayValue.size == 0
                    30 /* isnotnull operator */ -> return checkWithArrayValue.size > 0
                    24 /* startsWith comparison operator */ -> {
                        for (checkValue in checkWithArrayValue) {
                            // startsWith and endsWith are case-sensitive here, unlike contains and
                            // the single-value branch.
                            if (checkValue.startsWith(condition))
                                return true
                        }
                        return false
                    }
                    25 /* endsWith comparison operator */ -> {
                        for (checkValue in checkWithArrayValue) {
                            if (checkValue.endsWith(condition))
                                return true
                        }
                        return false
                    }
                    26 /* contains comparison operator */ -> {
                        for (checkValue in checkWithArrayValue) {
                            if (checkValue.lowercase(Locale.getDefault()).contains(condition.lowercase(Locale.getDefault())))
                                return true
                        }
                        return false
                    }
                    27 /* does not  contains comparison operator */ -> {
                        for (checkValue in checkWithArrayValue) {
                            if (!checkValue.lowercase(Locale.getDefault()).contains(condition.lowercase(Locale.getDefault())))
                                return true
                        }
                        return false
                    }

                    else -> return false
                }
            } else {

                // For single-choice fields, -Select- in the condition is read as no selection.
                if (ZCFieldType.isSingleChoiceField(zcField.type) && condition == "-Select-") {
                    condition = ""
                }
                when (recordCondition.operator) {
                    // Text tests ignore case: == and != use equals with ignoreCase, and the rest
                    // lowercase both sides with the default locale.
                    18 /* == operator */  -> return valueToCompare!!.equals(condition, true)
                    19 /* != operator */ -> return !valueToCompare!!.equals(condition, true)
                    29 /* isnull operator */ -> return valueToCompare!!.length == 0
                    30  /* isnotnull operator */ -> return valueToCompare!!.length != 0
                    24 /* startsWith */-> return valueToCompare!!.lowercase(Locale.getDefault()).startsWith(condition.lowercase(Locale.getDefault()))
                    25 /* endsWith */ -> return valueToCompare!!.lowercase(Locale.getDefault()).endsWith(condition.lowercase(Locale.getDefault()))
                    26  /* contains */-> return valueToCompare!!.lowercase(Locale.getDefault()).contains(condition.lowercase(Locale.getDefault()))
                    27 /* does not  contains comparison operator */-> return !valueToCompare!!.lowercase(Locale.getDefault()).contains(condition.lowercase(Locale.getDefault()))
                }
            }
        }
        return false
    }

    /**
     * Reduces parsedString left to right with the two stacks. Slots and '(' go on operandStack,
     * '&' and '|' go on operatorStack, and each ')' collapses its group to one value. Example: for
     * (1&0), the stacks receive (, 1, & and 0; at ')' 1&0 gives 0, the '(' is dropped and 0 is the
     * result.
     */
    private fun evaluateExpressionInParseString() : Boolean{
        var i =0
        while (i< parsedStringLength){
            var ch = parsedString[i]
            if (ch == '!' || ch=='&' || ch == '|'){
                if (ch == '!'){
                    // '!' is applied at once to the next slot, which is then skipped; before a
                    // '(' it is kept as a marker and the group's result is negated at its ')'.
                    if (parsedString[i+1] == '('){
                        operandStack.push(ch)
                    }else{
                        ch = if (parsedString[i+1] == '1') '0' else '1'
                        operandStack.push(ch)
                        i++
                    }
                }else{
                    operatorStack.push(ch)
                }
            }
            else if (ch == '('){
                operandStack.push(ch)
            }
            else if (ch != ')'){
                operandStack.push(ch)
            }
            else{
                popUptoOpenBracesWithOperand(operandStack,operatorStack)
                if (operandStack.size > 1 && operandStack[operandStack.size - 2] == '!'){
                    val negatedValue = if (operandStack.pop() == '1') '0' else '1'
                    operandStack.pop()
                    operandStack.push(negatedValue)
                }
            }
            i ++
        }
        // The last remaining operand is the rule's value; a single comparison without parentheses
        // is just its slot.
        return operandStack.pop() == '1'


    }
    /**
     * Collapses one parenthesised group by combining the top two operands with the latest
     * operator, repeating until the '(' is reached, so a group is folded from its right end.
     * Example: (1|0&0) folds 0&0 to 0, then 1|0 to 1. A group holding one operand just has its '('
     * removed.
     */
    private fun popUptoOpenBracesWithOperand(operand : Stack<Char>, operator: Stack<Char>){
        val operand2B = operand.pop()
        val operand1B= operand.pop()
        if (operand1B == '('){
            operand.push(operand2B)
            return
        }
        val operand1 = (if (operand1B == '1') true else false)
        val operand2 = (if (operand2B == '1') true else false)
        var operand3 = false
        val operator1 = operator.pop()
        when(operator1){
            '|' -> operand3 = operand1 || operand2
            '&' -> operand3 = operand1 && operand2
        }
        // The recursion stops when the result sits just above '('; that '(' is removed so the
        // group leaves a single value.
        if (operand.peek() == '('){
            operand.pop()
            operand.push(if (operand3) '1' else '0')
        }
        else{
            operand.push(if (operand3) '1' else '0')
            popUptoOpenBracesWithOperand(operand,operator)
        }

    }

    /**
     * Maps the first operator character, plus the next character and the remaining text, to a
     * code. '!' gives 19, '=' 18, '<' 20 (22 with '='), '>' 21 (23 with '='), and '.' followed by
     * contains(, endsWith( or startsWith( gives 26, 25 or 24. Anything else gives 0, which the
     * caller treats as no operator.
     */
    private fun determineWhichConditionOperatorUsingFirstCharacter(ch : Char,ch2 : Char,str : String) : Int{
        // The next character is not checked, since parseConditionString keeps a logical '!' out of
        // the comparison text.
        if(ch == '!'){
            return 19
        }
        else if (ch == '.'){
            // The first letter is accepted in either case, but the full word must match exactly.
            if(ch2 == 'C' || ch2 == 'c'){
                if (str.length >= 9){
                    if (str.substring(0,9).equals("contains(")){
                        return 26
                    }
                }
                return 0
            }
            else if (ch2 == 'E' || ch2 == 'e'){
                if (str.length >= 9){
                    if (str.substring(0,9).equals("endsWith(")){
                        return 25
                    }
                }
                return 0
            }
            else if (ch2 == 'S' || ch2 == 's'){
                if (str.length >= 11){
                    if (str.substring(0,11).equals("startsWith(")){
                        return 24
                    }
                }
                return 0
            }
        }
        else{
            when(ch){
                '=' -> return 18
                '>' -> {
                    if (ch2 == '='){
                        return 23
                    }else{
                        return 21
                    }
                }
                '<' -> {
                    if (ch2 == '='){
                        return 22
                    }else{
                        return 20
                    }
                }
                else -> return 0
            }
        }
        return 0

    }

    /**
     * Files a condition under its field name, creating the list on first use. Several conditions
     * on one field keep their parse order, and each remembers its own slot.
     */
    private fun updateCondtionDictionaryWithKey(fieldName : String?,value : String,operator: Int,indexInParseString: Int){
        val rc = ZCRuleCondition(value,operator)
        rc.indexInParseString = indexInParseString
        var ruleArray = conditionDictionary[fieldName]
        if (ruleArray != null){
            ruleArray.add(rc)
        }
        else{
            ruleArray = ArrayList<ZCRuleCondition>()
            ruleArray.add(rc)
            conditionDictionary[fieldName!!] = ruleArray
        }
    }
    /**
     * Matches executeOn against the loaded form's formType. Codes 1 and 2 each allow their own set
     * of types, 3 allows the union of both, and any other code allows none.
     */
    fun canExecuteNow(loadedForm : ZCForm) : Boolean{
        when(executeOn){
            1 -> return loadedForm.formType == 1 || loadedForm.formType ==2 || loadedForm.formType == 5 || loadedForm.formType == 7

            2 -> return loadedForm.formType == 3 || loadedForm.formType == 8

            3 /*All Operation*/-> return loadedForm.formType == 1 || loadedForm.formType ==2 || loadedForm.formType == 5 || loadedForm.formType == 3 || loadedForm.formType == 7||loadedForm.formType == 8

            else-> return false

        }
    }

    /**
     * Returns the list given to the constructor itself, typed as read-only; it holds one name per
     * comparison.
     */
    fun getConditonFieldLinkName() : List<String>{
        return conditonFieldsLinkName
    }

    override fun toString(): String {
        return conditonString
    }

    /**
     * Returns date2 minus date1 in the given unit, truncated toward zero: 36 hours gives 1 day,
     * and minus 36 hours gives -1.
     */
    private fun getDateDiff(date1: Date, date2: Date, timeUnit: TimeUnit): Long {
        val diffInMillies = date2.time - date1.time
        return timeUnit.convert(diffInMillies, TimeUnit.MILLISECONDS)
    }

    /**
     * Logical boundaries are a '!' that does not start !=, and a doubled & or |; a single & or |
     * is not a boundary.
     */
    private fun isLogicalOperator(ch : Char,ch2 : Char) : Boolean{
        return (ch == '!' && ch2 != '=' || ch == '&' && ch2 == '&' || ch == '|' && ch2 == '|')
    }

    /**
     * Characters that can start a comparison operator, as decoded by
     * determineWhichConditionOperatorUsingFirstCharacter.
     */
    private fun isOperator(ch : Char) : Boolean{
        return (ch =='!' || ch =='.' || ch == '=' || ch == '<' || ch == '>')
    }
}
