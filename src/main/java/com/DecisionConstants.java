package com;

public abstract class DecisionConstants {
    /**
     * ConsensusNode compares these markers with ==, so each must stay a single shared instance.
     */
    public static final Object NO_DECISION = new ResumeMarker("NO_DECISION");

    public static final Object RETRY_ATOMIC = new ResumeMarker("RETRY_ATOMIC");
}
