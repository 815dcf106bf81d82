/*
 * Walks the intro flow under Robolectric. A fresh MainActivity hands on to IntroActivity, the
 * pager is stepped to its last page, and done stores the chosen settings and opens the main
 * screen. A second test checks that a stored currency the test calls custom is shown and kept.
 */
package com.beldetia.homerepair.ui.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.beldetia.homerepair.R;
import com.beldetia.homerepair.StartApp;
import com.beldetia.homerepair.ui.main.MainActivity;

import org.junit.Test;

import java.time.Duration;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void firstStartShowsTheIntroWhoseDoneButtonStoresTheChoicesAndOpensTheMainScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no intro flag stored, MainActivity finishes and starts the intro. That started
        // intent is used to build the intro, so the intro gets the same extras.
        assertTrue(main.isFinishing());
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        intro.findViewById(R.id.onboarding_button_start).performClick();
        // Six presses move the pager from page 0 to page 6; idling after each lets every page
        // change finish before the next press.
        for (int i = 0; i < 6; i++) {
            intro.findViewById(R.id.btn_next).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(6, ((ViewPager) intro.findViewById(R.id.pager)).getCurrentItem());

        ((Spinner) intro.findViewById(R.id.currency_spinner)).setSelection(1);
        ((Spinner) intro.findViewById(R.id.measurement_system_spinner)).setSelection(1);
        // Spinner selection callbacks are posted, so idling delivers them before done is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        intro.findViewById(R.id.onboarding_button_done).performClick();
        assertEquals("EUR 2 true", AppSettings.getString("pref_currency", "") + " " + AppSettings.getMeasuresSetting()
                + " " + AppSettings.getBoolean("app_intro", false));
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void aCustomCurrencyStaysSelectedAndIsKept() {
        AppSettings.putString("pref_currency", "EU");
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ((ViewPager) intro.findViewById(R.id.pager)).setCurrentItem(6);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("EU", ((EditText) intro.findViewById(R.id.currency_edit)).getText().toString());
        // Pressing done with nothing changed must store the custom code unchanged.
        intro.findViewById(R.id.onboarding_button_done).performClick();
        assertEquals("EU", AppSettings.getString("pref_currency", ""));
    }
}
