/*
 * BETAINV passes its numbers to the inherited getBetaInv, filling in the optional bounds when they
 * are left out.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.brarovel.jep.EvaluationException;

/**
 * BETAINV(probability, alpha, beta, [start], [end]): the inverse of the cumulative beta distribution.
 */
public class BetaInv extends Distribution {

	public BetaInv() {
		// -1 leaves the argument count open; checkNumberOfParameters then accepts 3 to 5.
		numberOfParameters = -1;
	}

	@Override
	public double getResult(Number[] args) throws EvaluationException {
		// Missing start and end become 0 and 1, so BETAINV(0.5, 2, 2) calls getBetaInv(0.5, 2, 2,
		// 0, 1).
		return getBetaInv(args[0].doubleValue(), args[1].doubleValue(), args[2].doubleValue(), args.length > 3 ? args[3].doubleValue() : 0, args.length > 4 ? args[4].doubleValue() : 1);
	}

	@Override
	public boolean checkNumberOfParameters(int n) {
		return n >= 3 && n <= 5;
	}
}
