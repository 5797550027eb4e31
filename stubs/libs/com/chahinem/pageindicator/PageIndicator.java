// Stand-in for the PageIndicator library: a small stand-in written for this project, not the
// library's code. One dot per item of a RecyclerView; the current item's dot is larger and dark.
package com.chahinem.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dot = 4 * getResources().getDisplayMetrics().density;
    private RecyclerView list;

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The list needs a LinearLayoutManager; the dots follow it as it scrolls.
     */
    public void attachTo(RecyclerView recyclerView) {
        list = recyclerView;
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                resolveSize((int) (dot * 6), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        int current = count == 0 ? -1 : current();
        float step = dot * 4;
        float x = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? 0xFF303F9F : 0xFF9E9E9E);
            canvas.drawCircle(x + i * step, getHeight() / 2f, i == current ? dot * 1.5f : dot, paint);
        }
    }

    /**
     * The first completely visible item, else the first visible one.
     */
    private int current() {
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        int position = manager.findFirstCompletelyVisibleItemPosition();
        return position != RecyclerView.NO_POSITION ? position : Math.max(manager.findFirstVisibleItemPosition(), 0);
    }
}
