/*
 * Resolves taps on existing text boxes of a MMSolneZa by a hit test at the host's maximum
 * distance. isNearPoint opens a hit box for editing. isNearLine makes a hit box the selected text
 * box and notifies the view's listeners. On a miss, both methods clear the editing box and return
 * false. isInside returns false, so this handler does not claim a press by containment.
 */
package app.markup.touch;

import app.model.DragDistanceHost;
import app.model.HitTester;

import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.dataobject.MMShape;
import com.bosch.ptmt.cysano.model.dataobject.MMTextBox;
import com.bosch.ptmt.cysano.ui.view.SolneZaDrawView;

/**
 * Tap handling for existing text boxes. The host must be a SolneZaDrawView, because both
 * methods cast it.
 */
public final class TextBoxSelectTouchHandler implements HitTester {
  public final MMSolneZa solneZa;
  public final DragDistanceHost host;

  public TextBoxSelectTouchHandler(DragDistanceHost view, MMSolneZa photo) {
    this.solneZa = photo;
    this.host = view;
  }

  @Override
  public final boolean isNearPoint(CGPoint p, float distance) {
    // The distance argument is ignored: the radius is the host's max distance without the zoom
    // adjust that the create and drag handlers apply.
    float searchDistance = host.getMaxDistance();
    MMTextBox hitTextBoxTest = solneZa.hitTextBoxTest(p, searchDistance);
    if (hitTextBoxTest != null) {
      ((SolneZaDrawView) host).setEditingTextBox(hitTextBoxTest);
      return true;
    }
    ((SolneZaDrawView) host).clearEditingTextBox();
    return false;
  }

  @Override
  public final boolean isNearLine(float distance, CGPoint arg2) {
    float searchDistance = host.getMaxDistance();

    MMTextBox hitTextBoxTest = solneZa.hitTextBoxTest(arg2, searchDistance);
    if (hitTextBoxTest != null) {
      var pdv = (SolneZaDrawView) host;
      var previousSelection = pdv.selectedTextBox;
      // Only a change of selection deselects the previous shape and redraws. The listeners are
      // notified either way with the new and previous boxes, which may be the same box.
      if (previousSelection != hitTextBoxTest) {
        MMShape shape = pdv.selectedShape;
        if (shape != null) {
          shape.setSelected(false);
        }
        pdv.selectedShape = null;
        pdv.selectedTextBox = hitTextBoxTest;
        hitTextBoxTest.setSelected(true);
        pdv.invalidate();
      }
      var selectedTextBox = pdv.selectedTextBox;
      var iterator = pdv.listeners.iterator();

      while(iterator.hasNext()) {
        var l = iterator.next();
        l.onTextBoxChanged(selectedTextBox, previousSelection, false);
      }
      return true;
    }
    ((SolneZaDrawView) host).clearEditingTextBox();

    return false;
  }

  @Override
  public final boolean isInside(CGPoint pressPoint) {
    return false;
  }
}
