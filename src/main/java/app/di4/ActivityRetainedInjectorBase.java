package app.di4;

import component.ComponentMarker;
import entrypoint.ServiceEntryPoint;

/**
 * All retained-scope interfaces; ActivityRetainedComponent implements them through this base.
 */
public abstract class ActivityRetainedInjectorBase implements ServiceEntryPoint, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c.c_2, ComponentMarker {
}
