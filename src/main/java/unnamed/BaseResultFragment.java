/*
 * Base screen for showing a calculation result, built on one shared layout whose views are looked
 * up in onCreateView and kept in fields for subclasses. The fragment is registered with the
 * default EventBus in onCreate and unregistered in onDestroy, and it is retained across
 * configuration changes. The menu's create action and the floating button both run the same two
 * steps: the subclass's computeResult gets the current result, then the hosting
 * CalculationsActivity is asked to show its third page. The host, the tracker and the unit
 * formatter are only available from onActivityCreated on.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ToggleButton;
import androidx.appcompat.widget.ToggleGroup;

import com.beldetia.homerepair.R;
import com.beldetia.homerepair.ui.calcs.CalculationsActivity;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseResultFragment extends unnamed.BaseFragment {

	private static final String TAG = "tx";
	private FloatingActionButton fab;

	protected Activity activity;
	protected CalcResult result;
	protected EventBus eventBus = EventBus.getDefault();
	protected Tracker tracker;
	/**
	 * Built in onActivityCreated from the host activity, so it is null while only onCreate and
	 * onCreateView have run.
	 */
	protected UnitConverter unitFormatter;

	protected View rootView;
	protected TextView projectNameView;
	protected TextView resultView;
	protected TextView result2View;
	TextView result3View;
	TextView result2UnitView;
	TextView result3UnitView;
	protected TextView resultUnitView;
	protected TextView costView;
	protected TextView currencyView;

	LinearLayout resultBlock;
	LinearLayout result2Block;
	LinearLayout result3Block;
	protected LinearLayout costBlock;

	protected ToggleGroup toggleGroup;
	protected ToggleButton withReserveToggle;
	protected ToggleButton noReserveToggle;

	@Override public void onCreate(Bundle state) {
		super.onCreate(state);
		// Paired with the unregister call in onDestroy. Because the instance is retained, a
		// rotation does not run this pair again, and the fragment stays subscribed for its whole
		// life.
		eventBus.register(this);
		setHasOptionsMenu(true);
		setRetainInstance(true);
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
		rootView = inflater.inflate(R.layout.result_layout, parent, false);
		resultBlock = rootView.findViewById(R.id.block_result);
		result2Block = rootView.findViewById(R.id.block_result2);
		result3Block = rootView.findViewById(R.id.block_result3);
		projectNameView = rootView.findViewById(R.id.project_name);
		resultView = rootView.findViewById(R.id.result);
		result2View = rootView.findViewById(R.id.result2);
		result3View = rootView.findViewById(R.id.result3);
		resultUnitView = rootView.findViewById(R.id.result_unit);
		result2UnitView = rootView.findViewById(R.id.result2_unit);
		result3UnitView = rootView.findViewById(R.id.result3_unit);
		costBlock = rootView.findViewById(R.id.block_cost);
		costView = rootView.findViewById(R.id.result_cost);
		currencyView = rootView.findViewById(R.id.result_currency);
		toggleGroup = rootView.findViewById(R.id.toggleGroup_result);
		withReserveToggle = rootView.findViewById(R.id.toggle_with_reserve);
		noReserveToggle = rootView.findViewById(R.id.toggle_no_reserve);
		// The button is only looked up here; its click listener is attached in onActivityCreated,
		// once the host activity can be read.
		fab = FabHelper.findFab(rootView, 2);
		return rootView;
	}

	@Override public void onActivityCreated(Bundle savedState) {
		super.onActivityCreated(savedState);
		activity = getActivity();
		tracker = EasyTracker.getInstance(activity);
		unitFormatter = new UnitConverter(activity);
		// The host is cast to CalculationsActivity on each click, so any other host activity makes
		// the click throw ClassCastException.
		fab.setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View view) {
				computeResult(result);
				((CalculationsActivity) getActivity()).showThirdPage();
			}
		});
	}

	@Override public void onDestroy() {
		eventBus.unregister(this);
		super.onDestroy();
	}

	@Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Other fragments' menu items are kept; only the create item is added here.
		inflater.inflate(R.menu.create, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_create:
				computeResult(result);
				((CalculationsActivity) getActivity()).showThirdPage();
				return true;
			default:
				// Returning false leaves every other item to the host activity or to other
				// fragments.
				return false;
		}
	}

	/**
	 * Runs before the page switch, so a subclass must finish filling in the result synchronously.
	 */
	protected abstract void computeResult(CalcResult result);

	@Subscribe public void onEvent(CalcResult value) {}
}
