/*
 * Turns a save failure into a localized error message and writes it to the Android error log under
 * the caller's tag. IllegalArgumentException and IOException each map to their own string
 * resource. Any other Throwable, including null, logs nothing, and no exception ever reaches the
 * caller.
 */
package com.bosch.ptmt.cysano.exception;

import android.content.Context;
import android.util.Log;

import com.bosch.ptmt.cysano.R;

import java.io.IOException;

public class SaveFailureHandler {
	
	/**
	 * Private constructor; this class only offers static helpers
	 */
	private SaveFailureHandler() {
		
	}

	public static void errorSavingFile(final Throwable throwable, Context context, final String className) {
		try {
			if (throwable instanceof IllegalArgumentException) {
				// The PersistenceException is thrown and then caught just below, so its only
				// effect is the log line written there.
				throw new PersistenceException(context.getResources().getString(R.string.wrong_data_item), context);
			} else if (throwable instanceof IOException) {
				throw new PersistenceException(
						context.getResources().getString(R.string.incorrect_io_operation), context);
			}
		} catch (PersistenceException pe) {
			// className serves as the log tag.
			Log.e(className, pe.getMessage());
		}
	}
}
