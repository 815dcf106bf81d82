/*
 * Drives the project spinner on a room screen. Until one of the three setProjects methods installs
 * a project adapter, the spinner shows a one-item placeholder. Each of those methods puts a
 * "choose project" entry first, and its selection listener records the chosen project's id and
 * title. The two filling variants also copy the project's dimensions into the EditTexts registered
 * through setFourInputFields or setThreeInputFields, and into the BlockPanel held in listener. So
 * the matching setter, listener, and savedState (when restoring) must be set before the projects
 * are loaded.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.beldetia.homerepair.R;

import java.util.ArrayList;
import java.util.List;

public class ProjectSpinnerController {
	private static final String TAG = "uw";
	
	private Activity activity;
	private View view;
	public Spinner projectSpinner;
	
	private EditText firstEditText;
	private EditText secondEditText;
	private EditText thirdEditText;
	private EditText fourthEditText;
	private EditText fifthEditText;
	
	/** состояние спиннера, дверей и окон, восстановленное при повороте экрана */
	public Bundle savedState;
	
	/** панель блоков дверей и окон, заполняемая при выборе проекта */
	public BlockPanel listener;
	/**
	 * Despite its name, this holds the selected project's id, not the spinner index.
	 * getSelectedProjectName treats 0 as "no project", which is also the value before any
	 * selection arrives.
	 */
	public int selectedPosition;
	private String selectedName;
	
	public ProjectSpinnerController(Activity activity, View view) {
		this.activity = activity;
		this.view = view;
		this.projectSpinner = view.findViewById(R.id.spinner_project);
		
		// Placeholder adapter containing only the "choose project" string, shown until a project
		// list is set.
		final List<String>items = new ArrayList<String>();
		
		String selectProject = activity.getString(R.string.project_choose);
		items.add(selectProject);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.spinner_item_projects, items);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		projectSpinner.setAdapter(adapter);
	}

	/**
	 * Pairs with setProjectsAndFillInputs, which writes to these four fields. thirdEditText is
	 * left untouched here.
	 */
	public final void setFourInputFields(EditText firstEditText, EditText secondEditText,
			EditText fourthEditText, EditText fifthEditText) {
		this.firstEditText = firstEditText;
		this.secondEditText = secondEditText;
		this.fourthEditText = fourthEditText;
		this.fifthEditText = fifthEditText;
	}
	
	/**
	 * Pairs with setProjectsAndFillBlocks, which writes to exactly these three fields.
	 */
	public final void setThreeInputFields(EditText firstEditText, EditText secondEditText, EditText thirdEditText) {
		this.firstEditText = firstEditText;
		this.secondEditText = secondEditText;
		this.thirdEditText = thirdEditText;
	}
	
	/**
	 * With id 0 this returns the "not selected" text; otherwise it returns the title stored by the
	 * last selection.
	 */
	public final String getSelectedProjectName() {
		if (selectedPosition == 0) {
			return activity.getString(R.string.project_not_selected);
		} else {
			return selectedName;
		}
	}
	
	/** Adds the "Choose project" item in front of the projects */
	private List<Project> buildProjectItems(List<Project> projects) {
		// Index 0 is the placeholder, so spinner position p shows projects.get(p - 1). All three
		// listeners take position 0 to mean that no project is chosen.
		List<Project> items = new ArrayList<Project>();
		Project project = new Project();
		project.resetId();
		project.setTitle(activity.getString(R.string.project_choose));
		items.add(project); 
		items.addAll(projects);
		return items;
	}
	
	public final void setProjects(final List<Project> projects) {
		projectSpinner.setAdapter(null);
		
		final List<Project> items = buildProjectItems(projects);
		ProjectSpinnerAdapter adapter = new ProjectSpinnerAdapter(activity, items);
		projectSpinner.setAdapter(adapter);
		
		projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Reads from the same items list the adapter shows, so position always points at
				// the displayed project.
				Project project = items.get(position);
				selectedPosition = project.getId();
				selectedName = project.getTitle();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
	
	public final void setProjectsAndFillInputs(final List<Project> projects) {
		projectSpinner.setAdapter(null);
		final List<Project> items = buildProjectItems(projects);
		ProjectSpinnerAdapter adapter = new ProjectSpinnerAdapter(activity, items);
		projectSpinner.setAdapter(adapter);
		final ToggleButton additionToggle = this.view.findViewById(R.id.toggleAdditBlock);
		
		if (savedState != null) {
			// The saved index must be valid in the new list. Passing false applies it without
			// animation, and the listener attached below receives the selection when the spinner
			// reports it.
			projectSpinner.setSelection(savedState.getInt("sp_spinner_position"), false);
		}
		
		projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Needs setFourInputFields to have been called beforehand, because both branches
				// write to those fields.
				Project project = items.get(position);
				selectedPosition = project.getId();
				selectedName = project.getTitle();

				if (position == 0) {
					// project is not selected
					firstEditText.setText("");
					secondEditText.setText("");
					fourthEditText.setText("");
					fifthEditText.setText("");
					additionToggle.setChecked(false);
				} else {
					String length = project.roomLength;
					String width = project.roomWidth;
					int shapeType = project.roomShapeType;
					// Shape 0 fills length and width. The L shapes 1 and 2 fill four fields and turn
					// the addition block on. Any other shape leaves the fields as they were.
					if (shapeType == 0) {
						firstEditText.setText(length);
						secondEditText.setText(width);
						fourthEditText.setText("");
						fifthEditText.setText("");
						additionToggle.setChecked(false);
					} else if (shapeType == 1 || shapeType == 2) {
						String length2 = project.roomWidth2;
						String width2 = project.roomLength2;
						
						firstEditText.setText(length);
						secondEditText.setText(length2);
						fourthEditText.setText(width2);
						// The fifth field gets width minus length2. For example, a width of "4.5"
						// and a length2 of "3" give "1.5" through DifferenceFormatter's "#.##"
						// pattern.
						String diff = DifferenceFormatter.formatDifference(width, length2);
						fifthEditText.setText(diff);
						additionToggle.setChecked(true);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		projectSpinner.post(new Runnable() {
			@Override
			public void run() {
				if (savedState != null) {
					// do nothing
				}
			}
		});
	}
	
	public final void setProjectsAndFillBlocks(final List<Project> projects) {
		projectSpinner.setAdapter(null);
		final List<Project> items = buildProjectItems(projects);
		ProjectSpinnerAdapter adapter = new ProjectSpinnerAdapter(activity, items);
		projectSpinner.setAdapter(adapter);

		if (savedState != null) {
			// restore selected position
			projectSpinner.setSelection(savedState.getInt("sp_spinner_position"), false);
		}
		
		projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				Project project = items.get(position);
				selectedPosition = project.getId();
				selectedName = project.getTitle();
				
				if (position == 0) {
					// project is not selected
					firstEditText.setText("");
					secondEditText.setText("");
					thirdEditText.setText("");
					// listener must be set before a selection arrives. Door and window blocks are
					// touched only when the panel has that kind of block enabled.
					if (listener.doorsEnabled) {
						listener.clearDoorBlocks();
					}
					if (listener.windowsEnabled) {
						listener.clearWindowBlocks();
					}
				} else {
					String length = project.roomLength;
					String width = project.roomWidth;
					String height = project.roomHeight;
					String doors = project.doors;
					String windows = project.windows;

					firstEditText.setText(length);
					secondEditText.setText(width);
					thirdEditText.setText(height);
					if (listener.doorsEnabled) {
						// Clears first so that blocks from the previously selected project do not
						// stay alongside the loaded ones.
						listener.clearDoorBlocks();
						listener.loadDoorBlocks(doors);
					}
					if (listener.windowsEnabled) {
						listener.clearWindowBlocks();
						listener.restoreWindowBlocks(windows);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		// runs after the current message queue has been processed
		projectSpinner.post(new Runnable() {
			@Override
			public void run() {
				// Loads the door and window blocks saved under sp_doors and sp_windows, only for
				// the panels that are enabled.
				if (savedState != null) {
					if (listener.doorsEnabled) {
						listener.loadDoorBlocks(savedState.getString("sp_doors"));
					}
					if (listener.windowsEnabled) {
						listener.restoreWindowBlocks(savedState.getString("sp_windows"));
					}
				}
			}
		});
	}
}
