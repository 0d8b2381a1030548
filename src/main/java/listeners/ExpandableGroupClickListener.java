/*
 * Group-click listener that never consumes the click, so the ExpandableListView keeps its default
 * expand and collapse behaviour for every group.
 */
package listeners;

import android.view.View;
import android.widget.ExpandableListView;

import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity;

public final class ExpandableGroupClickListener implements ExpandableListView.OnGroupClickListener {
    @Override
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        String str = AbstractBaseActivity.currentUuid;
        // not consumed, so the list handles the click itself
        return false;
    }
}
