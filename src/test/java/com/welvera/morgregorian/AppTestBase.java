package com.welvera.morgregorian;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvera.morgregorian.apistub.ApiServer;
import com.welvera.morgregorian.retrofit.ApiClient;
import com.welvera.morgregorian.retrofit.ApiInterface;
import com.welvera.morgregorian.utils.preference.PreferenceManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the API stand-in once per run, points the app's api.base.url setting at it, and gives the
 * tests a few ways to drive the app as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ApiServer server;

    @Before
    public void startServer() {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("api.base.url", server.baseUrl());
        }
    }

    /**
     * Runs the main looper, its clock and so its layout frames as on a phone, until the condition
     * holds; fails after about ten seconds.
     */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Picks a spinner row from code; as on a phone, the listener hears of it after the next layout. */
    protected static void choose(Spinner spinner, int position) {
        spinner.setSelection(position);
        waitFor(() -> !spinner.isLayoutRequested());
    }

    protected static <T extends Activity> T launch(Class<T> page) {
        return launch(page, new Intent(RuntimeEnvironment.getApplication(), page));
    }

    protected static <T extends Activity> T launch(Class<T> page, Intent intent) {
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** Stores a logged-in user, as LoginFragment does after a good login. */
    protected static void logIn(String userId) {
        PreferenceManager.getInstance().setLoginStatus(true);
        PreferenceManager.getInstance().setUserId(userId);
    }

    /** Registers a new user on the API stand-in through the app's own API and returns the login id. */
    protected static String newUser() throws IOException {
        String email = "user" + System.nanoTime() + "@example.com";
        return "" + ApiClient.getClient().create(ApiInterface.class).setSignUp("Test", "User", email, "Male",
                "pw", "1", "", "01/01/1990", "0", "1").execute().body().getLoginid();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the action while the endpoint drops its requests, and waits for the app's error toast. */
    protected static void tellsOfFailureWhileDown(String endpoint, Runnable action) {
        server.setDown(endpoint, true);
        try {
            action.run();
            waitFor(() -> "Something went wrong..Try again after sometime".equals(lastToast()));
        } finally {
            server.setDown(endpoint, false);
        }
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the list shows at least min rows, laid out, and returns it. */
    protected static RecyclerView waitForRows(Activity activity, int listId, int min) {
        RecyclerView list = activity.findViewById(listId);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= min);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
