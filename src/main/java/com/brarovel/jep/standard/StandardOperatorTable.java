/*
 * Builds the standard operator table. Each operator, with its symbol, evaluating function and flag
 * mask, is registered under an integer id, and the ids are then grouped into precedence rows,
 * where ids in one row share a level. The constructor does all the work and ends by setting the
 * precedence table and then the operator relations, in that order. init adds nothing.
 */
package com.brarovel.jep.standard;

import com.adventnet.zoho.websheet.model.ext.functions.Concat;
import com.adventnet.zoho.websheet.model.ext.functions.FNNotSupported;
import com.adventnet.zoho.websheet.model.ext.functions.Percentage;
import com.adventnet.zoho.websheet.model.ext.functions.Union;
import com.brarovel.jep.Jep;
import com.brarovel.jep.Operator;
import com.brarovel.jep.OperatorTable;
import com.brarovel.jep.functions.Add;
import com.brarovel.jep.functions.Comparative;
import com.brarovel.jep.functions.Cross;
import com.brarovel.jep.functions.Divide;
import com.brarovel.jep.functions.Dot;
import com.brarovel.jep.functions.Ele;
import com.brarovel.jep.functions.LazyLogical;
import com.brarovel.jep.functions.List;
import com.brarovel.jep.functions.Multiply;
import com.brarovel.jep.functions.Power;
import com.brarovel.jep.functions.Subtract;
import com.brarovel.jep.functions.UMinus;

/**
 * Operator table holding the standard operators.
 */
public class StandardOperatorTable extends OperatorTable {
	
	/** Create a new standard operator table */
    public StandardOperatorTable() {
    	
    	setNumOps(24);
    	
    	// the last argument of each operator is its bit mask of flags
        addOperator(10,new
           Operator(">",new Comparative(1), 262));
           
        // The Comparative code picks the test: 0 is <, 1 is >, 2 is <=, 3 is >=, 4 is <> and 5 is
        // =, matching the symbols registered here.
        addOperator(11,new
           Operator("<",new Comparative(0), 262));

        addOperator(12, new
           Operator("=",new Comparative(5), 454));

        addOperator(13, new
           Operator("<=",new Comparative(2), 326));

        addOperator(14, new
           Operator(">=",new Comparative(3), 326));

        addOperator(15, new
           Operator("<>",new Comparative(4), 134));

        // LazyLogical code 0 is && and 1 is ||.
        addOperator(16,new Operator("&&",new LazyLogical(0), 8246));
        addOperator(17, new Operator("||",new LazyLogical(1),54));

        addOperator(1, new
            Operator("+",new Add(), 54));

        addOperator(2, new
            Operator("-",new Subtract(), 12294));

        // Unary minus gets its own name next to the "-" symbol, so it keeps a separate id (3) from
        // binary subtraction (2); unary plus below does the same and reuses Add.
        addOperator(3, new
            Operator( "UMinus", "-", new UMinus()
                    , 2569));
        addOperator(4, new
            Operator( "UPlus", "+", new Add()
                    , 521));

        addOperator(5, new
            Operator("*", new Multiply(), 54));

        addOperator(6, new
            Operator("/",new Divide(), 4102));

        // UDivide has a name and a symbol but no evaluating function.
        addOperator(8, new
        Operator("UDivide", "^-1", null, 18953));
        
        addOperator(9, new
            Operator("^",new Power(), 6));

        addOperator(20, new
            Operator(".",new Dot(), 6));

        addOperator(21, new
            Operator("^^",new Cross(), 6));

        // LIST and [] carry the same flag mask, and neither appears in any precedence row.
        addOperator(22, new
        Operator( "LIST", new List(),
        		16395));

        addOperator(23, new
        Operator( "[]", new Ele(),
        		16395));
        addOperator(25, new Operator("&", new Concat(),
                22));

        addOperator(28, new Operator("%", new Percentage(),
                1033));

        addOperator(26, new
        Operator( "~", new Union(),
          54));
        
        addOperator(27, new
                Operator("!", new FNNotSupported(),
                  54));

        // Each inner array is one precedence level of operator ids, and the ids must match those
        // passed to addOperator; for example 5 (*) and 6 (/) share a level with 20 (.) and 21
        // (^^).
        int[][] pt = {
        		{28},
        		{9},
        		{3, 4, 18},
        		{5, 6, 20, 21},
        		{1, 2},
        		{25},
        		{11, 13, 10, 14},
        		{12, 15},
        		{16},
        		{17},
        		{19},
        		};
        // the standard precedence levels
    	setPrecedenceTable(pt);
    	setStandardOperatorRelations();

    }
    
    /**
     * Does nothing.
     */
    @Override
    public void init(Jep j)
    {
    }
}
