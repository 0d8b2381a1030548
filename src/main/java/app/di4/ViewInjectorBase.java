/*
 * Lists the view injector interfaces the view component implements. A view's injector casts the
 * component to its interface, so each interface listed here needs a method in ViewInjector.
 */
package app.di4;

import com.bosch.ptmt.cysano.ui.view.SolneZaDrawViewInjector;
import com.bosch.ptmt.cysano.ui.view.WallBaseViewInjector;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewInjectorBase implements SolneZaDrawViewInjector, WallBaseViewInjector, com.bosch.ptmt.cysano.ui.view.wallview.WallBaseView_GeneratedInjector, ViewComponent, GeneratedComponent {
}
