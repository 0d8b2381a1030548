/*
 * FragmentStatePagerAdapter subclass whose overrides supply the fragments, page count and page
 * titles. Its protected constructor passes null to the superclass as the fragment manager.
 */
package sidenav;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class ContentPagerAdapter extends FragmentStatePagerAdapter {

	protected ContentPagerAdapter() {
		super( null );
	}

	@NonNull
    @Override
	public final Fragment getItem( final int position ) {
		throw null;
	}

    @Override
    public final int getCount () {
        throw null;
    }

    @Override
    public final CharSequence getPageTitle ( final int position ) {
        throw null;
    }
}
