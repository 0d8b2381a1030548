/*
 * Orders walls into a chain in which neighbours are linked through the wall identifiers stored on
 * their points. The constructor takes walls first in, first out. It inserts each wall after the
 * chained wall whose end point names it, or before the one whose ElementMapper(4) point names it,
 * and requeues walls that fit nowhere. findMatchingIndex performs the lookup for both cases.
 */
package app.util;

import com.bosch.ptmt.cysano.model.PointModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;

import app.export.ElementMapper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Function;

public final class WallSorter {

    public final List<WallModel> walls;

    /**
     * Chains the walls by the wall identifiers of their points; if no chain is found
     * within size² retries, the input list is kept.
     */
    public WallSorter(List<WallModel> inputList) {
        LinkedList<WallModel> pendingWalls = new LinkedList<>();
        ArrayList<WallModel> unprocessedWalls = new ArrayList<>(inputList);
        // Budget for unmatched attempts. With 3 walls it is 9, so ten unmatched attempts are
        // allowed; the eleventh stops sorting and keeps the given list object in walls.
        int iterationCeiling = (int) Math.pow(inputList.size(), 2.0);

        while (true) {
            if (unprocessedWalls.isEmpty()) {
                inputList = pendingWalls;
                break;
            }

            WallModel wall = unprocessedWalls.remove(0);

            int nextIndex = findMatchingIndex(pendingWalls, wall, WallModel::getEndPointModel);
            if (nextIndex >= 0) {
                ++nextIndex;
                pendingWalls.add(nextIndex, wall);
                continue;
            }

            int previousIndex = findMatchingIndex(pendingWalls, wall, new ElementMapper(4));
            if (previousIndex >= 0) {
                pendingWalls.add(previousIndex, wall);
                continue;
            }

            int nextCeiling = iterationCeiling - 1;

            if (iterationCeiling < 0) {
                break;
            }

            // An unmatched wall starts the chain only when the chain is empty. Otherwise it goes
            // to the back of the queue for a later retry.
            if (pendingWalls.isEmpty()) {
                pendingWalls.add(wall);
            } else {
                unprocessedWalls.add(wall);
            }
            iterationCeiling = nextCeiling;
        }

        this.walls = inputList;
    }

    /**
     * Returns the first index whose mapped point lists lookup's identifier, or -1 if none does.
     */
    public static int findMatchingIndex(LinkedList<WallModel> list, WallModel lookup, Function<WallModel, PointModel> pointMapper) {
        for (int i = 0; i < list.size(); ++i) {
            List<String> identifiers = pointMapper.apply(list.get(i)).getWallIdentifiers();
            for (String id : identifiers) {
                if (id.equals(lookup.getIdentifier())) {
                    return i;
                }
            }
        }
        return -1;
    }
}
