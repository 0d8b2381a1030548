package com.bosch.ptmt.cysano.utils;

import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;

import java.util.ArrayList;
import java.util.List;

import app.util.WallSorter;

/**
 * The walls of a sketch ordered as one connected chain (each wall followed by the wall its end
 * point joins), as WallSorter orders them.
 */
public final class ConnectedWalls {
    private final List<WallModel> all;

    public ConnectedWalls(List<WallModel> walls) {
        this.all = new WallSorter(walls).walls;
    }

    public List<WallModel> getAll() {
        return all;
    }

    /**
     * The chain turned so that it starts with the given wall and keeps its order around; the chain
     * as it is when the wall is not part of it.
     */
    public List<WallModel> getAllStartingWith(WallModel first) {
        int index = all.indexOf(first);
        if (index <= 0) {
            return new ArrayList<>(all);
        }
        List<WallModel> result = new ArrayList<>(all.subList(index, all.size()));
        result.addAll(all.subList(0, index));
        return result;
    }
}
