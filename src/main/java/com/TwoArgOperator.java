/*
 * Combines two OperandValue inputs into a single OperandValue result.
 */
package com;

public interface TwoArgOperator {
    OperandValue combine(OperandValue operandValue, OperandValue operandValue2);
}
