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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *WORKDAY Implements ods function WORKDAY().
 * For a given start date and a number of days, it gives you the date after the specified number of working days.
*/
public class WorkDay extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI{
    /**
     * WORKDAY takes a start date, a day count and an optional holiday list; only the holiday list
     * may be a range.
     */
    public static Logger logger = Logger.getLogger(WorkDay.class.getName());

    public WorkDay(){
        numberOfParameters = -1;
    }

    @Override
    public Object evaluate(Node node, Object dc, Evaluator ev) throws EvaluationException {
        ZSEvaluator evaluator = (ZSEvaluator) ev;
        int numberOfNodes = node.jjtGetNumChildren();
        if ((numberOfNodes < 2) || (numberOfNodes > 3)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Stack nodeStack = new Stack();

        for(int i = 0; i < numberOfNodes; i++){
            Node childNode = node.jjtGetChild(i);
            Cell cell = (Cell)dc;
            Object value = evaluator.evaluate(childNode, cell, isScalarArgument(i), false);
            NonScalarObjectIterator oItr = new NonScalarObjectIterator(value);
            int oItrSize = oItr.size();
            // The first two arguments must be single values; a range there gives the VALUE error.
            if(i == 2 || oItrSize == 1) {
              while (oItr.hasNext()) {
                Object v = oItr.next();
                if (v instanceof Value) {
                    v = ((Value) v).getValue();
                }
                if (v instanceof Throwable) {
                    throw new EvaluationException(((Throwable) v).getMessage());
                }
                if (v instanceof String) {
                    v = Value.getInstance((String) v, cell.getFunctionLocale()).getValue();
                    if (v == null || v instanceof String || v instanceof Throwable) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                }
                nodeStack.push(v);
              }
            }
            else{
            	logger.log(Level.INFO, "Given arguments is not proper Stack : {0}", oItr);
            	throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }

        int stackSize = nodeStack.size();
		// Every value after the first two on the stack is a holiday, so pops fill the array from
		// the end and keep the original order.
		Object[] holiday = new Object[stackSize - 2];

		if(stackSize > 2){
			while (stackSize > 2) {
				holiday[stackSize - 3] = nodeStack.pop();
				stackSize--;
			}
		}

        Object ndaysObj = nodeStack.pop();
        Object strtDateObj = nodeStack.pop();

        // For zero date value check, consider an empty value as zero.
        Date strtDate = DateUtil.convertNumberToDate(0);
        Date[] hldDates = new Date[holiday.length];
        if(strtDateObj != null){
        	strtDate = FunctionUtil.objectToDate((FunctionUtil.objectToNumber(strtDateObj).intValue()));
        }

        // A null day count, or an empty start date, gives zero days, so the start date is returned
        // unchanged.
        int nDays = ((ndaysObj == null) || (strtDateObj instanceof ASTEmptyNode))? 0 : FunctionUtil.objectToNumber(ndaysObj).intValue();

        if(holiday.length != 0){
        	for(int i = 0; i < holiday.length; i++){
        		if(holiday[i] != null){
	            	hldDates[i] = DateUtil.convertNumberToDate(0);
	        		hldDates[i] = FunctionUtil.objectToDate((FunctionUtil.objectToNumber(holiday[i]).intValue()));
        		}
        	}
        }

        return Value.getInstance(Cell.Type.DATE, workDay(strtDate, nDays, hldDates));
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        logger.info("WORKDAY : Should not call run.");
    }

    public static Date workDay(Date date, int days, Date[] holidayDates){
        Calendar refCal;

        // Case when the days is 0. return the date itself.
        if(days == 0){
            return date;
        }

        boolean isBackward = (days < 0)? true : false;
        days = Math.abs(days);

        refCal = Calendar.getInstance();
        refCal.setTime(date);

        // Converting the start date to working date
        if(refCal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY){
            refCal.add(Calendar.DATE, isBackward ? 2 : -1);
        }
        else if(refCal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY){
            refCal.add(Calendar.DATE, isBackward ? 1 : -2);
        }

        int nWorkDays = days;
        // Each block of five working days spans seven calendar days, for example 12 days gives 12
        // + 2*2 = 16 calendar days, with the remaining 2 workdays handled below.
        int intDiv = (days/5);
        int totalDays = days + (intDiv*2);
        nWorkDays = totalDays % 7;
        int today = refCal.get(Calendar.DAY_OF_WEEK);
        // The leftover workdays are walked day by day, and a Saturday or Sunday on the way adds
        // one more calendar day.
        while(nWorkDays > 0) {
            today = (today % 7) + (isBackward ? -1 : 1);
            today = today == 0 ? 7 : today;
            if(today==7 || today==1){
                totalDays++;
                continue;
            }
            else{
                nWorkDays--;
            }
        }
        refCal.add(Calendar.DATE, isBackward ? -totalDays : totalDays);
		today = refCal.get(Calendar.DAY_OF_WEEK);

        // Sorting with nulls last lets the holidays be applied in date order, so each shift of the
        // result can bring later holidays into range.
        Arrays.sort(holidayDates, Comparator.nullsLast(Comparator.naturalOrder()));
		List<Date> traversedHolidays = new ArrayList<Date>();
		Calendar holCal = Calendar.getInstance();
		for(Date m : holidayDates){
			if(m != null){
				Date tmp = refCal.getTime();
				// Only holidays strictly after the start, going forward, or strictly before it,
				// going backward, and up to the current result count.
				if(isBackward && m.before(date) && (m.equals(tmp) || m.after(tmp)) || ((!isBackward) && m.after(date) && (m.equals(tmp) || m.before(tmp)))){
					holCal.setTime(m);
					int d = holCal.get(Calendar.DAY_OF_WEEK);
					// Weekend holidays cost no workday, and a holiday listed twice is applied only
					// once.
					if(d == 7 || d == 1 || traversedHolidays.contains(m)){
						continue;
					}
					switch(d){
						case 2 :
							// A step that crosses a weekend skips it, so going forward from Friday
							// moves three days to Monday, and going backward from Monday moves
							// three days to Friday.
							refCal.add(Calendar.DATE, isBackward ? -3 : 1);
							break;

						case 6 :
							refCal.add(Calendar.DATE, isBackward ? -1 : 3);
							break;

						case 7 :
							logger.log(Level.INFO,"INSIDE WORKDAY fn. Wrong logic : Should not come to this part at all");
							break;

						case 1 :
							logger.log(Level.INFO,"INSIDE WORKDAY fn. Wrong logic : Should not come to this part at all");
							break;

						default:
							refCal.add(Calendar.DATE, isBackward ? -1 : 1);
							break;
					}
					today = refCal.get(Calendar.DAY_OF_WEEK);
					traversedHolidays.add(m);
				}
			}
		}

        return refCal.getTime();
    }

    @Override
    public boolean isScalarArgument(int arg) {
        // Only the holiday argument, index 2, is non-scalar.
        if(arg != 2){
            return true;
        }
        return false;
    }

}
