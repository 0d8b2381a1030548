/*
 * The manager of the measurements received from the connected measuring tool.
 */
package com.bosch.ptmt.cysano.mtmeasurement

interface IMeasurementManager
