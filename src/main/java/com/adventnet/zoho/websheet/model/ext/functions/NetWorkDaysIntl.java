/*
 * Counts the working days between two dates, both ends included, as a spreadsheet function with an
 * optional weekend pattern and holiday list. The constructor flag picks the argument layout: with
 * it set, the arguments are start, end, weekend and holidays; without it, start, end and holidays.
 * evaluate reads the holidays and the weekend first, then the end and start dates, and hands them
 * to networkdaysIntl. networkdaysIntl counts whole weeks and leftover days against a seven-entry
 * weekend list, then subtracts holidays that fall on working days. The weekend list comes either
 * from the static code table or from a seven-character mask parsed by getWeekendNumber.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NetWorkDaysIntl extends PostfixMathCommand implements CallbackEvaluationI , PartialScalarFunctionI {

    public static Logger logger = Logger.getLogger(NetWorkDaysIntl.class.getName());

    /**
     * Maps each weekend code to seven flags, true for a weekend day; index 0 is Sunday, because
     * lookups use Calendar.DAY_OF_WEEK minus 1. Codes 1 to 7 flag two adjacent days and codes 11
     * to 17 flag one day each; any other code gets null, which evaluate turns into a NUM error.
     */
    static final Map<Integer, ArrayList<Boolean>> WEEKEDAYS_OF_CODE;

    static {
        WEEKEDAYS_OF_CODE = new HashMap();
        // Code 1 flags index 0 and index 6, so Sunday and Saturday are the weekend.
        ArrayList<Boolean> weekendOfCode1 = new ArrayList<>();
        weekendOfCode1.add(Boolean.TRUE);
        weekendOfCode1.add(Boolean.FALSE);
        weekendOfCode1.add(Boolean.FALSE);
        weekendOfCode1.add(Boolean.FALSE);
        weekendOfCode1.add(Boolean.FALSE);
        weekendOfCode1.add(Boolean.FALSE);
        weekendOfCode1.add(Boolean.TRUE);
        WEEKEDAYS_OF_CODE.put(1, weekendOfCode1);

        ArrayList<Boolean> weekendOfCode2 = new ArrayList<>();
        weekendOfCode2.add(Boolean.TRUE);
        weekendOfCode2.add(Boolean.TRUE);
        weekendOfCode2.add(Boolean.FALSE);
        weekendOfCode2.add(Boolean.FALSE);
        weekendOfCode2.add(Boolean.FALSE);
        weekendOfCode2.add(Boolean.FALSE);
        weekendOfCode2.add(Boolean.FALSE);
        WEEKEDAYS_OF_CODE.put(2, weekendOfCode2);

        ArrayList<Boolean> weekendOfCode3 = new ArrayList<>();
        weekendOfCode3.add(Boolean.FALSE);
        weekendOfCode3.add(Boolean.TRUE);
        weekendOfCode3.add(Boolean.TRUE);
        weekendOfCode3.add(Boolean.FALSE);
        weekendOfCode3.add(Boolean.FALSE);
        weekendOfCode3.add(Boolean.FALSE);
        weekendOfCode3.add(Boolean.FALSE);
        WEEKEDAYS_OF_CODE.put(3, weekendOfCode3);

        ArrayList<Boolean> weekendOfCode4 = new ArrayList<>();
        weekendOfCode4.add(Boolean.FALSE);
        weekendOfCode4.add(Boolean.FALSE);
        weekendOfCode4.add(Boolean.TRUE);
        weekendOfCode4.add(Boolean.TRUE);
        weekendOfCode4.add(Boolean.FALSE);
        weekendOfCode4.add(Boolean.FALSE);
        weekendOfCode4.add(Boolean.FALSE);
        WEEKEDAYS_OF_CODE.put(4, weekendOfCode4);

        ArrayList<Boolean> weekendOfCode5 = new ArrayList<>();
        weekendOfCode5.add(Boolean.FALSE);
        weekendOfCode5.add(Boolean.FALSE);
        weekendOfCode5.add(Boolean.FALSE);
        weekendOfCode5.add(Boolean.TRUE);
        weekendOfCode5.add(Boolean.TRUE);
        weekendOfCode5.add(Boolean.FALSE);
        weekendOfCode5.add(Boolean.FALSE);
        WEEKEDAYS_OF_CODE.put(5, weekendOfCode5);

        ArrayList<Boolean> weekendOfCode6 = new ArrayList<>();
        weekendOfCode6.add(Boolean.FALSE);
        weekendOfCode6.add(Boolean.FALSE);
        weekendOfCode6.add(Boolean.FALSE);
        weekendOfCode6.add(Boolean.FALSE);
        weekendOfCode6.add(Boolean.TRUE);
        weekendOfCode6.add(Boolean.TRUE);
        weekendOfCode6.add(Boolean.FALSE);
        WEEKEDAYS_OF_CODE.put(6, weekendOfCode6);

        ArrayList<Boolean> weekendOfCode7 = new ArrayList<>();
        weekendOfCode7.add(Boolean.FALSE);
        weekendOfCode7.add(Boolean.FALSE);
        weekendOfCode7.add(Boolean.FALSE);
        weekendOfCode7.add(Boolean.FALSE);
        weekendOfCode7.add(Boolean.FALSE);
        weekendOfCode7.add(Boolean.TRUE);
        weekendOfCode7.add(Boolean.TRUE);
        WEEKEDAYS_OF_CODE.put(7, weekendOfCode7);

        // Codes 11 to 17 each flag a single day, moving from Sunday at 11 to Saturday at 17.
        ArrayList<Boolean> weekendOfCode11 = new ArrayList<>();
        weekendOfCode11.add(Boolean.TRUE);
        weekendOfCode11.add(Boolean.FALSE);
        weekendOfCode11.add(Boolean.FALSE);
        weekendOfCode11.add(Boolean.FALSE);
        weekendOfCode11.add(Boolean.FALSE);
        weekendOfCode11.add(Boolean.FALSE);
        weekendOfCode11.add(Boolean.FALSE);
        WEEKEDAYS_OF_CODE.put(11, weekendOfCode11);

        ArrayList<Boolean> weekendOfCode12 = new ArrayList<>();
        weekendOfCode12.add(Boolean.FALSE);
        weekendOfCode12.add(Boolean.TRUE);
        weekendOfCode12.add(Boolean.FALSE);
        weekendOfCode12.add(Boolean.FALSE);
        weekendOfCode12.add(Boolean.FALSE);
        weekendOfCode12.add(Boolean.FALSE);
        weekendOfCode12.add(Boolean.FALSE);
        WEEKEDAYS_OF_CODE.put(12, weekendOfCode12);

        ArrayList<Boolean> weekendOfCode13 = new ArrayList<>();
        weekendOfCode13.add(Boolean.FALSE);
        weekendOfCode13.add(Boolean.FALSE);
        weekendOfCode13.add(Boolean.TRUE);
        weekendOfCode13.add(Boolean.FALSE);
        weekendOfCode13.add(Boolean.FALSE);
        weekendOfCode13.add(Boolean.FALSE);
        weekendOfCode13.add(Boolean.FALSE);
        WEEKEDAYS_OF_CODE.put(13, weekendOfCode13);

        ArrayList<Boolean> weekendOfCode14 = new ArrayList<>();
        weekendOfCode14.add(Boolean.FALSE);
        weekendOfCode14.add(Boolean.FALSE);
        weekendOfCode14.add(Boolean.FALSE);
        weekendOfCode14.add(Boolean.TRUE);
        weekendOfCode14.add(Boolean.FALSE);
        weekendOfCode14.add(Boolean.FALSE);
        weekendOfCode14.add(Boolean.FALSE);
        WEEKEDAYS_OF_CODE.put(14, weekendOfCode14);

        ArrayList<Boolean> weekendOfCode15 = new ArrayList<>();
        weekendOfCode15.add(Boolean.FALSE);
        weekendOfCode15.add(Boolean.FALSE);
        weekendOfCode15.add(Boolean.FALSE);
        weekendOfCode15.add(Boolean.FALSE);
        weekendOfCode15.add(Boolean.TRUE);
        weekendOfCode15.add(Boolean.FALSE);
        weekendOfCode15.add(Boolean.FALSE);
        WEEKEDAYS_OF_CODE.put(15, weekendOfCode15);

        ArrayList<Boolean> weekendOfCode16 = new ArrayList<>();
        weekendOfCode16.add(Boolean.FALSE);
        weekendOfCode16.add(Boolean.FALSE);
        weekendOfCode16.add(Boolean.FALSE);
        weekendOfCode16.add(Boolean.FALSE);
        weekendOfCode16.add(Boolean.FALSE);
        weekendOfCode16.add(Boolean.TRUE);
        weekendOfCode16.add(Boolean.FALSE);
        WEEKEDAYS_OF_CODE.put(16, weekendOfCode16);

        ArrayList<Boolean> weekendOfCode17 = new ArrayList<>();
        weekendOfCode17.add(Boolean.FALSE);
        weekendOfCode17.add(Boolean.FALSE);
        weekendOfCode17.add(Boolean.FALSE);
        weekendOfCode17.add(Boolean.FALSE);
        weekendOfCode17.add(Boolean.FALSE);
        weekendOfCode17.add(Boolean.FALSE);
        weekendOfCode17.add(true);
        WEEKEDAYS_OF_CODE.put(17, weekendOfCode17);
    }

    /**
     * With this set, a weekend argument sits at index 2 and the holidays move from index 2 to
     * index 3.
     */
    private boolean isIntl = true;

    public NetWorkDaysIntl(boolean isIntl) {
        super();
        this.isIntl = isIntl;
        // The argument count is variable here; evaluate checks it against 2 to 3, or 2 to 4 when
        // the flag is set.
        numberOfParameters = -1;
    }

    /**
     * Only the holidays argument may be a range or array; every other index must reduce to a
     * single value.
     */
    @Override
    public boolean isScalarArgument(int argNum) {
        return isIntl ? argNum != 3 : argNum != 2;
    }

    /**
     * Throws a VALUE error unless an argument produced exactly the expected number of items, so a
     * range passed for a date or the weekend is rejected.
     */
    static void validateArgumentsSize(int size, int expected) throws EvaluationException {
        if (size != expected) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
    }

    /**
     * Unwraps a Value to its content and rethrows a Throwable content as an EvaluationException
     * carrying its message, so an error in a referenced cell becomes the result. Any other object,
     * including null, is returned unchanged.
     */
    static Object getValueObject(Object o) throws EvaluationException {
        if (o instanceof Value) {
            o = ((Value) o).getValue();
        }
        if (o instanceof Throwable) {
            throw new EvaluationException(((Throwable) o).getMessage());
        }
        return o;
    }

    /**
     * Parses a string in the cell's function locale; if parsing still gives null, a string or an
     * error, a VALUE error is thrown. Non-strings return unchanged, so context is only cast to
     * Cell when a string arrives.
     */
    static Object getValueObjectIfString(Object o, Object context) throws EvaluationException {
        if (o instanceof String) {
            o = Value.getInstance((String) o, ((Cell) context).getFunctionLocale()).getValue();
            if (o == null || o instanceof String || o instanceof Throwable) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }
        return o;
    }

    @Override
    public Object evaluate(Node node, Object context, Evaluator evaluator)
            throws EvaluationException {
        int numberOfChildren = node.jjtGetNumChildren();
        logger.log(Level.OFF, "evaluate-new-NETWORKDAYS --isINTL : {0}--", isIntl);
        // Fewer than two arguments, or more than the layout allows, is a NAME error.
        if (numberOfChildren < 2 || numberOfChildren > (isIntl ? 4 : 3)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        // An empty start or end date is read as serial number 0.
        Date defaultStartDate = DateUtil.convertNumberToDate(0);
        Date defaultEndDate = DateUtil.convertNumberToDate(0);
        // Without a weekend argument, code 1 applies, so Saturday and Sunday are the weekend.
        ArrayList<Boolean> weekend = WEEKEDAYS_OF_CODE.get(1);
        // Kept as a set, so a date listed twice is subtracted only once.
        Set<Date> holidays = new HashSet<>();
        // Holidays are the last argument and are read only when the argument count is at its
        // maximum.
        if (isIntl ? (numberOfChildren == 4) : (numberOfChildren == 3)) {
            NonScalarObjectIterator iterator = new NonScalarObjectIterator(((ZSEvaluator) evaluator).evaluate(node.jjtGetChild(numberOfChildren - 1), (Cell) context, isScalarArgument(numberOfChildren - 1), false));
            while (iterator.hasNext()) {
                Object obj = getValueObject(iterator.next());
                obj = getValueObjectIfString(obj, context);
                // Null items are skipped rather than turned into dates.
                if (obj != null) {
                    holidays.add(FunctionUtil.objectToDate(obj));
                }
            }
        }
        // With the flag set and three or more arguments, index 2 is the weekend whether or not
        // holidays follow.
        if (isIntl && numberOfChildren > 2) {
            NonScalarObjectIterator it = new NonScalarObjectIterator(((ZSEvaluator) evaluator).evaluate(node.jjtGetChild(2), (Cell) context, isScalarArgument(2), false));
            validateArgumentsSize(it.size(), 1);
            Object tempWeekend = it.next();
            tempWeekend = getValueObject(tempWeekend);
            // An empty weekend argument keeps the default code 1.
            if (!(tempWeekend instanceof ASTEmptyNode)) {
                tempWeekend = getValueObject(tempWeekend);
                // A string is read as a 0/1 mask; any other value is taken as a code truncated to
                // int, so 11.9 becomes 11, Sunday only.
                if (tempWeekend instanceof String) {
                    weekend = getWeekendNumber((String) tempWeekend);
                } else {
                    tempWeekend = FunctionUtil.objectToNumber(tempWeekend).intValue();
                    weekend = WEEKEDAYS_OF_CODE.get(tempWeekend);
                }
                // An unknown code and an invalid mask both leave weekend null, giving a NUM error.
                if (weekend == null) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
                }
            }
        }
        // The end date is read before the start date, so when both are invalid, the end date's
        // error is the one reported.
        NonScalarObjectIterator it = new NonScalarObjectIterator(((ZSEvaluator) evaluator).evaluate(node.jjtGetChild(1), (Cell) context, isScalarArgument(1), false));
        validateArgumentsSize(it.size(), 1);
        Object endDateObj = getValueObjectIfString(getValueObject(it.next()), context);
        // The date goes through a number truncated to int, which drops any time of day and leaves
        // a whole day.
        Date endDate = endDateObj != null ? FunctionUtil.objectToDate(FunctionUtil.objectToNumber(endDateObj).intValue()) : defaultEndDate;
        it = new NonScalarObjectIterator(((ZSEvaluator) evaluator).evaluate(node.jjtGetChild(0), (Cell) context, isScalarArgument(0), false));
        validateArgumentsSize(it.size(), 1);
        Object startDateObj = getValueObjectIfString(getValueObject(it.next()), context);
        Date startDate = startDateObj != null ? FunctionUtil.objectToDate(FunctionUtil.objectToNumber(startDateObj).intValue()) : defaultStartDate;
        return Value.getInstance(Cell.Type.FLOAT, networkdaysIntl(startDate, endDate, weekend, holidays));
    }

    /**
     * This function is evaluated only through evaluate; run does no work beyond logging.
     */
    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        logger.info("NETWORKDAYS : should not call run.");
    }

    /**
     * If the end comes before the start, the dates are swapped and the count negated, so the sign
     * gives the direction. Example: a Monday start, 10 days and code 1 give one full week of 5
     * working days plus 3 leftover days from Monday, all working, so 8 before holidays.
     */
    private static long networkdaysIntl(Date startDate, Date endDate, ArrayList<Boolean> weekend, Set<Date> holidays) {
        boolean isReverse = false;
        if (endDate.before(startDate)) {
            isReverse = true;
            Date temp = endDate;
            endDate = startDate;
            startDate = temp;
        }
        // Adding 1 counts both endpoints, so equal start and end dates span one day.
        long delta = (long) Days.days(endDate, startDate) + 1;
        // Calendar works in the default time zone to find the start weekday.
        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        // Each full seven-day block holds every weekday once, so its working-day count does not
        // depend on the start day; only the leftover days start from the start weekday.
        long quotient = delta / 7;
        int residualDays = (int) (delta % 7);
        int weekday = cal.get(Calendar.DAY_OF_WEEK);
        long noOfWorkDays = quotient * (getCountOfWorkDays(weekend, weekday, 7)) + getCountOfWorkDays(weekend, weekday, residualDays);
        // Weekend days were never counted, so shouldRemoveHoliday decrements only for holidays
        // inside the range that fall on working days.
        for (Date eachHoliday : holidays) {
            if (shouldRemoveHoliday(weekend, endDate, startDate, eachHoliday)) {
                noOfWorkDays--;
            }
        }
        return isReverse ? -noOfWorkDays : noOfWorkDays;
    }

    /**
     * Walks length days from weekday (Calendar's 1 for Sunday to 7 for Saturday) and counts the
     * days not flagged as weekend. Example: weekday 7, length 3 and code 1 visit Saturday and
     * Sunday, both weekend, and Monday, giving 1.
     */
    static int getCountOfWorkDays(ArrayList<Boolean> weekend, int weekday, int length) {
        int index = weekday - 1;
        int workDays = 0;
        for (int i = 0; i < length; i++) {
            if (!weekend.get(index)) {
                workDays++;
            }
            index++;
            // Wraps from Saturday at index 6 back to Sunday at index 0.
            index = index % 7;
        }
        return workDays;
    }

    /**
     * A holiday on either endpoint counts as inside the range, the same as one strictly between
     * the two dates.
     */
    private static boolean shouldRemoveHoliday(ArrayList<Boolean> weekend, Date endDate, Date startDate, Date eachHoliday) {
        if ((eachHoliday.after(startDate) && eachHoliday.before(endDate)) || eachHoliday.equals(startDate) || eachHoliday.equals(endDate)) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(eachHoliday);
            int weekday = cal.get(Calendar.DAY_OF_WEEK) - 1;
            if (!weekend.get(weekday)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns a seven-character mask of '0' and '1' into the Sunday-first weekend list; any other
     * length or character gives null. Example: for "0000011", characters 5 and 6 land at list
     * indexes 6 and 0, so Saturday and Sunday are the weekend.
     */
    public static ArrayList<Boolean> getWeekendNumber(String weekend) {
        int length = weekend.length();
        ArrayList<Boolean> weekendDays = null;
        if (length == 7) {
            weekendDays = new ArrayList<>();
            // The mask string starts on Monday; the list starts on Sunday.
            for (int i = 0; i < 7; i++) {
                // List index i reads character (i + 6) % 7, so index 0 reads character 6 and index
                // 1 reads character 0.
                char eachChar = weekend.charAt((i + 6) % 7);
                if (eachChar == '0') {
                    weekendDays.add(Boolean.FALSE);
                } else if (eachChar == '1') {
                    weekendDays.add(Boolean.TRUE);
                } else {
                    return null;
                }
            }
        }
        return weekendDays;
    }
}
