/*
 * Currency setting stored under "pref_currency" in AppSettings and edited in a dialog that offers
 * a spinner of predefined currencies plus one custom choice backed by a text field. The arrays
 * settings_currency_values and settings_currency_entries are parallel, so a code's index in the
 * first gives its display name in the second. The summary shows that name for a listed code and
 * the raw text for a custom one. The dialog fragment reads the stored code when bound and keeps
 * the chosen code in selectedCurrency across recreation. On Save it writes through saveCurrency
 * and updates the summary.
 */
package com.beldetia.homerepair.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.preference.DialogPreference;
import androidx.preference.PreferenceDialogFragmentCompat;

import com.beldetia.homerepair.R;

import java.util.Arrays;
import java.util.List;

import unnamed.AppSettings;

public class CurrencyPreference extends DialogPreference {

    /**
     * Package-private so the dialog can read it as its starting choice; in this class only
     * saveCurrency assigns it.
     */
    String currency;
    private String summary;

    public CurrencyPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        summary = context.getString(R.string.settings_app_currency_summary);
        // save and cancel button labels of the dialog
        setPositiveButtonText(getContext().getString(R.string.button_save));
        setNegativeButtonText(getContext().getString(R.string.button_cancel));

        // Read once at construction, so the summary shows the value stored at that moment until
        // the dialog sets it again.
        String currencyCode = AppSettings.getString("pref_currency", "");
        String[] currencyNames = context.getResources().getStringArray(R.array.settings_currency_entries);
        List<String> currencyCodes = Arrays.asList(context.getResources().getStringArray(R.array.settings_currency_values));

        // show the name of a listed currency, otherwise the stored custom value
        boolean isListed = false;
        for (String code : currencyCodes) {
            if (code.equals(currencyCode)) {
                // If a code appears more than once, lastIndexOf makes the name at its last
                // occurrence win.
                setSummary(currencyNames[currencyCodes.lastIndexOf(currencyCode)]);
                isListed = true;
            }
        }
        if (!isListed) {
            setSummary(currencyCode);
        }
    }

    @Override
    public final Object onGetDefaultValue(TypedArray a, int index) {
        // The XML default value is read as a string.
        return a.getString(index);
    }

    // the stored currency is always used instead of the given value
    @Override
    protected final void onSetInitialValue(Object value) {
        super.onSetInitialValue(AppSettings.getString("pref_currency", ""));
    }

    /**
     * Updates the field and the stored setting only; callers set the summary themselves.
     */
    public final void saveCurrency(String currencyCode) {
        currency = currencyCode;
        AppSettings.setString("pref_currency", currency);
    }

    public static final class CurrencyPreferenceDialog extends PreferenceDialogFragmentCompat {

        private Spinner currencySpinner;
        private EditText customCurrencyInput;
        private int customIndex;
        private String[] currencyEntries;
        private String[] currencyValues;
        private String selectedCurrency;

        /**
         * PreferenceDialogFragmentCompat's getPreference finds the owning preference through the
         * "key" argument, so this key must match the preference's key.
         */
        public static CurrencyPreferenceDialog newInstance(String key) {
            CurrencyPreferenceDialog fragment = new CurrencyPreferenceDialog();
            Bundle args = new Bundle(1);
            args.putString("key", key);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            if (savedInstanceState == null) {
                // A fresh dialog starts from the preference's field, and a recreated one from the
                // value saved in onSaveInstanceState.
                selectedCurrency = ((CurrencyPreference) getPreference()).currency;
            } else {
                selectedCurrency = savedInstanceState.getString("CurrencyPreferenceDialogFragment.value");
            }
        }

        @Override
        public final View onCreateDialogView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.prefs_currency_dialog, null);

            customCurrencyInput = view.findViewById(R.id.edit_currency);
            currencySpinner = view.findViewById(R.id.currency_spinner);

            currencyEntries = context.getResources().getStringArray(R.array.settings_currency_entries);
            currencyValues = context.getResources().getStringArray(R.array.settings_currency_values);
            // the spinner item after the listed values stands for a custom currency
            customIndex = currencyValues.length;

            return view;
        }

        @Override
        public final void onBindDialogView(View view) {
            super.onBindDialogView(view);

            String currencyCode = AppSettings.getString("pref_currency", "");
            final List<String> currencyValueList = Arrays.asList(currencyValues);

            // The selection starts on the custom position and moves to a listed one only on a
            // match; with 5 listed values the custom item is position 5, and a stored code equal
            // to values[2] selects 2.
            currencySpinner.setSelection(customIndex);
            for (String code : currencyValueList) {
                if (code.equals(currencyCode)) {
                    int index = currencyValueList.lastIndexOf(currencyCode);
                    currencySpinner.setSelection(index);
                }
            }

            currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The text field is editable only for the custom item; it is filled with the
                    // stored code when that code is itself custom, and cleared when the stored
                    // code is a listed one.
                    if (position == customIndex) {
                        customCurrencyInput.setEnabled(true);
                        customCurrencyInput.setFocusableInTouchMode(true);
                        customCurrencyInput.requestFocus();

                        if (currencyValueList.contains(currencyCode)) {
                            customCurrencyInput.setText("");
                        } else {
                            customCurrencyInput.setText(currencyCode);
                        }

                    } else {
                        // For a listed item the field shows the chosen code but stays disabled.
                        selectedCurrency = currencyValues[position];
                        customCurrencyInput.setText(selectedCurrency);
                        customCurrencyInput.setEnabled(false);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        @Override
        public final void onDialogClosed(boolean positiveResult) {
            if (positiveResult) {
                if (currencySpinner.getSelectedItemPosition() == customIndex) {
                    // An empty custom entry saves nothing, so the previous currency and summary
                    // stay as they were.
                    if (customCurrencyInput.getText().length() > 0) {
                        String customCurrencyType = customCurrencyInput.getText().toString();
                        ((CurrencyPreference) getPreference()).saveCurrency(customCurrencyType);
                        ((CurrencyPreference) getPreference()).setSummary(customCurrencyType);
                    }
                } else {
                    ((CurrencyPreference) getPreference()).saveCurrency(selectedCurrency);
                    ((CurrencyPreference) getPreference()).setSummary(currencyEntries[currencySpinner.getSelectedItemPosition()]);
                }
            }
        }

        @Override
        public final void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Read back in onCreate, so a recreated dialog keeps the listed choice made before
            // rotation.
            outState.putString("CurrencyPreferenceDialogFragment.value", selectedCurrency);
        }
    }
}
