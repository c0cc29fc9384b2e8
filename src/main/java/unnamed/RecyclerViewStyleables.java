/*
 * Holds an int array named RecyclerView plus named index constants into it; each index gives the
 * position of its attribute in that array.
 */
package unnamed;

public abstract class RecyclerViewStyleables {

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

    /**
     * Twelve entries, matching index constants 0 through 11. For example, RecyclerView_spanCount =
     * 10 selects the eleventh entry, so reordering this array means renumbering the indexes.
     */
    public static final int[] RecyclerView = {16842948, 16842987, 16842993, 2130969084, 2130969085, 2130969086, 2130969087,
            2130969088, 2130969246, 2130969574, 2130969637, 2130969654};
}
