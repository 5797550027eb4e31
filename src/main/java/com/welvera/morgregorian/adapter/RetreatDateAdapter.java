/*
 * Shows retreats as rows of formatted start and end dates, with at most one row, tracked by
 * selected_pos, highlighted. Binding formats both dates through UtilMethods.changeDateString and
 * picks each row's background from the selected index. Tapping a row stores its index, reports its
 * RetreatListItem to the RetreatsRecyclerViewClick callback and redraws every row so the highlight
 * moves. Since selected_pos starts at 0, the first row is highlighted and reported before any tap.
 */
package com.welvera.morgregorian.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.morgregorian.R;
import com.welvera.morgregorian.models.RetreatListItem;
import com.welvera.morgregorian.utils.UtilMethods;
import com.welvera.morgregorian.view.iView.RetreatsRecyclerViewClick;

import java.util.ArrayList;
import java.util.List;

public class RetreatDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RetreatListItem> items = new ArrayList<>();
    Activity activity;
    /**
     * Index of the highlighted row. setDataList does not reset it, so a new list keeps the old
     * index.
     */
    private int selected_pos = 0;
    private RetreatsRecyclerViewClick recyclerViewClick;
    public RetreatDateAdapter(List<RetreatListItem> items, Activity activity, RetreatsRecyclerViewClick _recyclerViewClick) {
        this.items = items;
        this.activity = activity;
        this.recyclerViewClick = _recyclerViewClick;
    }
    public List<RetreatListItem> getDataList() {
        return items;
    }
    /**
     * Swaps in the whole list by reference and rebinds all rows. A null list shows as empty
     * through getItemCount.
     */
    public void setDataList(List<RetreatListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.retreat_date_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        showItem(holder,i);
    }
    private void showItem(final ViewHolder holder, final int position) {
        final RetreatListItem listItem = items.get(position);
        String strdate=UtilMethods.changeDateString(listItem.getStartdate());
        String enddate=UtilMethods.changeDateString(listItem.getEnddate());
        holder.startdate_td.setText(strdate);
        holder.enddate_td.setText(enddate);
        // Every bound row is painted one way or the other, so a recycled holder never keeps the
        // previous row's highlight.
        if (position == selected_pos) {
            holder.full_layout.setBackgroundResource(R.drawable.theme_bg);
        } else {
            holder.full_layout.setBackgroundResource(R.drawable.light_violet_bg);
        }
        // The first item is reported as clicked when it is bound while it is the selected one
        if (position == 0 && selected_pos == 0){
            recyclerViewClick.onClickItem(listItem);
        }
        // The listener captures the bind-time position. notifyDataSetChanged rebinds all rows,
        // which moves the highlight and refreshes each captured position.
        holder.full_layout.setOnClickListener(view -> {
            selected_pos = position;
            recyclerViewClick.onClickItem(listItem);
            notifyDataSetChanged();
        });

    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so showItem is never reached with it.
        if (items!=null){
            return items.size();
        }else {
            return 0;
        }
    }
    /**
     * Looks up the row's views once at creation so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView startdate_td,enddate_td;
        LinearLayout full_layout;
        public ViewHolder( View v) {
            super(v);
            full_layout =v.findViewById(R.id.full_layout);
            startdate_td =v.findViewById(R.id.startdate_td);
            enddate_td =v.findViewById(R.id.enddate_td);
        }
    }

}
