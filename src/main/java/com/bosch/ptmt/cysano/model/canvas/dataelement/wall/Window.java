/*
 * Defines the window wall object: its constructors fill in the inherited geometry, undo manager,
 * uuid and creation date. Its static helpers load, delete and duplicate windows by uuid through
 * one shared window provider. The instance getters hand the same static persistence and provider
 * to inherited WallObject code.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement.wall;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.ptmt.cysano.data.persistence.Persistence;
import com.bosch.ptmt.cysano.data.persistence.PersistenceKt;
import com.bosch.ptmt.cysano.data.persistence.provider.Provider;
import com.bosch.ptmt.cysano.data.persistence.provider.Providers;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.CGSize;

import java.util.UUID;

import app.util.ColorUtils;
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils;
import app.util.UndoManager;

public class Window extends WallObject
{
    /**
     * Assigns only modelType; point, size, uuid and createdDate are not set here.
     */
    public Window()
    {
        modelType = "window";
    }


    /**
     * Chains to this() so modelType is set, then gives each window its own point, size (its
     * default of 1.0 by 1.0) and uuid.
     * The uuid is parsed and re-formatted, so a malformed generated string throws
     * IllegalArgumentException here.
     */
    private Window( UndoManager undoManager )
    {
        this();
        startCGPoint = new CGPoint();
        this.undoManager = undoManager;
        objectSize = new CGSize();
        defaultSize = CGSize.Make( 1.0d, 1.0d );
        uuid = UUID.fromString( ColorUtils.generateUuid() ).toString();
    }


    public Window( CGPoint point, UndoManager undoManager )
    {
        this( undoManager );
        startCGPoint.set( point );
        // The starting size is the 1.0 by 1.0 default set in the private constructor.
        objectSize.set( defaultSize );
        // Only this constructor stamps createdDate.
        createdDate = DateUtils.getCurrentDateTime();
    }


    public static boolean delete( String uuid )
    {
        // Works from a uuid alone, with no loaded instance, by passing the window provider to
        // OverviewItem.
        return com.bosch.ptmt.cysano.ui.overview.OverviewItem.delete( uuid, PROVIDER );
    }


    @Nullable
    public static Window load( @NonNull String objectUuid )
    {
        return com.bosch.ptmt.cysano.ui.overview.OverviewItem.load( objectUuid, PROVIDER );
    }


    /**
     * Static finals set once at class initialization, so the static helpers and every instance's
     * getters share the same objects.
     */
    private static final Persistence<Window> PERSISTENCE = PersistenceKt.getWindowPersistence();
    private static final Provider<Window> PROVIDER = Providers.getWindowProvider();


    @Override
    public Persistence<Window> getPersistence()
    {
        return PERSISTENCE;
    }


    @Override
    public Provider<Window> getProvider()
    {
        return PROVIDER;
    }


    @Nullable
    public static Window duplicate( @NonNull String objectUuid )
    {
        return com.bosch.ptmt.cysano.ui.overview.OverviewItem.duplicate( objectUuid, PROVIDER );
    }


    @Override
    @Nullable
    public Window duplicate()
    {
        // The cast throws ClassCastException if the inherited duplicate returns something other
        // than a Window.
        return ( Window ) super.duplicate();
    }
}
