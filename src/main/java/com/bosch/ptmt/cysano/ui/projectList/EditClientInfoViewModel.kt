/*
 * Saves edited client contact details into a locally stored project. The form strings are copied
 * into a fresh customer model. The project is then looked up by file name in the repository
 * inherited from BaseViewModel and written back with the new customer attached. The caller always
 * gets the built customer back.
 */
package com.bosch.ptmt.cysano.ui.projectList

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.ProjectCustomerModel
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.github.michaelbull.result.fold

import javax.inject.Inject

class EditClientInfoViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Exposes the repository inherited from BaseViewModel, so callers reach the same instance this
     * view model writes through.
     */
    fun getProjectRepo(): ProjectRepository {
        return projectRepository
    }

    fun updateUserData(
        fileName: String,
        firstName: String,
        lastName: String,
        companyName: String,
        street: String,
        postalCode: String,
        city: String,
        email: String,
        contact: String
    ): ProjectCustomerModel {
        val customer = ProjectCustomerModel()
        customer.firstName = firstName
        customer.lastName = lastName
        customer.companyName = companyName
        customer.street = street
        customer.postalCode = postalCode
        customer.city = city
        customer.emailAddress = email
        customer.telephoneNumber = contact
        // If the lookup fails or finds no project, nothing is written, yet the customer is still
        // returned, so the result does not tell whether saving happened.
        projectRepository.getLocalProject(fileName).fold(
            success = {
                it?.let {
                    // Override data with updated values
                    var project = it
                    // The uuid is forced to fileName and the modified flag is raised before the
                    // update call, so the saved project carries both.
                    project.uuid = fileName
                    project.projectCustomerModel = customer
                    project.setModified(true)
                    // The class simple name is passed along with the project and the true flag.
                    projectRepository.updateLocalProject(project, true, EditClientInfoViewModel::class.simpleName.toString())
                }
            },
            failure = {
            },
        )

        return customer
    }
}
