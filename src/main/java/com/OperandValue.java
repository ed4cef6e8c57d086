package com;

/**
 * Operand and result of TwoArgOperator.combine; callers use it only as a type.
 */
public interface OperandValue {
}
