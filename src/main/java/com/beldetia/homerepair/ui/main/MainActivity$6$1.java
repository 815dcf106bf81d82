package com.beldetia.homerepair.ui.main;

import android.content.Intent;

import com.beldetia.homerepair.ui.settings.SettingsActivity;

final class MainActivity$6$1 implements Runnable {
    final MainActivity$6 outer;
    final Intent intent;

    MainActivity$6$1(MainActivity$6 owner, Intent intent) {
        outer = owner;
        this.intent = intent;
    }

    @Override
    public final void run() {
        this.intent.setClass(outer.activity, SettingsActivity.class);
        // Request code 101 lets MainActivity recognise the settings result and restart on result
        // code 11.
        outer.activity.startActivityForResult(this.intent, 101);
    }
}
