package app.component;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * A Hilt holder whose generatedComponent() is its own component (the sketch workspace fragment's
 * HiltBaseFragment). Actions that only need the fragment as a component owner take this type.
 */
public interface ComponentProvider extends GeneratedComponentManager<Object> {
}
