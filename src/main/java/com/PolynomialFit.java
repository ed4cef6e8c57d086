/*
 * Value class pairing a list of polynomial coefficients with a confidence score, with equality,
 * hashing and text form based on both.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public
final class PolynomialFit {

    public final List coefficients;
    public final float confidence;

    public PolynomialFit(List coefficients, float confidence)  {
        Intrinsics.checkNotNullParameter(coefficients, "coefficients");
        // Keeps the caller's list reference, so later changes to that list change equality and the
        // hash.
        this.coefficients = coefficients;
        this.confidence = confidence;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PolynomialFit)) {
            return false;
        } else {
            PolynomialFit fit = (PolynomialFit)other;
            if (!Intrinsics.areEqual(this.coefficients, fit.coefficients)) {
                return false;
            } else {
                // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0,
                // matching floatToIntBits in hashCode so equal objects hash alike.
                return Float.compare(this.confidence, fit.confidence) == 0;
            }
        }
    }

    public int hashCode() {
        int coefficientsHash = this.coefficients.hashCode();
        // E.g. a coefficients hash of 5 and confidence bits of 7 give 5*31+7 = 162.
        return coefficientsHash * 31 + Float.floatToIntBits(this.confidence);
    }

    public String toString() {
        return "PolynomialFit(coefficients=" + this.coefficients + ", confidence=" + this.confidence + ')';
    }

    public final List getCoefficients() {
        return this.coefficients;
    }

    public final float getConfidence() {
        return this.confidence;
    }
}
