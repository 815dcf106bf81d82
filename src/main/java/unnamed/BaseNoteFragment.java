/*
 * Shared base for screens that edit one saved calculation note. onCreate unpacks a NoteItem from
 * the "PARCELABLE" argument into string fields. onCreateView inflates a common container with a
 * floating save button and places the subclass layout from getLayoutResId inside it.
 * onActivityCreated builds the helpers and fills in the title, comment and project name;
 * subclasses call it first, then copy the stored values into their own fields and set up price
 * bindings. save writes the texts back into the same NoteItem, passes it to NoteViewModel, sets
 * result code 3 and finishes the activity.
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

import androidx.lifecycle.ViewModelProviders;

import com.beldetia.homerepair.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class BaseNoteFragment extends BaseFragment {
    protected View rootView;
    private EditText titleField, commentField;
    protected EditText resultField, result2Field;
    EditText result3Field;
    protected EditText field1Field, field2Field, field3Field;
    EditText field4Field;
    protected EditText priceField, price2Field;
    EditText price3Field;
    protected EditText costField;
    private TextView projectNameField;
    protected TextView price2TextView;
    /**
     * Handles the note photo: it receives activity and permission results and supplies imagePath
     * when saving.
     */
    private PhotoPicker noteHelper;
    /**
     * Created in onActivityCreated, so subclasses can use these helpers only after calling
     * super.onActivityCreated.
     */
    protected InputBinder viewHelper;
    protected UnitPicker unitSelector;
    protected UnitConverter unitConverter;
    private NoteViewModel noteViewModel;
    /**
     * The note being edited; save updates this same object rather than building a new one.
     */
    private NoteItem noteData;
    private String projectName, titleText, commentText;
    protected String resultValue, result2Value;
    String result3Value;
    protected String field1Value, field2Value, field3Value;
    String field4Value;
    protected String priceValue;
    String price2Value, price3Value;
    protected String costValue;
    private String inputUnit, currency;
    protected int projectType;
    /**
     * Room unit taken from the note and passed to UnitConverter, so unit labels follow the note.
     */
    private int roomUnit;
    private Activity activity;
    private FloatingActionButton saveButton;

    /**
     * Layout for the fields of one calculation kind, inflated into the root LinearLayout of the
     * shared container.
     */
    protected abstract int getLayoutResId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true); //开启菜单
        Bundle bundle = getArguments();
        if (bundle == null) {
            // The fragment cannot work without a note, so a missing arguments bundle fails as soon
            // as the fragment is created.
            throw new NullPointerException("No argument specified!");
        }
        noteData = bundle.getParcelable("PARCELABLE");
        // A note without a project name shows the project_not_selected text instead.
        if(noteData.projectName != null) {
            projectName = noteData.projectName;
        } else {
            projectName = getString(R.string.project_not_selected);
        }
        // Values are copied out here because the views do not exist yet; subclasses put them into
        // fields in onActivityCreated.
        projectType = noteData.getProjectType();
        titleText = noteData.getTitle();
        commentText = noteData.getComment();
        resultValue = noteData.getResultValue();
        result2Value = noteData.getResult2Value();
        result3Value = noteData.getResult3Value();
        field1Value = noteData.getField1Value();
        field2Value = noteData.getField2Value();
        field3Value = noteData.getField3Value();
        field4Value = noteData.getField4Value();
        priceValue = noteData.getPriceValue();
        price2Value = noteData.getPrice2Value();
        price3Value = noteData.getPrice3Value();
        costValue = noteData.getCostValue();
        currency = noteData.getCurrency();
        inputUnit = noteData.getInputUnit();
        roomUnit = noteData.getRoomUnit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment___container_fab_note, container, false);
        LinearLayout root = rootView.findViewById(R.id.root);
        // attachToRoot true puts the subclass layout straight into root. findViewById returns null
        // for any id that layout lacks, so which fields below are set depends on the subclass.
        inflater.inflate(getLayoutResId(), root, true);
        titleField = rootView.findViewById(R.id.note_title);
        commentField = rootView.findViewById(R.id.note_comment);
        resultField = rootView.findViewById(R.id.note_result);
        result2Field = rootView.findViewById(R.id.note_result2);
        result3Field = rootView.findViewById(R.id.note_result3);
        field1Field = rootView.findViewById(R.id.note_field1);
        field2Field = rootView.findViewById(R.id.note_field2);
        field3Field = rootView.findViewById(R.id.note_field3);
        field4Field = rootView.findViewById(R.id.note_field4);
        priceField = rootView.findViewById(R.id.price);
        price2Field = rootView.findViewById(R.id.price2);
        price3Field = rootView.findViewById(R.id.price3);
        costField = rootView.findViewById(R.id.cost);
        price2TextView = rootView.findViewById(R.id.price2_text);
        projectNameField = rootView.findViewById(R.id.project_name);
        saveButton = FabHelper.findFab(rootView, 3);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        noteViewModel = ViewModelProviders.of(this).get(NoteViewModel.class);

        noteHelper = new PhotoPicker(activity, this, rootView);
        noteHelper.bindActions();
        // inputUnit is passed to displayImage and picks the image that is shown.
        noteHelper.displayImage(inputUnit);

        viewHelper = new InputBinder(rootView);
        // unitSelector and unitConverter exist before subclass code runs, and subclasses set unit
        // labels through them.
        unitSelector = new UnitPicker(activity, rootView);
        unitSelector.attachRowListeners();
        unitSelector.setTextByTag("unitCurrency", currency);
        unitConverter = new UnitConverter(activity, roomUnit);

        projectNameField.setText(projectName);
        titleField.setText(titleText);
        commentField.setText(commentText);
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                save();
            }
        });
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the photo helper.
        noteHelper.onActivityResult(resultCode, requestCode, data);
    }

    /**
     * 请求权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The image is toggled only when write storage permission was granted for this request; if
        // it was denied, the image is left as it is.
        if (PermissionUtils.isWriteStorageGranted(requestCode, grantResults)) { //权限是否可用
            noteHelper.toggleImage();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is not cleared here, so the save item is added next to any items already
        // present.
        inflater.inflate(R.menu.save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_save) {
            return false;
        }
        save();
        return true;
    }

    private void save() {
        // The title falls back through getTextOrDefaultTitle; each other text goes through
        // getEditTextOrNullSafe, including fields a subclass layout may not contain.
        noteData.setTitle(FormTextUtils.getTextOrDefaultTitle(activity, titleField));
        noteData.setComment(FormTextUtils.TextValues.getEditTextOrNullSafe(commentField));
        noteData.setResultValue(FormTextUtils.TextValues.getEditTextOrNullSafe(resultField));
        noteData.setResult2Value(FormTextUtils.TextValues.getEditTextOrNullSafe(result2Field));
        noteData.setResult3Value(FormTextUtils.TextValues.getEditTextOrNullSafe(result3Field));
        // Field values are written back as they were loaded in onCreate, not read from their edit
        // texts.
        noteData.setField1Value(field1Value);
        noteData.setField2Value(field2Value);
        noteData.setField3Value(field3Value);
        noteData.setField4Value(field4Value);
        noteData.setPriceValue(FormTextUtils.TextValues.getEditTextOrNullSafe(priceField));
        noteData.setPrice2Value(FormTextUtils.TextValues.getEditTextOrNullSafe(price2Field));
        noteData.setPrice3Value(FormTextUtils.TextValues.getEditTextOrNullSafe(price3Field));
        noteData.setCostValue(FormTextUtils.TextValues.getEditTextOrNullSafe(costField));
        // imagePath comes from the photo helper, so a picked image is saved with the note.
        noteData.setImagePath(noteHelper.imagePath);

        noteViewModel.saveNote(noteData);
        // No validation runs before saving; result code 3 goes to the caller and the host activity
        // closes.
        getActivity().setResult(3);
        getActivity().finish();
    }
}
