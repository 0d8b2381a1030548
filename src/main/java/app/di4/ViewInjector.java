/*
 * Injects custom views with their activity's undo manager. Each method reads the activity
 * component's retainedViewModelFactory, whose DoubleCheck makes every call return that component's
 * single UndoManager, the same object its activity and fragments hold.
 */
package app.di4;

import com.bosch.ptmt.cysano.ui.view.SolneZaDrawView;
import com.bosch.ptmt.cysano.ui.view.WallBaseView;

public final class ViewInjector extends ViewInjectorBase {
   public final ActivityComponent activityComponent;

   public ViewInjector(ActivityComponent activityComponent1) {
      this.activityComponent = activityComponent1;
   }

   @Override
   public void inject(WallBaseView wallBaseView) {
      wallBaseView.setUndoManager(this.activityComponent.retainedViewModelFactory.get());
   }

   /**
    * The wall view's page views (wallview.WallBaseView and its WallDrawView) share the wall view
    * activity's undo manager.
    */
   @Override
   public void injectWallBaseView(com.bosch.ptmt.cysano.ui.view.wallview.WallBaseView wallBaseView) {
      com.bosch.ptmt.cysano.ui.view.wallview.WallBaseView_MembersInjector.injectUndoManager(wallBaseView, this.activityComponent.retainedViewModelFactory.get());
   }

   @Override
   public void inject(SolneZaDrawView solneZaDrawView) {
      solneZaDrawView.undoManager = this.activityComponent.retainedViewModelFactory.get();
   }

}
