/*
 * This holds the module-wide application context, which MTFotaLibInitializer.create assigns;
 * reading it earlier throws.
 */
@file:JvmName("MTFotaLibInitializerKt")

package com.bosch.ptmt.fota.lib

import android.content.Context

internal lateinit var applicationContext: Context
