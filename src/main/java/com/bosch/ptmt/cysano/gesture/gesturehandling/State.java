package com.bosch.ptmt.cysano.gesture.gesturehandling;

import android.view.MotionEvent;

import com.bosch.ptmt.cysano.model.CGPoint;

import java.util.List;

/**
 * One interaction state of a view: the tap and drag handlers that are active in it, asked in list
 * order. A tap goes to the handlers until one handles it. A drag belongs to the first drag handler
 * that accepts its begin; the later drag and end events go to that handler only.
 */
public class State {
    private final List<ITapHandler> tapHandlers;
    private final List<IDragHandler> dragHandlers;
    private IDragHandler activeDragHandler;

    public State(List<ITapHandler> tapHandlers, List<IDragHandler> dragHandlers) {
        this.tapHandlers = tapHandlers;
        this.dragHandlers = dragHandlers;
    }

    public List<ITapHandler> getTapHandlers() {
        return tapHandlers;
    }

    public List<IDragHandler> getDragHandlers() {
        return dragHandlers;
    }

    public boolean handleTap(CGPoint touchPoint, float translationScale, float constScreenScale) {
        for (ITapHandler handler : tapHandlers) {
            if (handler.handleTap(touchPoint, translationScale, constScreenScale)) {
                return true;
            }
        }
        return false;
    }

    public boolean handleDoubleTap(CGPoint touchPoint, float translationScale) {
        for (ITapHandler handler : tapHandlers) {
            if (handler.handleDoubleTap(touchPoint, translationScale)) {
                return true;
            }
        }
        return false;
    }

    public boolean handleLongTap(CGPoint touchPoint, float translationScale) {
        for (ITapHandler handler : tapHandlers) {
            if (handler.handleLongTap(touchPoint, translationScale)) {
                return true;
            }
        }
        return false;
    }

    public boolean handleDragBegin(CGPoint translatedPosition, float translationScale, float constScreenScale) {
        activeDragHandler = null;
        for (IDragHandler handler : dragHandlers) {
            if (handler.handleDragBegin(translatedPosition, translationScale, constScreenScale)) {
                activeDragHandler = handler;
                return true;
            }
        }
        return false;
    }

    public boolean handleDrag(MotionEvent ev, float translatedX, float translatedY) {
        return activeDragHandler != null && activeDragHandler.handleDrag(ev, translatedX, translatedY);
    }

    public boolean handleDragEnd() {
        IDragHandler handler = activeDragHandler;
        activeDragHandler = null;
        return handler != null && handler.handleDragEnd();
    }
}
