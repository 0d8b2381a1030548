/*
 * Wraps a point position with an identifier and undo support. setPosition registers an UndoEntry
 * holding the old coordinates before overwriting the position in place. Executing that entry calls
 * setPosition again to restore them. The undo manager may be null, and then moves are applied
 * without being recorded.
 */
package com.bosch.ptmt.cysano.model.dataobject;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.abstractdata.AbstractDataObject;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.canvas.dataelement.pojos.MMPointPojo;

import app.util.ColorUtils;
import app.util.GeometryUtils;
import app.util.UndoManager;

public class MMPoint extends MMPointPojo implements AbstractDataObject
{
    /**
     * Transient, so serialization skips it; when it is null, setPosition records no undo.
     */
    private final transient UndoManager undoManager;


    private MMPoint( UndoManager undoManager )
    {
        this.undoManager = undoManager;
    }


    public MMPoint( CGPoint position, UndoManager undoManager )
    {
        this( undoManager );
        this.position = new CGPoint( position );
        identifier = ColorUtils.generateUuid();
    }


    public MMPoint copy()
    {
        // The copy gets a fresh identifier from the public constructor but shares this point's
        // undo manager.
        return new MMPoint( position, undoManager );
    }


    public double distanceToPosition( CGPoint position )
    {
        CGPoint ownPosition = this.position;
        return GeometryUtils.pointDistance( ownPosition, position );
    }


    public void setPosition( CGPoint position )
    {
        setPosition( position.x, position.y );
    }


    public double distanceToPosition( float x, float y )
    {
        CGPoint ownPosition = this.position;
        return GeometryUtils.distance( ownPosition.x, ownPosition.y, x, y );
    }


    public void setPosition( float x, float y )
    {
        CGPoint ownPosition = this.position;
        // Exact float comparison: setting the same coordinates records no empty undo step.
        if( ownPosition.x != x || ownPosition.y != y )
        {
            if( undoManager != null )
            {
                // The old position is copied before ownPosition.set mutates it in place; storing
                // ownPosition itself would make undo restore the new value.
                UndoEntry undoEntry = new UndoEntry( this, "Move position", UndoEntry.SET_POSITION, ownPosition.copy() );
                undoManager.registerUndo( undoEntry );
            }
            ownPosition.set( x, y );
        }
    }


    public static class UndoEntry implements UndoManager.Command
    {
        /**
         * The only action code; execute ignores any other value.
         */
        private static final int SET_POSITION = 1;
        private final        MMPoint  target;
        private final        String actionName;
        private final        int    action;
        private final        Object data;


        public UndoEntry( MMPoint target, String actionName, int action, Object data )
        {
            this.target  = target;
            this.actionName = actionName;
            this.action  = action;
            this.data    = data;
        }


        @Override
        public void execute()
        {
            if( action == SET_POSITION )
            {
                CGPoint position = (CGPoint) data;
                // Undo goes back through setPosition, so when an undo manager is set it registers
                // a new entry for the reverse move.
                target.setPosition( position );
            }
        }


        public String getActionName()
        {
            return actionName;
        }
    }
}
