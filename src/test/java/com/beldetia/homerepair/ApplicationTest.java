/*
 * Checks the settings the application writes on its first start for a given locale, and that a
 * later start leaves stored values alone. Enclosed runs each nested class as a test class of its
 * own, each with its own qualifiers.
 */
package com.beldetia.homerepair;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AppSettings;

/**
 * CountryUtils reads the country once per class loader, so each locale runs in a sandbox of its
 * own (a distinct instrumentedPackages value gives a new one).
 */
@RunWith(Enclosed.class)
public class ApplicationTest {

    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "en-rGB", instrumentedPackages = "unnamed.CountryUtils")
    public static class UnitedKingdom {
        @Test
        public void firstStartStoresPoundsAndImperialUnits() {
            assertEquals("GBP", AppSettings.getString("pref_currency", ""));
            assertEquals(2, AppSettings.getMeasuresSetting());
        }

        @Test
        public void storedCurrencyAndUnitsAreKeptOnLaterStarts() {
            AppSettings.setString("pref_currency", "CHF");
            AppSettings.setMeasuresSetting(1);
            // Calling onCreate again stands for a later start: the values set just before must
            // survive it rather than be replaced by the locale defaults.
            RuntimeEnvironment.getApplication().onCreate();
            assertEquals("CHF", AppSettings.getString("pref_currency", ""));
            assertEquals(1, AppSettings.getMeasuresSetting());
        }
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "de-rDE", instrumentedPackages = "unnamed.CountryUtils.")
    public static class Germany {
        @Test
        public void firstStartStoresEurosAndMetricUnits() {
            assertEquals("EUR", AppSettings.getString("pref_currency", ""));
            assertEquals(1, AppSettings.getMeasuresSetting());
        }
    }
}
