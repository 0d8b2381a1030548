/*
 * Sends a tap on a child row of an expandable list to the side navigation's listener as the id of
 * the matching child item. The group and child positions index this groups list and then the
 * group's children, so the list must match the adapter's order.
 */
package com.bosch.app.lib.widget;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.List;

public final class ChildClickListener implements ExpandableListView.OnChildClickListener {
    public final BoschSideNavigation navigation;
    public final List<BoschSideNavigation.NavigationItem> groups;

    public ChildClickListener(BoschSideNavigation navigation, List<BoschSideNavigation.NavigationItem> groups) {
        this.navigation = navigation;
        this.groups = groups;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View view, int groupPosition,
            int childPosition, long id) {
        BoschSideNavigation.NavigationItem item = groups.get(groupPosition);
        item = item.getChildren().get(childPosition);
        navigation.navigationListener.onItemSelected(item.getId());
        // Returning true tells the list the child click is fully handled.
        return true;
    }
}
