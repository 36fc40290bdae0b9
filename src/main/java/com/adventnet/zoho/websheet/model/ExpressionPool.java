/*
 * Shares Expression objects between formulas whose parsed nodes are equal, using a Guava
 * LoadingCache keyed by Node and bounded to 16384 entries. The string overload builds a throwaway
 * ExpressionImpl to get the node, then returns the cached instance for that node. Parse-error
 * nodes and failed cache loads get their own uncached wrapper. Every returned expression is marked
 * as coming through the pool.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.ext.parser.ASTParseErrorNode;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.brarovel.jep.parser.Node;

import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

public class ExpressionPool {
    
    public static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(ExpressionPool.class.getName());
    private final LoadingCache<Node,Expression> expressionsCache;
    
    public ExpressionPool ()
    {
        CacheBuilder<Object, Object> builder = CacheBuilder.newBuilder();
        // Guava evicts entries once the cache holds more than this many.
        builder.maximumSize(16384L);
        expressionsCache = builder.build(new CacheLoader<Node,Expression>() {
            // On a miss, the node of the request becomes the node of the shared instance.
            public Expression load (Node key)
            {
                return new ExpressionImpl(key);
            }
        });
    } 
    
        public  Expression getExpression(final Workbook wb, String fmla , final int rowIndex , final int colIndex , final boolean isRowExpandable, boolean isXml, CellReference.ReferenceMode referenceMode)
        {
            Expression exp;
            // warn once the pool is 70% full
            if(expressionsCache.size()> 11468.8){
                LOGGER.log(Level.INFO,"Expression Pool Size approached  {0}  when tried to parse and getNode from String:  {1}",new Object[]{expressionsCache.size(),fmla});
            }
            // if this is coming from the isXml = true then to get the relative and absolute cell info we need to pass on the isXml to generate node.
            if(isXml) {
                exp = ExpressionImpl.getInstanceFromXMLCellFormula(wb, fmla, rowIndex, colIndex,referenceMode);
            } else {
                exp = new ExpressionImpl(wb, fmla, rowIndex, colIndex,isRowExpandable, referenceMode);
            }
            // The freshly built expression is discarded in favour of the cached one for an equal
            // node.
            Node key = exp.getNode();
            exp = getExpression(key);
            return exp;
        }
        
        public Expression getExpression(Node node)
        {
            Expression exp;
            try {
                // Parse-error nodes are never cached, so each request gets a new wrapper.
                if (node instanceof ASTParseErrorNode) {
                    exp = new ExpressionImpl(node);
                }
                else{
                exp = expressionsCache.get(node);
                }
            } 
            catch (ExecutionException ex) 
            {
                 exp = new ExpressionImpl(node);
            }
            // Marks the expression because the same instance may be held by many cells.
            exp.setIsThroughPool(true);
            return exp;
        }
        
}
