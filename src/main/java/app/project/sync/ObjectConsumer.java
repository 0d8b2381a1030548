/*
 * Applies one of three fixed updates to the value it receives, chosen by the mode set at
 * construction. Mode 0 treats the value as a canvas uuid: it stamps the canvas as modified now,
 * flags it offline-only and saves it through a new persistence layer.
 */
package app.project.sync;

import app.util2.DateUtils;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;

import java.util.function.Consumer;

public final class ObjectConsumer implements Consumer {

    public final int mode;

    public ObjectConsumer( int mode ) {
        this.mode = mode;
    }

    @Override
    public void accept( Object value ) {
        switch ( this.mode )
        {
            case 0:
                // The value's type must match the mode, or this cast throws ClassCastException.
                String uuid = (String)value;
                CanvasModel canvas = CanvasModel.getCanvasModel( uuid );
                canvas.setModifiedDate( DateUtils.nowTimestamp() );
                canvas.setOfflineOnly( true );
                canvas.saveUpdatedCanvas(
                        new GenericPersistenceLayer<>( CanvasModel.class ));
                break;
            case 1:
                WallObject wall = ( WallObject ) value;
                wall.setRedrawWallObject( true );
                break;
            // Every mode other than 0 and 1, negatives included, lands here and expects a Door,
            // whose tapped flag is cleared.
            default:
                Door door = ( Door ) value;
                door.setObjectTapped( false );
                break;
        }
    }
}
