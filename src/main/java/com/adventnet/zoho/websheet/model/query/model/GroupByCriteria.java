package com.adventnet.zoho.websheet.model.query.model;

import com.adventnet.zoho.websheet.model.Expression;

/**
 * One level of grouping in an aggregation: rows with equal values of the expression form a group.
 */
public class GroupByCriteria {

    private final Expression expression;

    public GroupByCriteria(Expression expression) {
        this.expression = expression;
    }

    public Expression getExpression() {
        return expression;
    }
}
