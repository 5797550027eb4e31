/*
 * Binds counsellors to rows from counselling_list_item, showing a serial number that starts at 1,
 * the name, the mobile number, and one icon for each contact channel the counsellor lists. Each
 * bind first hides all four channel icons and then shows the call, whatsapp, skype or email icon
 * for every matching type in getAvailableon, compared without regard to case. Only the call icon
 * gets a click action. It opens the dialer with the number shown in the row, or shows a toast when
 * that text is blank. setDataList swaps the list and redraws all rows, and getItemCount treats a
 * null list as empty.
 */
package com.welvera.morgregorian.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.morgregorian.R;
import com.welvera.morgregorian.models.CounsellingListModel;
import com.welvera.morgregorian.models.CounsellingTypeModel;

import java.util.ArrayList;
import java.util.List;

public class CounsellingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    private List<CounsellingListModel> items = new ArrayList<>();
    public CounsellingListAdapter(List<CounsellingListModel> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    public List<CounsellingListModel> getDataList() {
        return items;
    }



    public void setDataList(List<CounsellingListModel> items){
        this.items= items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.counselling_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        showItem((ViewHolder) holder, position);
    }

    private void showItem(ViewHolder holder, int position) {
        CounsellingListModel records= items.get(position);
        holder.name_td.setText(records.getName());
        holder.mobile_td.setText(records.getMobile());
        // The serial number comes from the adapter position, not the model, so the first row shows
        // 1, and the numbers restart from 1 in order after setDataList.
        holder.slno_td.setText(""+(position+1));
        // A recycled row may still show an earlier counsellor's channels, so all start hidden.
        holder.call_iv.setVisibility(View.GONE);
        holder.whatsapp_iv.setVisibility(View.GONE);
        holder.skype_iv.setVisibility(View.GONE);
        holder.mail_iv.setVisibility(View.GONE);
        // Each loop scans the whole channel list for one type, so a duplicate entry only sets
        // VISIBLE again, and CALL or Call also match. Both getAvailableon and each entry's getType
        // must be non-null because they are dereferenced here.
        for(CounsellingTypeModel typeModel:records.getAvailableon()){
            if(typeModel.getType().equalsIgnoreCase("call")){
                holder.call_iv.setVisibility(View.VISIBLE);
            }
        }
        for(CounsellingTypeModel typeModel:records.getAvailableon()){
            if(typeModel.getType().equalsIgnoreCase("whatsapp")){
                holder.whatsapp_iv.setVisibility(View.VISIBLE);
            }
        }
        for(CounsellingTypeModel typeModel:records.getAvailableon()){
            if(typeModel.getType().equalsIgnoreCase("skype")){
                holder.skype_iv.setVisibility(View.VISIBLE);
            }
        }
        for(CounsellingTypeModel typeModel:records.getAvailableon()){
            if(typeModel.getType().equalsIgnoreCase("email")){
                holder.mail_iv.setVisibility(View.VISIBLE);
            }
        }

        // The number is read back from the row's text rather than from the model and then trimmed,
        // so a shown value of " 98765 " dials tel:98765. ACTION_DIAL only opens the dialer with
        // the number filled in and needs no call permission.
        holder.call_iv.setOnClickListener(view -> {
            // Text that is empty, or becomes empty after trimming spaces, takes the toast branch
            // instead of the dialer.
            if(!(holder.mobile_td.getText().toString().trim().length()==0)) {
                String number = "tel:" + holder.mobile_td.getText().toString().trim();
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse(number));
                activity.startActivity(callIntent);
            }else {
                Toast.makeText(activity,"Mobile number not available!",Toast.LENGTH_SHORT)
                .show();
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked for an item.
        if (items != null)
            return items.size();
        else
            return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView slno_td,name_td,mobile_td;
        ImageView skype_iv,call_iv,whatsapp_iv,mail_iv;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            slno_td = itemView.findViewById(R.id.slno_td);
            name_td = itemView.findViewById(R.id.name_td);
            mobile_td = itemView.findViewById(R.id.mobile_td);
            skype_iv = itemView.findViewById(R.id.skype_iv);
            call_iv = itemView.findViewById(R.id.call_iv);
            whatsapp_iv = itemView.findViewById(R.id.whatsapp_iv);
            // The mail_iv field is looked up under the layout id email_iv.
            mail_iv = itemView.findViewById(R.id.email_iv);

        }
    }
}
