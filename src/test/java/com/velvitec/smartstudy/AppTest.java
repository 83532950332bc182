package com.velvitec.smartstudy;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.velvitec.smartstudy.repository.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;
import standin.device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Base of the tests that run the app as its users do: the backend stand-in in-process with the tests' own data
 * (src/test/resources/backend-test-data.json, where the student holds a licence, so tests can begin behind the
 * licence check), and the device stand-in driving the app's screens.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

    public static final String TEST_DATA = "src/test/resources/backend-test-data.json";
    public static final String INSTITUTE_CODE = "SMART";
    public static final String EMAIL = "student@smart.test";
    public static final String PASSWORD = "student123";

    protected BackendServer backend;
    protected Device device;
    protected final ByteArrayOutputStream screenLog = new ByteArrayOutputStream();

    /** The app's singletons outlive a test in Robolectric's class loader; a new process starts without them. */
    private static final String[] SINGLETONS = {"database.DBHelper", "database.DatabaseManager",
            "database.SyncDBController", "database.PracticeDBController", "database.PopularSearchDBController",
            "database.QuestionCountDBController", "database.StudyDBController", "database.VideoDBController",
            "database.DownloadDataDBController", "database.QuestionBankDBController",
            "database.FireBaseDataController", "database.NotificationDBController",
            "database.SamplePaperDBController", "database.ModuleStatusDBController", "database.GraphDataController",
            "utility.Preference", "utility.PreferenceHelper", "utility.CustomProgress"};

    @Before
    public void startApp() throws Exception {
        for (String name : SINGLETONS) {
            for (Field f : Class.forName("com.velvitec.smartstudy." + name).getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())
                        && f.getType().getName().endsWith(name.substring(name.indexOf('.') + 1))) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // SplashActivity's controller holds the previous test's context (Preference would load that test's), and
        // FileProvider keeps the first test's folders as its roots
        SplashActivity.fireBaseDataController = null;
        // the screen width that sizes pictures is read on a returning launch, not kept from the previous test
        com.velvitec.smartstudy.generic.InstitudeCodeActivity.pixel = 0;
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // the material library's snackbar queue is a singleton too: the previous test's last snackbar, whose timeout went with
        // that test's main looper, would keep every later one from showing
        Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
        useData(TEST_DATA);
        Device.install();
        device = new Device(new PrintStream(screenLog, true));
    }

    /** Restarts the backend stand-in with other data (e.g. the shipped stubs/backend-data.json, with no licence). */
    protected void useData(String dataFile) throws java.io.IOException {
        if (backend != null) {
            backend.stop();
        }
        backend = BackendServer.start(0, Paths.get(dataFile));
        ApiClient.HOST = "http://localhost:" + backend.port();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Starts the app from its launcher, as the user does. */
    protected Activity launch() throws Exception {
        return device.launch("com.velvitec.smartstudy.SplashActivity");
    }

    /** Runs the user's actions, one a line (see standin.device.Start), and returns the screen they end on. */
    protected Activity run(String... actions) throws Exception {
        for (String a : actions) {
            if (!device.act(a)) {
                throw new IllegalArgumentException(a);
            }
        }
        return device.current();
    }

    /** From the first start: the institute code, then log in with e-mail and password. */
    protected Activity signIn(String email, String password) throws Exception {
        launch();
        run("type edit1 S", "type edit2 M", "type edit3 A", "type edit4 R", "type edit5 T", "tap btn_login",
                "tap btnLogin", "type etEmail " + email, "type etPassword " + password, "tap btnLogin");
        return device.current();
    }

    /** The licensed student, signed in, on the home tab. */
    protected Activity signIn() throws Exception {
        Activity home = signIn(EMAIL, PASSWORD);
        assertEquals("HomeTabActivity", home.getClass().getSimpleName());
        return home;
    }

    /** The texts of the shown views with that id name, list rows included. */
    protected List<String> texts(String idName) {
        List<String> texts = new ArrayList<>();
        for (int n = 1; ; n++) {
            View v = device.find(idName, n);
            if (v == null) {
                return texts;
            }
            texts.add(v instanceof TextView ? ((TextView) v).getText().toString() : "");
        }
    }

    protected View view(String idName) {
        View v = device.find(idName, 1);
        assertNotNull("no shown view " + idName, v);
        return v;
    }

    protected String screenName() {
        return device.current().getClass().getSimpleName();
    }

    private NetworkInfo network;

    /** The device loses its connection (false) or gets it back (true). */
    protected void connected(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) device.current().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!on) {
            network = cm.getActiveNetworkInfo();
        }
        Shadows.shadowOf(cm).setActiveNetworkInfo(on ? network : null);
    }
}
