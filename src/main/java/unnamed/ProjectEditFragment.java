/*
 * Edits an existing project that arrives as a parcelable argument. onCreate reads the argument,
 * and onActivityCreated fills the form, rebuilds the door and window blocks from the stored
 * strings, and ties the room shape to a radio group. The floating button and the save menu item
 * both run saveProject. If validation passes, saveProject copies the form back into the same
 * Project object, updates it through the fragment-scoped view model, and finishes the activity
 * with result code 5. The layoutType field carries the chosen shape from the radio listener to the
 * save.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TableRow;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProviders;

import com.beldetia.homerepair.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public final class ProjectEditFragment extends BaseFragment {

	private Project project;
	private ProjectViewModel viewModel;

	private unnamed.FormValidator validator;
	private BlockPanel blockManager;

	private View rootView;
	private android.widget.EditText titleInput;
	private android.widget.EditText lengthInput;
	private android.widget.EditText length2Input;
	private android.widget.EditText widthInput;
	private android.widget.EditText width2Input;
	private android.widget.EditText heightInput;
	private android.widget.EditText budgetInput;
	private android.widget.TextView currencyView;
	private int layoutType;

	/**
	 * Stores the project under "ARG_PROJECT", the key onCreate reads. A fragment created without
	 * this call throws in onCreate.
	 */
	public static ProjectEditFragment newInstance(Parcelable project) {
		ProjectEditFragment fragment = new ProjectEditFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("ARG_PROJECT", project);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override public void onCreate(Bundle state) {
		super.onCreate(state);
		setHasOptionsMenu(true);
		if (getArguments() == null)
			throw new NullPointerException("No argument specified!");
		project = getArguments().getParcelable("ARG_PROJECT");
	}

	@Override public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup parent, Bundle state) {
		rootView = inflater.inflate(com.beldetia.homerepair.R.layout.fragment_project_add, parent, false);
		titleInput = rootView.findViewById(com.beldetia.homerepair.R.id.title);
		lengthInput = rootView.findViewById(com.beldetia.homerepair.R.id.roomLength);
		length2Input = rootView.findViewById(com.beldetia.homerepair.R.id.roomLength2);
		widthInput = rootView.findViewById(com.beldetia.homerepair.R.id.roomWidth);
		width2Input = rootView.findViewById(com.beldetia.homerepair.R.id.roomWidth2);
		heightInput = rootView.findViewById(com.beldetia.homerepair.R.id.roomHeight);
		budgetInput = rootView.findViewById(com.beldetia.homerepair.R.id.project_budget);
		currencyView = rootView.findViewById(com.beldetia.homerepair.R.id.currency);
		return rootView;
	}

	@Override public void onActivityCreated(Bundle savedState) {
		super.onActivityCreated(savedState);
		final Activity activity = getActivity();

		viewModel = ViewModelProviders.of(this).get(ProjectViewModel.class);

		// Working copy of the shape. The radio listener changes it, and it is written to the
		// project only on save.
		layoutType = project.roomShapeType;
		int measures = project.measures;

		currencyView.setText(AppSettings.getString("pref_currency", ""));
		titleInput.setText(project.getTitle());
		lengthInput.setText(project.roomLength);
		length2Input.setText(project.roomLength2);
		widthInput.setText(project.roomWidth);
		width2Input.setText(project.roomWidth2);
		heightInput.setText(project.roomHeight);
		// The int budget is shown as text, so a budget of 0 appears as "0" instead of an empty
		// field.
		budgetInput.setText(String.valueOf(project.budget));

		// These rows are found through the activity, not rootView, so they must already be in the
		// activity's view hierarchy at this point.
		final TableRow length2Block = activity.findViewById(com.beldetia.homerepair.R.id.room_length2_block);
		final TableRow width2Block = activity.findViewById(com.beldetia.homerepair.R.id.room_width2_block);

		// The project's measures value selects the units, and the length unit goes on every label
		// tagged "unitFL".
		UnitConverter utils = new UnitConverter(activity, measures);
		UnitPicker listener = new UnitPicker(activity, rootView);
		listener.attachRowListeners();
		listener.setTextByTag("unitFL", utils.getLengthUnit());

		this.blockManager = new BlockPanel(activity, rootView, listener).enableDoors().enableWindows();
		BlockPanel panel = this.blockManager;

		// Rebuilds one door block for each "WIDTHxHEIGHT;" entry stored in the project
		String doors = project.doors;
		// The number of ';' characters decides how many blocks are built, so a last segment with
		// no ';' after it is read but skipped. For example "0.9x2;0.8x2;" gives a count of 2 and
		// the tokens "0.9x2" and "0.8x2". An empty string builds nothing, and a null doors value
		// throws here.
		int doorCount = 0;
		for (int index = 0; index < doors.length(); index++) {
			if (doors.charAt(index) == ';') {
				doorCount++;
			}
		}
		Scanner scanner = new Scanner(doors);
		scanner.useDelimiter(";");
		List<String> doorSizes = new ArrayList<>();
		while (scanner.hasNext()) {
			doorSizes.add(scanner.next());
		}
		scanner.close();
		for (int index = 0; index < doorCount; index++) {
			// Each token must contain an "x". Without one, dimensions[1] throws
			// ArrayIndexOutOfBoundsException.
			String[] dimensions = doorSizes.get(index).split("x");
			String doorWidth = dimensions[0];
			String doorHeight = dimensions[1];
			View block = panel.inflater.inflate(R.layout.block_door, panel.root, false);
			// The first block gets id 1 and each later one gets the last id plus 1. With ids [1,
			// 3] already present, the next block gets 4, so ids are never reused while they are in
			// the list.
			if (panel.doorIds.size() == 0) {
				panel.doorIds.add(Integer.valueOf(1));
			} else {
				panel.doorIds.add(Integer.valueOf(panel.doorIds.get(panel.doorIds.size() - 1).intValue() + 1));
			}
			int blockId = panel.doorIds.get(panel.doorIds.size() - 1).intValue();
			CardView card = (CardView) block.findViewById(R.id.doorBlockCard);
			View removeButton = block.findViewById(R.id.doorBlockRemove);
			EditText widthField = (EditText) block.findViewById(R.id.doorWidth);
			EditText heightField = (EditText) block.findViewById(R.id.doorHeight);
			// The id suffix gives every block its own tags, such as "doorWidth2", so
			// findViewWithTag can reach a single block's views later.
			card.setTag("doorBlock".concat(String.valueOf(blockId)));
			removeButton.setTag("doorBlockRemove".concat(String.valueOf(blockId)));
			widthField.setTag("doorWidth".concat(String.valueOf(blockId)));
			heightField.setTag("doorHeight".concat(String.valueOf(blockId)));
			widthField.setText(doorWidth);
			heightField.setText(doorHeight);
			// The block goes after the add-door row, offset by the current door count, so blocks
			// stay in order. If the add row is at index 4, the third door is inserted at index 7.
			panel.root.addView(block, panel.root.indexOfChild(panel.root.findViewById(R.id.table_door_add)) + panel.doorIds.size());
			card.setVisibility(View.VISIBLE);
			panel.root.findViewWithTag("doorBlockRemove".concat(String.valueOf(blockId)))
					.setOnClickListener(new DoorRemoveClickListener(panel, blockId));
		}
		// Runs once after all blocks are built, so the new blocks' unit labels get the length unit
		// as well.
		panel.listener.onBlocksChanged();
		panel.listener.applyUnit("unitFL", panel.unitHelper.getLengthUnit());

		blockManager.loadWindowBlocks(project.windows);

		final RadioGroup group = activity.findViewById(com.beldetia.homerepair.R.id.radioGroup1);
		// Shapes 1 and 2 show the second length and width rows. Any value outside 0 to 2 checks no
		// radio button at all.
		switch (layoutType) {
			case 0:
				group.check(com.beldetia.homerepair.R.id.radio_1);
				break;
			case 1:
				length2Block.setVisibility(View.VISIBLE);
				width2Block.setVisibility(View.VISIBLE);
				group.check(com.beldetia.homerepair.R.id.radio_2);
				break;
			case 2:
				length2Block.setVisibility(View.VISIBLE);
				width2Block.setVisibility(View.VISIBLE);
				group.check(com.beldetia.homerepair.R.id.radio_3);
				break;
		}

		group.setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {

			@Override public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case com.beldetia.homerepair.R.id.radio_1:
						length2Block.setVisibility(View.GONE);
						width2Block.setVisibility(View.GONE);
						// The second dimensions are cleared when the user goes back to shape 0, so
						// the save reads them as empty.
						length2Input.setText("");
						width2Input.setText("");
						layoutType = 0;
						break;
					case com.beldetia.homerepair.R.id.radio_2:
						length2Block.setVisibility(View.VISIBLE);
						width2Block.setVisibility(View.VISIBLE);
						layoutType = 1;
						break;
					case com.beldetia.homerepair.R.id.radio_3:
						length2Block.setVisibility(View.VISIBLE);
						width2Block.setVisibility(View.VISIBLE);
						layoutType = 2;
						break;
				}
			}
		});

		validator = new unnamed.FormValidator(activity);
		// Only the title, length, width and height are checked. The second dimensions and the
		// budget are saved without validation.
		validator.fields = new android.widget.EditText[]{titleInput, lengthInput, widthInput, heightInput};
		validator.addWatchers();

		FabHelper.findFab(rootView, 3).setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View v) {
				saveProject();
			}
		});
	}

	@Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Removes the items that other menus added before inflating, so only the save action is
		// shown.
		menu.clear();
		inflater.inflate(com.beldetia.homerepair.R.menu.save, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case com.beldetia.homerepair.R.id.action_save:
				saveProject();
				return true;
			default:
				return false;
		}
	}

	/**
	 * Does nothing if validation fails. Otherwise every field, including the door and window
	 * strings rebuilt by the block panel, is written into the project passed in the arguments, and
	 * a budget that cannot be read becomes 0.
	 */
	private void saveProject() {
		if (validator.validate()) {
			project.setTitle(unnamed.ViewUtils.INSTANCE.getEditTextOrNull(titleInput));
			project.roomShapeType = layoutType;
			project.roomLength = unnamed.ViewUtils.INSTANCE.getEditTextOrNull(lengthInput);
			project.roomLength2 = unnamed.ViewUtils.INSTANCE.getEditTextOrNull(length2Input);
			project.roomWidth = unnamed.ViewUtils.INSTANCE.getEditTextOrNull(widthInput);
			project.roomWidth2 = unnamed.ViewUtils.INSTANCE.getEditTextOrNull(width2Input);
			project.roomHeight = unnamed.ViewUtils.INSTANCE.getEditTextOrNull(heightInput);
			project.doors = blockManager.getDoorDimensions();
			project.windows = blockManager.getWindowDimensions();
			project.budget = unnamed.ViewUtils.INSTANCE.getIntOrZero(budgetInput);

			viewModel.updateProject(project);
			// The starting activity receives result code 5 and can use it to tell that a save
			// happened.
			getActivity().setResult(5);
			getActivity().finish();
		}
	}
}
