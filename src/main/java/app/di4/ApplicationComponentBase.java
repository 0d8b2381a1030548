package app.di4;

import app.util.CloudSyncCallback;
import component.ComponentMarker;
import contextfix.ContextUtils;
import startup.ApplicationEntryPoint;

/**
 * App-scope interfaces, including ApplicationInjector, the type BaseMeasrApplication.onCreate
 * casts its component to.
 */
public abstract class ApplicationComponentBase implements ApplicationInjector, ApplicationEntryPoint, CloudSyncCallback, ContextUtils.Provider,
        dagger.hilt.android.internal.managers.c.a_2, dagger.hilt.android.internal.managers.g_2.a_2, ComponentMarker {
}
