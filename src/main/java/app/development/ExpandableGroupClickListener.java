/*
 * Forwards a tap on a group row to the fragment, which loads that measurement into the form.
 * Returning false leaves the click unhandled, so the list still expands or collapses the group.
 */
package app.development;

import android.view.View;
import android.widget.ExpandableListView;

public final class ExpandableGroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final DevelopmentMeasurementsFragment fragment;

    public ExpandableGroupClickListener(DevelopmentMeasurementsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView expandableListView, View v, int groupPosition, long id) {
        fragment.selectMeasurementAt(groupPosition);
        return false;
    }
}
