/*
 * Creates variables for a VariableTable; when defaultValue is set, variables made from just a name
 * start with it.
 */
package com.brarovel.jep;

public class VariableFactory implements JepComponent {

	public VariableFactory() {
	}
	
	public Variable createVariable(String name, Object val) {
		return new Variable(name,val);
	}
	
	public Variable createVariable(String name) {
		if(defaultValue!=null)
			return new Variable(name,defaultValue);
		else return new Variable(name);
	}

	protected Object defaultValue =null;

	@Override
	public void init(Jep jep) {
	}


}
