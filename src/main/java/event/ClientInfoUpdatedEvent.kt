package event

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.ProjectCustomerModel

/**
 * Posted on the event bus when a project's client (customer) data was edited and saved.
 */
class ClientInfoUpdatedEvent {
    var customer: ProjectCustomerModel? = null
}
