/*
 * The states of the cloud connection that ConnectionLiveData walks through: from the start, over
 * the token check, to a signed-in (or signed-out) user. nextState gives the state a
 * TransitionEvent leads to.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection

enum class CloudConnectionState {
    INIT_STATE,
    CHECK_TOKEN,
    USER_RELOGIN,
    USER_LOGIN,
    CONNECTED,
    REFRESH_USER_CONFIG,
    NO_NETWORK,
    USER_LOGGED_OUT;

    fun nextState(event: TransitionEvent): CloudConnectionState = when (event) {
        TransitionEvent.NETWORK_AVAILABLE -> CHECK_TOKEN
        TransitionEvent.NO_NETWORK_AVAILABLE -> NO_NETWORK
        // A stored login was found: a fresh token is fetched for it.
        TransitionEvent.CONNECTED -> USER_RELOGIN
        // No stored login while checking the token: the login flow starts.
        TransitionEvent.USER_LOGGED_OUT -> if (this == CHECK_TOKEN) USER_LOGIN else USER_LOGGED_OUT
        // The login flow finished.
        TransitionEvent.USER_LOGIN -> CONNECTED
        TransitionEvent.TOKEN_VALID -> REFRESH_USER_CONFIG
        TransitionEvent.TOKEN_EXPIRED, TransitionEvent.USER_RELOGIN -> this
    }
}
