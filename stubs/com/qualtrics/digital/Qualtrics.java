/*
 * Stand-in for the Qualtrics Digital SDK (com.qualtrics:digital), which is not served: the
 * project is never reached, so every intercept evaluates as not passed and none is displayed;
 * properties are kept in memory.
 */
package com.qualtrics.digital;

import android.content.Context;

public final class Qualtrics {
    private static final Qualtrics INSTANCE = new Qualtrics();

    public final Properties properties = new Properties();

    private String brandId;
    private String projectId;

    private Qualtrics() {
    }

    public static Qualtrics instance() {
        return INSTANCE;
    }

    public void initializeProject(String brandId, String projectId, Context context) {
        this.brandId = brandId;
        this.projectId = projectId;
    }

    public void evaluateIntercept(String interceptId, IQualtricsCallback callback) {
        callback.run(new TargetingResult(interceptId, false));
    }

    public boolean displayIntercept(Context context, String interceptId) {
        return false;
    }
}
