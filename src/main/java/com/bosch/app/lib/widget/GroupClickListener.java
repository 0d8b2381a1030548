/*
 * Handles taps on a group row of the side navigation's expandable list. A group whose children
 * list is null or empty is reported to the navigation listener by its id as a selection, and a
 * group with children reports nothing.
 */
package com.bosch.app.lib.widget;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.List;

public final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final BoschSideNavigation navigation;
    public final List<BoschSideNavigation.NavigationItem> groups;

    public GroupClickListener(BoschSideNavigation navigation, List<BoschSideNavigation.NavigationItem> groups) {
        this.navigation = navigation;
        this.groups = groups;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        BoschSideNavigation.NavigationItem group = groups.get(groupPosition);
        if (group.getChildren() == null || group.getChildren().isEmpty()) {
            navigation.navigationListener.onItemSelected(group.getId());
        }
        // Returning false leaves the click unconsumed, so the list still runs its default expand
        // or collapse for the group.
        return false;
    }
}
