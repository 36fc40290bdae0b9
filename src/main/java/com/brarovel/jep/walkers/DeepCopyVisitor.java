package com.brarovel.jep.walkers;

import com.brarovel.jep.Jep;

/**
 * Visitor based on {@link DoNothingVisitor}; subclasses provide the visit methods.
 */
public abstract class DeepCopyVisitor extends DoNothingVisitor {

	/**
	 * This field is never assigned in this class; the constructor only passes jep to the
	 * superclass.
	 */
	protected Jep jep;

	/**
	 * Make a new deep copy visitor
	 * @param jep the current Jep instance.
	 */
	public DeepCopyVisitor(Jep jep) {
		super(jep);
	}
}
