package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.beldetia.homerepair.R;

import java.util.ArrayList;

/**
 * Makes whole table rows act as taps on their input: an EditText gets focus and the keyboard, and
 * a Spinner opens its list.
 */
public final class UnitPicker implements BlockHelper {
	private Activity activity;
	private ViewGroup root;

	public UnitPicker(Activity activity, View view) {
		this.activity = activity;
		
		this.root = view.findViewById(R.id.root);
	}
	
	/** Finds TableRow layouts and assigns click listeners to them */
	public final void attachRowListeners() {
		int layoutItemsCount = this.root.getChildCount();
		for (int i = 0; i < layoutItemsCount; i++) {
			View non_assigned_node = this.root.getChildAt(i);
			
			// search FrameLayout
			if (non_assigned_node instanceof FrameLayout) {
				FrameLayout frameLayout = (FrameLayout) non_assigned_node;
				int frameLayoutCount = frameLayout.getChildCount();
				
				for (int j = 0; j < frameLayoutCount; j++) {
					View scrollView_node = frameLayout.getChildAt(j);
					
					if (scrollView_node instanceof TableLayout) {
						TableLayout tableLayout = (TableLayout) scrollView_node;
						int tableLayoutCount = tableLayout.getChildCount();

						for (int k = 0; k < tableLayoutCount; k++) {
							View childAt = tableLayout.getChildAt(k);
							
							// if it is a TableRow
							if (childAt instanceof TableRow) {
								final TableRow row = (TableRow) childAt;
								// The column count is taken now, so columns added to the row later
								// are not searched by this listener.
								final int columnsCount = row.getChildCount();
								
								// add click listener for each row
								if (row.isClickable() && !isSpecialRow(row)) {
									row.setOnClickListener(new View.OnClickListener() {
										@Override
										public final void onClick(View v) {
											Log.i("TableRow", "onClick");
											
											// find EditText/Spinner in this TableRow
											for (int i = 0; i < columnsCount; i++) {
												View assignment = row.getChildAt(i);
												
												if (assignment instanceof RelativeLayout) {
													RelativeLayout relativeLayout = (RelativeLayout) assignment;
													int cnt = relativeLayout.getChildCount();
													for (int n = 0; n < cnt; n++) {
														View relativeLayoutItem = relativeLayout.getChildAt(n); 
														
														if (relativeLayoutItem instanceof EditText) {
															// focus on editText
															EditText editText = (EditText) relativeLayoutItem;
															editText.setFocusableInTouchMode(true);
															editText.requestFocus();
															// set cursor position to end of editText 
															editText.setSelection(editText.getText().length());
															InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
															// SHOW_FORCED keeps the keyboard open until it is
															// hidden explicitly.
															mgr.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
															// This break leaves only the inner loop, so later
															// columns of the row are still scanned.
															break;
														} else if (relativeLayoutItem instanceof Spinner) {
															// imitate touch on the spinner,
															// which will expand its dropdown list
															Spinner spinner = (Spinner) relativeLayoutItem;
															if (spinner.isEnabled()) {
																// A disabled spinner does not open, but the keyboard
																// is still hidden.
																spinner.performClick();
															}
															KeyboardUtils.hideKeyboard(activity);
															break;
														}
													}
												} else if (assignment instanceof EditText) {
													EditText editText = (EditText) assignment;
													editText.setFocusableInTouchMode(true);
													editText.requestFocus();
													// set cursor position to end of text 
													editText.setSelection(editText.getText().length());
													InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
													mgr.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
													// Stops at the first EditText or Spinner found
													// directly in the row.
													break;
												} else if (assignment instanceof Spinner) {
													// touch on the spinner, which will expand its dropdown list
													Spinner spinner = (Spinner) assignment;
													if (spinner.isEnabled()) {
														spinner.performClick();
													}
													KeyboardUtils.hideKeyboard(activity);
													break;
												}
											}
										}
									});
								}
							} else if (childAt instanceof LinearLayout) {
								LinearLayout linearLayout = (LinearLayout) childAt;
								int linearLayoutCount = linearLayout.getChildCount();
								
								for (int l = 0; l < linearLayoutCount; l++) {
									View assignment = linearLayout.getChildAt(l);
									
									if (assignment instanceof TableRow) {
										final TableRow row = (TableRow) assignment;
										
										// add click listener for each row
										if (row.isClickable() && !isSpecialRow(row)) {
											row.setOnClickListener(new View.OnClickListener() {
												@Override
												public final void onClick(View v) {
													// find EditText in this TableRow
													int columnsCount = row.getChildCount();
													
													for (int i = 0; i < columnsCount; i++) {
														View assignment = row.getChildAt(i);
														if (assignment instanceof RelativeLayout) {
															RelativeLayout relativeLayout = (RelativeLayout) assignment;
															int cnt = relativeLayout.getChildCount();
															for (int n = 0; n < cnt; n++) {
																View relativeLayoutItem = relativeLayout.getChildAt(n); 
																
																// The break leaves only this inner loop, as in the
																// handler above. Spinners are ignored here.
																if (relativeLayoutItem instanceof EditText) {
																	EditText editText = (EditText) relativeLayoutItem;
																	editText.setFocusableInTouchMode(true);
																	editText.requestFocus();
																	// set cursor position to end of editText 
																	editText.setSelection(editText.getText().length());
																	InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
																	mgr.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
																	break;
																} 
															}
														}
													}
												}
											});
										}
									}
								}
							}
						}
					}
				}			
			}
		}
	}
	
	/**
	 * Returns true for rows that must not get a click listener: the specific row and
	 * the rows tagged as door or window block remove rows.
	 */
	private static boolean isSpecialRow(View view) {
		Object objectTag = view.getTag();
		if (objectTag != null) {
			// Tags are compared as strings. Door and window remove rows match by prefix, so any
			// suffix is accepted.
			String viewTag = objectTag.toString();
			if (viewTag.equals("specific_row") || 
				viewTag.startsWith("doorBlockRemove") || 
				viewTag.startsWith("windowBlockRemove")) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Sets text for items with corresponding tag. If the item is not TextView then throws
	 * {@link ClassCastException ClassCastException}
	 * @param viewTag Tag that should be passed to the object in attribute android:tag
	 * @param text Text that should be set to the TextView with specified tag.
	 */
	public final void setTextByTag(String viewTag, String text) {
		ArrayList<View> arrayViews = UnitPicker.findViewsByTag(this.root, viewTag);
		for (View view : arrayViews) {
			// Views earlier in the list keep their new text if a later one throws. The exception
			// is rethrown with the same message only.
			try {
				TextView textView = (TextView) view;
				textView.setText(text);
			} catch (ClassCastException err) {
				throw new ClassCastException(err.getMessage());
			}
		}
	}

	@Override
	public final void onBlocksChanged() {
		attachRowListeners();
	}

	@Override
	public final void applyUnit(String viewTag, String text) {
		setTextByTag(viewTag, text);
	}

	/** Finds view and its child by their tag */
	private static ArrayList<View> findViewsByTag(ViewGroup parent, String tag)  {
		ArrayList<View> allChildren = new ArrayList<View>();
		int childCount = parent.getChildCount();
		// Depth-first, so a group's matching descendants come before the group itself. The parent
		// passed in is never checked. Returns an empty list when nothing matches.
		for (int i = 0; i < childCount; i++)  {
			View child = parent.getChildAt(i);
			if (child instanceof ViewGroup) {
				allChildren.addAll(findViewsByTag((ViewGroup) child, tag));
			}
			final Object tagValue = child.getTag();
			// Uses equals on the tag, so only a tag equal to the given string matches.
			if (tagValue != null && tagValue.equals(tag)) {
				allChildren.add(child);
			}
		}
		return allChildren;
	}
}
