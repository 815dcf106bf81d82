/*
 * Shows the app's About screen: the version line, a privacy policy button and a translations
 * button. onCreateView inflates the layout and caches the three views, so it must run before
 * onActivityCreated, which wires their clicks and fills the version text. Both button clicks
 * arrive at the fragment's onClick and are routed by view id. The privacy button opens a web page
 * in a Custom Tab, or through BrowserFallback when no Custom Tabs provider exists. The
 * translations button shows a list dialog whose first entry starts an email to the translators.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.beldetia.homerepair.R;
import com.beldetia.homerepair.ui.widget.MaterialButtonRightIcon;

/**
 * Fragment for displaying additional information about app such as version,
 * privacy policy and translations.
 */
public final class AboutFragment extends BaseFragment implements View.OnClickListener {

    /* UI */
    private MaterialButtonRightIcon privacyButton;
    private Button translationsButton;
    private TextView versionText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);
        privacyButton = rootView.findViewById(R.id.btn_privacy_policy);
        translationsButton = rootView.findViewById(R.id.btn_translations);
        versionText = rootView.findViewById(R.id.about_version);

        return rootView;
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        privacyButton.moveIconToRight();
        privacyButton.setOnClickListener(this);
        translationsButton.setOnClickListener(this);
        // The about_version string is a format pattern, and the version name from AppInfo fills
        // its placeholder.
        versionText.setText(String.format(getString(R.string.about_version), AppInfo.getVersionName(requireActivity())));
    }

    @Override
    public final void onClick(View v) {
        // Only the two buttons register this fragment as their listener. Any other id matches no
        // case and does nothing.
        switch (v.getId()) {
            case R.id.btn_privacy_policy:
                openPrivacyPolicyPage();
                break;
            case R.id.btn_translations:
                showTranslationsDialog();
                break;
        }
    }

    private void openPrivacyPolicyPage() {
        String url = "https://app.example/privacy-policy";
        openPage(url);
    }

    private void showTranslationsDialog() {
        new AlertDialog.Builder(requireActivity())
                .setIcon(R.drawable.ic_dialog_translations_24dp)
                .setTitle(R.string.about_legal_translations)
                .setItems(R.array.about_translations, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // Index 0 of the about_translations array is the email entry. Other
                        // indexes match no case, so choosing them only closes the dialog.
                        final int EMAIL = 0;
                        switch (which) {
                            case EMAIL:
                                Intent email = new Intent(Intent.ACTION_SEND);
                                // The message/rfc822 type limits the offered apps to ones that
                                // handle mail messages.
                                email.setType("message/rfc822");
                                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"translator@mail.example"});
                                // The chooser asks the user for the mail app each time, titled
                                // with the button_send string.
                                startActivity(Intent.createChooser(email, getString(R.string.button_send)));
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * Opens the page in a Custom Tab with its title shown. With no Custom Tabs provider,
     * BrowserFallback opens the page instead.
     */
    private void openPage(String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        CustomTabsIntent customTabsIntent = builder.setShowTitle(true).build();
        Context activity = getActivity();
        Uri uri = Uri.parse(url);
        CustomTabsFallback.FallbackCallback fallback = new BrowserFallback();
        // The helper picks the package of a browser that can serve Custom Tabs.
        String packageName = CustomTabsHelper.getPackageNameToUse(activity);
        // no Custom Tabs provider available, let the fallback open the page
        if (packageName == null) {
            fallback.openUri(activity, uri);
            return;
        }
        if (Build.VERSION.SDK_INT >= 22) {
            customTabsIntent.intent.putExtra("android.intent.extra.REFERRER", Uri.parse("android-app://" + activity.getPackageName()));
        }
        // Pinning the package sends the intent straight to the chosen provider instead of showing
        // an app picker.
        customTabsIntent.intent.setPackage(packageName);
        customTabsIntent.intent.setData(uri);
        // startAnimationBundle is passed as the activity options, so any enter animations set on
        // the builder are applied.
        ContextCompat.startActivity(activity, customTabsIntent.intent, customTabsIntent.startAnimationBundle);
    }

}
