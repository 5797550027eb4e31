/*
 * Lists IndividualItem entries in rows from individual_list_item, showing age, name, mobile and
 * address as text. The mode passed to the constructor decides whether each row's close icon is
 * visible and wired to IndividualsInterface.deleteItem with that row's item. The adapter never
 * removes anything itself, so the caller must change the list and call setDataList for a deletion
 * to show. A null list counts as empty.
 */
package com.welvera.morgregorian.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.morgregorian.R;
import com.welvera.morgregorian.models.IndividualItem;
import com.welvera.morgregorian.view.iView.IndividualsInterface;

import java.util.ArrayList;
import java.util.List;

public class IndividualItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    Activity activity;
    private List<IndividualItem> items = new ArrayList<>();
    private IndividualsInterface individualsInterface;
    // In Insert mode each row gets a delete button; Confirm mode hides it
    public static final int Insert = 123,Confirm=321;
    private int type=Insert;


    public IndividualItemAdapter(List<IndividualItem> items, Activity activity, IndividualsInterface individualsInterface,int type) {
        this.items = items;
        this.activity = activity;
        this.individualsInterface=individualsInterface;
        this.type=type;
    }

    public List<IndividualItem> getDataList() {
        return items;
    }


    public void setDataList(List<IndividualItem> items){
        this.items= items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.individual_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        showItem((ViewHolder) holder, position);
    }

    private void showItem(ViewHolder holder, int position) {
        IndividualItem item= items.get(position);

        // Concatenating with an empty string turns each value into text, so a number prints as
        // digits and a null prints as the word null.
        holder.age_td.setText(""+item.getAge());
        holder.name_td.setText(""+item.getName());
        holder.mobile_td.setText(""+item.getMobile());
        holder.address_td.setText(""+item.getAddress());
        if (type==Insert){
            holder.close_imgvw.setVisibility(View.VISIBLE);
            // The lambda captures the item rather than its position, so the callback names the
            // right entry even if positions have shifted since the bind.
            holder.close_imgvw.setOnClickListener(view -> {
                individualsInterface.deleteItem(item);
            });
        }else {
            // INVISIBLE keeps the icon's space, so rows in Confirm mode have the same layout as
            // rows in Insert mode.
            holder.close_imgvw.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        if (items != null)
            return items.size();
        else
            return 0;
    }

    /**
     * Looks up the four text views and the close icon once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView age_td,name_td, mobile_td, address_td;
        ImageView close_imgvw;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            age_td = itemView.findViewById(R.id.age_td);
            name_td = itemView.findViewById(R.id.name_td);
            address_td = itemView.findViewById(R.id.address_td);
            mobile_td = itemView.findViewById(R.id.mobile_td);
            close_imgvw= itemView.findViewById(R.id.close_imgvw);
        }
    }

}
