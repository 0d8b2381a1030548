/*
 * Binds FileManagerImpl as the FileManager implementation, so every injected FileManager is the
 * same shared instance.
 */
package com.bosch.ptmt.cloudconnectionhandler.di.module

import com.bosch.ptmt.cloudconnectionhandler.utils.FileManager
import com.bosch.ptmt.cloudconnectionhandler.utils.FileManagerImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class FileModule {

    @Singleton
    @Binds
    abstract fun bindFileManager(fileManagerImpl: FileManagerImpl): FileManager

}
