package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.beldetia.homerepair.R;

/**
 * Used to display all opensource licenses used in application.
 */
public final class LicensesFragment extends BaseFragment {

    private WebView webView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment__about_licenses, container, false);
        webView = rootView.findViewById(R.id.web_view);

        return rootView;
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.setLongClickable(false);
        // Returning true consumes the long press, so no selection or context menu appears.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This is a prefix match, so any URL that begins with this scheme and name shows
                // the Apache text.
                if (url.startsWith("license://apache")) {
                    String licenseDescription = getString(R.string.license_Apache_2_0_licenseDescription);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(Html.fromHtml(licenseDescription));
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else if (url.startsWith("license://mit")) {
                    String licenseDescription = getString(R.string.license_MIT_licenseDescription);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(Html.fromHtml(licenseDescription));
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    // Links that are not custom schemes leave the app for whatever activity
                    // handles ACTION_VIEW on that URI.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
                // Returning true for every URL means the WebView never loads the link itself.
                return true;
            }
        });
        webView.loadUrl("file:///android_asset/open_source_licenses.html");
    }
}
