package com.bosch.ptmt.measron.model.strategy

/**
 * Marker annotation for fields that should be excluded.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Exclude
