package app.di4;

import component.ComponentMarker;
import viewmodel.ViewModelComponentEntryPoint;

/**
 * View-model scope interfaces, tagged with the shared component marker.
 */
public abstract class ViewModelComponentBase implements ViewModelComponentEntryPoint.Builder, ComponentMarker {
}
