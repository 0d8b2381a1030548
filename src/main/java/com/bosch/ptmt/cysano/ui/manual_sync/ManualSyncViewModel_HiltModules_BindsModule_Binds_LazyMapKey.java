/*
 * Pairs a string key naming the ManualSyncViewModel class with a static field of that type.
 */
package com.bosch.ptmt.cysano.ui.manual_sync;

public final class ManualSyncViewModel_HiltModules_BindsModule_Binds_LazyMapKey {

	public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.manual_sync.ManualSyncViewModel";

	static ManualSyncViewModel keepFieldType;
}
