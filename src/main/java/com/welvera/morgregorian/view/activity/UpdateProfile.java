/*
 * Edits the user's profile. init asks three view models for the profession list, the country list
 * and the stored user details. Because these can come back in any order, professionId and
 * countryId hold the user's choice, and both the spinner fillers and the user-details callback
 * select the matching item. The date of birth moves through liveDobCalendar, whose observer keeps
 * the shown date and the server date in step. Radio buttons and spinners write into gender,
 * maritalStatus, professionId and countryId, and saveData sends those fields with the text boxes.
 */
package com.welvera.morgregorian.view.activity;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import com.welvera.morgregorian.R;
import com.welvera.morgregorian.models.CommonOutputModel;
import com.welvera.morgregorian.models.CountryListModel;
import com.welvera.morgregorian.models.CountryServiceOutput;
import com.welvera.morgregorian.models.FetchUserOutput;
import com.welvera.morgregorian.models.ProfessionListItem;
import com.welvera.morgregorian.models.ProfessionOutputModel;
import com.welvera.morgregorian.utils.UtilMethods;
import com.welvera.morgregorian.viewmodel.LoginViewModel;
import com.welvera.morgregorian.viewmodel.ProfessionViewModel;
import com.welvera.morgregorian.viewmodel.UpdateProfieViewModel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UpdateProfile extends DrawerLayoutActivity implements AdapterView.OnItemSelectedListener {
    Spinner profession_spinner,country_spinner;
    RadioGroup gender_radiogroup,status_radiogroup;
    RadioButton male_rb,female_rb,married_rb,unmarried_rb;
    TextView dob_td,update_btn;
    EditText fname_td,lname_td,email_td,mobno_td;
    ProfessionViewModel professionViewModel;
    UpdateProfieViewModel  updateProfieViewModel;
    LoginViewModel loginViewModel;
    /**
     * Must hold the same items in the same order as the profession spinner, placeholder included,
     * since onItemSelected reads an item by spinner position.
     */
    List<ProfessionListItem> professionListItems = new ArrayList<>();
    /**
     * Starts empty so the size check in the user-details callback works before the countries
     * arrive; it is indexed by spinner position like professionListItems.
     */
    List<CountryListModel> countryListModels = new ArrayList<>();
    LiveData<ProfessionOutputModel> professionOutputModelLiveData;
    LiveData<CountryServiceOutput> countryServiceOutputLiveData;
    LiveData<FetchUserOutput> liveUserData;
    /**
     * Working calendar, changed by the date picker and by the loaded date of birth, then posted to
     * liveDobCalendar.
     */
    Calendar dobCalendar = Calendar.getInstance();
    String gender="Male";
    /**
     * "0" means no profession is chosen; it is the placeholder's id, and saveData refuses to send
     * while this field holds it.
     */
    String professionId="0";
    String countryId="0";
    String maritalStatus="Unmarried";
    String date_view = "";
    /**
     * Date of birth in MM/dd/yyyy form as sent by saveData; it stays empty until liveDobCalendar's
     * observer first runs.
     */
    String date_server="";
    /**
     * Single source of the shown date: each posted Calendar updates date_server and dob_td, and
     * the date picker opens at its current value.
     */
    MutableLiveData<Calendar> liveDobCalendar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_profile);
        liveDobCalendar = new MutableLiveData<>();
        // Posted before init adds the observer, so until the user details or the picker post
        // another date, both date fields show today's date.
        liveDobCalendar.postValue(Calendar.getInstance());
        profession_spinner = findViewById(R.id.profession_spinner);
        country_spinner = findViewById(R.id.countrySpinner);
        gender_radiogroup = findViewById(R.id.gender_radiogroup);
        status_radiogroup = findViewById(R.id.status_radiogroup);
        male_rb = findViewById(R.id.male_rb);
        female_rb = findViewById(R.id.female_rb);
        married_rb = findViewById(R.id.married_rb);
        unmarried_rb = findViewById(R.id.unmarried_rb);
        dob_td = findViewById(R.id.dob_td);
        update_btn = findViewById(R.id.update_btn);
        fname_td = findViewById(R.id.fname_td);
        lname_td = findViewById(R.id.lname_td);
        email_td = findViewById(R.id.email_td);
        mobno_td = findViewById(R.id.mobno_td);

        init();

        update_btn.setOnClickListener(v -> saveData());

        // The group listener and the per-button listeners below write the same values, so gender
        // and maritalStatus follow the checked button whichever of them fires.
        gender_radiogroup.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i){
                case R.id.female_rb:
                     gender="Female";
                     break;
                case R.id.male_rb:
                    gender="Male";
                    break;
            }
        });

        male_rb.setOnCheckedChangeListener((compoundButton, b) -> {
            if(b){
                gender="Male";
            }
        });
        female_rb.setOnCheckedChangeListener((compoundButton, b) -> {
            if(b){
                gender="Female";
            }
        });
        married_rb.setOnCheckedChangeListener((compoundButton, b) -> {
            if(b){
                maritalStatus="Married";
            }
        });
        unmarried_rb.setOnCheckedChangeListener((compoundButton, b) -> {
            if(b){
                maritalStatus="Single";
            }
        });

        status_radiogroup.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i){
                case R.id.married_rb:
                    maritalStatus="Married";
                    break;
                case R.id.unmarried_rb:
                    maritalStatus="Single";
                    break;
            }
        });
    }

    private void saveData() {
        // First name, email, mobile and a chosen profession are required, while last name, country
        // and date of birth are sent as they stand. The checks trim the text, but the values sent
        // are the untrimmed text.
        if(fname_td.getText().toString().trim().length()!=0 && email_td.getText().toString().trim().length()!=0 && mobno_td.getText().toString().trim().length()!=0 && !professionId.equals("0"))
        {
            showProgress();
            LiveData<CommonOutputModel> commonOutputModelLiveData = updateProfieViewModel.saveUserDetails(fname_td.getText().toString(),lname_td.getText().toString(),
                    gender,countryId,maritalStatus,date_server,mobno_td.getText().toString(),professionId);
            commonOutputModelLiveData.observe(UpdateProfile.this, commonOutputModel -> {
                dismissProgress();
                // Only a status of "1", in any case, counts as success; a null or other status
                // shows the failure toast, and both outcomes close the screen.
                if(commonOutputModel.getStatus()!=null && commonOutputModel.getStatus().equalsIgnoreCase("1")) {
                    showToast("Successfully Updated");
                    onBackPressed();
                }
                else {
                    showToast("Something went wrong..Try again after sometime");
                    onBackPressed();
                }
            });
        }
        else
            showToast("Enter all details!");
    }

    /**
     * Fills the country spinner from the list as given, with no placeholder, and registers this
     * activity as its selection listener.
     */
    public void populateCountrySpinner(List<CountryListModel> countries){
        ArrayAdapter<CountryListModel> spinnerArrayAdapter = new ArrayAdapter<>(UpdateProfile.this, android.R.layout.simple_spinner_item,countries);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); //selected item will look like a spinner set from XML
        country_spinner.setAdapter(spinnerArrayAdapter);
        country_spinner.setOnItemSelectedListener(this);
        // The user's details may have arrived first: select their country now.
        for (int i = 0; i < countries.size(); i++) {
            // With no break, the last matching id wins; if none matches, the selection stays on
            // the first item.
            if (countries.get(i).getId().equals(countryId)) country_spinner.setSelection(i);
        }
    }

    /**
     * Puts a "Select Profession" item with id "0" at the head of the given list, changing that
     * list itself, so the spinner opens on a choice saveData rejects until the user picks a
     * profession. onItemSelected reads professionListItems by spinner position, so it must be this
     * same list for positions to line up.
     */
    public void populateProfessionSpinner(List<ProfessionListItem> professions){
          ProfessionListItem obj = new ProfessionListItem();
          obj.setId("0");
          obj.setName("Select Profession");

          professions.add(0,obj);

        ArrayAdapter<ProfessionListItem> spinnerArrayAdapter = new ArrayAdapter<>(UpdateProfile.this, android.R.layout.simple_spinner_item,professions);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); //selected item will look like a spinner set from XML
        profession_spinner.setAdapter(spinnerArrayAdapter);
        profession_spinner.setOnItemSelectedListener(this);
        // Selects the user's profession if the details came first; with professionId still "0",
        // this lands on the placeholder.
        for (int i = 0; i < professions.size(); i++) {
            if (professions.get(i).getId().equals(professionId)) profession_spinner.setSelection(i);
        }
    }

    /**
     * Position i is looked up in the list that backs the spinner that fired, so professionId or
     * countryId follows the shown choice; the first child, the selected item's view, is recoloured
     * white.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
        ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
        if(parent==profession_spinner){
              professionId = professionListItems.get(i).getId();
        }
        else if(parent==country_spinner){
            countryId = countryListModels.get(i).getId();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private void init() {
        showProgress();
        // Runs for each posted Calendar, including the initial one, and writes the date in
        // MM/dd/yyyy form for the server and dd-MMM-yyyy form for the screen.
        liveDobCalendar.observe(UpdateProfile.this, calendar -> {
            // Formats from liveDobCalendar's current value rather than the parameter; both refer to
            // the same posted Calendar.
            date_server = UtilMethods.changeDateFormat(liveDobCalendar.getValue().getTime(),"MM/dd/yyyy");
            dob_td.setText(UtilMethods.changeDateFormat(liveDobCalendar.getValue().getTime(),"dd-MMM-yyyy"));
        });
        professionViewModel = ViewModelProviders.of(UpdateProfile.this).get(ProfessionViewModel.class);
        professionOutputModelLiveData = professionViewModel.getProfessionList();
        // The list is kept in professionListItems before the spinner is filled; a null list leaves
        // the spinner unfilled and professionId unchanged.
        professionOutputModelLiveData.observe(UpdateProfile.this,professionOutputModel -> {
            professionListItems = professionOutputModel.getCountryList();
            if(professionListItems!=null) {
                populateProfessionSpinner(professionOutputModel.getCountryList());
            }
        });

        loginViewModel = ViewModelProviders.of(UpdateProfile.this).get(LoginViewModel.class);
        countryServiceOutputLiveData = loginViewModel.getCountriesList();
        // Stores the countries for onItemSelected's lookups, then fills the spinner, which also
        // selects countryId if the user details came first.
        countryServiceOutputLiveData.observe(UpdateProfile.this,countryServiceOutput ->
        {
            countryListModels = countryServiceOutput.getCountryList();
            populateCountrySpinner(countryServiceOutput.getCountryList()); });

        dob_td.setOnClickListener(v -> {
            // DatePickerDialog gives a zero-based month, which Calendar.set takes as is; the
            // dialog opens on the currently posted date.
            new DatePickerDialog(UpdateProfile.this, (datePicker, i, i1, i2) -> {
                dobCalendar.set(i,i1,i2);
                liveDobCalendar.postValue(dobCalendar);
            },liveDobCalendar.getValue().get(Calendar.YEAR),liveDobCalendar.getValue().get(Calendar.MONTH),liveDobCalendar.getValue().get(Calendar.DAY_OF_MONTH)).show();
        });

        updateProfieViewModel = ViewModelProviders.of(UpdateProfile.this).get(UpdateProfieViewModel.class);
        liveUserData = updateProfieViewModel.getUserDetails();
        liveUserData.observe(UpdateProfile.this, fetchUserOutput -> {
            dismissProgress();
            // An id of "0" leaves the form blank and keeps the field defaults.
            if(!fetchUserOutput.getId().equalsIgnoreCase("0")) {
                fname_td.setText(fetchUserOutput.getFname());
                lname_td.setText(fetchUserOutput.getLname());
                mobno_td.setText(fetchUserOutput.getMobile());
                email_td.setText(fetchUserOutput.getEmail());
                if (fetchUserOutput.getDob() != null) {
                    try {

                        // Splits the stored dd/MM/yyyy date of birth into year, month and day. The
                        // month has 1 taken off because Calendar counts months from 0, so "08"
                        // becomes 7, which is August.
                        dobCalendar.set(Integer.parseInt(UtilMethods.changeDateStringFormat(fetchUserOutput.getDob(), "dd/MM/yyyy", "yyyy")), Integer.parseInt(UtilMethods.changeDateStringFormat(fetchUserOutput.getDob(), "dd/MM/yyyy", "MM")) - 1, Integer.parseInt(UtilMethods.changeDateStringFormat(fetchUserOutput.getDob(), "dd/MM/yyyy", "dd")));
                        liveDobCalendar.postValue(dobCalendar);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                professionId = fetchUserOutput.getProfessionid();
                countryId = fetchUserOutput.getCountryid();

                // A selection is made here if the lists have already arrived; else
                // populateProfessionSpinner and populateCountrySpinner make it.
                if (professionListItems != null && professionListItems.size() != 0) {
                    int i = 0;
                    for (ProfessionListItem profession : professionListItems) {
                        if (professionId.equals(profession.getId())) {
                            profession_spinner.setSelection(i);
                            break;
                        }
                        i++;
                    }
                }


                if (countryListModels.size() != 0) {
                    int i = 0;
                    for (CountryListModel country : countryListModels) {
                        if (countryId.equals(country.getId())) {
                            country_spinner.setSelection(i);
                            break;
                        }
                        i++;
                    }
                }

                // Any gender other than "female", in any case, checks the male button.
                gender = fetchUserOutput.getGender();
                if (gender.equalsIgnoreCase("female"))
                    female_rb.setChecked(true);
                else
                    male_rb.setChecked(true);

                // Anything but "Married", in any case, checks the unmarried button; if that
                // changes the button's state, its listener replaces maritalStatus with "Single".
                maritalStatus = fetchUserOutput.getMaritalstatus();
               if (maritalStatus.equalsIgnoreCase("Married"))
                    married_rb.setChecked(true);
               else
                    unmarried_rb.setChecked(true);
            }
        });
    }
}
