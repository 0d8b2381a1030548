package app.canvas;

import android.content.ClipData;
import android.view.View;

/**
 * Long-press starts a drag of the pressed view and hides the original while its shadow moves.
 */
public final class DragStartListener implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View v) {
        // Start dragging the item touched
        String tag = "";
        ClipData data = ClipData.newPlainText(tag, tag);
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
        // Passes the view itself as local state so drop handlers can retrieve it. Requires API 24.
        v.startDragAndDrop(data, shadowBuilder, v, 0);

        // Make the view being transferred (and the Shadow)
        // look empty
        v.setVisibility(View.INVISIBLE);
        // Consumes the long click.
        return true;
    }
}
