/*
 * Base for calculator input pages: it wraps the subclass layout in a container with a floating
 * action button, wires shared helpers and turns a valid form into a calculation. onCreateView
 * inflates the container and the subclass layout and looks up the common price and pack views.
 * onActivityCreated then calls initCalculator, builds the unit, project spinner and validator
 * helpers, and observes the project list, passing each emission to onDataLoaded. The button and
 * the "next" menu action both run validate, then calculate, then ask CalculationsActivity to show
 * its second page, and after a restore on a later page calculate runs again.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.beldetia.homerepair.R;
import com.beldetia.homerepair.ui.calcs.CalculationsActivity;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.greenrobot.eventbus.EventBus;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import java.util.List;

public abstract class CalculatorFragment extends BaseFragment {

    private static final String TAG = "rg";
    protected Activity activity;
    protected View rootView;
    protected UnitPicker unitController;
    protected ActionBarHelper loader;
    protected Tracker tracker;
    protected ProjectSpinnerController spinnerController;
    protected TextView packUnitLabel;
    protected TextView priceLabel;
    protected TextView price2Label;
    protected EditText priceInput;
    protected EditText price2Input;
    protected EditText packSizeInput;
    protected String currency;
    protected UnitConverter resultHolder;
    protected FormValidator validator;
    protected EventBus repository = EventBus.getDefault();
    TableRow packRow;
    TableRow price2Row;
    private FloatingActionButton fab;
    private int pagerPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The options menu is needed for the "next" action, and the retained instance keeps this
        // fragment's fields across configuration changes.
        setHasOptionsMenu(true);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment___container_fab, container, false);

        LinearLayout rootLayout = (LinearLayout) rootView.findViewById(R.id.root);
        // The subclass layout from getLayoutId is attached inside the container's "root"
        // LinearLayout.
        inflater.inflate(getLayoutId(), rootLayout, true);
        try {
            // Views missing from a subclass layout leave the matching field null, so code using
            // these fields relies on the layout having these ids.
            packUnitLabel = (TextView) rootView.findViewById(R.id.pack_unit);
            priceLabel = (TextView) rootView.findViewById(R.id.price_text);
            price2Label = (TextView) rootView.findViewById(R.id.price2_text);
            priceInput = (EditText) rootView.findViewById(R.id.price);
            price2Input = (EditText) rootView.findViewById(R.id.price2);
            packSizeInput = (EditText) rootView.findViewById(R.id.pack_size);
            packRow = (TableRow) rootView.findViewById(R.id.table_row_pack);
            price2Row = (TableRow) rootView.findViewById(R.id.table_row_price2);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        fab = FabHelper.findFab(rootView, 1);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        loader = new ActionBarHelper(getActivity(), true);
        loader.setHomeEnabled(false);

        // Runs before tracker, resultHolder, spinnerController, unitController and validator are
        // created, so an initCalculator override can use only activity and loader.
        initCalculator();

        tracker = EasyTracker.getInstance(activity);
        resultHolder = new UnitConverter(activity);


        // The observer is tied to the view lifecycle, so it stops when the view is destroyed and
        // each new view registers again. The unchecked cast relies on getProjects emitting lists
        // of Project.
        ProjectViewModel viewModel = ViewModelProviders.of(this).get(ProjectViewModel.class);
        viewModel.repository.projectDao.getProjects(resultHolder.unitSystem)
                .observe(getViewLifecycleOwner(), new Observer() {
                    @Override
                    public void onChanged(Object data) {
                        List projects = (List) data;
                        onDataLoaded(projects);
                    }
                });


        spinnerController = new ProjectSpinnerController(activity, rootView);
        // The sp_ entries written in onSaveInstanceState reach the spinner controller through this
        // bundle.
        spinnerController.savedState = savedInstanceState;
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt("pager_position");
        }

        unitController = new UnitPicker(activity, rootView);
        unitController.attachRowListeners();

        validator = new FormValidator(activity);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the menu path, the button also hides the keyboard before calculating; the
                // cast requires the host to be CalculationsActivity.
                if (validator.validate()) {
                    KeyboardUtils.hideKeyboard(activity);
                    calculate();
                    ((CalculationsActivity) getActivity()).showSecondPage();
                }
            }
        });


        // Empty when the currency preference is unset; subclasses put it into unit labels and
        // results.
        currency = Prefs.getStringPref("pref_currency", "");

        // recalculate after a restore when a later page was shown
        if (savedInstanceState != null && pagerPosition != 0) {
            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CalculatorFragment.this.calculate();
                }
            }, 1500);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // save spinner and '...' dialog values
        // Spinner state is stored under the sp_ keys. Doors and windows values are stored only
        // when the dialog has them.
        outState.putInt("sp_spinner_position", spinnerController.projectSpinner.getSelectedItemPosition());
        if (spinnerController.listener != null) {
            if (spinnerController.listener.doorsEnabled) {
                outState.putString("sp_doors", spinnerController.listener.getDoorDimensions());
            }
            if (spinnerController.listener.windowsEnabled) {
                outState.putString("sp_windows", spinnerController.listener.getWindowDimensions());
            }
        }

        super.onSaveInstanceState(outState);
        // Added to the same bundle after super and read back in onActivityCreated to decide
        // whether to recalculate.
        outState.putInt("pager_position", ((CalculationsActivity) getActivity()).viewPager.getCurrentItem());
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.calculations, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_next:
                if (validator.validate()) {
                    calculate();
                    ((CalculationsActivity) getActivity()).showSecondPage();
                }
                // Returns true even when validation fails, so the action is consumed; other items
                // return false for the activity or other fragments to handle.
                return true;
            default:
                return false;
        }
    }

    /**
     * Layout placed inside the container's root view.
     */
    protected abstract int getLayoutId();

    /**
     * Called only after validate succeeds, or from the delayed restore path.
     */
    protected abstract void calculate();

    /**
     * Called on every emission of the project list.
     */
    protected abstract void onDataLoaded(List<Project> projects);

    /**
     * Called early in onActivityCreated, before the shared helpers exist.
     */
    protected abstract void initCalculator();
}
