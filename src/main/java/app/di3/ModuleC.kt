/*
 * Registers Koin factories for an interaction session writer, holder and reader, all built on
 * LocalUserConfigDataSource.
 */
package app.di3

import data.useraccount.LocalUserConfigDataSource
import app.interaction2.InteractionSessionHolder
import app.interaction2.InteractionSessionReader
import app.interaction2.InteractionSessionWriter

object ModuleC {
    val module = org.koin.dsl.module {
        // Factory scope gives every injection point its own separate object.
        factory { InteractionSessionWriter(get<LocalUserConfigDataSource>()) }
        factory { InteractionSessionHolder(get<LocalUserConfigDataSource>()) }
        factory { InteractionSessionReader(get<LocalUserConfigDataSource>()) }
    }
}
