package com.adventnet.zoho.websheet.model.ext.functions;

import com.brarovel.jep.EvaluationException;

/**
 * BETADIST(x, alpha, beta, [start], [end], [cumulative]): the beta distribution over start (0) to end (1), cumulative unless told otherwise.
 */
public class BetaDist extends Distribution {

	public BetaDist() {
		numberOfParameters = -1;
	}

	@Override
	public double getResult(Number[] args) throws EvaluationException {
		return getBetaDist(args[0].doubleValue(), args[1].doubleValue(), args[2].doubleValue(), args.length > 3 ? args[3].doubleValue() : 0, args.length > 4 ? args[4].doubleValue() : 1, args.length <= 5 || args[5].doubleValue() != 0);
	}

	@Override
	public boolean checkNumberOfParameters(int n) {
		return n >= 3 && n <= 6;
	}
}
