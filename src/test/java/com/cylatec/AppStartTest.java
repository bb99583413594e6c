/*
 * Checks that a launch with no one logged in goes from the splash screen to the login screen, with
 * the user and password fields and the login button shown.
 */
package com.cylatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cylatec.activities.LoginActivity;
import com.cylatec.application.EcotrakApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTest {

    @Test
    public void theLauncherStartsSplashThenLoginWhenNoOneIsLoggedIn() {
        launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof EcotrakApplication);

        // The splash screen starts the login screen itself; next() waits for that intent and
        // builds the screen from it.
        LoginActivity login = next(LoginActivity.class);
        assertEquals(View.VISIBLE, login.findViewById(R.id.edt_user).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.edt_pass).getVisibility());
        assertTrue(login.findViewById(R.id.btn_login).isShown());
    }
}
