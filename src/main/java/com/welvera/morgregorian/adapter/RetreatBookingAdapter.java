/*
 * Lists retreat bookings with a serial number, start date, booking id and retreat name, in one of
 * two modes fixed at construction. In HISTORY mode each row shows the download icon and hides the
 * delete icon; any other type shows the delete icon instead. Tapping delete opens a confirmation
 * dialog, and only on confirm is the booking id passed to the caller's DeleteInterface. The
 * adapter never removes the row itself, so the caller must update the list, for example through
 * setDataList, once the deletion is done.
 */
package com.welvera.morgregorian.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.welvera.morgregorian.R;
import com.welvera.morgregorian.models.RetreatBookingListItem;

import java.util.ArrayList;
import java.util.List;

public class RetreatBookingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RetreatBookingListItem> items = new ArrayList<RetreatBookingListItem>();
    Activity activity;
    private int type;
    private DeleteInterface deleteInterface;

    /**
     * Mode values for the type argument; any value other than HISTORY, including DELETE, behaves
     * as delete mode.
     */
    public static final int HISTORY=321;
    public static final int DELETE=120;


    public List<RetreatBookingListItem> getDataList() {
        return items;
    }

    /**
     * deleteInterface is called from the dialog's confirm button, so it must be non-null whenever
     * delete icons can be shown.
     */
    public RetreatBookingAdapter(List<RetreatBookingListItem> items, Activity activity, DeleteInterface deleteInterface, int type) {
        this.items = items;
        this.activity = activity;
        this.type=type;
        this.deleteInterface=deleteInterface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.booking_list_item, parent, false);
        return new ViewHolder(view);
    }


    public void setDataList(List<RetreatBookingListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        showItem((ViewHolder) holder, position);
    }


    private void showItem(ViewHolder holder, int position) {
        RetreatBookingListItem item = items.get(position);
        // The serial number is the adapter position plus one, e.g. position 0 shows "1", so it
        // follows list order and not any booking field.
        holder.slno_td.setText(""+(position+1));
        holder.bookingdate_td.setText(item.getSdate());
        holder.booking_id_td.setText(item.getBookingid());
        holder.retreatname_td.setText(item.getName());

        // Visibility is set in both branches so a recycled holder never keeps the other mode's
        // icons.
        if(type == HISTORY){
           holder.download_imgvw.setVisibility(View.VISIBLE);
           holder.delete_imgvw.setVisibility(View.GONE);
        }else{
            holder.download_imgvw.setVisibility(View.GONE);
            holder.delete_imgvw.setVisibility(View.VISIBLE);
        }

        // The listener is attached in both modes, but a GONE view receives no taps, so it only
        // fires in delete mode; it captures this row's booking id.
        holder.delete_imgvw.setOnClickListener(v -> delete(item.getBookingid()));
    }


    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView slno_td,bookingdate_td,booking_id_td,retreatname_td;
        ImageView download_imgvw,delete_imgvw;

        public ViewHolder(View itemView) {
            super(itemView);

            slno_td = itemView.findViewById(R.id.slno_td);
            bookingdate_td = itemView.findViewById(R.id.booking_startdate_td);
            booking_id_td = itemView.findViewById(R.id.booking_id_td);
            retreatname_td = itemView.findViewById(R.id.retreatname_td);
            download_imgvw = itemView.findViewById(R.id.download_imgvw);
            delete_imgvw = itemView.findViewById(R.id.delete_imgvw);


        }
    }
    /**
     * bookid is captured by the confirm listener; "Go back" only dismisses. The buttons are
     * restyled after show() because the dialog's layout only exists once it is shown.
     */
    private void delete(final String bookid) {
        SweetAlertDialog pDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitle("Delete");
        pDialog.setContentText("Booking will be cancelled");
        pDialog.setCancelText("Go back");
        pDialog.setConfirmText("OK");
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                deleteInterface.deletItem(bookid);
            }
        });

        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
            }
        });
        pDialog.show();

        Button confirm= pDialog.findViewById(R.id.confirm_button);
        confirm.setBackgroundResource(R.drawable.blue_small_curved_bg);
        Button cancel= pDialog.findViewById(R.id.cancel_button);
        cancel.setBackgroundResource(R.drawable.grey_small_curved_bg);
    }
    /**
     * Implemented by the host to carry out a confirmed deletion; it receives the booking id string
     * of the tapped row.
     */
    public interface DeleteInterface{
        public void deletItem(String id);
    }
}
