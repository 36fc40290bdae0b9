/*
 * Searches for a value of a plain input cell that makes a formula cell evaluate to a requested
 * number, by writing trial values into the input cell and recomputing its dependents after each
 * one. goalSeek rejects a target that is neither a formula nor an array cell, and an input that is
 * either. It also rejects an input whose dependents lack the target or exceed 5000, and otherwise
 * hands the search to evalute. The input cell is shared state: evalute leaves the last trial value
 * in it, and goalSeek restores the earlier value unless a solution came back, then recomputes once
 * more. Results are JSON objects holding a message key and, on success, the solution, the target
 * content and the round count.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.ReEvaluate;
import com.adventnet.zoho.websheet.model.Value;
import com.brarovel.jep.functions.Round;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONObject;

// Goal Seek method implementation.
// Two probes move the variable cell value: an upper probe steps up from the current value
// and a lower probe steps down, each by a power of ten. When the error of a probe changes
// sign against the initial error, the step shrinks by one digit and the search narrows.
// Condition applied: target cell should be a formula cell and variable cell should not be one.
public class GoalSeek {
    
    public static Logger logger  = Logger.getLogger(GoalSeek.class.getName());
    
    /**
     * Counts the integer-part digits of the magnitude by repeated division by ten: 345.2 gives 3,
     * -7 gives 1, and any magnitude below 1, including 0, gives 0.
     */
    private static int findNoOfDigit(double currentValue){
        
        int noOfDigit = 0;
        double absoluteVal = Math.abs(currentValue);
        while(absoluteVal >= 1){
            noOfDigit ++;
            absoluteVal /= 10;
        }
        return noOfDigit;
    }
    
    /**
     * Counts the characters after the point in Double.toString, so 0.25 gives 2; evalute calls it
     * only when the value has no integer digits.
     */
    private static int findNoOfDecimalPlaces(double currentValue){
        return Double.toString(currentValue).split("\\.")[1].length();
    }
    
    /**
     * Changes the variable cell on every probe and returns without restoring it. Every success
     * result carries a solution key, and goalSeek relies on that key.
     */
    private static JSONObject evalute(Cell targetCell, Cell variableCell, double solutionValue) throws Exception{
        JSONObject verifyResult = new JSONObject();
        List<Cell> listOfSourceCells = new ArrayList<Cell>();
        listOfSourceCells.add(variableCell);
        
        Cell.Type type = variableCell.getType();
        // Text or empty input is reset to 0 and its dependents are recomputed, so the search
        // starts from a number that the target already reflects.
        if ( type == Cell.Type.STRING || type == Cell.Type.UNDEFINED) {
            Value theValue = Value.getInstance(Cell.Type.FLOAT, 0);
            variableCell.setValue(theValue);
            ReEvaluate.getReEvaluateDependents(null, Arrays.asList(variableCell), true);
        }
        if(!(variableCell.getValue().getValue() instanceof Double)){
            verifyResult.put("message", "GoalSeek.Msg.NotSuccess");
            return verifyResult;
        }
        // to find no of digit need to be shift
        double currentValue = (Double)variableCell.getValue().getValue();
        int noOfDigit = findNoOfDigit(currentValue);
        int noOfDecimalPlaces = 0;
        if(noOfDigit == 0)
            noOfDecimalPlaces = findNoOfDecimalPlaces(currentValue);
        
        //for find the range of the solution
        int wholeDigit = noOfDigit - 1;
        // The bounds bracket the start at its leading digit. For 345.2, wholeDigit is 2 and 345.2
        // % 100 is about 45.2, so lowerBound is 300 and upperBound is 400; the rounding removes
        // noise such as 300.00000000000006. Java's % keeps the dividend's sign, so -345.2 gives
        // -300 and -200. For 0.25 the step is 0.1 and the bounds are 0.2 and 0.3.
        double baseDown = Math.pow(10, wholeDigit);
        double upperBound = currentValue - (currentValue % Math.pow(10, wholeDigit)) + baseDown ;
        upperBound = Round.round(upperBound,noOfDecimalPlaces);
        double lowerBound = currentValue - (currentValue % Math.pow(10, wholeDigit));
        lowerBound = Round.round(lowerBound,noOfDecimalPlaces);
                
        double targetValueCell;
        if(targetCell.getValue().getType() != Cell.Type.ERROR){
            if(targetCell.getValue().getValue() instanceof Double){
                targetValueCell = (Double)targetCell.getValue().getValue();
            }
            else{
               verifyResult.put("message", "GoalSeek.Msg.NotSuccess");
               return verifyResult;
            }
        }
        else{
            verifyResult.put("message", "GoalSeek.Msg.FormulaError");
            return verifyResult;
        }
        
        // initialError is fixed here, and each probe compares the sign of its own error with it to
        // detect crossing the goal. The loop below therefore ends only through a return or the
        // 200-round cap.
        double initialError = targetValueCell - solutionValue;
        if(Math.abs(initialError) < .0001) {
            verifyResult.put("message", "GoalSeek.Msg.Success");
            verifyResult.put("solution", variableCell.getContent());
            verifyResult.put("TargetCellValue", targetCell.getContent());
            verifyResult.put("n", 0);
            return verifyResult;
        }
        
        // Percentage inputs keep their type for trial values; every other type is written as a
        // float.
        Cell.Type valueType = variableCell.getType() == Cell.Type.PERCENTAGE ? Cell.Type.PERCENTAGE : Cell.Type.FLOAT;
        
        int noOfIteration = 0;
        int decimalDigit = wholeDigit;
        double intialValue = currentValue;
        double baseUp = baseDown;
        // The upper probe uses currentValue, upperBound, baseUp and wholeDigit, and the lower
        // probe uses intialValue, lowerBound, baseDown and decimalDigit. The two flags switch the
        // probes on. Both are on until the first crossing or growing error, and each branch that
        // sets the flags leaves exactly one of them nonzero.
        int wholeDigitsDetected = 1, decimalPlacesDetected = 1;
        double temp = 0;
        
        while(Math.abs(initialError) > .0001  && noOfIteration < 200){
            
            if(wholeDigitsDetected != 0 ){
                variableCell.setValue(Value.getInstance(valueType, upperBound));
                ReEvaluate.getReEvaluateDependents(null, Arrays.asList(variableCell), true);
                // A target error makes the upper probe step back down by baseUp and ends the round
                // before the lower probe runs.
                if(targetCell.getValue().getType() == Cell.Type.ERROR){
                    double mag = Math.abs(upperBound);
                    // A bound that lands exactly on the next power of ten widens the step by one
                    // digit: with wholeDigit 2 and upperBound 1000, baseUp becomes 1000 and
                    // wholeDigit becomes 3. The same check guards every later bound move.
                    if(mag == Math.pow(10, wholeDigit+1)){
                        baseUp = Math.pow(10, wholeDigit+1); 
                        wholeDigit = wholeDigit+1;
                    }
                    upperBound -= baseUp ;
                    if(wholeDigit <= 0){
                        upperBound = Round.round(upperBound,  - wholeDigit);
                    }
                    noOfIteration += 1;
                    continue;
                }
                else{
                    if(targetCell.getValue().getValue() instanceof Double){
                        temp = (Double)targetCell.getValue().getValue();
                    }
                    else{
                       verifyResult.put("message", "GoalSeek.Msg.NotSuccess");
                       return verifyResult;
                    }
                }
                double error = temp - solutionValue;
                
                // solution found at the upper probe
                if(Math.abs( error ) < .0001){
                    verifyResult.put("message", "GoalSeek.Msg.Success");
                    verifyResult.put("solution", variableCell.getContent());
                    if(wholeDigit < 0){
                        temp = Round.round(temp, (-wholeDigit)-1);
                    }
                    verifyResult.put("TargetCellValue", targetCell.getContent());
                    verifyResult.put("n", noOfIteration);
                    return verifyResult;
                }

                // A crossing places the goal between currentValue and upperBound, so the step
                // drops one digit and restarts just above currentValue. From 345.2 with a crossing
                // at 400, upperBound becomes about 350 with step 10, and a further crossing gives
                // 346 with step 1. The lower probe is switched off.
                if( (initialError > 0 && error < 0) || (initialError < 0 && error > 0) ){
                    wholeDigit --;
                    if(wholeDigit > 0){
                        upperBound = currentValue - (currentValue % Math.pow(10, wholeDigit));
                        upperBound += Math.pow(10, wholeDigit);
                    }else{
                        upperBound = Round.round(currentValue + Math.pow(10, wholeDigit) , - wholeDigit);
                    }
                    baseUp = Math.pow(10, wholeDigit);
                    decimalPlacesDetected = 0;
                 }
                 else{
                    // An error larger than at the start means upward moves lead away from the
                    // goal, so the probe advances once more and then hands over to the lower
                    // probe.
                    if(Math.abs(initialError) < Math.abs(error)){
                        double mag = Math.abs(upperBound);
                        if(mag == Math.pow(10, wholeDigit+1)){
                            baseUp = Math.pow(10, wholeDigit+1); 
                            wholeDigit = wholeDigit+1;
                        }
                        currentValue = upperBound;
                        upperBound += baseUp;
                        if(wholeDigit <= 0){
                            upperBound = Round.round(upperBound,  - wholeDigit);
                        }
                        wholeDigitsDetected = 0;
                        decimalPlacesDetected = 1;
                     }
                     else{
                        // The error is not larger, so the probe keeps stepping up. Once the step
                        // is a unit or smaller, rounding to -wholeDigit places keeps sums such as
                        // 0.1 + 0.2 at 0.3.
                        double mag = Math.abs(upperBound);
                        if(mag == Math.pow(10, wholeDigit+1)){
                            baseUp = Math.pow(10, wholeDigit+1); 
                            wholeDigit = wholeDigit+1;
                        }
                        currentValue = upperBound;
                        upperBound +=  baseUp;
                        if(wholeDigit <= 0){
                            upperBound = Round.round(upperBound,  - wholeDigit);
                        }
                     }
                 }
            }
            
            // The lower probe mirrors the upper one, moving down from intialValue by baseDown.
            if(decimalPlacesDetected != 0 ){
                variableCell.setValue(Value.getInstance(valueType, lowerBound));
                ReEvaluate.getReEvaluateDependents(null, Arrays.asList(variableCell), true);
                // A target error steps the lower probe further down and ends the round.
                if(targetCell.getValue().getType() == Cell.Type.ERROR){
                    double mag = Math.abs(lowerBound);
                    if(mag == Math.pow(10, decimalDigit+1)){
                        baseDown = Math.pow(10, decimalDigit+1); 
                        decimalDigit = decimalDigit + 1;
                    }
                    lowerBound -= baseDown;
                    if(decimalDigit <= 0){
                        lowerBound = Round.round(lowerBound,  - decimalDigit);
                    }
                    noOfIteration += 1;
                    continue;
                }
                else{
                    if(targetCell.getValue().getValue() instanceof Double){
                        temp = (Double)targetCell.getValue().getValue();
                    }
                    else{
                       verifyResult.put("message", "GoalSeek.Msg.NotSuccess");
                       return verifyResult;
                    }
                }
                double error = temp - solutionValue;
                // solution at lower limit of bound
                if(Math.abs(error) < .0001){
                    verifyResult.put("message", "GoalSeek.Msg.Success");
                    verifyResult.put("solution", variableCell.getContent());
                    if(decimalDigit < 0){
                        temp = Round.round(temp, (-decimalDigit)-1);
                    }
                    verifyResult.put("TargetCellValue", targetCell.getContent());
                    verifyResult.put("n", noOfIteration);
                    return verifyResult;
                }
            
               // if the sign changed, narrow the step to the next lower digit and search the new range of the solution
               if( (initialError > 0 && error < 0) || (initialError < 0 && error > 0) ){
                   decimalDigit --;
                   if(decimalDigit > 0){
                       // With intialValue 345.2 and a crossing at 300, decimalDigit becomes 1 and
                       // lowerBound is about 340 - 10 = 330 with step 10; the upper probe is
                       // switched off.
                       lowerBound = intialValue - (intialValue % Math.pow(10, decimalDigit)) - Math.pow(10, decimalDigit);
                    }else{
                        lowerBound = Round.round(intialValue - Math.pow(10, decimalDigit) , - decimalDigit);
                    }
                    baseDown = Math.pow(10, decimalDigit);
                    wholeDigitsDetected = 0;
                }
                else{
                    // A growing error hands control back to the upper probe after one more step
                    // down.
                    if(Math.abs(initialError) < Math.abs(error)){
                        double mag = Math.abs(lowerBound);
                        if(mag == Math.pow(10, decimalDigit+1)){
                            baseDown = Math.pow(10, decimalDigit+1); 
                            decimalDigit = decimalDigit + 1;
                        }
                        intialValue = lowerBound;
                        lowerBound -= baseDown;
                        if(decimalDigit <= 0){
                            lowerBound = Round.round(lowerBound,  - decimalDigit);
                        }
                        wholeDigitsDetected = 1;
                        decimalPlacesDetected = 0;
                    } 
                    else{
                        double mag = Math.abs(lowerBound);
                        if(mag == Math.pow(10, decimalDigit+1)){
                            baseDown = Math.pow(10, decimalDigit+1); 
                            decimalDigit = decimalDigit + 1;
                        }
                        intialValue = lowerBound;
                        lowerBound -= baseDown;
                        if(decimalDigit <= 0){
                            lowerBound = Round.round(lowerBound,  - decimalDigit);
                        }
                    }
                }
            }
            noOfIteration += 1;
            if(noOfIteration > 200){
                verifyResult.put("message", "GoalSeek.Msg.NotSuccess");
                return verifyResult;
            }
                
        }
       
        // Running out of rounds reports NotSuccess, and goalSeek then restores the original value.
        verifyResult.put("message", "GoalSeek.Msg.NotSuccess");
        return verifyResult;

    }
    
    /**
     * Lists the cells recomputed from the variable cell, and empties the list when the target is
     * not among them, which goalSeek reports as not linked.
     */
    private static List getListOfDepedentCells(Cell variableCell, Cell targetCell){
        
        List<Cell> targetcells     = new ArrayList<Cell>();
        targetcells.add(variableCell);
        List<Cell> non_mat_deps = new ArrayList<Cell>();
        List<Cell> listOfDepedentCells = ReEvaluate.getReEvaluateDependents(null, targetcells, false);
        if ( !listOfDepedentCells.contains(targetCell) ) {
            listOfDepedentCells.clear();
        }
        return listOfDepedentCells;
        
    }
    
    public static JSONObject goalSeek(Cell targetCell, Cell variableCell, double solutionValue) throws Exception{
        
        JSONObject verifyResult = new JSONObject();

        // Array cells count as formula results for the target and as forbidden inputs for the
        // variable cell; the CellImpl cast runs only for a cell that is not a formula.
        if (!targetCell.isFormula() && !((CellImpl) targetCell).isArrayCell()) {
            verifyResult.put("message", "GoalSeek.Msg.NoFormula");
            verifyResult.put("ft", "targetCell");
            return verifyResult;
        }
        
        if (variableCell.isFormula() || ((CellImpl) variableCell).isArrayCell()) {
            verifyResult.put("message", "GoalSeek.Msg.Formula");
            verifyResult.put("ft", "variableCell");
            return verifyResult;
        }
                
        List listOfDepedentCells = getListOfDepedentCells( variableCell, targetCell);
        
        if(listOfDepedentCells.isEmpty()){
            verifyResult.put("message", "GoalSeek.Msg.NotLinkedCell");
            verifyResult.put("ft", "variableCell");
            return verifyResult;
        }

        // Each probe calls getReEvaluateDependents on the input, so chains above 5000 cells are
        // refused before any value changes.
        if(listOfDepedentCells.size() > 5000) {
            logger.log(Level.INFO, "Goal seek method cannot be completed because of too large number of dependencies");
            verifyResult.put("message", "GoalSeek.Msg.LargeDependencies");
            return verifyResult;
        }
        
        List<Cell> listOfSourceCells = new ArrayList<Cell>();
        listOfSourceCells.add(variableCell);
        // Kept so that a search without a solution can be put back.
        Value valueBefore = variableCell.getValue();
        
        try {
            verifyResult = evalute(targetCell, variableCell, solutionValue);
        } catch (Exception e) {
            logger.log(Level.WARNING, e.getMessage());
            verifyResult.put("message", "GoalSeek.Msg.NotSuccess");
            return verifyResult;
        }
        
        // The row and column of the input cell are added to every result that reaches this point,
        // whether or not a solution was found.
        verifyResult.put("rowIndex",variableCell.getRowIndex());
        verifyResult.put("columnIndex",variableCell.getColumnIndex());
 
        // The final recompute brings the dependents in line with whichever value the input now
        // holds, found or restored.
        if(!verifyResult.has("solution")){
            variableCell.setValue(valueBefore);
        }
        else{
            logger.log(Level.INFO, "No of iteration in goal seek: ");
        }
        ReEvaluate.getReEvaluateDependents(null, listOfSourceCells, true);
        return verifyResult;
    }
}
