/*
 * Solves a linear program whose objective and constraints are formulas in sheet cells, and it gets
 * the program by probing those formulas rather than parsing them. solve first checks that the
 * objective and every constraint cell recompute when the variable range changes. getConstant then
 * sets every variable cell to 0 and reads the target cell to get its constant term.
 * getCoefficients sets the variables to each unit vector in turn and subtracts that constant to
 * get one coefficient per variable. The rows built this way go to a commons-math SimplexSolver,
 * and on success the optimal point is written back into the variable cells; results and failures
 * both come back as message keys in the returned JSON object.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReEvaluate;
import com.adventnet.zoho.websheet.model.Value;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONObject;

import org.apache.commons.math.optimization.GoalType;
import org.apache.commons.math.optimization.RealPointValuePair;
import org.apache.commons.math.optimization.linear.AbstractLinearOptimizer;
import org.apache.commons.math.optimization.linear.LinearConstraint;
import org.apache.commons.math.optimization.linear.LinearObjectiveFunction;
import org.apache.commons.math.optimization.linear.NoFeasibleSolutionException;
import org.apache.commons.math.optimization.linear.Relationship;
import org.apache.commons.math.optimization.linear.SimplexSolver;
import org.apache.commons.math.optimization.linear.UnboundedSolutionException;

public class Solver {

    public static final Logger LOGGER = Logger.getLogger(Solver.class.getName());

    /**
     * relations.size() sets how many constraint rows are built, so constraints and values must
     * hold at least that many entries, matched by index. The variable cells are overwritten while
     * the formulas are probed.
     */
    public static JSONObject solve(Cell objective, Range variables, List<Cell> constraints, List<String> relations, List<Object> values, String goalType, boolean nonneg, boolean discontinuous, Double discontvalue) throws Exception {

        JSONObject soln_object = new JSONObject();
        // Only cells in this list recompute when the variables change. A target outside it cannot
        // be moved by the variables, so solving stops at once with a message key.
        List<Cell> dependencies = ReEvaluate.getReEvaluateDependents(Arrays.asList(new Range[]{variables}), Collections.emptyList(), false);
        if (!dependencies.contains(objective)) {
            soln_object.put("exceptionformula", "Solver.Msg.NotLinkedCell");
            return soln_object;
        }
        for (Cell constraint : constraints) {
            if (!dependencies.contains(constraint)) {
                soln_object.put("exceptionformulaConstraint", "Solver.Msg.NotLinkedConstraintCell");
                soln_object.put("label", constraint.getCellRef());
                return soln_object;
            }

        }
        int noOfVars = variables.getSize();
        int lp = relations.size();
        double[][] mat_C = generateUnitMatrix(noOfVars);
        Value[][] M_X = generateValueObject(mat_C, noOfVars);
        // Example: for an objective 3*x+2*y+5, the zero probe gives C_O = 5. The unit probes (1,0)
        // and (0,1) give 8 and 7, so C = [3, 2]. Only linear formulas are reproduced exactly by
        // these numbers.
        double C_O = getConstant(objective, variables);
        double[] C = getCoefficients(objective, M_X, noOfVars, variables, C_O);

        double[][] A = new double[lp][noOfVars];
        double[] b = new double[lp];

        for (int i = 0; i < lp; i++) {
            Cell con_Cell = constraints.get(i);
            double con_C = getConstant(con_Cell, variables);
            double[] col = getCoefficients(con_Cell, M_X, noOfVars, variables, con_C);
            A[i] = col;

            Object val = values.get(i);

            // A bound may be a cell or a literal, and a cell is replaced by its current value.
            // Anything that is not a Number ends with the not-feasible key before any solving.
            if (val instanceof Cell) {
                Cell val_cell = (Cell) val;
                Value _val = val_cell.getValue();
                val = _val.getValue();
            }
            if (val instanceof Number) {
                Number t_val = (Number) val;
                b[i] = t_val.doubleValue();
            } else {
                soln_object.put("exception", "Solver.Msg.ExceptionNotfeasible");
                return soln_object;
            }
            // Moves the constraint's constant term to the right-hand side. Example: a cell x+y+1
            // compared against 10 becomes the row [1,1] with bound 9.
            b[i] -= con_C;
        }
        LinearObjectiveFunction f = new LinearObjectiveFunction(C, C_O); // an OBJECTIVE FUNCTION
        List<LinearConstraint> coll = new ArrayList<>();
        int ind = 0;
        for (String relation : relations) {
            // Relationship.valueOf runs outside the try block. A name other than EQ, LEQ or GEQ
            // therefore throws IllegalArgumentException out of solve instead of becoming a message
            // key.
            coll.add(new LinearConstraint(A[ind], Relationship.valueOf(relation), b[ind])); // Constraints
            ind++;
        }

        // Identity rows give x_i >= 0 for each variable. The optimizer is called below with its
        // own non-negativity flag set to false, so these rows are the only source of that
        // restriction.
        if (nonneg) {
            for (int i = 0; i < noOfVars; i++) {
                coll.add(new LinearConstraint(mat_C[i], Relationship.GEQ, 0));
            }

        }
        double[] b_M = new double[noOfVars];

        AbstractLinearOptimizer solver = new SimplexSolver();
        try {

            RealPointValuePair soln;

            // In this mode goalType is ignored. The solver maximises under an extra row that keeps
            // C·x + C_O at most discontvalue, so the optimum lands on that value whenever the
            // other rows allow it.
            if (discontinuous) {
                coll.add(new LinearConstraint(C, Relationship.LEQ, discontvalue - C_O));
                soln = solver.optimize(f, coll, GoalType.MAXIMIZE, false);
            } else {
                // An unknown goal name throws IllegalArgumentException here, inside the try, and
                // is reported as Solver.Error.
                GoalType enumgoalType = GoalType.valueOf(goalType);
                soln = solver.optimize(f, coll, enumgoalType, false);
            }

            double[] var_soln = soln.getPoint();
            soln_object.put("variableCellValues", var_soln);
            soln_object.put("resultValue", soln.getValue());

            // The solution is written back in the same getRange order that the probes used, so
            // var_soln[j] is the coefficient column j's cell.
            Cell[] vrange = variables.getRange();
            int counter = 0;
            for (Cell var : vrange) {
                var.setValue(Value.getInstance(Cell.Type.FLOAT, var_soln[counter]));
                counter++;
            }
            soln_object.put("solution", "Solver.Msg.Success");

        } catch (Exception e) {
            if (e instanceof UnboundedSolutionException) {
                soln_object.put("exception", "Solver.Msg.ExceptionUnbound");
            } else if (e instanceof NoFeasibleSolutionException) {
                soln_object.put("exception", "Solver.Msg.ExceptionNotfeasible");
            } else {
                soln_object.put("exception", "Solver.Error");
            }
        }
        return soln_object;
    }

    /**
     * Row i is the unit vector for variable i. The rows serve both as probe inputs, through
     * generateValueObject, and as the non-negativity rows in solve.
     */
    private static double[][] generateUnitMatrix(int size) {

        double[][] mat_C = new double[size][size];
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
                if (i == j) {
                    mat_C[i][j] = 1d;
                } else {
                    mat_C[i][j] = 0d;
                }
            }
        }
        return mat_C;
    }

    /**
     * Wraps each matrix entry as a FLOAT Value so that a whole row can be assigned to the variable
     * cells.
     */
    private static Value[][] generateValueObject(double[][] M, int size) {

        Value[][] M_X = new Value[size][size];
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
                M_X[i][j] = Value.getInstance(Cell.Type.FLOAT, M[i][j]);
            }
        }
        return M_X;
    }

    /**
     * Gets the target's value with every variable at 0. If the target is not among the recomputed
     * cells, indexOf gives -1 and get throws; if the value is not a Double, the cast throws.
     * Either failure is logged and leaves the result at 0.
     */
    private static double getConstant(Cell con_coeff, Range variables) {
        Cell[] vrange = variables.getRange();
        for (Cell var : vrange) {
            var.setValue(Value.getInstance(Cell.Type.FLOAT, 0));
        }
        double result = 0d;
        List<Cell> dependencies1 = ReEvaluate.getReEvaluateDependents(Arrays.asList(new Range[]{variables}), Collections.emptyList(), true);
        try {
            // Swaps in the recomputed instance of the target cell, found by equality, so that the
            // value read afterwards reflects the probe.
            con_coeff = dependencies1.get(dependencies1.indexOf(con_coeff));
            Value con_new = con_coeff.getValue();
            result = (Double) con_new.getValue();
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, null, e.getMessage());
        }
        return result;
    }

    /**
     * For each variable j, sets the variables to unit vector j, recomputes, and records the
     * target's value minus con_constant. A failed read gives a coefficient of 0 without logging.
     */
    private static double[] getCoefficients(Cell con_coeff, Value[][] M_X, int size, Range variables, double con_constant) {

        double result[] = new double[size];
        for (int j = 0; j < size; j++) {
            Cell[] vrange = variables.getRange();
            int loop = 0;
            for (Cell var : vrange) {
                var.setValue(M_X[j][loop]);
                loop++;
            }
            List<Cell> dependencies2 = ReEvaluate.getReEvaluateDependents(Arrays.asList(new Range[]{variables}), Collections.emptyList(), true);
            double sum;
            try {
                con_coeff = dependencies2.get(dependencies2.indexOf(con_coeff));
                Value con_new = con_coeff.getValue();
                sum = (Double) con_new.getValue();
                sum -= con_constant;

            } catch (Exception e) {
                sum = 0d;
            }
            result[j] = sum;

        }
        return result;
    }
}
