/*
 * Lets an implementer receive a cloud sync broadcast receiver by injection.
 */
package app.util;

import com.bosch.ptmt.cysano.utils.CloudSyncBroadcastReceiver;

public interface CloudSyncCallback {

    void injectCloudSyncBroadcastReceiver(CloudSyncBroadcastReceiver receiver);
}
