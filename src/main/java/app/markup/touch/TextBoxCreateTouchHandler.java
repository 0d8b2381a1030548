/*
 * Turns a tap inside the shape limit area of a MMSolneZa into a new empty MMTextBox, but only when
 * canCreate is set and no existing text box lies within a zoom-scaled search radius. Both hit-test
 * entry points go through createTextBoxAt and differ only in the consumer. isNearPoint hands the
 * box to the host's setEditingTextBox. isNearLine hands it to a MarkupActionDispatcher of kind 0,
 * which selects it and notifies the view's listeners.
 */
package app.markup.touch;

import com.bosch.ptmt.cysano.ui.view.SolneZaDrawView;

import app.model.DragDistanceHost;
import app.model.HitTester;

import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.dataobject.MMTextBox;

import java.util.function.Consumer;

public final class TextBoxCreateTouchHandler implements HitTester {
  public final DragDistanceHost host;
  public final MMSolneZa solneZa;
  public final boolean canCreate;

  public TextBoxCreateTouchHandler(DragDistanceHost host, MMSolneZa photo, boolean canCreate) {
    this.host = host;
    this.solneZa = photo;
    this.canCreate = canCreate;
  }

  @Override public final boolean isNearPoint(CGPoint touchPoint, float scaleFactor) {
    DragDistanceHost h = this.host;
    return createTextBoxAt(touchPoint, scaleFactor, box -> ((SolneZaDrawView) h).setEditingTextBox(box));
  }

  @Override public final boolean isNearLine(float distance, CGPoint arg2) {
    // The distance argument is passed on as the scale factor of createTextBoxAt.
    return createTextBoxAt(arg2, distance, new MarkupActionDispatcher(this, 0));
  }

  @Override public final boolean isInside(CGPoint touchPoint) {
    return false;
  }

  public final boolean createTextBoxAt(CGPoint touchPoint, float scaleFactor, Consumer<MMTextBox> showSheet) {
    if (!solneZa.getShapeLimitRect().contains(touchPoint.x, touchPoint.y))
      return false;

    // check if no other textbox is existing.
    var zoomAdjust = (float) (1.0 / Math.sqrt(scaleFactor));
    // The radius shrinks as the zoom grows: with scale 4 the adjust is 1/sqrt(4) = 0.5, so a max
    // distance of 40 gives a radius of 20.
    var searchRadius = host.getMaxDistance() * zoomAdjust;
    MMTextBox existingBox = solneZa.hitTextBoxTest(touchPoint, searchRadius);
    if (existingBox == null && canCreate) {
      // hand a new empty text box at the touch point to the consumer.
      var el = new MMTextBox(touchPoint,"");
      showSheet.accept(el);
      return true;
    }

    return false;
  }
}
