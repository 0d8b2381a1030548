/*
 * Derives an identifier for support diagnostics by decoding the payload of the stored access token
 * and reading its email claim.
 */
package com.bosch.ptmt.cysano.functionality.support

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AuthPreferences
import com.bosch.ptmt.cysano.functionality.ResultAction
import com.bosch.ptmt.cysano.utils.JWTUtils

import javax.inject.Inject

/**
 * Resolves the SingleKey identifier (the e-mail claim) from the stored access token.
 */
class GetSingleKeyIdAction @Inject constructor(
    private val authPrefs: AuthPreferences,
) : ResultAction<String?> {

    /**
     * Null when the preferences report not authorized, when the token or email claim is absent, or
     * when the email is blank.
     */
    override fun invoke(): String? =
            authPrefs.takeIf { it.isAuthorized }
                    ?.accessToken
                    ?.let(JWTUtils::decodeJwtPayload)
                    ?.email
                    ?.takeIf { it.isNotBlank() }
}
