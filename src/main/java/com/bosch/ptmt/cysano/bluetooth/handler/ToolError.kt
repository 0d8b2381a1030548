/*
 * The "measurement failed" notice shown when the connected tool reports an error: the same dialog
 * as obnolia.MeasurementFailedDialog, under the name the tool screens use.
 */
package com.bosch.ptmt.cysano.bluetooth.handler

typealias ToolError = obnolia.MeasurementFailedDialog
