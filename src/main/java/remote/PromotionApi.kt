package remote

import com.bosch.ptmt.cloudconnectionhandler.core.project.api.ProjectClient

/**
 * The cloud gateway's project API that AppComponent builds on the shared authenticated client
 * (CloudSyncScheduler takes it as its projectApi).
 */
typealias PromotionApi = ProjectClient
