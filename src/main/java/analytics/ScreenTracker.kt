package analytics

/**
 * An extension of [EventTracker] specifically for tracking screen-related events.
 */
class ScreenTracker : EventTracker() {

    /**
     * Tracks a create action on the home screen.
     *
     * @param entry The label sent with the event.
     */
    fun logHomeCreate(entry: String) {
        // The entry becomes the event label; an empty entry sends an empty label.
        logEventWithDefaultLabel("Screen - Home", "Create", entry)
    }

    /**
     * Tracks the opening of a project detail screen.
     *
     * @param project The label sent with the event.
     */
    fun logProjectOpen(project: String) {
        // This category has no "Screen - " prefix, unlike the home screen events.
        logEventWithDefaultLabel("Project Detail", "Open", project)
    }

    /**
     * Tracks an action on the project screen, e.g. "Client - Email", with an empty label.
     */
    fun trackAction(action: String) {
        logEventWithDefaultLabel("Screen - Project", action)
    }


}
