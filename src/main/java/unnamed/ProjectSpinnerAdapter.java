/*
 * Spinner adapter over a list of Project objects. It shows each title in android.R.id.text1, using
 * one layout for the closed spinner and another for the dropdown rows. Item ids come from
 * Project.getId, and recycled views are reused instead of being inflated again.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.beldetia.homerepair.R;

import java.util.List;

public final class ProjectSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
	private List<Project> items;
	private LayoutInflater inflater;
	
	public ProjectSpinnerAdapter(Context context, List<Project> items) {
		super();
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Returns the project's own id rather than the position, so the id argument the spinner
		// passes to its listeners carries that id.
		return items.get(i).getId();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// Inflates without attaching to parent, because the spinner adds the returned view
			// itself.
			view = inflater.inflate(R.layout.spinner_item_projects, parent, false);
		}
		
		Project project = (Project) this.getItem(position);

		TextView text = (TextView) view.findViewById(android.R.id.text1);
		text.setText(project.getTitle());
		
		return view;
	}
	
	@Override
	public View getDropDownView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.spinner_dropdown_item, parent, false);
		}
		
		// Both views look up the same list, so the dropdown rows and the closed spinner show the
		// same titles.
		Project project = (Project) this.getItem(position);
		
		TextView text = (TextView) view.findViewById(android.R.id.text1);
		text.setText(project.getTitle());
		
		return view;
	}
	
}
