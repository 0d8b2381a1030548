package app.account.billing

interface AccountActions {
    fun onItemClick(itemId: Int)
    /**
     * Receives the action as a lambda, so the implementer decides whether and when it runs.
     */
    fun onActionRequested(action: () -> Unit)
}
