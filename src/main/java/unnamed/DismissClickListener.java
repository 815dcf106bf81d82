/*
 * Negative-button handler for the project delete dialog. It only closes the dialog and leaves the
 * project untouched.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissClickListener implements android.content.DialogInterface.OnClickListener {
	final ProjectsListFragment fragment;

	DismissClickListener(ProjectsListFragment paramProjectsListFragment) {
		fragment = paramProjectsListFragment;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
