/*
 * Checks login and sign-up on LoginActivity against the test server. A right password stores the
 * login and opens the dashboard; blank or wrong input shows a toast and stores nothing; skip opens
 * the dashboard without logging in. Sign-up shows a SignUpFragment in `container_layout`.
 * `openSignUp` waits for its country spinner's adapter before `fill` writes the four text fields,
 * which the sign-up tests then adjust. Login state is read back through the PreferenceManager
 * singleton.
 */
package com.welvera.morgregorian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import com.welvera.morgregorian.utils.preference.PreferenceManager;
import com.welvera.morgregorian.view.activity.DashBoardPage;
import com.welvera.morgregorian.view.activity.LoginActivity;
import com.welvera.morgregorian.view.fragment.SignUpFragment;

import org.junit.Test;

public class LoginJobTest extends AppTestBase {

    @Test
    public void rightPasswordStoresLoginAndOpensDashboard() {
        LoginActivity activity = launch(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.email_td)).setText("anna@example.com");
        ((EditText) activity.findViewById(R.id.password_td)).setText("anna123");
        activity.findViewById(R.id.login_td).performClick();
        // Login completes asynchronously, so the test waits on the stored status before checking
        // the stored user id.
        waitFor(() -> PreferenceManager.getInstance().getLoginStatus());
        assertEquals("1", PreferenceManager.getInstance().getUserId());
        assertEquals(DashBoardPage.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void blankOrWrongLoginIsRefusedAndSkipOpensDashboardLoggedOut() {
        LoginActivity activity = launch(LoginActivity.class);
        // Empty fields are refused without a request, so the toast is asserted right after the
        // click with no wait.
        activity.findViewById(R.id.login_td).performClick();
        assertEquals("Enter username and password", lastToast());
        type(activity, R.id.email_td, "anna@example.com");
        type(activity, R.id.password_td, "thomas123");
        activity.findViewById(R.id.login_td).performClick();
        // A wrong password gets the server's mismatch reply as a toast and leaves the login status
        // false.
        waitFor(() -> "Username and Password doesnot match".equals(lastToast()));
        assertFalse(PreferenceManager.getInstance().getLoginStatus());
        // The login click is repeated under `tellsOfFailureWhileDown` with the Userlogin call
        // named, covering a failed request.
        tellsOfFailureWhileDown("Userlogin", () -> activity.findViewById(R.id.login_td).performClick());
        activity.findViewById(R.id.skip_btn).performClick();
        assertEquals(DashBoardPage.class.getName(), nextStarted().getComponent().getClassName());
        // Skipping opens the dashboard but stores no login.
        assertFalse(PreferenceManager.getInstance().getLoginStatus());
    }

    @Test
    public void signUpWithNewEmailRegistersAndLogsIn() {
        LoginActivity activity = openSignUp();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_layout) instanceof SignUpFragment);
        // The country list is loaded before filling, and holds three entries.
        assertEquals(3, ((Spinner) activity.findViewById(R.id.countrySpinner)).getAdapter().getCount());
        // A timestamped email is new to the server, so registration succeeds instead of hitting
        // the taken-email reply.
        fill(activity, "new" + System.nanoTime() + "@example.com");
        activity.findViewById(R.id.signup_btn).performClick();
        waitFor(() -> PreferenceManager.getInstance().getLoginStatus());
        // After sign-up, the server's new login id is stored, so it must not be empty.
        assertFalse(PreferenceManager.getInstance().getUserId().isEmpty());
        assertEquals(DashBoardPage.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void signUpRefusesTakenEmailAndBlankField() {
        LoginActivity activity = openSignUp();
        fill(activity, "anna@example.com");
        // A space in the last name counts as blank, so this attempt fails locally before the taken
        // email ever reaches the server.
        type(activity, R.id.lname_td, " ");
        activity.findViewById(R.id.signup_btn).performClick();
        assertEquals("Enter all details!", lastToast());
        type(activity, R.id.lname_td, "Joseph");
        activity.findViewById(R.id.signup_btn).performClick();
        // With every field filled, the server refuses the already registered email and no login is
        // stored.
        waitFor(() -> "Emailid already Registered".equals(lastToast()));
        assertFalse(PreferenceManager.getInstance().getLoginStatus());
        tellsOfFailureWhileDown("userregister", () -> activity.findViewById(R.id.signup_btn).performClick());
    }

    private static LoginActivity openSignUp() {
        LoginActivity activity = launch(LoginActivity.class);
        activity.findViewById(R.id.signup_td).performClick();
        // The fragment appears only after the click, so the spinner can be null at first and must
        // be null-checked before its adapter is read.
        waitFor(() -> {
            Spinner countries = activity.findViewById(R.id.countrySpinner);
            return countries != null && countries.getAdapter() != null;
        });
        return activity;
    }

    private static void fill(LoginActivity activity, String email) {
        type(activity, R.id.fname_td, "Mary");
        type(activity, R.id.lname_td, "Paul");
        type(activity, R.id.email_td, email);
        type(activity, R.id.password_td, "mary123");
    }

    private static void type(LoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
