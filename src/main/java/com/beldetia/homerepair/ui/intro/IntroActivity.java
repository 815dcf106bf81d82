/*
 * Runs a paged onboarding flow: a ViewPager fed by IntroPagerAdapter with a circle indicator, a
 * start button on the first page and a back/next bar on the later pages. The page-change listener
 * compares the newly selected position with the previous one held in currentPage to decide when to
 * animate that bar in or out. The flow ends when the settings fragment calls onSetupDone, which
 * opens the main screen and closes the intro. On devices that are not tablets the screen is locked
 * to portrait while the intro is open.
 */
package com.beldetia.homerepair.ui.intro;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.beldetia.homerepair.R;
import com.beldetia.homerepair.ui.main.MainActivity;
import com.beldetia.homerepair.ui.widget.MaterialButtonRightIcon;
import com.google.android.material.button.MaterialButton;
import com.viewpagerindicator.CirclePageIndicator;

import unnamed.DisplayPrefsActivity;
import unnamed.DeviceUtils;
import unnamed.IntroPagerAdapter;
import unnamed.IntroSettingsFragment;
import unnamed.ViewAnimations;

public class IntroActivity extends DisplayPrefsActivity implements IntroSettingsFragment.OnSetupDoneListener {

    private IntroPagerAdapter adapter;
    private ViewPager pager;
    /**
     * Position that was selected before the current page change; it starts at 0 to match the
     * pager's initial page.
     */
    private int currentPage = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_intro;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tablets keep free rotation; only other devices are forced to portrait.
        if (!DeviceUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        adapter = new IntroPagerAdapter(getSupportFragmentManager());
        pager = findViewById(R.id.pager);
        pager.setAdapter(adapter);
        CirclePageIndicator indicator = findViewById(R.id.indicator);
        indicator.setViewPager(pager);

        final MaterialButton back = findViewById(R.id.btn_back);
        final MaterialButtonRightIcon next = findViewById(R.id.btn_next);

        final MaterialButton buttonStart = findViewById(R.id.onboarding_button_start);
        final ConstraintLayout buttonsContainer = findViewById(R.id.onboarding_buttons_container);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // The bar slides up only when arriving from page 0 or from the settings page, the
                // two places where it is hidden. Moving from page 2 to 3 leaves it alone. Moving
                // from 0 to 1 fades the start button out and slides the bar up.
                if (position != 0 && (currentPage == 0 || currentPage == adapter.specialPage)) { // Not the first page, show bottom section
                    ViewAnimations.fadeOut(buttonStart);

                    ViewAnimations.slideUp(buttonsContainer);
                }

                if (position == 0) { // First page of the intro, hide bottom section
                    ViewAnimations.slideDown(buttonsContainer);
                    ViewAnimations.fadeIn(buttonStart);
                }

                // This check runs after the first block, so arriving on the settings page hides
                // the bar again. Leaving it for any page other than 0 shows the bar through the
                // first condition.
                if (position == adapter.specialPage) { // Settings page, hide bottom section
                    ViewAnimations.slideDown(buttonsContainer);
                }

                // Updated last because both checks above must read the previous position.
                currentPage = position;
            }
        });

        buttonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start button only moves from page 0 to page 1.
                if (pager.getCurrentItem() == 0) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back does nothing on the first page.
                if (pager.getCurrentItem() != 0) {
                    pager.setCurrentItem(pager.getCurrentItem() - 1);
                }
            }
        });

        next.moveIconToRight();

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next stops at index 6 and never moves the pager past it.
                if (pager.getCurrentItem() == 6) {
                    // Going next from page 6 is not allowed
                } else {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Restore orientation after closing intro
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }

    @Override
    public final void onSetupDone() {
        // Start main activity
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the intro from the back stack, so pressing back on the main screen
        // does not return to it.
        finish();
    }
}
