/*
 * Relaunches the app: restart starts MainActivity in a new task that clears the existing one, and
 * the Restart activity calls it as soon as it is created and then ends the whole process with
 * System.exit(0).
 */
package com.beldetia.homerepair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.beldetia.homerepair.ui.main.MainActivity;

public class Restart extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restart(this);
        System.exit(0);
    }

    public static void restart(Activity activity) {
        Intent i = new Intent(activity, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
    }
}
