/*
 * Builds a ViewInjector for one view. The view must be set non-null first, or build throws
 * IllegalStateException. Only the activity component is kept, so the injector shares that
 * activity's undo-manager provider.
 */
package app.di4;

import android.view.View;

import dagger.internal.Preconditions;

public final class ViewComponentBuilder implements dagger.hilt.android.internal.builders.ViewComponentBuilder {
    public final ActivityComponent activityComponent;
    public View view;

   public ViewComponentBuilder(AppComponent singletonComponent, ActivityRetainedComponent retainedComponent, ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
   }

   @Override
   public ViewComponentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
   }

   @Override
   public ViewInjector build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewInjector(activityComponent);
   }
}
