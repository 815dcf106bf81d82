/*
 * Every subclass inflates the same bsheet_changes layout. A subclass can react to dismissal by
 * overriding onDismissed, which runs after the bottom sheet's own handling.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldetia.homerepair.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet dialog of the changes shown after an update (bsheet_changes); onDismissed runs
 * when it is dismissed.
 */
public abstract class BaseDialogFragment extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bsheet_changes, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called after super, so the base dismissal has already run.
        onDismissed();
    }

    public void onDismissed() {
    }
}
