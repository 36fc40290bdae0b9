/*
 * Keeps variables by name and creates missing ones through the VariableFactory taken from Jep in
 * init. Observers get the new Variable each time an entry is created, but not when an existing
 * value is changed. getVariable also tries the lowercased name.
 */
package com.brarovel.jep;

import java.util.Collection;
import java.util.HashMap;
import java.util.Observable;

public class VariableTable extends Observable implements JepComponent {


	public VariableTable() {
	}
	
	
	@Override
	public void init(Jep jep) {
		setVariableFactory(jep.getVariableFactory());
	}
	
	protected transient VariableFactory vf;
	
	public void setVariableFactory(VariableFactory vf) {
		this.vf=vf;
	}

	protected HashMap<String,Variable> table = new HashMap<String,Variable>();
	
	/**
	 * Returns the existing variable unchanged if the name is present. vf must be set through init
	 * or setVariableFactory before a new name arrives.
	 */
	public Variable addVariable(String name) {
		Variable v = table.get(name);
		if (v==null) {
			v = vf.createVariable(name);
			table.put(name,v);
			setChanged();
			notifyObservers(v);
		} 
		return v;
	}
	
	public Variable addVariable(String name, Object value) {
		Variable v = table.get(name);
		if (v==null) {
			v = vf.createVariable(name,value);
			table.put(name,v);
			setChanged();
			notifyObservers(v);
		} else {
			// Updating an existing variable does not notify observers; only creation does.
			v.setValue(value);
		}
		return v;
	}

	
	public Variable addConstant(String name, Object value) {
		// An existing variable gets the new value before it is marked constant.
		Variable v =  addVariable(name,value);
		if(v==null) return null;
		v.setIsConstant(true);
		return v;
	}
	
	public Variable getVariable(String name) {
		// Lookup tries the name as given, as adding stores it, then lowercased, as the built-in
		// constants are stored.
		Variable v = table.get(name);
		// For "PI", an entry stored as "PI" is found first; only if it is missing is "pi" tried.
		return v != null ? v : table.get(name.toLowerCase());
	}

	
	public Collection<Variable> getVariables() {
		// The collection is the map's live view, so later additions show through it and the order
		// is not fixed.
		return table.values();
	}

	/**
	 * @return  a string representation of the variables and their values
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append('[');
		int n=0;
		// Two variables print as "[", the first, ",", the second, "]", each in its own toString
		// form.
		for (Variable v : getVariables()) {
			if(n++ > 0)	sb.append(',');
			sb.append(v);
		}
		return sb.append(']').toString();
	}


}
