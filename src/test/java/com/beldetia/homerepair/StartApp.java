/*
 * Follows the app from its launcher entry to the first screen that stays open, then writes that
 * screen's text to standard output. Each hop builds and sets up an activity and drains the main
 * looper. texts then walks the view tree depth first.
 */
package com.beldetia.homerepair;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSettings;

/**
 * The start command (README): starts the manifest's launcher activity under Robolectric, as the
 * host would (TestApplication creates the manifest's content providers), follows the screen it hands on to, and prints what that screen shows (and the
 * drawer's items, where it has a drawer).
 * Run with: mvn -B -q test -Dtest=StartApp (a first start: the intro), or add -Dintro=done to start
 * as after the intro has been done (the main screen).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The intro flag is stored before any activity is built, so the launched activity already
        // sees it.
        if ("done".equals(System.getProperty("intro"))) {
            AppSettings.markIntroShown("app_intro");
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Activity activity = start(launcher.activityInfo.name, launch);
        System.out.println("Launcher: " + launcher.activityInfo.name);
        // Continues only while the current activity finishes itself and has started another. It
        // stops at the first activity that stays open, or at a finishing one that started nothing.
        for (Intent next; activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            activity = start(next.getComponent().getClassName(), next);
            System.out.println("It opens: " + activity.getClass().getName());
        }
        System.out.println("Screen shows:");
        for (String text : texts(activity.getWindow().getDecorView(), new ArrayList<>())) {
            System.out.println("  " + text);
        }
        View drawer = activity.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_slider_layout);
        if (drawer != null) {
            // shownOnly is false here, so drawer items still count when the drawer is closed and
            // off screen.
            System.out.println("Drawer: " + String.join(" | ", texts(drawer, new ArrayList<>(), false)));
        }
    }

    /**
     * asSubclass throws ClassCastException if the name is not an Activity. Idling the main looper
     * runs posted work, so the screen is settled before it is read.
     */
    static Activity start(String name, Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The texts of the shown text views under view, in layout order. */
    public static List<String> texts(View view, List<String> texts) {
        return texts(view, texts, true);
    }

    /**
     * A view adds its own text before its children's, which gives layout order. It needs non-empty
     * text and must itself be VISIBLE. With shownOnly set, every ancestor must also be shown and
     * some part of the view must lie inside the window.
     */
    static List<String> texts(View view, List<String> texts, boolean shownOnly) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getVisibility() == View.VISIBLE
                && (!shownOnly || view.isShown() && view.getGlobalVisibleRect(new Rect()))) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts, shownOnly);
        }
        return texts;
    }
}
