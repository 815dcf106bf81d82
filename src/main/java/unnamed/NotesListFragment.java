/*
 * Lists the notes loaded for projectId (-1 when no project was passed) in a staggered grid, with a
 * total shown below them. Sort order and selection are read from settings and sent with every
 * loadNotes call. Two single-choice dialogs change them, reload the list and may persist the
 * choice. Each list update resubmits the items, toggles the empty text and recomputes the total,
 * which is colored against the project budget once a project is loaded. Card callbacks delete,
 * edit, check or show the image of a note.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.beldetia.homerepair.R;
import com.beldetia.homerepair.ui.main.MainActivity;
import com.beldetia.homerepair.ui.notes.NoteImageActivity;
import com.beldetia.homerepair.ui.notes.edit.EditNoteActivity;

import java.util.List;

public final class NotesListFragment extends BaseFragment implements NoteItemListener {

	private RecyclerView recyclerView;
	NoteViewModel viewModel;
	private NoteCardAdapter adapter;

	/**
	 * sortOrder indexes R.array.notes_order_by and sortSelection indexes R.array.notes_selection;
	 * the total treats selection 0, 1 and 2 as all, paid and unpaid notes.
	 */
	int sortOrder = 0;
	private ImageButton sortButton;
	int sortSelection = 0;
	private ImageButton filterButton;

	private TextView emptyText;

	private ActionBarHelper titleHelper;
	private Project project;

	/**
	 * -1 means no project argument was given; then no project is looked up and the total shows no
	 * budget.
	 */
	int projectId = -1;

	private TextView sumText;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			projectId = getArguments().getInt(ARG_PROJECT_ID, -1);
		}
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_notes_list, container, false);
		recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
		sortButton = (ImageButton)view.findViewById(R.id.notes_button_sort);
		filterButton = (ImageButton)view.findViewById(R.id.notes_button_filter);
		emptyText = (TextView)view.findViewById(R.id.text_empty);
		sumText = (TextView)view.findViewById(R.id.notes_sum_value);
		return view;
	}

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		titleHelper = new ActionBarHelper(this);
		titleHelper.setTitle(R.string.section_notes);

		// Stored sort choices are used only when the save-sort setting is on (default on);
		// otherwise both start at 0.
		sortOrder = AppSettings.getBooleanSetting("settings_save_notes_sort_order", true)
					? AppSettings.getIntSetting("settings_notes_sort_order") : 0;
		sortSelection = AppSettings.getBooleanSetting("settings_save_notes_sort_order", true)
					? AppSettings.getIntSetting("settings_notes_sort_selection") : 0;
		adapter = new NoteCardAdapter(getActivity(), this);
		recyclerView.setAdapter(adapter);
		RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
		if (itemAnimator != null) {
			itemAnimator.setAddDuration(500);
			itemAnimator.setRemoveDuration(500);
		}

		StaggeredGridLayoutManager layoutManager;
		if (DeviceUtils.isTablet(getActivity())) {
			// Tablets take the column count from a string setting, default "2", parsed with
			// Integer.valueOf; phones always get a single column.
			String notesColumns = AppSettings.getStringSetting("settings_notes_columns", "2");
			layoutManager = new StaggeredGridLayoutManager(Integer.valueOf(notesColumns), StaggeredGridLayoutManager.VERTICAL);
		} else {
			layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
		}
		recyclerView.setLayoutManager(layoutManager);

		viewModel = MainActivity.getNotesViewModel(getActivity());
		viewModel.loadNotes(projectId, sortOrder, sortSelection);

		viewModel.notes.observe(getViewLifecycleOwner(), new Observer() {
			@Override public void onChanged(Object o) {
				List noteItems = (List) o;
				adapter.submitList(noteItems);

				emptyText.setVisibility(noteItems.size() == 0 ? View.VISIBLE : View.GONE);

				// Sums parse each price after turning a comma into a point, so "12,40" counts as
				// 12.4; notes with no price are skipped, and a price that is still not a number
				// makes parseDouble throw.
				double allSum = 0;
				double paidSum = 0;
				double unpaidSum = 0;
				for (int i = 0; i < noteItems.size(); i++) {
					NoteItem item = (NoteItem) noteItems.get(i);
					if (item.getPrice() != null) {
						double itemPrice = Double.parseDouble(item.getPrice().replace(',', '.'));
						allSum += itemPrice;
						if (item.isPaid()) {
							paidSum += itemPrice;
						} else
							unpaidSum += itemPrice;
					}
				}
				// Each total is rounded to the nearest whole number: 12.40 unpaid and 7.75 paid
				// give all 20, paid 8 and unpaid 12.
				allSum = (int) Math.round(allSum);
				paidSum = (int) Math.round(paidSum);
				unpaidSum = (int) Math.round(unpaidSum);
				// Budget is 0 until the project observer has stored a project, so the first draw
				// shows no budget.
				int budget = (project != null) ? project.budget : 0;
				int sum = 0;
				// For the unpaid selection the budget shown is what remains after paid notes:
				// budget 1000 with 300 paid becomes 700. Any other selection value leaves sum at
				// 0.
				switch (sortSelection) {
					case 0: sum = (int)allSum; break;
					case 1: sum = (int)paidSum; break;
					case 2: sum = (int)unpaidSum; budget = budget - (int)paidSum; break;
				}

				String currency = AppSettings.getStringSetting("pref_currency", "");
				// Color bands are fractions of the budget: with budget 1000, up to 500 is green,
				// up to 800 dark yellow, up to 1000 red and above it dark red; the text reads
				// sum/budget and currency.
				if (budget > 0) {
					double unpaied = 0.5 * budget;
					double extra = 0.8 * budget;
					if (sum <= unpaied) {
						sumText.setTextColor(getResources().getColor(R.color.green));
					} else if (sum <= extra && sum > unpaied) {
						sumText.setTextColor(getResources().getColor(R.color.yellow_dark));
					} else if (sum > extra && sum <= budget) {
						sumText.setTextColor(getResources().getColor(R.color.red));
					} else if (sum > budget) {
						sumText.setTextColor(getResources().getColor(R.color.red_dark));
					}
					sumText.setText(String.valueOf(sum) + "/" + String.valueOf(budget) + " " + currency);
				} else {
					// With no positive budget, such as no project or paid notes exceeding it in
					// the unpaid view, only the sum and currency appear and the text keeps its
					// last color.
					sumText.setText(String.valueOf(sum) + " " + currency);
				}
			}
		});

		// if opened notes for specific project
		if (projectId != -1) {
			ProjectViewModel projectsModel = MainActivity.getProjectsViewModel(getActivity());
			// Sets the title to the project's and keeps the project so its budget is used in the
			// sum, and reloads the notes to redraw it.
			projectsModel.repository.projectDao.getProjectById(projectId).observe(getViewLifecycleOwner(), new Observer() {
				@Override public void onChanged(Object o) {
					Project project = (Project) o;
					titleHelper.setTitle(project.getTitle());
					NotesListFragment.this.project = project;
					viewModel.loadNotes(projectId, sortOrder, sortSelection);
				}
			});
		}

		sortButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
				builder.setIcon(R.drawable.ic_dialog_sort_24dp);
				builder.setTitle(R.string.notes_dialog_order_by);

				// The current sortOrder is preselected; picking an item reloads at once and saves
				// it only when the save-sort setting is on.
				builder.setSingleChoiceItems(R.array.notes_order_by, sortOrder, new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialog, int which) {
						sortOrder = which;
						viewModel.loadNotes(projectId, sortOrder, sortSelection);
						if (AppSettings.getBooleanSetting("settings_save_notes_sort_order", true))
							AppSettings.setIntSetting("settings_notes_sort_order", sortOrder);
						dialog.dismiss();
					}
				}).show();
			}
		});

		filterButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
				builder.setIcon(R.drawable.ic_dialog_selection_24dp);
				builder.setTitle(R.string.notes_dialog_selection);

				// Same flow for the selection, which also decides which total the notes observer
				// computes.
				builder.setSingleChoiceItems(R.array.notes_selection, sortSelection, new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialog, int which) {
						sortSelection = which;
						viewModel.loadNotes(projectId, sortOrder, sortSelection);
						if (AppSettings.getBooleanSetting("settings_save_notes_sort_order", true))
							AppSettings.setIntSetting("settings_notes_sort_selection", sortSelection);
						dialog.dismiss();
					}
				}).show();
			}
		});
	}

	@Override public void onValueChanged(Object note) {

	}

	@Override public void confirmDelete(BaseEntity note) {
		final NoteItem noteItem = (NoteItem) note;
		AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
		builder.setIcon(R.drawable.ic_dialog_alert_24dp);
		builder.setTitle(R.string.note_delete_alert).setMessage(R.string.note_delete_message);

		builder.setPositiveButton(R.string.button_delete, new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				NoteViewModel model = viewModel;
				NotebookRepository repository = model.repository;
				// The item is passed as a NoteEntity to the repository's delete task on its note
				// DAO; the message is shown right after execute is called.
				new NotebookRepository.DeleteNoteTask(repository.noteDao).execute(new NoteEntity[]{noteItem});
				model.showMessage(R.string.msg_note_deleted);
			}
		});
		builder.setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();
	}

	@Override public void openEditor(BaseEntity noteItem) {
		NoteItem note = (NoteItem)noteItem;
		Intent intent = new Intent(getActivity(), EditNoteActivity.class);
		// The editor gets the id under "fid" and the whole note as a Parcelable; since the
		// activity starts it with request code 1, the result goes to the activity rather than this
		// fragment.
		intent.putExtra("fid", note.getNoteId());
		intent.putExtra("PARCELABLE", note);
		requireActivity().startActivityForResult(intent, 1);
	}

	@Override public void onItemChecked(NoteItem noteItem, int position) {
		// The changed note is written through the view model and only its card is redrawn.
		viewModel.updateNote(noteItem);
		adapter.notifyItemChanged(position);
	}

	@Override public void onQueryChanged(String imagePath) {
		Intent intentImage = new Intent(getActivity(), NoteImageActivity.class);
		intentImage.putExtra("image_path", imagePath);
		startActivity(intentImage);
	}

	private static final String ARG_PROJECT_ID = "ARG_PROJECT_ID";

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @return A new instance of fragment NotesListFragment.
	 */
	public static NotesListFragment newInstance(int projectId) {
		// Stores the project id where onCreate reads it; pass -1 for no project.
		NotesListFragment fragment = new NotesListFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PROJECT_ID, projectId);
		fragment.setArguments(args);
		return fragment;
	}
}
