/*
 * Shows the first-run settings screen where the user picks a currency and a measurement system,
 * then saves both and tells the host activity that setup is finished. onCreateView only looks up
 * the views. onActivityCreated restores the stored choices into the spinners and installs
 * listeners that keep currencyEdit, selectedCurrency and measurementSystem in step with what is
 * selected. The done button reads those fields, writes them to AppSettings, marks the intro as
 * shown and calls the listener obtained in onAttach.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.beldetia.homerepair.R;
import com.google.android.material.button.MaterialButton;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("ALL")
public final class IntroSettingsFragment extends BaseFragment {
    EditText currencyEdit;
    String selectedCurrency;
    int currencyPosition;
    /**
     * Holds the measurement spinner index plus one, so the first entry is stored as 1.
     */
    int measurementSystem;
    private Spinner currencySpinner;
    private Spinner measurementSpinner;
    private MaterialButton doneButton;

    private OnSetupDoneListener listener;

    public interface OnSetupDoneListener {
        void onSetupDone();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The hosting activity must implement OnSetupDoneListener; if it doesn't, the cast
            // throws, the trace is printed and listener is not assigned.
            listener = (OnSetupDoneListener) getActivity();
        } catch (ClassCastException e) {
            // Activity does not implement the listener.
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.intro_settings, container, false);

        currencyEdit = (EditText) view.findViewById(R.id.currency_edit);
        currencySpinner = (Spinner) view.findViewById(R.id.currency_spinner);
        measurementSpinner = (Spinner) view.findViewById(R.id.measurement_system_spinner);
        doneButton = (MaterialButton) view.findViewById(R.id.onboarding_button_done);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Сurrency choose
        final String[] currencies = getResources().getStringArray(R.array.settings_currency_values);
        final String savedCurrency = AppSettings.getString("pref_currency", "");
        // The slot one past the array is the custom-entry choice, so four codes give slot 4. The
        // spinner must hold at least that many items for this selection to land. It is selected
        // first and stays selected when the stored code matches no array entry.
        currencyPosition = currencies.length;
        final List<String> list = Arrays.asList(currencies);
        currencySpinner.setSelection(currencyPosition);
        for (String code : list) {
            if (code.equals(savedCurrency)) {
                // On a match the selection moves to the last index that holds the stored code.
                int position = list.lastIndexOf(savedCurrency);
                currencySpinner.setSelection(position);
            }
        }
        currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Custom slot: the field becomes editable. A stored code that is in the array is
                // cleared from the field, while a stored code outside the array is shown again for
                // editing.
                if (position == currencyPosition) {
                    currencyEdit.setEnabled(true);
                    currencyEdit.setFocusableInTouchMode(true);
                    currencyEdit.requestFocus();
                    if (list.contains(savedCurrency)) {
                        currencyEdit.setText("");
                    } else {
                        currencyEdit.setText(savedCurrency);
                    }
                } else {
                    // A listed code fills the field read-only and is the value the done button
                    // saves.
                    selectedCurrency = currencies[position];
                    currencyEdit.setText(selectedCurrency);
                    currencyEdit.setEnabled(false);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapter) {
            }
        });

        // Measurement system choose
        if (AppSettings.getMeasuresSetting() != -1) {
            // Stored settings are one-based and spinner indexes are zero-based, so setting 2
            // selects index 1; a stored -1 leaves the layout's default selection.
            measurementSpinner.setSelection(AppSettings.getMeasuresSetting() - 1);
        }
        measurementSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Converts the index back to the one-based value that the done button stores.
                measurementSystem = i + 1;
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // In custom mode an empty field saves nothing, so the previously stored currency
                // is kept.
                if (currencySpinner.getSelectedItemPosition() == currencyPosition){
                    if (currencyEdit.getText().length() > 0) {
                        AppSettings.putString("pref_currency", currencyEdit.getText().toString());
                    }
                } else {
                    AppSettings.putString("pref_currency", selectedCurrency);
                }

                AppSettings.setMeasuresSetting(measurementSystem);
                AppSettings.markIntroShown("app_intro");
                // The listener runs only after every setting has been written, so the host sees
                // the saved values.
                listener.onSetupDone();
            }
        });
    }
}
