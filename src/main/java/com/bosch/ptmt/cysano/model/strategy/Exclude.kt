package com.bosch.ptmt.cysano.model.strategy

/**
 * Marker annotation for fields that should be excluded.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Exclude
