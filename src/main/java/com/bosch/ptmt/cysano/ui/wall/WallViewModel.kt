/*
 * Defines a Double starting height visible only within this file.
 */
package com.bosch.ptmt.cysano.ui.wall

private val initHeightValue = 100.0
