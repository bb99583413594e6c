package com.cylatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cylatec.activities.DashBoardActivity;
import com.cylatec.activities.HomeActivity;
import com.cylatec.activities.LoginActivity;
import com.cylatec.activities.SplashActivity;
import com.cylatec.application.EcotrakApplication;
import com.cylatec.dialogues.NoteDialogue;
import com.cylatec.utility.GlobalData;
import com.squareup.picasso.Picasso;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import backend.Backend;

import com.google.gson.JsonObject;

/**
 * Starts the app as Android does, against the backend stand-in, and follows it from screen to
 * screen through the intents that the app itself starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String[] CUSTOMER = {"customer@example.com", "secret1"};
    protected static final String[] PROVIDER = {"provider@example.com", "secret2"};

    /** One backend for the whole run: the app reads its address once, when its constants load. */
    protected static Backend backend;

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = Backend.start(0);
        }
        System.setProperty("backend.url", backend.url());
        // Retrofit picks its platform by the VM's name: with Android's, it calls back on the main
        // thread, as on a device
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        Class.forName("retrofit2.Platform");
        System.setProperty("java.vm.name", vm);
        backend.reset();
        // a device always has one; Robolectric's starts without
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // each test is a new process: the app's statics that outlive its screens start empty
        EcotrakApplication.customLocationManager = null;
        DashBoardActivity.isAnyChange = false;
        GlobalData.getInstance().setGpsOn(false);
        GlobalData.getInstance().setListLocation(null);
        GlobalData.getInstance().setListLocationGPS(null);
        GlobalData.getInstance().setSelectAll(false);
        GlobalData.getInstance().setSelectAllGPS(false);
        // on a device the public folders lie in the shared storage; the file provider's roots are
        // the new process's
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Picasso's instance holds the context, caches and threads of the test that made it
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        // Android creates the manifest's content providers as the process starts (Picasso's one
        // gives it its context); Robolectric only on a first query
        for (ProviderInfo provider : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    /** The launcher intent that the manifest declares, started as the launcher starts it. */
    protected SplashActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("the manifest declares a launcher activity", launcher);
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /** Logs in from the app's start as a user of the seed (CUSTOMER or PROVIDER) and lands on Home. */
    protected HomeActivity loginAs(String[] user) {
        launch();
        LoginActivity login = next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edt_user)).setText(user[0]);
        ((EditText) login.findViewById(R.id.edt_pass)).setText(user[1]);
        login.findViewById(R.id.btn_login).performClick();
        return next(HomeActivity.class);
    }

    /** The app's preferences (PreferencesManager's file). */
    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
    }

    /** A user record of the backend's state. */
    protected static JsonObject user(String id) {
        return backend.state.byId("users", "user_id", id);
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The view that shows exactly this text, in the screen's own window, or null. */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Like findText, scrolling the lists of the window until a row shows the text. */
    protected static TextView reveal(View root, String text) {
        TextView found = findText(root, text);
        for (RecyclerView list : lists(root, new ArrayList<>())) {
            for (int i = 0; found == null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                found = findText(list, text);
            }
        }
        return found;
    }

    /** The row of a list with a shown text that contains the given one, scrolled into view; or null. */
    protected static View rowShowing(RecyclerView list, String text) {
        for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(p);
            if (holder != null && shows(holder.itemView, text)) {
                return holder.itemView;
            }
        }
        return null;
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static List<RecyclerView> lists(View root, List<RecyclerView> out) {
        if (root instanceof RecyclerView) {
            out.add((RecyclerView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                lists(((ViewGroup) root).getChildAt(i), out);
            }
        }
        return out;
    }

    protected static boolean textShown(Activity screen, String text) {
        TextView view = reveal(screen.getWindow().getDecorView(), text);
        return view != null && view.isShown();
    }

    /** Waits while the app's loading dialog shows (it keeps the user from tapping until replies are in). */
    protected static void settle() {
        waitFor(() -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown instanceof ProgressDialog && shown.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Opens a picker by its view, once the app's loading is done, and taps the entry with the text. */
    protected static void choose(View opener, String text) {
        settle();
        opener.performClick();
        tap(waitFor(() -> reveal(dialog().getWindow().getDecorView(), text)));
    }

    /** Taps the view that shows the text: itself, or the nearest parent that takes taps. */
    protected static void click(Activity screen, String text) {
        settle();
        View view = waitFor(() -> reveal(screen.getWindow().getDecorView(), text));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view as a finger does, scrolled into sight, a touch down and up at its middle (rows that take touches). */
    protected static void tap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        // a while after the last tap (not a double tap), and once scrolling has settled: down,
        // then up 50 ms later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The customer's assets of Downtown Store. */
    protected DashBoardActivity assets() {
        return assets(CUSTOMER, "Downtown Store\nStore No.-S-001   ");
    }

    /** Home's Assets tile, location permission denied (the default list), the assets of the location whose row shows the text. */
    protected DashBoardActivity assets(String[] user, String location) {
        HomeActivity home = loginAs(user);
        click(home, "Assets");
        ShadowActivity.PermissionsRequest ask = shadowOf(home).getLastRequestedPermission();
        home.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{-1});
        settle();
        tap(waitFor(() -> reveal(home.findViewById(R.id.list_location), location)));
        return next(DashBoardActivity.class);
    }

    /** The badge of a Home tile, by the tile's name. */
    protected static String badge(Activity home, String tile) {
        View name = reveal(home.getWindow().getDecorView(), tile);
        TextView badge = name == null ? null : ((View) name.getParent()).findViewById(R.id.txt_badges_home_icon);
        return badge == null ? null : badge.getText().toString();
    }

    /** The text of the latest toast, or null. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the latest toast shows the given text. */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /** The dialog shown last (app dialogs, AlertDialogs, progress dialogs), or null. */
    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The dialog of the type that shows, the latest if several (a progress dialog may show above it). */
    protected static <T extends Dialog> T shown(Class<T> type) {
        return type.cast(waitFor(() -> {
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            for (int i = dialogs.size() - 1; i >= 0; i--) {
                if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                    return dialogs.get(i);
                }
            }
            return null;
        }));
    }

    /** Writes the note in the note dialog that shows and submits it. */
    protected static void note(String text) {
        NoteDialogue note = shown(NoteDialogue.class);
        ((EditText) note.findViewById(R.id.edt_note)).setText(text);
        note.findViewById(R.id.btn_add).performClick();
    }

    /**
     * Waits for the next screen of the app that the app starts, checks its class and brings it up.
     * Screens of other apps (settings, dialer) that it starts on the way are passed over.
     */
    protected <T extends Activity> T next(Class<T> type) {
        Intent intent = waitFor(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent() == null) {
                System.err.println("passed over " + started);
                return null;
            }
            return started;
        });
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper, with background work going on, until the supplier gives a value. */
    protected static <T> T waitFor(Supplier<T> value) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting");
    }
}
