/*
 * Hilt entry point in the singleton component, whose implementation fills the injected fields of a
 * CloudSyncBroadcastReceiver passed to its single method.
 */
package com.bosch.ptmt.cysano.utils;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CloudSyncBroadcastReceiver.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface CloudSyncBroadcastReceiver_GeneratedInjector {
  void injectCloudSyncBroadcastReceiver(CloudSyncBroadcastReceiver cloudSyncBroadcastReceiver);
}
