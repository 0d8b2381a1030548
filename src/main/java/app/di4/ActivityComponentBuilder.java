/*
 * Collects the activity for one activity scope, then creates an ActivityComponent over the app and
 * retained components given to the constructor.
 */
package app.di4;

import android.app.Activity;

import dagger.internal.Preconditions;

/**
 * Builds the activity scope for one activity instance, under the given app and retained scopes.
 */
public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public final AppComponent singletonComponent;
    public final ActivityRetainedComponent retainedComponent;
    public Activity activity;

    public ActivityComponentBuilder(AppComponent singletonComponent, ActivityRetainedComponent retainedComponent) {
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        // Rejects null at once, so the activity must be set through this method before build()
        // runs.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ActivityComponent build() {
        // Throws IllegalStateException naming Activity unless activity() was called first.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponent(singletonComponent, retainedComponent);
    }
}
