package sidenav;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An interface for providing information about sticky headers for a RecyclerView.
 */
public interface HeaderProvider<T extends RecyclerView.ViewHolder> {

	/**
	 * Returns the current header ID.
	 *
	 * @return The header ID or {@link RecyclerView#NO_ID} if it should not be shown.
	 */
	long getHeaderId();

	/**
	 * Creates a header view holder.
	 *
	 * @return The header view holder.
	 */
	RecyclerView.ViewHolder createHolder();

	/**
	 * Is called after a header holder has been created.
	 */
	void onHolderBound();

	/**
	 * Indicates if the header should be enabled.
	 */
	boolean isHeaderEnabled();

}
