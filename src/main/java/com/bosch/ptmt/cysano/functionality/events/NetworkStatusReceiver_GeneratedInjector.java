/*
 * Hilt entry point in the singleton component through which an existing NetworkStatusReceiver
 * instance gets its members injected from the singleton graph.
 */
package com.bosch.ptmt.cysano.functionality.events;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NetworkStatusReceiver.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface NetworkStatusReceiver_GeneratedInjector {
  void injectNetworkStatusReceiver(NetworkStatusReceiver networkStatusReceiver);
}
