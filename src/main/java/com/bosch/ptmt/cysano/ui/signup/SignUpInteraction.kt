package com.bosch.ptmt.cysano.ui.signup

/**
 * What the sign-up screen's layout calls when its sign-in button is clicked.
 */
interface SignUpInteraction {
    fun signIn()
}
