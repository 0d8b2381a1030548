/*
 * The cloud backend environments the app can talk to.
 */
package com.bosch.ptmt.cloudconnectionhandler.utils

enum class EnvironmentType {
    DEV,
    QA,
    PROD
}
