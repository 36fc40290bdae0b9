/* Stand-in for the outside Jep core (not served by any registry): an operator of the formula
   language, its function and its properties as a bit mask (the masks in StandardOperatorTable). */
package com.brarovel.jep;

import java.io.Serializable;

public class Operator implements Serializable {
    public static final int UNARY = 1;
    public static final int BINARY = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;
    public static final int ASSOCIATIVE = 16;
    public static final int COMMUTATIVE = 32;
    public static final int REFLEXIVE = 64;
    public static final int SYMMETRIC = 128;
    public static final int TRANSITIVE = 256;
    public static final int PREFIX = 512;
    public static final int SUFFIX = 1024;
    public static final int SELF_INVERSE = 2048;
    public static final int COMPOSITE = 4096;
    public static final int USE_BINDING_FOR_PRINT = 8192;
    public static final int NOT_IN_PARSER = 16384;

    private final String name;
    private final String symbol;
    private PostfixMathCommandI pfmc;
    private final int flags;
    private int key = -1;
    private int precedence = -1;
    private Operator inverseOp, binaryInverseOp, rootOp;
    private final java.util.List<Operator> distributiveOver = new java.util.ArrayList<>();

    public Operator(String name, PostfixMathCommandI pfmc, int flags) {
        this(name, name, pfmc, flags);
    }

    public Operator(String name, String symbol, PostfixMathCommandI pfmc, int flags) {
        this.name = name;
        this.symbol = symbol;
        this.pfmc = pfmc;
        this.flags = flags;
    }

    public Operator(Operator op) {
        this(op.name, op.symbol, op.pfmc, op.flags);
        this.key = op.key;
        this.precedence = op.precedence;
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public PostfixMathCommandI getPFMC() {
        return pfmc;
    }

    public void setPFMC(PostfixMathCommandI pfmc) {
        this.pfmc = pfmc;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public int getPrecedence() {
        return precedence;
    }

    public void setPrecedence(int precedence) {
        this.precedence = precedence;
    }

    public int getFlags() {
        return flags;
    }

    private boolean is(int flag) {
        return (flags & flag) != 0;
    }

    public boolean isUnary() {
        return is(UNARY);
    }

    public boolean isBinary() {
        return is(BINARY);
    }

    public boolean isNary() {
        return !isUnary() && !isBinary();
    }

    public boolean isLeftBinding() {
        return is(LEFT);
    }

    public boolean isRightBinding() {
        return is(RIGHT);
    }

    public boolean isAssociative() {
        return is(ASSOCIATIVE);
    }

    public boolean isCommutative() {
        return is(COMMUTATIVE);
    }

    public boolean isPrefix() {
        return is(PREFIX);
    }

    public boolean isSuffix() {
        return is(SUFFIX);
    }

    public boolean isComposite() {
        return is(COMPOSITE);
    }

    public boolean useBindingForPrint() {
        return is(USE_BINDING_FOR_PRINT);
    }

    public boolean notInParser() {
        return is(NOT_IN_PARSER);
    }

    public int numArgs() {
        return isUnary() ? 1 : isBinary() ? 2 : -1;
    }

    public Operator getInverseOp() {
        return inverseOp;
    }

    public void setInverseOp(Operator inverseOp) {
        this.inverseOp = inverseOp;
    }

    public Operator getBinaryInverseOp() {
        return binaryInverseOp;
    }

    public void setBinaryInverseOp(Operator binaryInverseOp) {
        this.binaryInverseOp = binaryInverseOp;
    }

    public Operator getRootOp() {
        return rootOp;
    }

    public void setRootOp(Operator rootOp) {
        this.rootOp = rootOp;
    }

    public boolean isDistributiveOver(Operator op) {
        return distributiveOver.contains(op);
    }

    public void setDistributiveOver(Operator op) {
        distributiveOver.add(op);
    }

    @Override
    public String toString() {
        return "Operator: \"" + name + "\"";
    }

    public String toFullString() {
        return name + " " + symbol + " key " + key + " precedence " + precedence + " flags " + flags;
    }
}
