/*
 * Adapts HYPGEOMDIST to Distribution: exactly four arguments are accepted. Each is cut to an int
 * with intValue, so 3.7 counts as 3, before being passed to getHypGeomDist.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.brarovel.jep.EvaluationException;

/**
 * HYPGEOMDIST(sample_successes, sample_size, population_successes, population_size).
 */
public class HypGeomDist extends Distribution {

	public HypGeomDist() {
		numberOfParameters = 4;
	}

	@Override
	public double getResult(Number[] args) throws EvaluationException {
		return getHypGeomDist(args[0].intValue(), args[1].intValue(), args[2].intValue(), args[3].intValue());
	}

	@Override
	public boolean checkNumberOfParameters(int n) {
		return n == 4;
	}
}
