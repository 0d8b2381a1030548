/*
 * Hilt entry point that lets code outside Hilt injection fetch the GetLocalExportModelAction from
 * the singleton component.
 */
package com.bosch.ptmt.cysano.di.module

import com.bosch.ptmt.cysano.functionality.GetLocalExportModelAction
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface GetLocalExportModelActionEntryPoint {
    fun getLocalExportModelAction(): GetLocalExportModelAction
}
