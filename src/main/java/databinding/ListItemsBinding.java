/*
 * View binding that keeps a root LinearLayout, eight ListItem rows and a navigation bar, and
 * returns the root through getRoot. The constructor takes the rows in the order of their layout
 * ids but stores them in fields named first to eighth in a different order. The assignment block
 * in the constructor is therefore the only mapping from layout row to field, and it must be kept
 * in step with any code that reads the fields.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bosch.ptmt.cysano.ui.view.ListItem;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

/**
 * View binding of development_test_data_fragment: eight list rows and the navigation bar. The
 * constructor takes the rows in the order of their layout ids (create demo project, delete all
 * projects, empty data set, extended data set, measurements, project, regular data set, workspace).
 */
public final class ListItemsBinding implements ViewBinding {
    /**
     * Kept private and handed out only by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListItem firstItem;

    @NonNull
    public final ListItem secondItem;

    @NonNull
    public final ListItem thirdItem;

    @NonNull
    public final ListItem fourthItem;

    @NonNull
    public final ListItem fifthItem;

    @NonNull
    public final ListItem sixthItem;

    @NonNull
    public final ListItem seventhItem;

    @NonNull
    public final ListItem eighthItem;

    @NonNull
    public final MeonNavigationBar navigationBar;

    /**
     * All nine row and bar parameters plus the root are non-null, so every view must be found
     * before this constructor is called.
     */
    public ListItemsBinding(@NonNull LinearLayout rootView,
                            @NonNull ListItem layoutCreateDemoProject,
                            @NonNull ListItem layoutDeleteAllProjects,
                            @NonNull ListItem layoutEmptyDataSet,
                            @NonNull ListItem layoutExtendedDataSet,
                            @NonNull ListItem layoutMeasurements,
                            @NonNull ListItem layoutProject,
                            @NonNull ListItem layoutRegularDataSet,
                            @NonNull ListItem layoutWorkspace,
                            @NonNull MeonNavigationBar meonNavigationBar) {
        this.rootView = rootView;
        // The fields do not follow the parameter order. firstItem takes the fourth row parameter
        // (extended data set), secondItem the seventh (regular data set) and thirdItem the first
        // (create demo project). Because every row has the same type, swapping two arguments would
        // compile and silently put rows under the wrong fields.
        this.firstItem = layoutExtendedDataSet;
        this.secondItem = layoutRegularDataSet;
        this.thirdItem = layoutCreateDemoProject;
        this.fourthItem = layoutEmptyDataSet;
        this.fifthItem = layoutMeasurements;
        this.sixthItem = layoutProject;
        this.seventhItem = layoutDeleteAllProjects;
        this.eighthItem = layoutWorkspace;
        this.navigationBar = meonNavigationBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that was passed to the constructor.
        return rootView;
    }
}
