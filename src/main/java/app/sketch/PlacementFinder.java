/*
 * Finds a spot for a rect of a given size inside bounds that avoids occupied rects. findPlacement
 * keeps maximal free rects: starting from bounds, each free rect hit by an occupied rect is
 * replaced by up to four overlapping strips, and removeContainedRects drops strips inside others.
 * The bounds field must be set before each call; freeRects is cleared and reused by every call.
 */
package app.sketch;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.CGRect;
import com.bosch.ptmt.cysano.model.CGSize;
import com.bosch.ptmt.cysano.model.measurement.IndexedPredicate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

// Splits the free area around every occupied rect and picks the free rect nearest to the requested point
public final class PlacementFinder {
    /**
     * When true, distances are measured from the centre of the item placed at the point instead of
     * from the point itself.
     */
    public final boolean centerOnPoint;
    /**
     * Outer area for placements; findPlacement seeds the free list with it, so it must be assigned
     * first.
     */
    public CGRect bounds;
    public final ArrayList<CGRect> freeRects = new ArrayList<>();

    public PlacementFinder(boolean centerOnPoint) {
        this.centerOnPoint = centerOnPoint;
    }

    /**
     * @return a point that won't overlap with the occupied rects, or null if there is no room
     */
    @Nullable
    public final CGPoint findPlacement(List<CGRect> occupiedRects, CGPoint point, CGSize size, @Nullable RectF padding) {
        CGSize bounds;
        if (padding != null) {
            // Padding enlarges the needed size: a 20 by 10 item with padding 2 on every side needs
            // 24 by 14.
            bounds = CGSize.Make(size.getWidth() + padding.left + padding.right, size.getHeight() + padding.top + padding.bottom);
        } else {
            bounds = size;
        }
        ArrayList<CGRect> free = this.freeRects;
        free.clear();
        free.add(this.bounds);
        var queue = new ArrayList<CGRect>();
        for (CGRect item : occupiedRects) {
            queue.clear();
            Iterator<CGRect> freeIterator = free.iterator();
            while (freeIterator.hasNext()) {
                CGRect freeRect = freeIterator.next();
                CGRect overlappedRect = item.copy();
                // The copy is intersected with the free rect; free rects the occupied rect does
                // not touch stay in the list unchanged.
                if (!overlappedRect.intersect(freeRect)) continue;
                freeIterator.remove();
                // keep the parts of the free rect left of, above, right of and below the overlap
                CGRect leftPart;
                if (freeRect.getLeft() < overlappedRect.getLeft()) {
                    leftPart = freeRect.copy();
                    leftPart.setRight(overlappedRect.getLeft());
                } else {
                    leftPart = null;
                }

                CGRect topPart;
                if (freeRect.getTop() < overlappedRect.getTop()) {
                    topPart = freeRect.copy();
                    topPart.setBottom(overlappedRect.getTop());
                } else {
                    topPart = null;
                }

                CGRect rightPart;
                if (freeRect.getRight() > overlappedRect.getRight()) {
                    rightPart = freeRect.copy();
                    rightPart.setLeft(overlappedRect.getRight());
                } else {
                    rightPart = null;
                }

                CGRect bottomPart;
                if (freeRect.getBottom() > overlappedRect.getBottom()) {
                    bottomPart = freeRect.copy();
                    bottomPart.setTop(overlappedRect.getBottom());
                } else {
                    bottomPart = null;
                }

                // Each strip spans the whole free rect on its side, so strips overlap: free 0,0 to
                // 100,100 with overlap 40,40 to 60,60 yields left 0,0 to 40,100, top 0,0 to
                // 100,40, right 60,0 to 100,100 and bottom 0,60 to 100,100.
                Stream<CGRect> pieces = Stream.of(leftPart, topPart, rightPart, bottomPart);
                var compactedRect = pieces.filter(new IndexedPredicate(2)::test).collect(Collectors.toList());
                queue.addAll(compactedRect);
            }

            // New strips wait in queue until the iterator finishes, so free changes only through
            // the iterator while it is walked.
            removeContainedRects(queue);
            free.addAll(queue);
        }

        removeContainedRects(free);
        CGPoint matchedPoint = point;
        if (centerOnPoint) {
            float dx = bounds.getWidth() / 2.0F;
            float dy = bounds.getHeight() / 2.0F;
            matchedPoint = point.copy();
            matchedPoint.offset(dx, dy);
        }
        // Candidates must fit the padded size; the one whose nearest point is closest to
        // matchedPoint wins, and on equal distance the earlier rect stays because the test is
        // strict.
        float min = Float.MAX_VALUE;
        double width = bounds.getWidth();
        double height = bounds.getHeight();
        int matchedIndex = -1;
        for (int size1 = free.size(), i = 0; i < size1; i++) {
            CGRect rect = free.get(i);
            // skip rects that are too small
            if (rect.size.getWidth() >= width &&
                    rect.size.getHeight() >= height) {
                PointF nearpoint = clampToRect(rect, matchedPoint);
                float dx = matchedPoint.x;
                float dy = matchedPoint.y;
                float hypot = (float) Math.hypot(nearpoint.x - dx, nearpoint.y - dy);
                if (hypot < min) {
                    min = hypot;
                    matchedIndex = i;
                }
            }
        }
        if (matchedIndex == -1) {
            return null;
        }
        CGRect rect = free.get(matchedIndex);
        CGPoint result;
        if (rect == null) {
            result = null;
        } else {
            float width1 = bounds.getWidth();
            float height1 = bounds.getHeight();
            // The result is clamped from the original point, then pulled left and up so the item
            // fits: rect 60,0 to 100,100, size 20 by 20 and point 90,10 give x offset min(100 − 90
            // − 20, 0) = −10, so 80,10.
            result = clampToRect(rect, point);
            float x = Math.min(rect.getRight() - result.x - width1, 0.0F);
            float y = Math.min(rect.getBottom() - result.y - height1, 0.0F);
            result.offset(x, y);
        }
        if (result != null && padding != null) {
            // Adding the padding's left and top gives where the item itself starts inside its
            // padded area.
            result.offset(padding.left, padding.top);
        }
        return result;
    }

    // O(n^2)
    public static void removeContainedRects(ArrayList<CGRect> freeRects) {
        // Each rect not yet marked is compared with every later rect and whichever lies inside the
        // other is marked; marked rects are removed only after the scan, so indices stay valid
        // during it.
        var removible = new ArrayList<CGRect>();
        for (int i = 0; i < freeRects.size(); ++i) {
            var potential = freeRects.get(i);
            if (removible.contains(potential)) {
                continue;
            }
            for (int j = i + 1; j < freeRects.size(); ++j) {
                var other = freeRects.get(j);
                if (other.contains(potential)) {
                    removible.add(potential);
                } else if (potential.contains(other)) {
                    removible.add(other);
                }
            }
        }
        removible.forEach(t -> {
            freeRects.remove(t);
        });
    }

    @VisibleForTesting
    @NonNull
    public static CGPoint clampToRect(CGRect boundaries, CGPoint target) {
        // Nearest point of the rect to the target: rect 0,0 to 10,10 and target 15,−3 give 10,0; a
        // target inside the rect comes back unchanged as a copy.
        var clampedPoint = target.copy();
        if (target.y <= boundaries.getTop()) {
            clampedPoint.y = boundaries.getTop();
        } else if (target.y >= boundaries.getBottom()) {
            clampedPoint.y = boundaries.getBottom();
        }
        if (target.x <= boundaries.getLeft()) {
            clampedPoint.x = boundaries.getLeft();
        } else if (target.x >= boundaries.getRight()) {
            clampedPoint.x = boundaries.getRight();
        }
        return clampedPoint;
    }
}
