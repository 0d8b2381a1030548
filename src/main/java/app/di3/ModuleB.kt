/*
 * Registers Koin factories that build GroupA, GroupB and GroupC, each from a ProjectDataSource
 * resolved from the container.
 */
package app.di3

import data.useraccount.ProjectDataSource
import group.GroupA
import group.GroupB
import group.GroupC

object ModuleB {
    val module = org.koin.dsl.module {
        factory { GroupC(get<ProjectDataSource>()) }
        factory { GroupA(get<ProjectDataSource>()) }
        factory { GroupB(get<ProjectDataSource>()) }
    }
}
