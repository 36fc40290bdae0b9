/*
 * Computes WORKDAY and WORKDAY.INTL: the date reached by moving a number of workdays forward or
 * backward from a start date, skipping weekend days and listed holidays. evaluate reads its
 * arguments from the parse tree in this order: holidays, then the optional weekend code, then the
 * day count, then the start date. It then calls workDayIntl, which jumps whole weeks plus a
 * partial week in one step and then extends the result for each holiday that falls on a workday.
 * The weekend pattern is indexed by DAY_OF_WEEK minus one, where true marks a non-working day.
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
import java.util.Locale;
import java.util.Stack;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

public class WorkDayIntl extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI {

    public static Logger logger = Logger.getLogger(WorkDay.class.getName());

    /**
     * True selects the four-argument form, with the weekend code at index 2 and holidays at index
     * 3; false selects the three-argument form, with holidays at index 2.
     */
    private boolean isIntl;

    public WorkDayIntl(boolean isintl) {
        this.isIntl = isintl;
        numberOfParameters = -1;
    }

    @Override
    public boolean isScalarArgument(int index) {
        // Only the holidays argument is non-scalar, so a range can supply several dates.
        if (isIntl) {
            return index != 3;
        }
        return index != 2;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        int noc = node.jjtGetNumChildren();
        Object param = null;
        Date date1;
        logger.log(Level.FINE, "---evaluate-new-WORKDAYS --isINTL : {0}--", new Object[]{isIntl});
        // Fewer than two arguments, or more than the form allows, is a #NAME? error.
        if (noc < 2 || (isIntl ? noc > 4 : noc > 3)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        // These defaults apply when the start date or the weekend argument is blank: serial day 0
        // and the pattern stored under code 1.
        date1 = DateUtil.convertNumberToDate(0);
        ArrayList<Boolean> validityOfDays = NetWorkDaysIntl.WEEKEDAYS_OF_CODE.get(1);
        // The TreeSet sorts the holidays and drops duplicates, so the adjustment in workDayIntl
        // meets each date once and in walking order.
        TreeSet<Date> listOfHolidays = new TreeSet();
        int index = 0;
        if (isIntl ? noc == 4 : noc == 3) {
            index = isIntl ? 3 : 2;
            NonScalarObjectIterator iter = new NonScalarObjectIterator(((ZSEvaluator) eval).evaluate(node.jjtGetChild(index), (Cell) data, isScalarArgument(index), false));

            while (iter.hasNext()) {
                param = iter.next();
                param = NetWorkDaysIntl.getValueObject(param);
                param = NetWorkDaysIntl.getValueObjectIfString(param, data);
                if (param != null) {
                    listOfHolidays.add(FunctionUtil.objectToDate(param));
                }
            }
        }

        if (isIntl && noc > 2) {
            index = 2;
            NonScalarObjectIterator iterator1 = new NonScalarObjectIterator(((ZSEvaluator) eval).evaluate(node.jjtGetChild(index), (Cell) data, isScalarArgument(index), false));
            // The weekend argument must resolve to exactly one value.
            NetWorkDaysIntl.validateArgumentsSize(iterator1.size(), 1);
            param = iterator1.next();
            // An empty weekend argument keeps the default. A string is decoded as a mask, and a
            // number is looked up as a code; an unknown one yields null and #NUM!.
            if (!(param instanceof ASTEmptyNode)) {
                param = NetWorkDaysIntl.getValueObject(param);
                if (param instanceof String) {
                    validityOfDays = NetWorkDaysIntl.getWeekendNumber((String) param);
                } else {
                    Number weekendNumber = FunctionUtil.objectToNumber(param);
                    int weekendCode = weekendNumber.intValue();
                    validityOfDays = NetWorkDaysIntl.WEEKEDAYS_OF_CODE.get(weekendCode);
                }
                if (validityOfDays == null) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
                }
            }
        }
        int day1 = 0;
        param = null;
        index = 1;
        NonScalarObjectIterator iter = new NonScalarObjectIterator(((ZSEvaluator) eval).evaluate(node.jjtGetChild(index), (Cell) data, isScalarArgument(index), false));
        NetWorkDaysIntl.validateArgumentsSize(iter.size(), 1);
        param = iter.next();
        param = NetWorkDaysIntl.getValueObject(param);
        param = NetWorkDaysIntl.getValueObjectIfString(param, data);
        if (param != null) {
            // intValue truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
            day1 = FunctionUtil.objectToNumber(param).intValue();
        }
        index = 0;
        param = null;
        NonScalarObjectIterator iterator = new NonScalarObjectIterator(((ZSEvaluator) eval).evaluate(node.jjtGetChild(index), (Cell) data, isScalarArgument(index), false));
        NetWorkDaysIntl.validateArgumentsSize(iterator.size(), 1);
        param = iterator.next();
        param = NetWorkDaysIntl.getValueObject(param);
        param = NetWorkDaysIntl.getValueObjectIfString(param, data);
        if (param != null) {
            // The start serial is truncated to a whole day, which drops any time fraction.
            date1 = FunctionUtil.objectToDate(FunctionUtil.objectToNumber(param).intValue());
        }
        return Value.getInstance(Cell.Type.DATE, workDayIntl(date1, day1, validityOfDays, listOfHolidays));
    }

    @Override
    public void run(Stack stack, Locale lcl) throws EvaluationException {
        logger.info("WORKDAY : Should not call run.");
    }

    public static Date workDayIntl(Date start, int noOfDays, ArrayList<Boolean> validateDays, TreeSet<Date> listOfHolidays) throws EvaluationException {
        // A zero count returns start unchanged, even when start is a weekend day or a holiday.
        if (noOfDays == 0) {
            return start;
        }
        Date initialDate = (Date) start.clone();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);

        int noWorkingDaysRemaining, weeks, diff = 0;
        boolean isDirection = noOfDays < 0;
        final int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int firstDay = dayOfWeek, lastDay;
        TreeSet<Date> holidaysList = (TreeSet<Date>) (isDirection ? listOfHolidays.descendingSet() : listOfHolidays);
        // The partial-week arithmetic starts one day past start in the direction of the walk,
        // wrapping Saturday to Sunday and Sunday to Saturday.
        firstDay = firstDay + (isDirection ? -1 : 1);
        if (firstDay > Calendar.SATURDAY) {
            firstDay = Calendar.SUNDAY;
        } else if (firstDay < Calendar.SUNDAY) {
            firstDay = Calendar.SATURDAY;
        }
        lastDay = Calendar.SATURDAY;
        noOfDays = Math.abs(noOfDays);

        int workingDaysInFirstWeek = NetWorkDaysIntl.getCountOfWorkDays(validateDays, firstDay, lastDay);
        // A zero count would make the division below fail, so it is reported as #NUM!.
        if (workingDaysInFirstWeek == 0) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }

        // The count is split into whole seven-day weeks and a remainder. For example, 12 workdays
        // with a count of 5 gives 2 weeks and a remainder of 2; the remainder is turned into
        // calendar days by getNthWorkDayInWeek.
        weeks = noOfDays / workingDaysInFirstWeek;
        noWorkingDaysRemaining = noOfDays % workingDaysInFirstWeek;
        int dd = getNthWorkDayInWeek(validateDays, firstDay, noWorkingDaysRemaining, isDirection);
        // With no remainder, the whole-week jump lands on start's own weekday. diff, the helper
        // count minus 1, shortens the jump to the nearest workday; if that weekday is already a
        // workday the helper returns 1 and diff is 0.
        if (noWorkingDaysRemaining == 0) {
            int startDay = isDirection ? leftMostWorkdayOfWeek(validateDays, firstDay) : rightMostWorkdayOfWeek(validateDays, firstDay);
            diff = startDay - 1;
        }

        int noOfWorkDays = ((weeks * 7) - diff) + dd;
        calendar.add(Calendar.DATE, isDirection ? -noOfWorkDays : noOfWorkDays);

        // Each holiday on a workday that lies past start and up to the current result costs one
        // more day. The result steps on and then skips non-working days. Because the set is
        // visited in walking order, a later holiday that the shift brings into range is still
        // caught.
        for (Date holiday : holidaysList) {
            Calendar daysCalendar = Calendar.getInstance();
            daysCalendar.setTime(holiday);
            int holidayDay = daysCalendar.get(Calendar.DAY_OF_WEEK);
            if (!validateDays.get(holidayDay - 1)) {
                if (isDirection && (holiday.after(calendar.getTime()) || holiday.equals(calendar.getTime())) && holiday.before(initialDate)) {
                    calendar.add(Calendar.DATE, -1);
                    moveToNextWorkDay(validateDays, calendar, isDirection);
                } else if ((holiday.before(calendar.getTime()) || holiday.equals(calendar.getTime())) && holiday.after(initialDate)) {
                    calendar.add(Calendar.DATE, 1);
                    moveToNextWorkDay(validateDays, calendar, isDirection);
                }
            }
        }
        return calendar.getTime();
    }

    /**
     * Counts days stepping backward, beginning with the day before startDay, until a workday is
     * found. In a forward walk that first day is start's weekday. The result runs from 1 to 7.
     */
    private static int rightMostWorkdayOfWeek(ArrayList<Boolean> validityArray, int startDay) {
        int count = 0;
        for (int j = 0, first = startDay - 1; j < Calendar.SATURDAY; j++) {
            count++;

            if (!validityArray.get(Math.abs(first + 6) % 7)) {
                break;
            }

            first = Math.abs(first + 6) % 7;
        }
        return count;
    }

    /**
     * Mirrors the backward count: it counts forward from the day after startDay, which is start's
     * weekday in a backward walk, until a workday is found, giving 1 to 7.
     */
    private static int leftMostWorkdayOfWeek(ArrayList<Boolean> validityArray, int startDay) {
        int count = 0;
        for (int j = 0, first = startDay; j < Calendar.SATURDAY; j++) {
            count++;
            first = first % Calendar.SATURDAY;

            if (!validityArray.get(first)) {
                break;
            }
            first = first + 1;
        }
        return count;
    }

    /**
     * Returns the calendar days needed, walking from startDay, to pass the remaining workdays. For
     * example, two workdays from a Saturday, with Saturday and Sunday flagged, gives 4.
     */
    private static int getNthWorkDayInWeek(ArrayList<Boolean> validityArray, int startDay, int noOfDaysRemaining, boolean isDirection) {
        if (noOfDaysRemaining == 0) {
            return 0;
        }
        int addingDays = startDay - 1;
        int j = 0, daysCount = 0;
        for (; j < 7 && noOfDaysRemaining > 0; j++) {
            if (!validityArray.get(addingDays)) {
                noOfDaysRemaining--;
            }
            daysCount++;
            // Backward steps wrap index 0 to 6, and the modulo wraps forward index 7 to 0.
            addingDays = isDirection ? (addingDays - 1) < 0 ? 7 + addingDays - 1 : addingDays - 1 : addingDays + 1;
            if (addingDays < 0) {
                addingDays = 6;
            }
            addingDays = (addingDays) % 7;
        }
        return daysCount;
    }

    /**
     * Steps the calendar in the walk direction while it sits on a non-working day.
     */
    private static void moveToNextWorkDay(ArrayList<Boolean> validateDays, Calendar calendar, boolean isDirection) {
        int day;
        while (validateDays.get((day = calendar.get(Calendar.DAY_OF_WEEK)) - 1)) {
            calendar.add(Calendar.DATE, isDirection ? -1 : 1);
        }
    }
}
