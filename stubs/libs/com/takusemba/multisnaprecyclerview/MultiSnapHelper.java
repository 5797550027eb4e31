// Stand-in for multisnaprecyclerview's MultiSnapHelper: a small stand-in written for this project,
// not the library's code. It hands on to androidx RecyclerView's own snap helpers: one item per
// fling (PagerSnapHelper) for a snap count of 1, else LinearSnapHelper. Those align an item's
// centre and keep their own speed, which for full-width items is the same as snapping to the start.
package com.takusemba.multisnaprecyclerview;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class MultiSnapHelper {
    private final SnapHelper helper;

    public MultiSnapHelper(SnapGravity gravity, int snapCount, float millisecondsPerInch) {
        helper = snapCount == 1 ? new PagerSnapHelper() : new LinearSnapHelper();
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        helper.attachToRecyclerView(recyclerView);
    }
}
