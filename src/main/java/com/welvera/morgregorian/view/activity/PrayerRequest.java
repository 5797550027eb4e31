/*
 * Lets the user send a prayer request made of a message and a prayer type picked from a spinner.
 * onCreate observes PrayerRequestViewModel.getPrayersList. Each result replaces
 * prayerTypeListModels and rebinds the spinner, and only then is the save button wired. The
 * selected type's id is kept in prayerTypeId, which saveData validates and parses before calling
 * savePrayerRequest and observing its result.
 */
package com.welvera.morgregorian.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.welvera.morgregorian.R;
import com.welvera.morgregorian.models.BaseResultArrayList;
import com.welvera.morgregorian.models.CountryListModel;
import com.welvera.morgregorian.models.PrayerRequestOutput;
import com.welvera.morgregorian.viewmodel.PrayerRequestViewModel;

import java.util.ArrayList;
import java.util.List;

public class PrayerRequest extends DrawerLayoutActivity implements AdapterView.OnItemSelectedListener {

    Activity activity;

    PrayerRequestViewModel prayerRequestViewModel;
    TextView save_btn;

    LiveData<BaseResultArrayList<CountryListModel>> prayerServiceOutput;
    LiveData<PrayerRequestOutput> prayerRequestOutputLiveData;

    EditText message_td;
    Spinner prayerRequestSpinner;
    /**
     * Selected prayer type id. "0" means nothing has been chosen yet, and saveData rejects it.
     */
    String prayerTypeId = "0";

    /**
     * Spinner positions map directly onto this list, because populatePrayerTypeSpinner builds the
     * adapter from this same list.
     */
    List<CountryListModel> prayerTypeListModels =  new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.activity_prayer_request, null, false);
        root_layout.addView(convertView, 0);
        top_title_td.setText(getResources().getString(R.string.prayer_request));

        activity = this;

        prayerRequestSpinner = convertView.findViewById(R.id.prayerRequestSpinner);
        save_btn = convertView.findViewById(R.id.save_btn);
        message_td = convertView.findViewById(R.id.message_td);

        prayerRequestViewModel = ViewModelProviders.of(this).get(PrayerRequestViewModel.class);
        prayerServiceOutput = prayerRequestViewModel.getPrayersList();
        prayerServiceOutput.observe(this, new Observer<BaseResultArrayList<CountryListModel>>() {
            @Override
            public void onChanged(BaseResultArrayList<CountryListModel> prayerTypeOutput) {
                // No placeholder is inserted, so position 0 is the first real type. When the
                // spinner reports its initial selection, prayerTypeId becomes that type's id.
                prayerTypeListModels = prayerTypeOutput.getResultlist();
                populatePrayerTypeSpinner(prayerTypeListModels);
            }
        });
    }

    /**
     * Rebuilds the adapter on every call. A new list therefore resets the spinner's items and
     * registers the selection listener and save handler again.
     */
    public void populatePrayerTypeSpinner(List<CountryListModel> prayerTypes) {

        // Creating adapter for spinner
        ArrayAdapter<CountryListModel> dataAdapter = new ArrayAdapter<CountryListModel>(this, android.R.layout.simple_spinner_item, prayerTypes);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        prayerRequestSpinner.setAdapter(dataAdapter);

        prayerRequestSpinner.setOnItemSelectedListener(this);

        save_btn.setOnClickListener(v -> {
            saveData();
        });
    }

    /**
     * Validates and submits the request. Every call creates and observes a new request LiveData.
     */
    private void saveData() {

        showProgress();

        // Rejects the request when no type has been selected or the trimmed message is empty. The
        // progress shown above is dismissed before returning.
        if (prayerTypeId.equals("0") || message_td.getText().toString().trim().length() == 0) {
            showToast("Enter all fields");
            dismissProgress();
            return;
        }

        // The emptiness check trims the message, but the text is sent as typed. prayerTypeId is
        // parsed to an int here.
        prayerRequestOutputLiveData = prayerRequestViewModel.savePrayerRequest(message_td.getText().toString(), Integer.parseInt(prayerTypeId));
        prayerRequestOutputLiveData.observe(this, new Observer<PrayerRequestOutput>() {
            @Override
            public void onChanged(PrayerRequestOutput prayerRequestOutput) {

                dismissProgress();

                // The status is compared ignoring case. On success the screen closes via
                // onBackPressed; otherwise it stays open for another try.
                if (prayerRequestOutput.getStatus().equalsIgnoreCase("Success")) {
                    showToast("Prayer request submitted");
                    onBackPressed();
                } else
                    showToast("Prayer request submisssion failed");
            }
        });

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if (parent == prayerRequestSpinner) {
            // Reads the id at the same position in the list that backs the adapter.
            prayerTypeId = prayerTypeListModels.get(position).getId();
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
