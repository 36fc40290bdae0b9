/*
 * Parses a lookup filter expression such as a == 1 && b == "x" into conditionAndOperators, an
 * alternating list of LookupCondition objects and the "&&" or "||" strings that join them. The
 * constructor stores the text and runs parseConditionString once. That method splits at logical
 * operators not inside quotes, hands each piece to parseLookupCondition, and adds the results
 * through addConditionOrOperator, which enforces the alternation. parseLookupCondition matches one
 * comparison with a large regex, unwraps quoted, bracketed or relative-date values, and maps the
 * comparator and keyword values to integer operator codes. Failures are printed rather than
 * thrown, leaving the list with whatever was added before the failure.
 */
package com.zoho.creator.framework.model.components.form

import java.util.regex.Pattern

class LookupFilter(conditionString: String) {

    /**
     * Entries alternate as LookupCondition, String, LookupCondition and so on. The list stays
     * empty if the first piece fails to parse.
     */
    val conditionAndOperators: MutableList<Any>
    private var conditionString: String

    /**
     * Has one capturing group holding the operator. Both alternatives are two characters long,
     * which the split below relies on.
     */
    private val regexForLogicalOperator = "(&&|\\|\\|)"
    // Groups: 1 negation, 2 field, 4 comparator, 6 value (7-10 quoted/bracketed contents, 11-22 relative date counts)
    private val regexForConditionExpression = "(!|)([\\w.]+?)( |.)(==|!=|<|<=|>|>=|startsWith|endsWith|contains|is|in)( |)(\\(\"(.*)\"\\)\\s*|\"(.*)\"\\s*|[0-9]*[.][0-9]*|\\((.*)\\)\\s*|\\'(.*)\\'|null|not null|yesterday|today|tomorrow|last ([0-9]*) days|next ([0-9]*) days|([0-9]*) days ago|last week|this week|next week|last ([0-9]*) weeks|next ([0-9]*) weeks|([0-9]*) weeks ago|last month|next month|this month|last ([0-9]*) months|next ([0-9]*) months|([0-9]*) months ago|last year|this year|next year|last ([0-9]*) years|next ([0-9]*) years|([0-9]*) years ago|[\\d]+)"

    /**
     * Parsing runs here, so conditionAndOperators is complete, or partial after a failure, as soon
     * as the constructor returns.
     */
    init{
        conditionAndOperators = ArrayList()
        this.conditionString = ""
        this.conditionString = conditionString

        parseConditionString()
    }

    /**
     * Accepts anything as the first entry, then only a String after a LookupCondition or a
     * LookupCondition after a String. Any other order throws, which parseConditionString catches,
     * ending the parse.
     */
    private fun addConditionOrOperator(conditionOrOperator: Any) {
        if(conditionAndOperators.size == 0){
            conditionAndOperators.add(conditionOrOperator)
        }
        else{
            val prevObject = conditionAndOperators[conditionAndOperators.size - 1]
            if(prevObject is LookupCondition && conditionOrOperator is String){
                conditionAndOperators.add(conditionOrOperator)
            }
            else if(prevObject is String && conditionOrOperator is LookupCondition){
               conditionAndOperators.add(conditionOrOperator)
            }
            else{
                throw Exception("Condition in wrong order")
            }
        }
    }

    /**
     * Splits only when isCombinedCondition is true; otherwise the whole text is parsed as one
     * condition. Each thrown exception, including a null parse result, stops the parse with the
     * entries added so far kept.
     */
    private fun parseConditionString(){
        try{
            if(isCombinedCondition()){
                val pattern = Pattern.compile(regexForLogicalOperator)
                val matcher = pattern.matcher(conditionString)
                if(matcher.groupCount() > 0){
                    var lastIndex = 0
                    // Operators found inside quotes are skipped without moving lastIndex, so the
                    // quoted text stays within the next piece. If every operator is quoted, the
                    // loop adds nothing and the whole string is parsed below as one condition.
                    while(matcher.find()){
                        val leftOperator = matcher.group(1)
                        val currentIndex = matcher.start()
                        if(isInsideQuotes(currentIndex)){
                            continue
                        }
                        // Cuts just before the operator; a space before it is tolerated by the
                        // condition pattern, e.g. "a == 1 && b == 2" yields "a == 1 ".
                        val conditionExpression = conditionString.substring(lastIndex, currentIndex)
                        // Skips past the two-character operator, so the next piece begins right
                        // after it, for example at the space in " b == 2".
                        lastIndex = currentIndex + 2
                        // A condition is added before the operator that follows it, which keeps
                        // the alternation that addConditionOrOperator requires.
                        val lookUpCondition = parseLookupCondition(conditionExpression)
                        if(lookUpCondition != null){
                            addConditionOrOperator(lookUpCondition)
                            addConditionOrOperator(leftOperator)
                        }
                        else{
                            throw Exception("LookupCondition object is null")
                        }
                    }
                    // Text after the last unquoted operator is the final condition, for example "
                    // b == 2". The unanchored find in parseLookupCondition skips the leading
                    // space.
                    val remainingString = conditionString.substring(lastIndex, conditionString.length)
                    val lookUpCondition = parseLookupCondition(remainingString)
                    if(lookUpCondition != null){
                        addConditionOrOperator(lookUpCondition)
                    }
                    else{
                        throw Exception("LookupCondition object is null")
                    }
                }
                else{
                    throw Exception("Pattern does not match")
                }
            }
            else{
                val lookUpCondition = parseLookupCondition(conditionString)
                if(lookUpCondition != null){
                    addConditionOrOperator(lookUpCondition)
                }
                else{
                    throw Exception("LookupCondition object is null")
                }
            }
        }
        catch (e : Exception){
            e.printStackTrace()
        }
    }

    /**
     * Plain substring checks; "&&" or "||" inside a quoted value is skipped when splitting.
     */
    private fun isCombinedCondition() : Boolean{
        if(conditionString.contains("&&") || conditionString.contains("||")){
            return true
        }
        return false
    }

    /**
     * Scans from the start of the string up to index, toggling quote state; a quote of one kind
     * inside a quote of the other kind is ignored. Example: in x == "a&&b" the && at index 7
     * follows one double quote, so it returns true.
     */
    private fun isInsideQuotes(index: Int): Boolean {
        var inDouble = false
        var inSingle = false
        for (i in 0 until index) {
            when (conditionString[i]) {
                '"' -> if (!inSingle) inDouble = !inDouble
                '\'' -> if (!inDouble) inSingle = !inSingle
            }
        }
        return inDouble || inSingle
    }

    /**
     * Returns null when the pattern finds no comparison or an exception occurs, and
     * parseConditionString then throws its own exception.
     */
    private fun parseLookupCondition(conditionExpressionString : String) : LookupCondition?{
         try{
            // The pattern is compiled on every call, and only the first match in the text is used.
            val pattern = Pattern.compile(regexForConditionExpression)
            val matcher = pattern.matcher(conditionExpressionString)
            if(matcher.find()){
                val leftOperator = matcher.group(1)
                var leftOperand = matcher.group(2)
                val comparatorOperator = matcher.group(4)
                var rightOperand = matcher.group(6)
                var toDate = ""
                // The check for (" must come before the check for (, since values like ("x") start
                // with both. Each branch takes the capture group inside the alternative that
                // matched.
                if(rightOperand.startsWith("(\"")){
                    rightOperand = matcher.group(7)
                }
                else if(rightOperand.startsWith("\"")){
                    rightOperand = matcher.group(8)
                }
                else if(rightOperand.startsWith("(")){
                    rightOperand = matcher.group(9)
                }
                else if(rightOperand.startsWith("'")){
                    rightOperand = matcher.group(10)
                }
                else if(rightOperand.startsWith("last") && rightOperand.endsWith("days")){
                    rightOperand = matcher.group(11)
                    toDate = "in last X days"
                }
                else if(rightOperand.startsWith("next") && rightOperand.endsWith("days")){
                    rightOperand = matcher.group(12)
                    toDate = "in next X days"
                }
                else if(rightOperand.endsWith("days ago")){
                    rightOperand = matcher.group(13)
                    toDate = "in X days ago"
                }
                else if(rightOperand.startsWith("last") && rightOperand.endsWith("weeks")){
                    rightOperand = matcher.group(14)
                    toDate = "in last X weeks"
                }
                else if(rightOperand.startsWith("next") && rightOperand.endsWith("weeks")){
                    rightOperand = matcher.group(15)
                    toDate = "in next X weeks"
                }
                else if(rightOperand.endsWith("weeks ago")){
                    rightOperand = matcher.group(16)
                    toDate = "in X weeks ago"
                }
                else if(rightOperand.startsWith("last") && rightOperand.endsWith("months")){
                    rightOperand = matcher.group(17)
                    toDate = "in last X months"
                }
                else if(rightOperand.startsWith("next") && rightOperand.endsWith("months")){
                    rightOperand = matcher.group(18)
                    toDate = "in next X months"
                }
                else if(rightOperand.endsWith("months ago")){
                    rightOperand = matcher.group(19)
                    toDate = "in X months ago"
                }
                else if(rightOperand.startsWith("last") && rightOperand.endsWith("years")){
                    rightOperand = matcher.group(20)
                    toDate = "in last X years"
                }
                else if(rightOperand.startsWith("next") && rightOperand.endsWith("years")){
                    rightOperand = matcher.group(21)
                    toDate = "in next X years"
                }
                else if(rightOperand.endsWith("years ago")){
                    rightOperand = matcher.group(22)
                    toDate = "in X years ago"
                }
                 // Stays -1 for a comparator not handled below, or when "is" or "in" has a value
                 // that no branch recognises.
                 var conditionOperator = -1
                 if (comparatorOperator != null) {
                     when (comparatorOperator) {
                         "==" -> {
                             conditionOperator = 18
                         }
                         "!=" -> {
                             conditionOperator = 19
                         }
                         "<" -> {
                             conditionOperator = 20
                         }
                         "<=" -> {
                             conditionOperator = 22
                         }
                         ">" -> {
                             conditionOperator = 21
                         }
                         ">=" -> {
                             conditionOperator = 23
                         }
                         "startsWith" -> {
                             conditionOperator = 24
                         }
                         "endsWith" -> {
                             conditionOperator = 25
                         }
                         "contains" -> {
                             // Only contains reads the leading "!"; every other comparator ignores
                             // a negation.
                             conditionOperator = if(leftOperator != "!"){
                                 26
                             } else{
                                 27
                             }
                         }
                         "is" -> {
                             // A keyword value is replaced by its code and the value becomes
                             // empty; for example, "d is today" gives operator 32 and value "".
                             // Any other value leaves the operator at -1.
                             if (rightOperand != null) {
                                 val isOperand: Int?
                                 when (rightOperand) {
                                     "today" -> {
                                         isOperand = 32
                                     }
                                     "null" -> {
                                         isOperand = 5001
                                     }
                                     "not null" -> {
                                         isOperand = 5002
                                     }
                                     "yesterday" -> {
                                         isOperand = 31
                                     }
                                     "tomorrow" -> {
                                         isOperand = 33
                                     }
                                     else -> {
                                         isOperand = null
                                     }
                                 }
                                 if (isOperand != null) {
                                     conditionOperator = isOperand
                                     rightOperand = ""
                                 }
                             }
                         }
                         "in" -> {
                             if (rightOperand != null) {
                                 val inOperand: Int?
                                 when (rightOperand) {
                                     "last month" -> {
                                         inOperand = 44
                                     }
                                     "last week" -> {
                                         inOperand = 60
                                     }
                                     "last year" -> {
                                         inOperand = 51
                                     }
                                     "next month" -> {
                                         inOperand = 46
                                     }
                                     "next week" -> {
                                         inOperand = 61
                                     }
                                     "next year" -> {
                                         inOperand = 53
                                     }
                                     "this month" -> {
                                         inOperand = 45
                                     }
                                     "this week" -> {
                                         inOperand = 59
                                     }
                                     "this year" -> {
                                         inOperand = 52
                                     }
                                     else -> {
                                         inOperand = null
                                     }
                                 }
                                 // Fixed periods take precedence. Otherwise a relative count keeps
                                 // its number as the value; for example, "status in last 3 months"
                                 // gives operator 75 with value "3".
                                 if (inOperand != null) {
                                     conditionOperator = inOperand
                                     rightOperand = ""
                                 } else if (toDate.length > 0) {
                                     when (toDate) {
                                         "in last X days" -> {
                                             conditionOperator = 64
                                         }
                                         "in last X months" -> {
                                             conditionOperator = 75
                                         }
                                         "in last X weeks" -> {
                                             conditionOperator = 73
                                         }
                                         "in last X years" -> {
                                             conditionOperator = 76
                                         }
                                         "in next X days" -> {
                                             conditionOperator = 65
                                         }
                                         "in next X months" -> {
                                             conditionOperator = 77
                                         }
                                         "in next X weeks" -> {
                                             conditionOperator = 74
                                         }
                                         "in next X years" -> {
                                             conditionOperator = 78
                                         }
                                         "in X days ago" -> {
                                             conditionOperator = 5003
                                         }
                                         "in X months ago" -> {
                                             conditionOperator = 5005
                                         }
                                         "in X weeks ago" -> {
                                             conditionOperator = 5004
                                         }
                                         "in X years ago" -> {
                                             conditionOperator = 5006
                                         }
                                     }
                                 }
                             }
                         }
                     }
                 }
                 // Stores the field name, the unwrapped value and the code; the negation group is
                 // not stored.
                 return LookupCondition(leftOperand, rightOperand, conditionOperator)
            }
             else{
                 return null
            }
        }
        catch (e : Exception){
            e.printStackTrace()
            return null
        }
    }

    companion object
}
