/*
 * Collects sign-up details and registers the user through LoginViewModel. The country list is
 * fetched from the view model and its observer fills the spinner. That same step is also where the
 * sign-up button gets its click listener, so submitting only works after the list has arrived. On
 * submit, the code checks that no field is empty and that a country was chosen, then observes the
 * sign-up result. On success it stores login state, first name and user id in PreferenceManager
 * and opens the dashboard, finishing the activities of this affinity.
 */
package com.welvera.morgregorian.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.welvera.morgregorian.R;
import com.welvera.morgregorian.models.CountryListModel;
import com.welvera.morgregorian.models.CountryServiceOutput;
import com.welvera.morgregorian.models.SignUpOutput;
import com.welvera.morgregorian.utils.preference.PreferenceManager;
import com.welvera.morgregorian.view.activity.DashBoardPage;
import com.welvera.morgregorian.viewmodel.LoginViewModel;

import java.util.ArrayList;
import java.util.List;

public class SignUpFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {

    Spinner countrySpinner;
    EditText fname_td, lname_td, emailid_td, password_td;
    TextView signup_btn, signin_td;
    LoginViewModel loginViewModel;
    FragmentTransaction fragmentTransaction;
    RadioGroup gender_radiogroup;
    LiveData<CountryServiceOutput> countryServiceOutputLiveData;
    LiveData<SignUpOutput> signUpOutputLiveData;
    /**
     * "0" marks that no country has been chosen yet, and validation rejects it. onItemSelected
     * overwrites it with the selected country's id.
     */
    String countryId = "0";
    /**
     * Used as-is if the radio group never reports a change.
     */
    String gender = "Male";
    /**
     * Must stay in step with the spinner adapter's list, because a selected position is used as an
     * index into it.
     */
    List<CountryListModel> countryListModels = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup, container, false);
        countrySpinner = view.findViewById(R.id.countrySpinner);
        fname_td = view.findViewById(R.id.fname_td);
        lname_td = view.findViewById(R.id.lname_td);
        emailid_td = view.findViewById(R.id.email_td);
        password_td = view.findViewById(R.id.password_td);
        signup_btn = view.findViewById(R.id.signup_btn);
        signin_td = view.findViewById(R.id.signin_td);
        gender_radiogroup = view.findViewById(R.id.gender_radiogroup);

        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        countryServiceOutputLiveData = loginViewModel.getCountriesList();
        // The fragment is the lifecycle owner. Each emission replaces the cached list and rebuilds
        // the spinner adapter.
        countryServiceOutputLiveData.observe(this, new Observer<CountryServiceOutput>() {
            @Override
            public void onChanged(CountryServiceOutput countryServiceOutput) {
                countryListModels = countryServiceOutput.getCountryList();
                populateCountrySpinner(countryServiceOutput.getCountryList());
            }
        });

        signin_td.setOnClickListener(v -> {
            // Delegates to the activity's own back handling.
            getActivity().onBackPressed();
        });

        gender_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves gender unchanged.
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

        return view;
    }

    /**
     * Setting up the button's click listener here means it is wired only after a country list has
     * been delivered, and each new list wires it again.
     */
    public void populateCountrySpinner(List<CountryListModel> countryListModels) {
        ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, countryListModels);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpinner.setAdapter(arrayAdapter);
        countrySpinner.setOnItemSelectedListener(this);

        signup_btn.setOnClickListener(view -> {
            signUpData();
        });
    }

    private void signUpData() {

        // The progress indicator is shown before validation, so both branches below must dismiss
        // it.
        showProgress();
        // Each text field is trimmed before the check, so input of only spaces counts as empty.
        // For example, a password of "   " triggers the toast.
        if (gender.equals("0") || countryId.equals("0") || fname_td.getText().toString().trim().length() == 0 || lname_td.getText().toString().trim().length() == 0 || emailid_td.getText().toString().trim().length() == 0 || password_td.getText().toString().trim().length() == 0) {
            showToast("Enter all details!");
            dismissProgress();
        } else {
            // The values are passed untrimmed, unlike in the check above.
            signUpOutputLiveData = loginViewModel.setSignUpDetails(fname_td.getText().toString(), lname_td.getText().toString(), gender, countryId, emailid_td.getText().toString(), password_td.getText().toString());
            // Each submit attaches a new observer to a fresh LiveData.
            signUpOutputLiveData.observe(this, new Observer<SignUpOutput>() {
                @Override
                public void onChanged(SignUpOutput signUpOutput) {
                    dismissProgress();
                    // null means the request failed. Status 0 means the email is already
                    // registered; any other value is treated as success.
                    if (signUpOutput == null)
                        showToast("Something went wrong..Try again after sometime");
                    else if (signUpOutput.getStatus() == 0)
                        showToast("Emailid already Registered");
                    else {
                        showToast("" + signUpOutput.getLoginid());
                        // Login state is saved before the dashboard opens, and the numeric login
                        // id is stored as a string.
                        PreferenceManager.getInstance().setLoginStatus(true);
                        PreferenceManager.getInstance().setFirstName(fname_td.getText().toString());
                        PreferenceManager.getInstance().setUserId("" + signUpOutput.getLoginid());
                        Intent intent = new Intent(getActivity(), DashBoardPage.class);
                        // NEW_TASK together with finishAffinity leaves the dashboard without this
                        // sign-up screen or the other activities of its affinity beneath it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        getActivity().finishAffinity();
                    }
                }
            });
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        ((TextView) adapterView.getChildAt(0)).setTextColor(Color.WHITE);
        // The list index i matches the adapter position because the adapter was built from the
        // same list.
        if (adapterView == countrySpinner)
            countryId = countryListModels.get(i).getId();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
