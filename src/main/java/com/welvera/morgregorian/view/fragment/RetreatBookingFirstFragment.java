/*
 * Lets a user pick a retreat from a horizontal list, see its fee and free seats, and choose how
 * many male and female seats to book. The retreat list comes from RetreatViewModel's LiveData and
 * is pushed into RetreatDateAdapter. A tap reaches onClickItem, which calls showDetails to store
 * the choice in selected_retreat and retreatId and to rebind the plus and minus buttons. The seat
 * TextViews double as the counter state. Next requires a stored login, packs the choice into a
 * RetreatInputModel and adds RetreatBookingSecondFragment on top, with both objects as arguments.
 */
package com.welvera.morgregorian.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.morgregorian.R;
import com.welvera.morgregorian.adapter.RetreatDateAdapter;
import com.welvera.morgregorian.models.RetreatInputModel;
import com.welvera.morgregorian.models.RetreatListItem;
import com.welvera.morgregorian.models.RetreatOutputModel;
import com.welvera.morgregorian.utils.preference.PREF_KEY;
import com.welvera.morgregorian.utils.preference.PreferenceManager;
import com.welvera.morgregorian.view.activity.LoginActivity;
import com.welvera.morgregorian.view.iView.RetreatsRecyclerViewClick;
import com.welvera.morgregorian.viewmodel.RetreatViewModel;

import java.util.ArrayList;
import java.util.List;

public class RetreatBookingFirstFragment extends BaseFragment implements RetreatsRecyclerViewClick {
    RecyclerView dates_lv;
    TextView male_booking_count_td, female_booking_count_td,
            female_count_td, male_count_td, male_minus_td, female_minus_td, female_add_td,
            male_add_td, next_td, retreat_name_td, regfee_td;
    FragmentTransaction fragmentTransaction;
    RetreatDateAdapter retreatDateAdapter;
    RetreatViewModel retreatViewModel;
    /**
     * Stays 0 until a retreat is tapped.
     */
    int retreatId = 0;
    Activity activity;
    LiveData<RetreatOutputModel> retreatOutputModelLiveData;
    RetreatListItem selected_retreat = null;
    /**
     * Starts empty; the adapter is built on this list and later receives the fetched list through
     * setDataList.
     */
    List<RetreatListItem> retreatListItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_retreat_first, container, false);
        retreatViewModel = ViewModelProviders.of(this).get(RetreatViewModel.class);
        // Dismissed in the observer once the list arrives.
        showProgress();
        dates_lv = rootView.findViewById(R.id.dates_lv);
        next_td = rootView.findViewById(R.id.next_td);
        male_booking_count_td = rootView.findViewById(R.id.male_booking_count_td);
        female_booking_count_td = rootView.findViewById(R.id.female_booking_count_td);
        male_add_td = rootView.findViewById(R.id.male_add_btn);
        female_add_td = rootView.findViewById(R.id.female_add_btn);
        male_minus_td = rootView.findViewById(R.id.male_minus_btn);
        female_minus_td = rootView.findViewById(R.id.female_minus_btn);
        regfee_td = rootView.findViewById(R.id.regfee_td);
        retreat_name_td = rootView.findViewById(R.id.retreat_name_td);
        male_count_td = rootView.findViewById(R.id.male_count_td);
        female_count_td = rootView.findViewById(R.id.female_count_td);
        retreatOutputModelLiveData = retreatViewModel.getRetreatsList();
        // The adapter is created a few lines below, which is in time because an observer owned by
        // the fragment only receives values once the fragment reaches the started state, after
        // onCreateView returns.
        retreatOutputModelLiveData.observe(this, new Observer<RetreatOutputModel>() {
            @Override
            public void onChanged(RetreatOutputModel retreatOutputModel) {
                retreatDateAdapter.setDataList(retreatOutputModel.getRetreatlist());
                dismissProgress();
            }
        });
        retreatDateAdapter = new RetreatDateAdapter(retreatListItems, getActivity(), this::onClickItem);
        // Horizontal, so the retreats scroll sideways.
        dates_lv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        dates_lv.setAdapter(retreatDateAdapter);
        next_td.setOnClickListener(v -> {
            // Without a stored login the user is sent to LoginActivity, and this fragment stays
            // where it is.
            if (PreferenceManager.getInstance().getLoginStatus()) {
                RetreatInputModel retreatInputModel = new RetreatInputModel();
                // The id was saved as text by LoginFragment, so it is parsed back to an int here.
                retreatInputModel.setLoginid(Integer.parseInt(PreferenceManager.getInstance().getUserId()));
                retreatInputModel.setRetreatid(retreatId);
                // The counters' texts go in as the seat strings; showDetails resets both to 0 on
                // every new selection.
                retreatInputModel.setSeat_f(female_booking_count_td.getText().toString());
                retreatInputModel.setSeat_M(male_booking_count_td.getText().toString());
                // Child seats are always sent as 0.
                retreatInputModel.setSeat_Child("0");
                replaceFragment(new RetreatBookingSecondFragment(), retreatInputModel, selected_retreat);
            } else {
                showToast("Kindly Login to Continue!");
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
        return rootView;
    }

    /**
     * Called on each tap, so choosing another retreat resets both booking counters to 0 and
     * replaces the four button listeners. Each new listener captures the current retreatListItem,
     * so the limits follow the latest choice.
     */
    private void showDetails(RetreatListItem retreatListItem) {
        this.selected_retreat = retreatListItem;
        retreatId = Integer.parseInt(retreatListItem.getId());
        // When the stored language equals the Malayalam key, the Malayalam title is shown;
        // otherwise the default name is shown.
        if (PreferenceManager.getInstance().getUserLanguage()
                .equals(PREF_KEY.LANGUAGE_MALAYALAM_INT)) {
            retreat_name_td.setText(retreatListItem.getMalayalam());
        } else {
            retreat_name_td.setText(retreatListItem.getName());
        }
        // Concatenating with an empty string turns the numbers into text for the TextViews.
        male_count_td.setText("" + retreatListItem.getBlnceseat_M());
        female_count_td.setText("" + retreatListItem.getBlnceseat_F());
        regfee_td.setText("" + retreatListItem.getFee());
        male_booking_count_td.setText("0");
        female_booking_count_td.setText("0");
        male_add_td.setOnClickListener(v -> {
            // Both numbers are parsed back from the TextViews, which hold the state. Example with
            // 3 free male seats: taps on plus go 0/3, 1/2, 2/1, 3/0, and a fourth tap changes
            // nothing.
            int male_book_count = Integer.parseInt(male_booking_count_td.getText().toString());
            int m_count = Integer.parseInt(male_count_td.getText().toString());
            // Booked is compared with the retreat's free seats, so every free seat can be booked.
            if (male_book_count < retreatListItem.getBlnceseat_M()) {
                male_booking_count_td.setText("" + ++male_book_count);
                male_count_td.setText("" + --m_count);
            }
        });
        // Same stepping as the male plus button, using the female counters and limit.
        female_add_td.setOnClickListener(v -> {
            int female_book_count = Integer.parseInt(female_booking_count_td.getText().toString());
            int f_count = Integer.parseInt(female_count_td.getText().toString());
            if (female_book_count < retreatListItem.getBlnceseat_F()) {
                female_booking_count_td.setText("" + ++female_book_count);
                female_count_td.setText("" + --f_count);
            }
        });
        male_minus_td.setOnClickListener(v -> {
            int male_book_count = Integer.parseInt(male_booking_count_td.getText().toString());
            int m_count = Integer.parseInt(male_count_td.getText().toString());
            // Stops at 0 booked; each step hands one seat back, so from 3/0 a tap gives 2/1.
            if (male_book_count > 0) {
                male_booking_count_td.setText("" + --male_book_count);
                male_count_td.setText("" + ++m_count);
            }
        });
        female_minus_td.setOnClickListener(v -> {
            int female_book_count = Integer.parseInt(female_booking_count_td.getText().toString());
            int f_count = Integer.parseInt(female_count_td.getText().toString());
            if (female_book_count > 0) {
                female_booking_count_td.setText("" + --female_book_count);
                female_count_td.setText("" + ++f_count);
            }
        });
    }

    /**
     * Uses add rather than replace, so this fragment stays under the second one and back shows it
     * again with its counters unchanged. The keys retreatObject and retreatItem must match what
     * RetreatBookingSecondFragment reads from its arguments. Exceptions are caught, and the tap
     * then does nothing.
     */
    public void replaceFragment(Fragment someFragment, RetreatInputModel retreatInputModel, RetreatListItem retreatListItem) {
        try {
            Bundle args = new Bundle();
            args.putSerializable("retreatObject", retreatInputModel);
            args.putSerializable("retreatItem", retreatListItem);
            someFragment.setArguments(args);
            fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.container_layout, someFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    /**
     * Callback from RetreatDateAdapter for a tapped retreat.
     */
    @Override
    public void onClickItem(RetreatListItem retreatListItem) {
        showDetails(retreatListItem);
    }
}
