/*
 * Builds the fragment component. It requires a fragment: a null fragment throws
 * NullPointerException at the setter, and an unset one throws IllegalStateException at build. It
 * returns a new FragmentComponent over the app, retained and activity components. Because the
 * activity component is passed on, the fragment's undo manager and view-model keys come from its
 * activity.
 */
package app.di4;

import androidx.fragment.app.Fragment;

import dagger.internal.Preconditions;

public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    public final AppComponent singletonComponent;
    public final ActivityRetainedComponent retainedComponent;
    public final ActivityComponent activityComponent;
    public Fragment fragment;

   public ViewModelComponentBuilder(AppComponent singletonComponent, ActivityRetainedComponent retainedComponent, ActivityComponent activityComponent) {
      this.singletonComponent = singletonComponent;
      this.retainedComponent = retainedComponent;
      this.activityComponent = activityComponent;
   }

   @Override
   public ViewModelComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
   }

   @Override
   public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponent(singletonComponent, retainedComponent, activityComponent);
   }
}
