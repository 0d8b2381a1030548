/*
 * Holds a linear root layout, one switch item and five list items; getRoot returns the root
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bosch.ptmt.cysano.ui.view.ListItem;
import com.bosch.ptmt.cysano.ui.view.SwitchListItem;

public final class ListItemsBinding implements ViewBinding {

    @NonNull
    public final ListItem itemFifth;

    @NonNull
    public final ListItem itemFirst;

    @NonNull
    public final ListItem itemFourth;

    @NonNull
    public final ListItem itemSecond;

    @NonNull
    public final ListItem itemThird;

    /**
     * Named rootLayout here but filled from the rootView parameter.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final SwitchListItem switchItem;

    /**
     * Parameters come as root, switch, then items first to fifth, which differs from the
     * alphabetical field order; callers must follow the constructor, not the declarations.
     */
    public ListItemsBinding(@NonNull LinearLayout rootView,
                            @NonNull SwitchListItem switchItem,
                            @NonNull ListItem itemFirst,
                            @NonNull ListItem itemSecond,
                            @NonNull ListItem itemThird,
                            @NonNull ListItem itemFourth,
                            @NonNull ListItem itemFifth) {
        this.rootLayout = rootView;
        this.switchItem = switchItem;
        this.itemFirst = itemFirst;
        this.itemSecond = itemSecond;
        this.itemThird = itemThird;
        this.itemFourth = itemFourth;
        this.itemFifth = itemFifth;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
