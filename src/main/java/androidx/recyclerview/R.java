package androidx.recyclerview;

public final class R {
    private R() {
    }

    public static final class id_2 {
        public static final int item_touch_helper_previous_elevation = 2131362767;

        private id_2() {
        }
    }

    public static final class attr {
        public static final int fastScrollEnabled = 2130969077;
        public static final int fastScrollHorizontalThumbDrawable = 2130969078;
        public static final int fastScrollHorizontalTrackDrawable = 2130969079;
        public static final int fastScrollVerticalThumbDrawable = 2130969080;
        public static final int fastScrollVerticalTrackDrawable = 2130969081;
        public static final int layoutManager = 2130969240;
        public static final int recyclerViewStyle = 2130969527;
        public static final int reverseLayout = 2130969533;
        public static final int spanCount = 2130969600;
        public static final int stackFromEnd = 2130969615;

        private attr() {
        }
    }

    public static final class dimen {
        public static final int fastscroll_default_thickness = 2131166083;
        public static final int fastscroll_margin = 2131166084;
        public static final int fastscroll_minimum_range = 2131166085;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166107;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131166108;
        public static final int item_touch_helper_swipe_escape_velocity = 2131166109;

        private dimen() {
        }
    }

    public static final class styleable {
        public static final int RecyclerView_android_clipToPadding = 1;
        public static final int RecyclerView_android_descendantFocusability = 2;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 3;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static final int RecyclerView_layoutManager = 8;
        public static final int RecyclerView_reverseLayout = 9;
        public static final int RecyclerView_spanCount = 10;
        public static final int RecyclerView_stackFromEnd = 11;
        public static final int[] RecyclerView = {16842948, 16842987, 16842993, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd};

        private styleable() {
        }
    }
}
