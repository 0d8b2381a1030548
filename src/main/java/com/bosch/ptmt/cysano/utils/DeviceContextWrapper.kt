/*
 * Gives view models the application context for device services without holding an activity.
 */
package com.bosch.ptmt.cysano.utils

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class DeviceContextWrapper @Inject constructor(
    @ApplicationContext val context: Context
)
