/*
 * Test fixtures that create projects under a fresh identifier with a default name and return that
 * identifier. Options attach a sample thumbnail drawable and mock client details.
 * getMockClientInfo supplies a fixed customer record in either an original or an edited variant.
 */
package com.bosch.ptmt.cysano.testdata

import android.content.Context

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.ProjectCustomerModel
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.model.project.ProjectModel
import app.test.data.AttachableElementsCount as TestAttachableElementsCountData
import app.markup.TestSolneZaObjectCount
import app.model.testroom.TestRoom
import com.bosch.ptmt.cysano.utils.JsonUtils

fun createProject(
    context: Context,
    addProjectImage: Boolean = false,
    addClientInfo: Boolean = false): String {
    // The identifier is made first so that the thumbnail, the client info and the return value all
    // refer to the same project.
    val uuid = JsonUtils.createIdentifier()

    saveProject(
        context,
        getDefaultProjectName(context),
        uuid,
        if (addProjectImage) R.drawable.test_photo_markup_picture else null
    )

    if (addClientInfo) {
        addClientInfo(uuid, context)
    }

    return uuid
}

/**
 * editDetails switches only first name, last name and company name to their edited values, so
 * tests can compare before and after an edit. Address, email, phone and postal code stay the same
 * in both variants. The returned object is never null.
 */
fun getMockClientInfo(editDetails: Boolean): ProjectCustomerModel? {
    val projectCustomerModel = ProjectCustomerModel()
    projectCustomerModel.apply {
        firstName = if (editDetails) "Test Edited Name" else "Test Name"
        lastName = if (editDetails) "Test Edited Last Name" else "Test Last Name"
        companyName = if (editDetails) "Test Edited Company Name" else "Test Company Name"
        street = "Test Street Name"
        city = "Test City"
        emailAddress = "testemail@company.example"
        telephoneNumber = "12345678"
        postalCode = "Test Post Code"
    }
    return projectCustomerModel
}

/**
 * Both the name and the optional image follow the same path as in createProject, and the returned
 * identifier is the project's uuid.
 */
fun createProjectWithWorkspaces(
    context: Context,
    workspaceCount: Int = 1,
    addProjectImage: Boolean = false,
    testRoom: TestRoom? = null,
    addClientInfo: Boolean = false,
    noteLines: Int = 1,
    testSolneZaObjectCount: TestSolneZaObjectCount? = null,
    testAttachableElementsCountData: TestAttachableElementsCountData): String {
    val projectName = getDefaultProjectName(context)
    val uuid = JsonUtils.createIdentifier()

    saveProject(
        context,
        projectName,
        uuid,
        if (addProjectImage) R.drawable.test_photo_markup_picture else null
    )

    repeat(workspaceCount) {
        createNewCanvas(context.getString(R.string.workspace) + " " + getWorkspaceCount(context), JsonUtils.createIdentifier(), uuid)
    }

    if (addClientInfo) {
        addClientInfo(uuid, context)
    }
    return uuid
}

private fun addClientInfo(projectUUID: String, context: Context) {
    // The unedited variant is used, so the stored data matches getMockClientInfo(false).
    val mockClientInfo = getMockClientInfo(false)
    val projectModel = ProjectModel().apply {
        uuid = projectUUID
        projectCustomerModel = mockClientInfo
        setModified(true)
    }
}
