package app.startup;

import app.geometry.CoordinateMapper;
import app.modules.ModuleRegistry;

public interface StartupHolder {
	/**
	 * Neither field is a constant, so reading either one initializes the interface and runs
	 * startup once.
	 */
	int startIndex = defaultStartIndex();

	static int defaultStartIndex() {
		return 0;
	}

	boolean started = startup();

	// Runs when the interface is initialized; the created mapper is not kept.
	static boolean startup() {
		new CoordinateMapper(new StartupHolder[]{ModuleRegistry.instance});

		return true;
	}
}
