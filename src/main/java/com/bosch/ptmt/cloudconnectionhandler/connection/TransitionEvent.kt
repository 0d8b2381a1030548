/*
 * The events that move the cloud connection from one state to the next: network changes, token
 * checks and sign-in or sign-out.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection

enum class TransitionEvent {
    NETWORK_AVAILABLE,
    NO_NETWORK_AVAILABLE,
    CONNECTED,
    TOKEN_VALID,
    TOKEN_EXPIRED,
    USER_LOGIN,
    USER_RELOGIN,
    USER_LOGGED_OUT
}
