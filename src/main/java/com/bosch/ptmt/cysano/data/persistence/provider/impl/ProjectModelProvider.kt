/*
 * Project lookups are delegated to Providers' project store, so they read its Project folder.
 */
package com.bosch.ptmt.cysano.data.persistence.provider.impl

import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.data.persistence.provider.Provider
import com.bosch.ptmt.cysano.data.persistence.provider.Providers

object ProjectModelProvider : Provider<ProjectModel> by Providers.projectStore
