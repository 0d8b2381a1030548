/*
 * Enumerates three prompt kinds: app rating, a conversion flow and information.
 */
package app.onboarding2

enum class PromptType {
    AppRating,
    ConversionFlow,
    Information
}
