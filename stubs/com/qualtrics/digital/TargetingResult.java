/*
 * Stand-in for the Qualtrics Digital SDK's intercept evaluation result (see Qualtrics.java).
 */
package com.qualtrics.digital;

public final class TargetingResult {
    private final String interceptId;
    private final boolean passed;

    public TargetingResult(String interceptId, boolean passed) {
        this.interceptId = interceptId;
        this.passed = passed;
    }

    public String getInterceptId() {
        return interceptId;
    }

    public boolean passed() {
        return passed;
    }
}
