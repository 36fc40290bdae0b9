package com.adventnet.zoho.websheet.model.ext.functions;

import com.brarovel.jep.EvaluationException;

/**
 * B(trials, probability, start, [end]): the binomial probability of start (to end) successes.
 */
public class B extends Distribution {

	public B() {
		numberOfParameters = -1;
	}

	@Override
	public double getResult(Number[] args) throws EvaluationException {
		return getB(args[0].intValue(), args[1].doubleValue(), args[2].intValue(), args.length > 3 ? args[3].intValue() : args[2].intValue());
	}

	@Override
	public boolean checkNumberOfParameters(int n) {
		return n == 3 || n == 4;
	}
}
