package callback

import app.store.ResultMessage

/**
 * Receives the cloud items fetched page by page: [all] as fetched, [list] the ones to reconcile,
 * and [result] whose shown flag tells whether every page was read.
 */
interface FetchCallback<T> {
    fun onProjectsFetched(all: List<T>, list: List<T>, result: ResultMessage<Boolean>)
}
