package s4

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.ProjectCustomerModel

/**
 * Sticky event with the client details edited for the open project.
 */
class ClientInfoEvent(val customerModel: ProjectCustomerModel?)
