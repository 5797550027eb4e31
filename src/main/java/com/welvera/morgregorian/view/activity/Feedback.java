/*
 * Collects name, email, mobile and feedback text in a form inside the drawer shell, and sends them
 * through FeedbackViewModel when the save button is pressed. A submission goes out only when all
 * four fields are non-empty. The reply's status decides between a success toast that leaves the
 * page and an error toast that keeps the form open.
 */
package com.welvera.morgregorian.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.welvera.morgregorian.R;
import com.welvera.morgregorian.models.CommonOutputModel;
import com.welvera.morgregorian.models.FeedbackInputModel;
import com.welvera.morgregorian.viewmodel.FeedbackViewModel;

public class Feedback extends DrawerLayoutActivity {

    TextView save_btn;
    EditText feedback_td, name_td, email_td, mobile_td;
    FeedbackViewModel feedbackViewModel;
    LiveData<CommonOutputModel> liveData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.activity_feedback, null, false);
        root_layout.addView(view, 0);
        top_title_td.setText(getResources().getString(R.string.feedback));

        email_td = view.findViewById(R.id.email_td);
        name_td = view.findViewById(R.id.name_td);
        mobile_td = view.findViewById(R.id.mobile_td);
        feedback_td = view.findViewById(R.id.feedback_td);
        save_btn = view.findViewById(R.id.save_btn);

        feedbackViewModel = ViewModelProviders.of(this).get(FeedbackViewModel.class);

        save_btn.setOnClickListener(v -> {
            // Emptiness is tested on the raw text, while the values stored in the model below are
            // trimmed.
            if (!name_td.getText().toString().equals("") && !email_td.getText().toString().equals("") &&
                    !mobile_td.getText().toString().equals("") && !feedback_td.getText().toString().equals("")) {

                FeedbackInputModel model = new FeedbackInputModel();
                // The form has no address field, so an empty address is always sent.
                model.setAddress("");
                model.setName(name_td.getText().toString().trim());
                model.setEmail(email_td.getText().toString().trim());
                model.setMobile(mobile_td.getText().toString().trim());
                model.setFeedbacks(feedback_td.getText().toString().trim());
                showProgress();
                // Each valid press starts a new request and observes its LiveData with this
                // activity as owner.
                liveData = feedbackViewModel.saveFeedback(model);
                liveData.observe(this, new Observer<CommonOutputModel>() {
                    @Override
                    public void onChanged(@Nullable CommonOutputModel model) {

                        dismissProgress();
                        // The status is matched against "Success" ignoring case, so "SUCCESS" also
                        // counts, and a null status leads to the error toast. After a success,
                        // onBackPressed leaves the form.
                        if (model.getStatus() != null && model.getStatus().equalsIgnoreCase("Success")) {
                            showToast("Feedback submitted!");
                            onBackPressed();
                        } else {
                            showToast("Something went wrong..Try again after sometime");
                        }
                    }
                });

            } else {
                showToast("Enter all details!");
            }
        });
    }
}
