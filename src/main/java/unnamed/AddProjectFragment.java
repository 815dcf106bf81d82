/*
 * Builds the form for creating a new project. onCreateView inflates the layout and caches its
 * fields. onActivityCreated then sets up the unit labels, the door and window blocks, the
 * room-shape radio group and the save button. save turns the validated form into a Project and
 * passes it to ProjectViewModel. The radio listener and save share radioMode and fieldSelector, so
 * the chosen shape decides both which fields are checked and the roomShapeType that is stored.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.beldetia.homerepair.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class AddProjectFragment extends BaseFragment {
    private View rootView;
    private EditText titleField;
    private EditText roomLengthField, roomLength2Field;
    private EditText roomWidthField, roomWidth2Field;
    private EditText roomHeightField, budgetField;
    private TextView currencyField;
    private BlockPanel roomOptions;
    private UnitConverter unitConverter;
    private ProjectViewModel projectViewModel;
    /**
     * Room shape picked in the radio group: 0, 1 or 2. It starts at 0, which matches the single
     * length and width fields that are validated before the user changes the radio selection.
     */
    private int radioMode;
    /**
     * Holds the fields checked before save goes ahead; the radio listener swaps its array whenever
     * the shape changes.
     */
    private FormValidator fieldSelector;

    public static AddProjectFragment newInstance() {
        return new AddProjectFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is never called, so the save action would not
        // appear in the toolbar.
        setHasOptionsMenu(true); //开启菜单
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_project_add, container, false);
        titleField = rootView.findViewById(R.id.title);
        roomLengthField = rootView.findViewById(R.id.roomLength);
        roomLength2Field = rootView.findViewById(R.id.roomLength2);
        roomWidthField = rootView.findViewById(R.id.roomWidth);
        roomWidth2Field = rootView.findViewById(R.id.roomWidth2);
        roomHeightField = rootView.findViewById(R.id.roomHeight);
        budgetField = rootView.findViewById(R.id.project_budget);
        currencyField = rootView.findViewById(R.id.currency);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Activity activity = getActivity();

        new ActionBarHelper(this).setTitle(R.string.project_add);

        currencyField.setText(AppSettings.getPreference(
                "pref_currency", ""));

        // The view model is scoped to this fragment, so it lasts as long as the fragment does.
        projectViewModel = ViewModelProviders.of(this).get(ProjectViewModel.class);
        unitConverter = new UnitConverter(activity);

        UnitPicker formLayoutHelper = new UnitPicker(activity, rootView);
        formLayoutHelper.attachRowListeners();
        formLayoutHelper.setTextByTag("unitFL", unitConverter.getLengthUnit());

        // Each enabled section starts with one door or window block; roomOptions keeps the panel
        // so save can read their dimensions.
        BlockPanel room = new BlockPanel(activity, rootView, formLayoutHelper)
                .enableDoors().enableWindows();
        if (room.doorsEnabled) {
            room.addDoorBlock(false);
        }
        if (room.windowsEnabled) {
            room.addWindowBlock(false);
        }
        roomOptions = room;

        RadioGroup radioGroup = activity.findViewById(R.id.radioGroup1);
        // The listener below shows or hides these rows; they are final so the anonymous listener
        // can capture them.
        final TableRow room_length2_block = activity.findViewById(R.id.room_length2_block);
        final TableRow room_width2_block = activity.findViewById(R.id.room_width2_block);
        // The listener reads fieldSelector when a button is checked, not when it is registered, so
        // it relies on the validator assigned further down in this method.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // radio_1 gives mode 0 with one length and one width. radio_2 gives mode 1 and
                // radio_3 mode 2, and both also require the second length and width.
                switch (checkedId) {
                    case R.id.radio_1:
                        room_length2_block.setVisibility(View.GONE);
                        room_width2_block.setVisibility(View.GONE);
                        radioMode = 0;
                        // Replacing the array and calling addWatchers again points the validator
                        // at just the fields for this shape.
                        fieldSelector.fields = new EditText[]{titleField, roomLengthField, roomWidthField, roomHeightField};
                        fieldSelector.addWatchers();
                        break;
                    case R.id.radio_2:
                        room_length2_block.setVisibility(View.VISIBLE);
                        room_width2_block.setVisibility(View.VISIBLE);
                        radioMode = 1;
                        fieldSelector.fields = new EditText[]{titleField,
                                roomLengthField, roomLength2Field, roomWidthField, roomWidth2Field, roomHeightField};
                        fieldSelector.addWatchers();
                        break;
                    case R.id.radio_3:
                        room_length2_block.setVisibility(View.VISIBLE);
                        room_width2_block.setVisibility(View.VISIBLE);
                        radioMode = 2;
                        fieldSelector.fields = new EditText[]{titleField,
                                roomLengthField, roomLength2Field, roomWidthField, roomWidth2Field, roomHeightField};
                        fieldSelector.addWatchers();
                        break;
                    default:
                        break;
                }
            }
        });

        // Starts with the mode 0 field set, matching radioMode's default of 0.
        fieldSelector = new FormValidator(activity);
        fieldSelector.fields = new EditText[]{titleField, roomLengthField, roomWidthField, roomHeightField};
        fieldSelector.addWatchers();
        // The floating button runs the same save as the toolbar action.
        FloatingActionButton imageButton = FabHelper.findFab(rootView, 3);
        imageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes items already in the menu so only the save action inflated next is shown.
        menu.clear();
        inflater.inflate(R.menu.save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_save) {
            // Returning false leaves the item for other handlers, such as the activity.
            return false;
        }
        save();
        return true;
    }

    private void save() {
        // If validation fails, nothing is saved and the screen stays open.
        if (fieldSelector.validate()) {
            Project project = new Project();
            project.setTitle(FormTextUtils.TextValues.getEditTextOrNull(titleField));

            // All second dimensions are read whatever the mode; roomShapeType records the shape
            // they belong to.
            project.roomShapeType = radioMode;
            project.roomLength = FormTextUtils.TextValues.getEditTextOrNull(roomLengthField);
            project.roomLength2 = FormTextUtils.TextValues.getEditTextOrNull(roomLength2Field);
            project.roomWidth = FormTextUtils.TextValues.getEditTextOrNull(roomWidthField);
            project.roomWidth2 = FormTextUtils.TextValues.getEditTextOrNull(roomWidth2Field);
            project.roomHeight = FormTextUtils.TextValues.getEditTextOrNull(roomHeightField);
            project.doors = roomOptions.getDoorDimensions();
            project.windows = roomOptions.getWindowDimensions();

            // Budget is stored as an int through getIntOrZero, while the dimensions stay as text.
            project.budget = FormTextUtils.TextValues.getIntOrZero(budgetField);
            project.measures = unitConverter.unitSystem;

            projectViewModel.saveProject(project);
            Activity activity = getActivity();
            KeyboardUtils.hideKeyboard(activity);
            // Sets result code 4 for the caller and closes the host activity; the keyboard is
            // hidden first so it does not stay up after finishing.
            activity.setResult(4);
            activity.finish();
        }
    }
}
