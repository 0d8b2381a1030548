package app.markup.touch;

import app.model.InteractionHandlerGroup;
import model.PointHitPredicate;

import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.dataobject.MMShape;
import com.bosch.ptmt.cysano.model.dataobject.MMTextBox;
import com.bosch.ptmt.cysano.ui.view.BottomSheetAction;
import com.bosch.ptmt.cysano.ui.view.BottomSheetActionBar;
import com.bosch.ptmt.cysano.ui.view.SolneZaDrawView;

import java.util.function.Consumer;

/**
 * One consumer with three behaviours chosen by kind. target and the accepted argument must have
 * the types that kind expects, or the casts throw.
 */
public final class MarkupActionDispatcher implements Consumer {
  public final int kind;  // 0 = new text box, 1 = action of the bar, otherwise = handler group
  public final Object target;

  public MarkupActionDispatcher(Object t, int k) { this.target = t; this.kind = k; }

  @Override
  public final void accept(Object p) {
    switch (kind) {
      case 0 -> {
        // Selects the new text box and notifies the listeners.
        var element = (MMTextBox)p;
        // The creating handler's host must be a SolneZaDrawView.
        var canvasView = (SolneZaDrawView)((TextBoxCreateTouchHandler)target).host;
        var previousSelection = canvasView.selectedTextBox;
        // This mirrors tap selection: a selected shape is cleared, and the view is redrawn only on
        // a change.
        if (previousSelection != element) {
          MMShape shape = canvasView.selectedShape;
          if (shape != null) {
            shape.setSelected(false);
          }
          canvasView.selectedShape = null;
          canvasView.selectedTextBox = element;
          element.setSelected(true);
          canvasView.invalidate();
        }
        var selectedTextBox = canvasView.selectedTextBox;
        var iterator = canvasView.listeners.iterator();

        // Listeners are notified with false, as for a tap, even when the selection did not change.
        while(iterator.hasNext()) {
          var l = iterator.next();
          l.onTextBoxChanged(selectedTextBox, previousSelection, false);
        }
      }
      case 1 -> {
        var inset = BottomSheetActionBar.DEFAULT_HORIZONTAL_INSET;
        // Applies the bar's expanded state to the action.
        ((BottomSheetAction)p).setExpanded(((BottomSheetActionBar)target).expanded);
      }
      default -> {
        // Offers the press point to the group's handlers until one matches.
        var view = (SolneZaDrawView)target;
        var callback = (InteractionHandlerGroup)p;
        CGPoint point = view.pressPoint;
        float translationScale = view.getTranslationScale();
        // anyMatch stops at the first handler the predicate accepts. Its result is not used.
        callback.handlers.stream().anyMatch(new PointHitPredicate(point, translationScale));
      }
    }
  }
}
