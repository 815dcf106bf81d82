/*
 * Shows the changelog from the raw changes resource, rendered as HTML, in a dialog the user cannot
 * cancel by pressing back or tapping outside it. Pressing OK records the current version through
 * AppSettings and dismisses the dialog. onDismissed records the version too. On API 23 and later,
 * every dismissal checks write-storage permission; if it is missing, a second non-cancelable
 * dialog explains the need and hands its OK button to PermissionRequestListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.beldetia.homerepair.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ChangesDialogFragment extends BaseDialogFragment {

    public static final String TAG = "sm";

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // render html
        TextView textChanges = view.findViewById(R.id.changes);
        // Html.fromHtml treats the newline added after each line as plain whitespace, so the raw
        // file's own tags control the layout.
        textChanges.setText(Html.fromHtml(readChangelog()));

        view.findViewById(R.id.bsheet_btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The version is recorded before dismiss(), so it is already stored when onDismiss
                // runs.
                AppSettings.checkAndUpdateVersion(requireActivity());
                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Both flags are needed: setCancelable covers the back key, and setCanceledOnTouchOutside
        // covers taps outside the dialog. This leaves the OK button as the user's way out.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Reads the resource line by line and appends a newline after each line, so an empty file
     * gives "". An IOException while reading returns null. The finally block closes the reader in
     * both cases and ignores any error from closing.
     */
    @Nullable
    private String readChangelog() {
        Resources resources = getActivity().getResources();
        InputStream inputStream = resources.openRawResource(R.raw.changes);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);
        String line;
        StringBuilder text = new StringBuilder();

        try {
            while ((line = buffreader.readLine()) != null) {
                text.append(line + "\n");
            }
        } catch (IOException e) {
            return null;
        } finally {
            try {
                buffreader.close();
            } catch (IOException e) {
            }
        }
        return text.toString();
    }

    @Override
    public final void onDismissed() {
        super.onDismissed();
        AppSettings.checkAndUpdateVersion(requireActivity());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        FragmentActivity activity = getActivity();
        // request permissions if necessary
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.hasWriteStoragePermission(activity)) {
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.dialog_permission_title)
                        .setMessage(R.string.dialog_permission_message)
                        .setPositiveButton(android.R.string.ok, new PermissionRequestListener(activity))
                        .setCancelable(false)
                        .show();
            }
        }
    }
}
