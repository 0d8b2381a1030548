/*
 * Feeds an expandable side navigation list from a list of navigation items. Each item is a group
 * whose children are the item's own child items. Group rows show a title and icon, plus an up or
 * down arrow and accessibility text when the item has children. Child rows show only a title. Both
 * row types use the same layout, and any item with id 0 is drawn with the selected background.
 */
package sidenav;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.bosch.app.lib.widget.BoschSideNavigation;

import app.res.DrawableIds;
import com.bosch.ptmt.measrOn.R;
import app.resources.ViewIds;

import java.util.List;

public final class SideNavigationAdapter extends BaseExpandableListAdapter
{
	/**
	 * Created once from the context and reused for every row inflation.
	 */
	public final LayoutInflater inflater;
	/**
	 * Group positions index straight into this list, and each item's children list supplies that
	 * group's child rows.
	 */
	public final List< BoschSideNavigation.NavigationItem > items;
	public final Context context;

	/**
	 * Creates the adapter instance.
	 *
	 * @param context The current context.
	 * @param items The navigation items.
	 */
	public SideNavigationAdapter(final Context context, final List< BoschSideNavigation.NavigationItem > items)
	{
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public BoschSideNavigation.NavigationItem getGroup( final int groupPosition )
	{
		return this.items.get( groupPosition );
	}

	@Override
	public int getGroupCount()
	{
		return this.items.size();
	}

	@Override
	public long getGroupId( final int groupPosition )
	{
		// Group ids are the item ids. Because hasStableIds returns false, the list does not rely
		// on those ids staying fixed.
		return this.getGroup( groupPosition ).getId();
	}

	@Override
	public boolean hasStableIds()
	{
		return false;
	}

	@Override
	public View getGroupView(
		final int groupPosition,
		final boolean isExpanded,
		View view,
		final ViewGroup viewGroup
	)
	{
		final BoschSideNavigation.NavigationItem item = this.getGroup( groupPosition );
		final String title = item.getTitle();
		final int icon = item.getIcon();
		// The icon resource is resolved on every bind.
		final Drawable iconDrawable = ContextCompat.getDrawable( this.context, icon );

		// A recycled row is reused, and a new row is inflated only when the list offers none.
		if ( view == null )
		{
			view = this.inflater.inflate( R.layout.side_navigation_item, viewGroup, false );
		}

		final ImageView iconView = view.findViewById( ViewIds.side_navigation_item_image );
		final TextView textView = view.findViewById( ViewIds.side_navigation_item_text );
		final ImageView arrowView = view.findViewById( ViewIds.side_navigation_arrow );

		textView.setText( title );

		// A null drawable leaves the icon view untouched.
		if ( iconDrawable != null )
		{
			iconView.setImageDrawable( iconDrawable );
		}

		// set appropriate down/up arrow
		boolean hasChildren = item.getChildren() != null && !item.getChildren().isEmpty();
		// This branch sets the arrow, content description and accessibility delegate, and the else
		// branch clears all three. A recycled row therefore does not keep the arrow or
		// accessibility text of its previous item.
		if ( hasChildren )
		{
			// The up arrow shows while the group is expanded, the down arrow while it is folded.
			final Drawable arrowRes = ContextCompat.getDrawable(
				context,
				isExpanded ? DrawableIds.bosch_ic_up : DrawableIds.bosch_ic_down
			);
			arrowView.setImageDrawable( arrowRes );

			//create accessibilityDelegate for accessibility
			String description = title + ". " + context.getResources().getString(
				isExpanded ? R.string.accessibility_bosch_side_navigation_group_expanded :
				R.string.accessibility_bosch_side_navigation_group_folded );
			((View)view).setContentDescription(description);

			// The delegate captures isExpanded from this bind, and the next bind replaces it, so
			// the announced action follows the group's current state.
			ViewCompat.setAccessibilityDelegate( ( View )view, new AccessibilityDelegateCompat()
			{
				@Override
				public void onInitializeAccessibilityNodeInfo( View host, AccessibilityNodeInfoCompat info )
				{
					super.onInitializeAccessibilityNodeInfo( host, info );

					//setting click action
					final String label = context.getResources().getString(
						isExpanded ? R.string.accessibility_bosch_side_navigation_hide_children :
						R.string.accessibility_bosch_side_navigation_show_children);
					// Relabels the standard click action so accessibility services announce
					// showing or hiding children instead of a generic click.
					info.addAction( new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
						AccessibilityNodeInfoCompat.ACTION_CLICK, label) );
				}
			} );
		}
		else
		{
			arrowView.setImageDrawable( null );
			view.setContentDescription( null );
			ViewCompat.setAccessibilityDelegate( view, null );
		}

		// An item with id 0 gets the selected background; every other id gets the normal one.
		final Drawable background = ContextCompat.getDrawable( context, item.getId() == 0
			? DrawableIds.side_navigation_item_background_selected
			: DrawableIds.side_navigation_item_background );
		view.setBackground( background );

		return view;
	}

	@Override
	public int getChildrenCount( final int groupPosition )
	{
		if( this.getGroup( groupPosition ).getChildren() == null )
		{
			// Items without children report none
			return 0;
		}

		return this.getGroup( groupPosition ).getChildren().size();
	}

	@Override
	public Object getChild( final int groupPosition, final int childPosition )
	{
		// The group must have a children list, or this call throws. The list asks only for
		// positions below getChildrenCount, which is 0 for a null list.
		return this.getGroup( groupPosition ).getChildren().get( childPosition );
	}

	@Override
	public long getChildId( final int groupPosition, final int childPosition )
	{
		// Each child is cast to a navigation item, so a child of another type throws
		// ClassCastException.
		return ( ( BoschSideNavigation.NavigationItem )this.getGroup( groupPosition ).getChildren().get( childPosition ) ).getId();
	}

	@Override
	public View getChildView(
		final int groupPosition,
		final int childPosition,
		final boolean isLastChild,
		View view,
		final ViewGroup parent
	)
	{
		// Child rows reuse the group layout but set only the title and background.
		final BoschSideNavigation.NavigationItem item = ( BoschSideNavigation.NavigationItem )this.getGroup( groupPosition ).getChildren().get( childPosition );
		final String title = item.getTitle();

		if( view == null )
		{
			view = this.inflater.inflate( R.layout.side_navigation_item, parent, false );
		}

		final TextView textView = view.findViewById( ViewIds.side_navigation_item_text );
		textView.setText( title );

		// Uses the same id-0 rule as group rows to pick the selected background.
		final int backgroundId = item.getId() == 0
			? DrawableIds.side_navigation_item_background_selected
			: DrawableIds.side_navigation_item_background;
		view.setBackground( ContextCompat.getDrawable( this.context, backgroundId ) );

		return view;
	}

	@Override
	public boolean isChildSelectable( final int groupPosition, final int childPosition )
	{
		// Every child row can be clicked.
		return true;
	}
}
