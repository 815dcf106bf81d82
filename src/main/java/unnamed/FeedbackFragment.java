/*
 * Sends user feedback by email. onCreateView keeps the inflated root so that onActivityCreated can
 * find the floating action button inside it; the message input is looked up through the activity
 * instead. Tapping the button builds a mail intent. The subject holds the app name and version.
 * The body holds the typed text, followed by the device maker and model, the Android version name
 * and API level, the app version, and a 1/0 flag for MainActivity.isFullVersion.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldetia.homerepair.R;
import com.beldetia.homerepair.ui.main.MainActivity;

import java.util.Locale;

public final class FeedbackFragment extends BaseFragment {

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is cached because the button lookup in onActivityCreated searches inside
        // it.
        return rootView = inflater.inflate(R.layout.fragment__feedback, container, false);
    }

    private EditText emailInput;

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This searches the activity's whole view hierarchy, not rootView.
        emailInput = getActivity().findViewById(R.id.emailtext);

        FabHelper.findFab(rootView, 4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("message/rfc822");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " " + getAppVersion());
                // Only the maker's first letter is uppercased. For example, typed text "Hi" on
                // maker "acme", model "X1", API 22 and app version 1.2 in full mode gives "Hi--",
                // "Device: Acme X1", "Android: Lollipop (22)", "App version: 1.2 (1)", each on its
                // own line.
                email.putExtra(Intent.EXTRA_TEXT, emailInput.getText().toString() + "--" + "\n"
                        + "Device: " + android.os.Build.MANUFACTURER.substring(0, 1).toUpperCase(Locale.ENGLISH) + android.os.Build.MANUFACTURER.substring(1) + " " + android.os.Build.MODEL + "\n"
                        + "Android: " + getAndroidVersionName(android.os.Build.VERSION.SDK_INT) + " (" + Build.VERSION.SDK_INT + ")" + "\n"
                        + "App version: " + getAppVersion() + " (" + (MainActivity.isFullVersion ? "1" : "0") + ")");
                getActivity().startActivity(Intent.createChooser(email, getString(R.string.send_msg)));
            }
        });
    }

    @NonNull
    private String getAppVersion() {
        // This is returned if the package manager cannot find this app's own package info.
        String versionName = "UNKNOWN";

        try {
            versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        return versionName;
    }

    @NonNull
    private String getAndroidVersionName(int api) {
        String version;

        switch (api) {
            case 22:
                version = "Lollipop";
                break;
            case 21:
                version = "Lollipop";
                break;
            case 20:
                version = "KitKat Watch";
                break;
            case 19:
                version = "KitKat";
                break;
            case 18:
                version = "Jelly Bean";
                break;
            case 17:
                version = "Jelly Bean";
                break;
            case 16:
                version = "Jelly Bean";
                break;
            case 15:
                version = "Ice Cream Sandwich";
                break;
            case 14:
                version = "Ice Cream Sandwich";
                break;
            default:
                version = "";
        }

        return version;
    }
}
