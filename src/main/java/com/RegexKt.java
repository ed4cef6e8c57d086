/*
 * Bridges java.util.regex to Kotlin-style results. Find and whole-input matches are wrapped as
 * MatcherMatchResult, or null when nothing matches, and match and group spans become IntRange
 * values through RangeUtils.create. A collection of ValueItem values is ORed into one int. Each of
 * the first five public methods delegates to one of the last five.
 */
package com;

import java.util.Iterator;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;

import kotlin.text.MatcherMatchResult;

public abstract class RegexKt {
    public static final KMatchResult findFrom(Matcher matcher, int i, CharSequence input) {
        return RegexKt.findAt(matcher, i, input);
    }

    public static final KMatchResult matchEntire(Matcher matcher, CharSequence input) {
        return RegexKt.matchWhole(matcher, input);
    }

    public static final IntRange rangeOf(MatchResult matchResult) {
        return RegexKt.matchRange(matchResult);
    }

    public static final IntRange groupRangeOf(MatchResult matchResult, int i) {
        return RegexKt.matchGroupRange(matchResult, i);
    }

    public static final int combineValues(Iterable iterable) {
        return unionOfValues(iterable);
    }

    public static final KMatchResult findAt(Matcher matcher, int i, CharSequence input) {
        MatcherMatchResult matcherMatchResult;
        // find(i) resets the matcher and searches from index i, so any earlier matcher state is
        // discarded.
        if (matcher.find(i)) {
            matcherMatchResult = new MatcherMatchResult(matcher, input);
        } else {
            matcherMatchResult = null;
        }
        return matcherMatchResult;
    }

    public static final KMatchResult matchWhole(Matcher matcher, CharSequence input) {
        MatcherMatchResult matcherMatchResult;
        // matches() succeeds only when the whole input matches the pattern, not just a prefix or a
        // substring.
        if (matcher.matches()) {
            matcherMatchResult = new MatcherMatchResult(matcher, input);
        } else {
            matcherMatchResult = null;
        }
        return matcherMatchResult;
    }

    public static final IntRange matchRange(MatchResult matchResult) {
        return RangeUtils.create(matchResult.start(), matchResult.end());
    }

    public static final IntRange matchGroupRange(MatchResult matchResult, int i) {
        return RangeUtils.create(matchResult.start(i), matchResult.end(i));
    }

    public static final int unionOfValues(Iterable iterable) {
        Iterator iterator = iterable.iterator();
        int value = 0;
        while (iterator.hasNext()) {
            // ORs the values bit by bit; an empty iterable yields 0, and values 1, 4 and 5 give 5.
            value |= ((ValueItem) iterator.next()).getValue();
        }
        return value;
    }
}
