/*
 * Adapts two WallModel operations to one Consumer, chosen by the kind code fixed at construction:
 * kind 0 saves each object's UC points against the model, and any other kind adds the object as a
 * Window.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement.wall;

import java.util.function.Consumer;

public final class WallModelConsumer implements Consumer
{
    public final int kind;
    public final WallModel model;


    public WallModelConsumer( WallModel model, int kind )
    {
        this.kind = kind;
        this.model = model;
    }


    @Override
    public final void accept( Object object )
    {
        int      kind  = this.kind;
        WallModel model = this.model;
        
        switch( kind )
        {
            case 0 :
                WallModel.saveObjectUCPoints( (WallObject) object, model );
                return;
            
            // Every kind other than 0 lands here, so a non-Window element throws
            // ClassCastException.
            default : 
                model.addWindow( (Window) object );
                return;
        }
    }
}
