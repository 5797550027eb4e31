/*
 * Collects a friend-registration form: name, mobile, email, age, address, the text of
 * associate_td, and a profession chosen from a spinner, then submits it through
 * ProfessionViewModel. onCreate inflates the form into the inherited root_layout and observes the
 * profession list. When a non-null list arrives, populateProfessionSpinner prepends a placeholder,
 * binds the spinner and only then wires the save button. Spinner selections keep professionId
 * current, and saveData reads it when building the FriendGregorianModel. The save result is
 * observed, and a "success" status (ignoring case) leaves the screen via onBackPressed.
 */
package com.welvera.morgregorian.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import com.welvera.morgregorian.R;
import com.welvera.morgregorian.models.CommonOutputModel;
import com.welvera.morgregorian.models.FriendGregorianModel;
import com.welvera.morgregorian.models.ProfessionListItem;
import com.welvera.morgregorian.models.ProfessionOutputModel;
import com.welvera.morgregorian.viewmodel.ProfessionViewModel;

import java.util.ArrayList;
import java.util.List;

public class FriendsOfGregorian extends DrawerLayoutActivity implements AdapterView.OnItemSelectedListener {

    ProfessionViewModel professionViewModel;
    TextView save_btn;

    LiveData<ProfessionOutputModel> professionOutputModelLiveData;
    LiveData<CommonOutputModel> commonOutputModelLiveData;

    Spinner profession_spinner;
    EditText name_td, mobile_td, email_td, age_td, address_td, associate_td;
    /**
     * Holds the selected profession's id as a string and is parsed to an int on save. It starts as
     * "0", the same id given to the placeholder entry.
     */
    String professionId = "0";

    /**
     * Starts as an empty list so onItemSelected has a list before any response arrives. Each
     * profession response replaces it with that response's list.
     */
    List<ProfessionListItem> professionListItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.activity_friends_of_gregorian, null, false);
        root_layout.addView(convertView, 0);
        top_title_td.setText(getResources().getString(R.string.friends_of_gregorian));

        profession_spinner = convertView.findViewById(R.id.profession_spinner);
        save_btn = convertView.findViewById(R.id.save_btn);
        name_td = convertView.findViewById(R.id.name_td);
        mobile_td = convertView.findViewById(R.id.mobile_td);
        email_td = convertView.findViewById(R.id.email_td);
        age_td = convertView.findViewById(R.id.age_td);
        address_td = convertView.findViewById(R.id.address_td);
        associate_td = convertView.findViewById(R.id.associate_td);

        professionViewModel = ViewModelProviders.of(this).get(ProfessionViewModel.class);

        professionOutputModelLiveData = professionViewModel.getProfessionList();
        professionOutputModelLiveData.observe(this, professionOutputModel -> {
            professionListItems = professionOutputModel.getCountryList();
            // A null list skips population, which leaves the spinner without an adapter and the
            // save button without a click listener.
            if (professionListItems != null)
                populateProfessionSpinner(professionOutputModel.getCountryList());
        });
    }

    /**
     * Mutates the given list by inserting the placeholder at index 0, so every real profession
     * shifts one position. For example, a server list of three becomes four entries, with the
     * placeholder at position 0. The ArrayAdapter shows each item's toString() as its label.
     */
    public void populateProfessionSpinner(List<ProfessionListItem> professions) {

        ProfessionListItem placeholder = new ProfessionListItem();
        placeholder.setId("0");
        placeholder.setName("Select Profession");
        professions.add(0, placeholder);

        // Creating adapter for spinner
        ArrayAdapter<ProfessionListItem> dataAdapter = new ArrayAdapter<ProfessionListItem>(this, android.R.layout.simple_spinner_item, professions);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        profession_spinner.setAdapter(dataAdapter);

        profession_spinner.setOnItemSelectedListener(this);

        // Save is wired only here, so taps before the profession list has loaded do nothing.
        save_btn.setOnClickListener(v -> {
            saveData();
        });
    }

    /**
     * Validates the form and submits it. Each call creates a fresh request LiveData and observes
     * it.
     */
    private void saveData() {

        showProgress();

        String name = name_td.getText().toString().trim();
        String mobile = mobile_td.getText().toString().trim();
        String email = email_td.getText().toString().trim();
        String age = age_td.getText().toString().trim();
        String address = address_td.getText().toString().trim();
        String howTo = associate_td.getText().toString().trim();

        // All six text fields must be non-empty after trimming; the profession is not part of this
        // check. The progress indicator shown above is dismissed on this early return.
        if (name.length() == 0 || mobile.length() == 0 || email.length() == 0 || age.length() == 0 || address.length() == 0 || howTo.length() == 0) {
            showToast("Enter all details");
            dismissProgress();
            return;
        }

        FriendGregorianModel friendGregorianModel = new FriendGregorianModel();
        friendGregorianModel.setName(name);
        friendGregorianModel.setAddress(address);
        friendGregorianModel.setEmail(email);
        friendGregorianModel.setMobile(mobile);
        friendGregorianModel.setAge(age);
        friendGregorianModel.setHowto(howTo);
        // professionId comes from the spinner and stays "0" while the placeholder is selected.
        friendGregorianModel.setProffession(Integer.parseInt(professionId));
        friendGregorianModel.setLang(0);

        commonOutputModelLiveData = professionViewModel.saveFriendOfGregorian(friendGregorianModel);
        commonOutputModelLiveData.observe(this, commonOutputModel -> {
            dismissProgress();
            // The status comparison ignores case, so "Success" and "SUCCESS" both count. Any other
            // status shows the retry message and keeps the form open.
            if (commonOutputModel.getStatus().equalsIgnoreCase("success")) {
                showToast("Details submitted successfuly!");
                onBackPressed();
            } else {
                showToast("Something went wrong..Try again after sometime");
            }

        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if (parent == profession_spinner) {
            // Reads the id at the spinner position from professionListItems. Only this spinner
            // updates professionId.
            professionId = professionListItems.get(position).getId();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
