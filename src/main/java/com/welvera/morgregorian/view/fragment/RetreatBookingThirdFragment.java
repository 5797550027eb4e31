/*
 * Shows a read-only summary of a retreat booking and submits it when the user confirms. It reads
 * two serialized arguments: "retreatItem" supplies the name, dates and per-person fee, and
 * "retreatObject" supplies the seat counts and the list of individuals. The total is the fee times
 * the combined male and female seats. A confirm click writes payment fields onto the input model
 * and sends it through the view model's save call. The resulting LiveData then opens
 * BookingSuccess with the booking number on status "1", or shows a toast otherwise.
 */
package com.welvera.morgregorian.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.morgregorian.R;
import com.welvera.morgregorian.adapter.IndividualItemAdapter;
import com.welvera.morgregorian.models.IndividualItem;
import com.welvera.morgregorian.models.RetreatBookingOutput;
import com.welvera.morgregorian.models.RetreatInputModel;
import com.welvera.morgregorian.models.RetreatListItem;
import com.welvera.morgregorian.utils.preference.PREF_KEY;
import com.welvera.morgregorian.utils.preference.PreferenceManager;
import com.welvera.morgregorian.view.activity.BookingSuccess;
import com.welvera.morgregorian.view.iView.IndividualsInterface;
import com.welvera.morgregorian.viewmodel.RetreatBookingViewModel;

import java.util.ArrayList;
import java.util.List;

public class RetreatBookingThirdFragment extends BaseFragment implements IndividualsInterface {

    TextView retreat_name_td, startdate_td, enddate_td, male_count_td, female_count_td, total_amt_td, confirm_td;
    IndividualItemAdapter individualItemAdapter;
    RecyclerView members_lv;
    FragmentTransaction fragmentTransaction;
    LiveData<RetreatBookingOutput> retreatBookingOutputLiveData;
    /**
     * Both default to 0, so the displayed total stays 0 when no retreat item is passed.
     */
    double regfee = 0, totalamt = 0;
    RetreatBookingViewModel retreatBookingViewModel;
    /**
     * Replaced by the input model's own list when that argument is present; otherwise the adapter
     * is built over this empty list.
     */
    List<IndividualItem> individualItems = new ArrayList<>();
    RetreatListItem retreatListItem;
    /**
     * Read from the arguments in onCreateView and later modified in place by the confirm click
     * before it is saved.
     */
    RetreatInputModel retreatInputModel = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_retreat_third, container, false);
        retreat_name_td = view.findViewById(R.id.retreat_name_td);
        startdate_td = view.findViewById(R.id.startdate_td);
        enddate_td = view.findViewById(R.id.enddate_td);
        male_count_td = view.findViewById(R.id.male_count_td);
        female_count_td = view.findViewById(R.id.female_count_td);
        total_amt_td = view.findViewById(R.id.total_amt_td);
        confirm_td = view.findViewById(R.id.confirm_td);
        members_lv = view.findViewById(R.id.members_lv);
        retreatBookingViewModel = ViewModelProviders.of(this).get(RetreatBookingViewModel.class);

        // The caller must attach arguments under the keys "retreatObject" and "retreatItem"; each
        // value may be absent, and the null checks below handle that.
        Bundle bundle = this.getArguments();
        retreatInputModel = (RetreatInputModel) bundle.getSerializable("retreatObject");
        retreatListItem = (RetreatListItem) bundle.getSerializable("retreatItem");

        if (retreatListItem != null) {
            // The stored language preference picks the Malayalam title or the default name.
            if (PreferenceManager.getInstance().getUserLanguage().equals(PREF_KEY.LANGUAGE_MALAYALAM_INT))
                retreat_name_td.setText(retreatListItem.getMalayalam());
            else
                retreat_name_td.setText(retreatListItem.getName());

            startdate_td.setText(retreatListItem.getStartdate());
            enddate_td.setText(retreatListItem.getEnddate());
            // The fee must be read before the next block, because the total is computed from it
            // there.
            regfee = retreatListItem.getFee();
        }

        if (retreatInputModel != null) {
            // Seat counts are stored as strings and parsed here. For example, "2" and "3" give 5
            // members, and at a fee of 1500.0 the total is 7500.0. A non-numeric count throws
            // NumberFormatException.
            int totalmember = Integer.parseInt(retreatInputModel.getSeat_M()) + Integer.parseInt(retreatInputModel.getSeat_f());
            individualItems = retreatInputModel.getIndividual();
            male_count_td.setText("" + retreatInputModel.getSeat_M());
            female_count_td.setText("" + retreatInputModel.getSeat_f());
            totalamt = regfee * totalmember;
            total_amt_td.setText("" + totalamt);
        }

        // The adapter runs in its Confirm mode with this fragment as its IndividualsInterface
        // callback.
        individualItemAdapter = new IndividualItemAdapter(individualItems, getActivity(), this, IndividualItemAdapter.Confirm);
        members_lv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        members_lv.setAdapter(individualItemAdapter);

        // Payment fields are written onto the same model instance that came from the arguments, so
        // they travel with the save request.
        confirm_td.setOnClickListener(v -> {
            retreatInputModel.setPaidfee(0.0);
            retreatInputModel.setTotalfee(totalamt);
            retreatInputModel.setPaymenttype("2");
            // Each click creates a new LiveData and attaches another observer to it.
            retreatBookingOutputLiveData = retreatBookingViewModel.saveRetreatBooking(retreatInputModel);
            showProgress();
            retreatBookingOutputLiveData.observe(RetreatBookingThirdFragment.this, retreatBookingOutput -> {
                dismissProgress();
                // Only status "1" counts as success; any other status is reported as an existing
                // booking.
                if (retreatBookingOutput.getStatus().equals("1")) {
                    Intent intent = new Intent(getActivity(), BookingSuccess.class);
                    intent.putExtra("bookingId", retreatBookingOutput.getBookingno());
                    getActivity().startActivity(intent);
                    // The hosting activity is finished so the booking flow is not returned to with
                    // Back.
                    getActivity().finish();
                } else
                    showToast("Already Booked!");
            });
        });

        return view;
    }

    /**
     * Left empty, so delete callbacks from the adapter remove nothing on this summary screen.
     */
    @Override
    public void deleteItem(IndividualItem individualItem) {
    }
}
