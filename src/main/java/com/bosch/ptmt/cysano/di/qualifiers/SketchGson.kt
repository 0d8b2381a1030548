/*
 * Qualifier for the Gson that ComponentModule builds with SketchExclStrategy.
 */
package com.bosch.ptmt.cysano.di.qualifiers

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class SketchGson
