package pager;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;

import java.io.Serializable;
import java.util.List;

/**
 * One app.ui.WallPageFragment page per wall of the wall view, in list order. The wall and its
 * position are passed as the fragment arguments that WallPageFragment reads in onCreate. The page
 * class is created through the fragment manager's FragmentFactory by name, the same way the
 * manager recreates it after a configuration change.
 */
public class WallPagerAdapter extends FragmentStatePagerAdapter {

    /** Marker for the screen that owns the pager and receives its page callbacks. */
    public interface ClickListener {
    }

    public ClickListener clickListener;

    private static final String PAGE_CLASS = "app.ui.WallPageFragment";

    private final FragmentManager fragmentManager;
    private final List<WallModel> walls;

    public WallPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull List<WallModel> walls) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager = fragmentManager;
        this.walls = walls;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragmentManager.getFragmentFactory()
                .instantiate(WallPagerAdapter.class.getClassLoader(), PAGE_CLASS);
        Bundle args = new Bundle();
        args.putSerializable("wallModel", (Serializable) walls.get(position));
        args.putInt("current_view_position_key", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return walls.size();
    }
}
