/*
 * Drags an existing text box across a MMSolneZa. onMove picks the box under the press point,
 * selects it in the host view and starts the drag. onScrollDrag moves the box while the position
 * stays inside the shape limit rectangle and updates the magnifier. isEnabled ends the drag by
 * hiding the magnifier and committing the box's final centre through the undo manager. selectedBox
 * is the state the three methods share: onMove sets it, and the other two return false while it is
 * null.
 */
package app.markup.touch;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.OneShotTask;

import app.model.DragDistanceHost;
import app.model.TouchHandler;

import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.dataobject.MMShape;
import com.bosch.ptmt.cysano.model.dataobject.MMTextBox;
import com.bosch.ptmt.cysano.ui.view.MagnifierView;
import com.bosch.ptmt.cysano.ui.view.SolneZaDrawView;

import app.util.UndoManager;

public final class TextBoxDragHandler implements TouchHandler {
  public final MMSolneZa solneZa;
  public final DragDistanceHost host;
  public final MagnifierView magnifier;
  /**
   * This is added to the zoom adjust in onMove, so the drag search radius is wider than the tap
   * radius the create and select handlers use.
   */
  public final float hitSlop = 1.5f;
  public final CGPoint startPoint = new CGPoint();
  public final CGPoint movePoint = new CGPoint();
  public MMTextBox selectedBox;
  /**
   * The scale of the last onMove, reused for the magnifier while dragging.
   */
  public float lastScale;

  public TextBoxDragHandler(DragDistanceHost host, MMSolneZa solneZa, MagnifierView magnifier) {
    this.host = host;
    this.solneZa = solneZa;
    this.magnifier = magnifier;
  }

  @Override
  public final boolean onMove(float scaleFactor, float maxDistance, CGPoint point) {
    lastScale = scaleFactor;

    // With scale 4: 1.5 + 1/sqrt(4) = 2.0, so a max distance of 40 gives a search distance of 80.
    var zoomAdjust = hitSlop + (float) (1.0 / Math.sqrt(lastScale));
    var searchDistance = host.getMaxDistance() * zoomAdjust;
    selectedBox = solneZa.hitTextBoxTest(point, searchDistance);

    if (selectedBox == null) {
      return false;
    }

    // The host must be a SolneZaDrawView, or this cast throws.
    var pdv = (SolneZaDrawView) host;
    var previousSelection = pdv.selectedTextBox;
    if (previousSelection != selectedBox) {
      MMShape shape = pdv.selectedShape;
      if (shape != null) {
        shape.setSelected(false);
      }
      pdv.selectedShape = null;
      pdv.selectedTextBox = selectedBox;
      selectedBox.setSelected(true);
      pdv.invalidate();
    }
    var selectedTextBox = pdv.selectedTextBox;
    var iterator = pdv.listeners.iterator();

    while(iterator.hasNext()) {
      var l = iterator.next();
      // The last argument is true here, where the tap paths pass false.
      l.onTextBoxChanged(selectedTextBox, previousSelection, true);
    }

    // The drag starts from the box centre in model coordinates, not from the press point.
    startPoint.set(selectedBox.getCenterPointModel());
    host.setTranslatedDragStart(startPoint);
    pdv.notifyDragStarted();

    return true;
  }


  @Override
  public final boolean onScrollDrag(MotionEvent e, float screenDistanceX, float screenDistanceY) {
    if (selectedBox == null)
      return false;

    RectF bounds = selectedBox.getBounds();
    var newDistanceX = screenDistanceX - bounds.left;
    // Positions outside the shape limit rectangle are consumed by returning true, but they leave
    // the box where it is.
    if ((solneZa.getShapeLimitRect() != null) && (!solneZa.getShapeLimitRect().contains(newDistanceX + bounds.left, screenDistanceY)))
      return true;

    if (!solneZa.getShapeLimitRect().contains(screenDistanceX, screenDistanceY))
      return true;

    magnifier.updateView(e.getX(), e.getY(), lastScale);

    // Each drag step is applied through UndoManager.runUnrecorded with a PointMover for the new
    // coordinates.
    UndoManager.runUnrecorded(solneZa.getUndoManager(), new PointMover(this, screenDistanceX, screenDistanceY, 0));
    return true;
  }

  @Override
  public final boolean isEnabled() {
    magnifier.setVisibility(View.GONE);
    var localSelectedBox = selectedBox;
    if (localSelectedBox == null)
      return false;

    localSelectedBox.setModified(true);

    var bx = selectedBox.getCenterPointModel().x;
    var by = selectedBox.getCenterPointModel().y;
    movePoint.set(bx,by);
    UndoManager.runUnrecorded(solneZa.getUndoManager(), new OneShotTask(this, 5));
    // The final move to the centre is passed the undo manager between branch and flush, unlike the
    // runUnrecorded calls before it.
    solneZa.getUndoManager().branch();
    // now move.
    selectedBox.move(movePoint.x, movePoint.y, solneZa.getUndoManager());
    solneZa.getUndoManager().flush();
    return true;
  }
}
