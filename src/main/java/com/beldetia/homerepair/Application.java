/*
 * Runs once per process start: it points PreferenceHolder at the default SharedPreferences, then
 * fills in two settings only while they are still unset, a currency picked from a string array by
 * the device's country and a measures value.
 */
package com.beldetia.homerepair;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import unnamed.AppSettings;
import unnamed.CountryUtils;
import unnamed.PreferenceHolder;

public class Application extends android.app.Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // This is assigned before any AppSettings call in this method.
        PreferenceHolder.preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // On first launch pick a default currency by country
        String currency = AppSettings.getString("pref_currency", "");
        // An empty string means no currency has been saved yet. Once a value is stored, this whole
        // block is skipped on later starts.
        if (currency.equals("")) {
            // The indexes used below need the settings_currency_values array to hold at least ten
            // entries. Index 0 is the fallback when no listed country matches.
            String[] currencyValues = getResources().getStringArray(R.array.settings_currency_values);
            // The checks run in this order, so the first one that matches decides the currency.
            if (CountryUtils.isEuropeanUnion()) {
                AppSettings.setString("pref_currency", currencyValues[1]);
            } else if (CountryUtils.isUnitedKingdom()) {
                AppSettings.setString("pref_currency", currencyValues[2]);
            } else if (CountryUtils.isRussia()) {
                AppSettings.setString("pref_currency", currencyValues[6]);
            } else if (CountryUtils.isBelarus()) {
                AppSettings.setString("pref_currency", currencyValues[7]);
            } else if (CountryUtils.isUkraine()) {
                AppSettings.setString("pref_currency", currencyValues[8]);
            } else if (CountryUtils.isKazakhstan()) {
                AppSettings.setString("pref_currency", currencyValues[9]);
            } else {
                AppSettings.setString("pref_currency", currencyValues[0]);
            }
        }
        // Default measures setting: 2 for the US and UK, 1 elsewhere
        if (AppSettings.getMeasuresSetting() == -1) {
            // A stored value of -1 means the measures setting has not been chosen yet.
            if (CountryUtils.isUsa() || CountryUtils.isUnitedKingdom())
                AppSettings.setMeasuresSetting(2);
            else
                AppSettings.setMeasuresSetting(1);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
