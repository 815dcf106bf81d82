package com.beldetia.homerepair.ui.calcs;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.beldetia.homerepair.R;
import com.beldetia.homerepair.ui.widget.NonSwipeableViewPager;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.material.tabs.TabLayout;

import unnamed.DisplayPrefsActivity;
import unnamed.CalcPagerAdapter;

/**
 * Container activity for three calculation pages
 */
public class CalculationsActivity extends DisplayPrefsActivity {

    private EasyTracker tracker;
    public NonSwipeableViewPager viewPager;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_calculations;
    }

    @Override
    public final void markReady() {
        super.markReady();

        handlesHomeUp = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tracker = EasyTracker.getInstance(this);

        // Both "cid" and "fid" extras are required. They are passed on to the pager adapter.
        int calcId = getIntent().getExtras().getInt("cid");
        int fid = getIntent().getExtras().getInt("fid");

        // Fragment pager
        viewPager = findViewById(R.id.view_pager);

        // Pager adapter
        CalcPagerAdapter tabsAdapter = new CalcPagerAdapter(getSupportFragmentManager(), this, fid, calcId);
        viewPager.setAdapter(tabsAdapter);
        // A limit of 2 keeps the neighbouring pages alive. With three pages, no page fragment is
        // destroyed while paging.
        viewPager.setOffscreenPageLimit(2);

        // Tabs layout
        TabLayout layout = findViewById(R.id.tab_layout);
        layout.setupWithViewPager(viewPager);


        // The first child of TabLayout is the strip with one view per tab. setupWithViewPager must
        // run first so that those tab views exist.
        LinearLayout tabStrip = (LinearLayout) layout.getChildAt(0);

        // Consume touches on tabs so that pages can't be switched by tapping them
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Every touch is consumed, so pages change only through showSecondPage,
                    // showThirdPage and back navigation.
                    return true;
                }
            });
        }
    }

    public final void showSecondPage() {
        viewPager.setCurrentItem(1);
    }

    public final void showThirdPage() {
        viewPager.setCurrentItem(2);
    }

    /**
     * Back button (Home button pressed)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                navigateBack();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Back key pressed
     */
    @Override
    public void onBackPressed() {
        navigateBack();
    }

    /**
     * Back moves one page at a time. Only page 0 closes the activity, and any index above 2 does
     * nothing.
     */
    private void navigateBack() {
        switch (viewPager.getCurrentItem()) {
            case 0: // First page - close activity
                super.onBackPressed();
                break;

            case 1: // Second page - go to first page
                viewPager.setCurrentItem(0);
                break;

            case 2: // Third page - go to second page
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    /**
     * Finish activity with result
     * to notify parent activity (if activity was started for result)
     */
    public final void finishWithResult() {
        // Finish calculations activity
        setResult(2);
        // Result code 2 is set before finish so that it reaches the caller.
        finish();
    }
}
