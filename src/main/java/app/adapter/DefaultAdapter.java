/*
 * Declares a final subclass that adds no members to BaseAdapter.
 */
package app.adapter;

import app.base.BaseAdapter;

public final class DefaultAdapter extends BaseAdapter {
}
