/*
 * The revoke-consent tap of the cloud sign-up screen: the same step as RevokeConsentNavigation
 * (opens the page that explains how to revoke marketing consent), under the name that screen uses.
 */
package app.navigation

typealias RevokeConsentAction = RevokeConsentNavigation
