package com.bosch.ptmt.cysano.utils.wrapper

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Injectable network access point handed to the account screen; it holds no state.
 */
@Singleton
class NetworkWrapper @Inject constructor()
