/*
 * Stand-in for the Qualtrics Digital SDK's evaluation callback (see Qualtrics.java).
 */
package com.qualtrics.digital;

public interface IQualtricsCallback {
    void run(TargetingResult targetingResult);
}
