/*
 * Lists the interfaces of the view-model component: the view-model factories entry point, through
 * which the view-model map is read, and the ViewModelComponent markers.
 */
package app.di4;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelComponentBase implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, ViewModelComponent, GeneratedComponent {
}
