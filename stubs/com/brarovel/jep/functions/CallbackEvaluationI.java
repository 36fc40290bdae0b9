/* Stand-in for the outside Jep core (not served by any registry): functions that evaluate their
   own argument nodes through the evaluator. */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.parser.Node;

public interface CallbackEvaluationI {
    Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException;
}
