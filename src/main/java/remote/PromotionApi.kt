package remote

/**
 * The cloud gateway's promotion API that AppComponent builds on the shared authenticated client;
 * its callers hand it on and call no endpoint of it.
 */
interface PromotionApi
