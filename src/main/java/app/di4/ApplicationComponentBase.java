/*
 * Gathers the application-level interfaces a component extending it must implement:
 * injectMeasrApplication, the network status receiver's injector, the CloudSyncCallback, and the
 * entry points that supply retained-activity and service component builders.
 */
package app.di4;

import com.bosch.ptmt.cysano.functionality.events.NetworkStatusReceiver_GeneratedInjector;

import app.util.CloudSyncCallback;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ApplicationComponentBase implements ApplicationInjector, NetworkStatusReceiver_GeneratedInjector, CloudSyncCallback, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
}
