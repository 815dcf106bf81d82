/*
 * Hosts a note form shared by several calculator screens. It inflates a common container, and each
 * subclass adds its own layout through getLayoutId and fills the fields in its onEvent override
 * when a CalcRequest arrives on the default EventBus. Each override also copies noteId, noteType,
 * sourceId and currency into this class. The floating button or the save menu item calls saveNote,
 * which packs the fields, the picked image path and the unit system into a NoteEntity for the
 * fragment-scoped NoteViewModel. Views are set in onCreateView and helpers in onActivityCreated,
 * so an event handled before the latter would find the helpers unset.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetia.homerepair.R;
import com.beldetia.homerepair.ui.calcs.CalculationsActivity;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

public abstract class NoteBaseFragment extends BaseFragment {

	/**
	 * Scoped to this fragment by ViewModelProviders.of(this); it supplies the selected project id
	 * and performs the save.
	 */
	private NoteViewModel viewModel;

	private FloatingActionButton saveButton;
	private EditText titleInput;
	private EditText commentInput;

	protected Activity activity;
	protected View rootView;

	protected TextView projectNameText;
	protected InputBinder fieldBinder;
	protected int projectIdSelection = 0;
	protected String currency;
	/**
	 * noteId, noteType and sourceId are written only by the subclass onEvent handlers and read
	 * back by saveNote; a sourceId of 0 is saved as no value.
	 */
	protected int noteId;
	protected int noteType;
	protected int sourceId;

	/**
	 * Looked up in onCreateView from the combined layout; any field whose id the subclass layout
	 * lacks stays null, so subclasses only fill the fields their layout defines.
	 */
	protected EditText resultField;
	protected EditText resultField2;
	EditText resultField3;
	protected EditText field1;
	protected EditText field2;
	EditText field3;
	EditText field4;
	protected EditText priceField;
	EditText price2Field;
	EditText price3Field;
	protected EditText costField;
	TextView price2Label;

	protected UnitConverter unitConverter;
	protected Tracker analyticsTracker;

	private PhotoPicker imagePicker;
	protected UnitPicker unitPicker;

	private EventBus eventBus = EventBus.getDefault();

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered once here and unregistered in onDestroy; because the instance is retained,
		// neither runs on a configuration change, so the subscription and the values copied from
		// events persist across rotations.
		eventBus.register(this);
		setHasOptionsMenu(true);
		setRetainInstance(true);
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The shared container is inflated first and the subclass layout is attached inside its
		// R.id.root, so both sets of ids are found through rootView.
		rootView = inflater.inflate(R.layout.fragment___container_fab_note, container, false);
		LinearLayout root = (LinearLayout)rootView.findViewById(R.id.root);
		inflater.inflate(getLayoutId(), root, true);

		titleInput = (EditText)rootView.findViewById(R.id.note_title);
		commentInput = (EditText)rootView.findViewById(R.id.note_comment);
		resultField = rootView.findViewById(R.id.note_result);
		resultField2 = rootView.findViewById(R.id.note_result2);
		resultField3 = rootView.findViewById(R.id.note_result3);
		field1 = rootView.findViewById(R.id.note_field1);
		field2 = rootView.findViewById(R.id.note_field2);
		field3 = rootView.findViewById(R.id.note_field3);
		field4 = rootView.findViewById(R.id.note_field4);
		priceField = rootView.findViewById(R.id.price);
		price2Field = rootView.findViewById(R.id.price2);
		price3Field = rootView.findViewById(R.id.price3);
		costField = rootView.findViewById(R.id.cost);

		price2Label = rootView.findViewById(R.id.price2_text);

		projectNameText = (TextView)rootView.findViewById(R.id.project_name);
		saveButton = FabHelper.findFab(rootView, 3);
		return rootView;
	}

	protected abstract int getLayoutId();

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		analyticsTracker = EasyTracker.getInstance(activity);
		viewModel = ViewModelProviders.of(this).get(NoteViewModel.class);
		// Each new project id replaces projectIdSelection, which stays 0 until the first value;
		// the observer is tied to the view lifecycle.
		viewModel.getProjectIdLiveData().observe(getViewLifecycleOwner(), new Observer() {
			@Override public void onChanged(Object o) {
				Integer integer = (Integer) o;
				projectIdSelection = integer;
			}
		});

		imagePicker = new PhotoPicker(activity, this, rootView);
		imagePicker.bindActions();

		// Restores the project name stored by onSaveInstanceState; on a fresh start the text is
		// left for onEvent to fill.
		if (savedInstanceState != null) {
			projectNameText.setText(savedInstanceState.getString("BUNDLE_PROJECT_NAME"));
		}

		// Subclasses call super first and then use fieldBinder, and their onEvent handlers use
		// unitPicker and unitConverter, so these must exist before either runs.
		fieldBinder = new InputBinder(rootView);
		unitPicker = new UnitPicker(activity, rootView);
		unitPicker.attachRowListeners();
		unitConverter = new UnitConverter(activity);

		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				saveNote();
			}
		});
	}

	@Override public void onDestroy() {
		eventBus.unregister(this);
		super.onDestroy();
	}

	@Override public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("BUNDLE_PROJECT_NAME", projectNameText.getText().toString());
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		imagePicker.onActivityResult(resultCode, requestCode, data);
	}

	@Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (PermissionUtils.isWriteStorageGranted(requestCode, grantResults)) {
			imagePicker.toggleImage();
		}
	}

	@Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.save, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_save:
				saveNote();
				return true;
		}
		return false;
	}

	/**
	 * Empty in the base class; each subclass overrides it to fill its own form, so a super call
	 * does nothing.
	 */
	@Subscribe public void onEvent(CalcRequest event) {
	}

	/**
	 * Each form value goes into a fixed NoteEntity slot, whatever the setter is named. For
	 * example, noteId goes through setRoomLength and noteType through setRoomLength2. Keep this
	 * mapping unchanged, or saved notes will be read into the wrong fields.
	 */
	protected final void saveNote() {
		NoteEntity newNote = new NoteEntity();
		newNote.setRoomLength(noteId);
		newNote.setRoomLength2(noteType);
		// Example: sourceId 0 is stored as null in the room width slot, while sourceId 7 is stored
		// as 7.
		int lengthValue = sourceId;
		newNote.setRoomWidth((lengthValue == 0) ? null : Integer.valueOf(lengthValue));
		newNote.setTitle(TextValues.getTextOrDefaultTitle(activity, titleInput));
		newNote.setRoomShapeType(TextValues.INSTANCE.getEditTextOrNullSafe(commentInput));
		newNote.setRoomWidth2(TextValues.INSTANCE.getEditTextOrNullSafe(resultField));
		newNote.setRoomHeight(TextValues.INSTANCE.getEditTextOrNullSafe(resultField2));
		newNote.setDoors(TextValues.INSTANCE.getEditTextOrNullSafe(resultField3));
		newNote.setWindows(TextValues.INSTANCE.getEditTextOrNullSafe(field1));
		newNote.setBudget(TextValues.INSTANCE.getEditTextOrNullSafe(field2));
		newNote.setMeasures(TextValues.INSTANCE.getEditTextOrNullSafe(field3));
		newNote.setFloorType(TextValues.INSTANCE.getEditTextOrNullSafe(field4));
		newNote.setCeilingType(TextValues.INSTANCE.getEditTextOrNullSafe(priceField));
		newNote.setWallType(TextValues.INSTANCE.getEditTextOrNullSafe(price2Field));
		newNote.setRoofType(TextValues.INSTANCE.getEditTextOrNullSafe(price3Field));
		newNote.setWindowType(TextValues.INSTANCE.getEditTextOrNullSafe(costField));
		newNote.setDoorType(currency);
		// The image path is whatever imagePicker holds at save time; a new note is always saved as
		// not completed.
		newNote.setNotes(imagePicker.imagePath);
		newNote.setCompleted(false);
		newNote.setSortOrder(unitConverter.unitSystem);

		// The note is saved first; only when the host is CalculationsActivity is finishWithResult
		// then called.
		viewModel.save(newNote);
		if (getActivity() instanceof CalculationsActivity) {
			CalculationsActivity ca = (CalculationsActivity)(getActivity());
			ca.finishWithResult();
		}
	}
}
