/*
 * Holds the view model's full class name as a string key, plus a static field of that type that is
 * never assigned here.
 */
package com.bosch.ptmt.cysano.ui.manual_sync;

public final class ManualSyncViewModel_HiltModules_KeyModule_Provide_LazyMapKey {

	public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.manual_sync.ManualSyncViewModel";

	static ManualSyncViewModel keepFieldType;
}
