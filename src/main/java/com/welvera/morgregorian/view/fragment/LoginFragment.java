/*
 * Handles the login screen: it checks that both fields are filled, asks LoginViewModel to check
 * the credentials, and on success stores the login state, first name and user id in
 * PreferenceManager before opening the dashboard as a new task. The sign-up link swaps in
 * SignUpFragment through replaceFragment, and skip opens the dashboard without logging in. The
 * progress indicator is shown at the start of every login tap and dismissed on each outcome.
 */
package com.welvera.morgregorian.view.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.welvera.morgregorian.R;
import com.welvera.morgregorian.models.LoginServiceOutput;
import com.welvera.morgregorian.utils.preference.PreferenceManager;
import com.welvera.morgregorian.view.activity.DashBoardPage;
import com.welvera.morgregorian.viewmodel.LoginViewModel;

public class LoginFragment extends BaseFragment {
    TextView signup_td, skip_btn, login_td;
    FragmentTransaction fragmentTransaction;
    EditText email_td, password_td;
    LoginViewModel loginViewModel;
    LiveData<LoginServiceOutput> loginServiceOutputLiveData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_login, container, false);
        signup_td = rootView.findViewById(R.id.signup_td);
        skip_btn = rootView.findViewById(R.id.skip_btn);
        email_td = rootView.findViewById(R.id.email_td);
        password_td = rootView.findViewById(R.id.password_td);
        login_td = rootView.findViewById(R.id.login_td);
        // OR-ing keeps the view's existing paint flags and adds the underline.
        skip_btn.setPaintFlags(skip_btn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        signup_td.setOnClickListener(v -> {
            replaceFragment(new SignUpFragment());
        });
        skip_btn.setOnClickListener(v -> {
            // This screen is left in place, so back returns to it.
            getActivity().startActivity(new Intent(getActivity(), DashBoardPage.class));
        });
        login_td.setOnClickListener(v -> {
            // Shown before validation, which is why the empty-field branch below dismisses it too.
            showProgress();
            // Input made only of spaces counts as empty because of trim, but the untrimmed text is
            // what gets sent.
            if (email_td.getText().toString().trim().length() != 0 &&
                    password_td.getText().toString().trim().length() != 0) {
                // Each tap asks for a new LiveData and observes it with the fragment as owner, so
                // the callback runs only while the fragment is started.
                loginServiceOutputLiveData = loginViewModel.checkLogin(email_td.getText().toString(), password_td.getText().toString());
                loginServiceOutputLiveData.observe(this, new Observer<LoginServiceOutput>() {
                    @Override
                    public void onChanged(LoginServiceOutput loginServiceOutput) {
                        dismissProgress();
                        // null means the request failed. Status 1 means the credentials were
                        // rejected. Any other status counts as success, and the first client entry
                        // supplies the name and login id.
                        if (loginServiceOutput == null)
                            showToast("Something went wrong..Try again after sometime");
                        else if (loginServiceOutput.getStatus() == 1)
                            showToast("Username and Password doesnot match");
                        else {
                            PreferenceManager.getInstance().setLoginStatus(true);
                            PreferenceManager.getInstance().setFirstName(loginServiceOutput.getClientlist().get(0).getFname());
                            // Stored as text; RetreatBookingFirstFragment parses it back with
                            // Integer.parseInt when building a booking.
                            PreferenceManager.getInstance().setUserId(""+loginServiceOutput.getClientlist().get(0).getLoginid());
                            Intent intent = new Intent(getActivity(), DashBoardPage.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            // finishAffinity closes this activity and the ones below it with the
                            // same affinity, so back from the dashboard does not return to login.
                            getActivity().finishAffinity();
                        }
                    }
                });
            } else {
                dismissProgress();
                showToast("Enter username and password");
            }
        });
        return rootView;
    }

    /**
     * The new fragment replaces this one in container_layout and the transaction goes on the back
     * stack, so back restores the login form. commitAllowingStateLoss lets the commit run even
     * after the activity saved its state. Any exception, such as getActivity returning null, is
     * caught, so the tap does nothing.
     */
    public void replaceFragment(Fragment someFragment) {
        try {
            fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container_layout, someFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }
}
