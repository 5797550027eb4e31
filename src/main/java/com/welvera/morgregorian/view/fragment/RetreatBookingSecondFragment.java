/*
 * Collects the people attending a retreat booking. The RetreatInputModel and RetreatListItem
 * arrive as fragment arguments from the first booking step. Each add tap builds an IndividualItem
 * from the form and the chosen gender, appends it to individualItems and refreshes
 * IndividualItemAdapter, while the adapter reports deletions back through deleteItem. Confirm
 * stores the list on the input model and passes both objects on to RetreatBookingThirdFragment.
 */
package com.welvera.morgregorian.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.morgregorian.R;
import com.welvera.morgregorian.adapter.IndividualItemAdapter;
import com.welvera.morgregorian.models.IndividualItem;
import com.welvera.morgregorian.models.RetreatInputModel;
import com.welvera.morgregorian.models.RetreatListItem;
import com.welvera.morgregorian.view.iView.IndividualsInterface;
import com.welvera.morgregorian.viewmodel.RetreatViewModel;

import java.util.ArrayList;
import java.util.List;

public class RetreatBookingSecondFragment extends BaseFragment implements IndividualsInterface {
    RecyclerView members_lv;
    FragmentTransaction fragmentTransaction;
    EditText name_td, age_td, mobile_td, address_td;
    RetreatInputModel retreatInputModel = null;
    RetreatListItem retreatListItem;
    /**
     * Used until the radio group reports a different checked button.
     */
    String gender = "Male";
    RadioGroup gender_radiogroup;
    TextView add_btn, confirm_td;
    RetreatViewModel retreatViewModel;
    IndividualItemAdapter individualItemAdapter;
    List<IndividualItem> individualItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_retreat_second, container, false);
        members_lv = rootView.findViewById(R.id.members_lv);
        name_td = rootView.findViewById(R.id.name_td);
        age_td = rootView.findViewById(R.id.age_td);
        mobile_td = rootView.findViewById(R.id.mobile_td);
        address_td = rootView.findViewById(R.id.address_td);
        add_btn = rootView.findViewById(R.id.add_btn);
        confirm_td = rootView.findViewById(R.id.confirm_td);
        gender_radiogroup = rootView.findViewById(R.id.gender_radiogroup);
        retreatViewModel = ViewModelProviders.of(this).get(RetreatViewModel.class);
        // Requires the arguments set by the previous step; without them getArguments returns null
        // and this line throws.
        Bundle bundle = getArguments();
        retreatInputModel = (RetreatInputModel) bundle.getSerializable("retreatObject");
        retreatListItem = (RetreatListItem) bundle.getSerializable("retreatItem");
        gender_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id other than the two buttons leaves gender as it was.
                switch (checkedId) {
                    case R.id.male_rb:
                        gender = "Male";
                        break;
                    case R.id.female_rb:
                        gender = "Female";
                        break;
                }
            }

        });
        // Passing this as the IndividualsInterface lets the adapter call deleteItem.
        individualItemAdapter = new IndividualItemAdapter(individualItems, getActivity(), this, IndividualItemAdapter.Insert);
        members_lv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        members_lv.setAdapter(individualItemAdapter);
        add_btn.setOnClickListener(v -> {
            saveIndividual();
        });
        confirm_td.setOnClickListener(v -> {
            // Sent as it is, so confirming with no one added passes an empty list.
            retreatInputModel.setIndividual(individualItems);
            replaceFragment(new RetreatBookingThirdFragment(), retreatInputModel, retreatListItem);
        });
        return rootView;
    }

    /**
     * Only age is checked: a blank age leaves the item's age unset, while other blank fields are
     * passed as empty strings. The form is cleared after the item is appended, so two adds give a
     * two-entry list and an empty form.
     */
    private void saveIndividual() {
        IndividualItem individualItem = new IndividualItem();
        individualItem.setName(name_td.getText().toString().trim());
        if (age_td.getText().toString().trim().length() != 0)
            individualItem.setAge(Integer.parseInt(age_td.getText().toString().trim()));
        individualItem.setAddress(address_td.getText().toString().trim());
        individualItem.setGender(gender);
        individualItem.setMobile(mobile_td.getText().toString().trim());
        individualItems.add(individualItem);
        clearTextViews();
        individualItemAdapter.setDataList(individualItems);
    }

    private void clearTextViews() {
        name_td.setText("");
        age_td.setText("");
        mobile_td.setText("");
        address_td.setText("");

    }

    /**
     * List.remove(Object) drops the first entry equal to the given item, then the adapter is told
     * to redraw.
     */
    @Override
    public void deleteItem(IndividualItem individualItem) {
        individualItems.remove(individualItem);
        individualItemAdapter.notifyDataSetChanged();
    }

    /**
     * Unlike the first step, this replaces the current fragment; it still goes on the back stack,
     * so back returns here. The arguments use the same keys as this fragment's own, and exceptions
     * are caught, so the tap then does nothing.
     */
    public void replaceFragment(Fragment someFragment, RetreatInputModel retreatInputModel
            , RetreatListItem retreatListItem) {
        try {
            Bundle args = new Bundle();
            args.putSerializable("retreatObject", retreatInputModel);
            args.putSerializable("retreatItem", retreatListItem);
            someFragment.setArguments(args);
            fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container_layout, someFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }
}
