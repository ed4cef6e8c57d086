package com;

import java.util.Objects;

/**
 * A convenience class to represent name-value pairs.
 */
public class Pair2 {

    /**
     * Constructor for a Pair.
     *
     * @param first  the first object in the Pair
     * @param second the second object in the pair
     */
    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Pair2))
            return false;

        Pair2 pair = (Pair2) obj;

        // Accepts any Pair2, subclasses included, and compares null members as equal to each
        // other.
        return Objects.equals(pair.first, first) && Objects.equals(pair.second, second);
    }

    @Override
    public int hashCode() {
        // XOR of the member hashes. Pair2(a, b) and Pair2(b, a) collide, and a pair of equal
        // members hashes to 0.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }

    /**
     * Convenience method for creating a pair.
     *
     * @param a the first object in the Pair
     * @param b the second object in the pair
     * @return a Pair holding a and b
     */
    public static Pair2 of(Object a, Object b) {
        return new Pair2(a, b);
    }

    public final Object first;

    public final Object second;
}
