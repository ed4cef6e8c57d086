/*
 * Solves a·x²+b·x+c=0, with the coefficients given in that order, and returns both roots as
 * complex numbers. The first root is (-b+√D)/2a and the second is (-b-√D)/2a, where D=b²-4ac. For
 * 1, -3, 2, D is 1 and the roots are 2 and 1. For 1, 0, 1, D is -4 and the roots are i and -i.
 */
package com;

import kotlin.Pair;

public abstract class QuadraticSolver {
    public static final Pair solveQuadratic(double d, double d2, double d3) {
        double d4 = -d2;
        double d5 = (d2 * d2) - ((4.0d * d) * d3);
        ComplexNumber complexNumber = complexSqrt(d5);
        ComplexNumber.setReal(complexNumber, ComplexNumber.getReal(complexNumber) + d4);
        // A zero first coefficient makes these divisions yield infinite or NaN parts rather than
        // throw an exception.
        double d6 = 2.0d * d;
        ComplexNumber.setReal(complexNumber, ComplexNumber.getReal(complexNumber) / d6);
        ComplexNumber.setImaginary(complexNumber, ComplexNumber.getImaginary(complexNumber) / d6);
        ComplexNumber complexNumber2 = complexSqrt(d5);
        // Both parts of the second square root are negated before -b is added, which gives the
        // minus-sign root.
        ComplexNumber.setReal(complexNumber2, -1 * ComplexNumber.getReal(complexNumber2));
        ComplexNumber.setImaginary(complexNumber2, -1 * ComplexNumber.getImaginary(complexNumber2));
        ComplexNumber.setReal(complexNumber2, ComplexNumber.getReal(complexNumber2) + d4);
        ComplexNumber.setReal(complexNumber2, ComplexNumber.getReal(complexNumber2) / d6);
        ComplexNumber.setImaginary(complexNumber2, ComplexNumber.getImaginary(complexNumber2) / d6);
        return PairFactory.of(complexNumber, complexNumber2);
    }

    public static final ComplexNumber complexSqrt(double d) {
        // A negative D gives a purely imaginary root of |D|; zero or a positive D gives a purely
        // real one.
        return d < 0.0d ? new ComplexNumber(0.0d, Math.sqrt(Math.abs(d))) : new ComplexNumber(Math.sqrt(d), 0.0d);
    }
}
