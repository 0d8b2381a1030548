/*
 * Per-item Consumer whose action depends on type. Type 0 deletes a cloud project's preference
 * entry, type 1 flags a WallObject for redraw, and any other value clears a Window's tapped state.
 * Items of the wrong class throw ClassCastException.
 */
package listeners;

import app.di4.CloudSyncPreferences;

import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel;
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.base.CloudBaseModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window;

import java.util.function.Consumer;

public final class ItemConsumer implements Consumer {

    // selects which item type this consumer handles
    public final int type;
    public ItemConsumer(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object item) {
        switch (type) {
            case 0 :
                CloudBaseModel<?> baseItem = (CloudProjectModel) item;
                CloudSyncPreferences instance = CloudSyncPreferences.getInstance();
                // The preference key is the project's UUID. apply() commits the removal in memory
                // at once and writes it to disk in the background.
                instance.preferences.edit().remove(baseItem.getUUID()).apply();
                break;
            case 1:
                ((WallObject) item).setRedrawWallObject(true);
                break;
            default:
                ((Window) item).setObjectTapped(false);

                return;

        }
    }
}
