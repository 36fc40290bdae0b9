/* Stand-in for the outside Jep core (not served by any registry): a named variable or constant. */
package com.brarovel.jep;

import java.io.Serializable;

public class Variable implements Serializable {
    protected String name;
    private Object value;
    private boolean isConstant = false;
    private boolean validValue = false;

    public Variable(String name) {
        this.name = name;
    }

    public Variable(String name, Object value) {
        this.name = name;
        setValue(value);
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public boolean setValue(Object object) {
        if (isConstant && validValue) {
            return false;
        }
        value = object;
        validValue = true;
        return true;
    }

    public boolean hasValidValue() {
        return validValue;
    }

    public void setValidValue(boolean val) {
        validValue = val;
    }

    public boolean isConstant() {
        return isConstant;
    }

    public void setIsConstant(boolean b) {
        isConstant = b;
    }

    @Override
    public String toString() {
        return validValue ? name + ": " + value : name + ": null";
    }
}
