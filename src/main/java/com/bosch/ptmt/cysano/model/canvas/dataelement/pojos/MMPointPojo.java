package com.bosch.ptmt.cysano.model.canvas.dataelement.pojos;

import com.bosch.ptmt.cysano.model.CGPoint;

/**
 * The stored data of a point of a photo markup shape: its identifier and position.
 */
public abstract class MMPointPojo {

    protected String identifier;
    protected CGPoint position;

    public String getIdentifier() {
        return identifier;
    }

    public CGPoint getPosition() {
        return position;
    }

    public float getX() {
        return position.x;
    }

    public float getY() {
        return position.y;
    }
}
