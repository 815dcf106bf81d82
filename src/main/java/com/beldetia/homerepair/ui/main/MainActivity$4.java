package com.beldetia.homerepair.ui.main;

import com.beldetia.homerepair.R;

import unnamed.SnackbarHelper;
import unnamed.SnackbarMessage;

final class MainActivity$4 implements SnackbarMessage.MessageListener {
    final MainActivity activity;

    MainActivity$4(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void showMessage(int string_res) {
        // Project messages are shown as a snackbar in the main coordinator layout, with the string
        // resolved when it is shown.
        SnackbarHelper.show(this.activity.findViewById(R.id.coordinator_layout), this.activity.getString(string_res), 0);
    }
}
