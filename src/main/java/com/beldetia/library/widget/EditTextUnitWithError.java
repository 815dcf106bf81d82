/*
 * Compound input widget that inflates an EditTextWithError beside a unit label and configures both
 * from XML attributes. The constructor reads ids, text, tag, visibility, enabled state, hint, IME
 * options and input type into the two children, and stores the error and required icons, tint and
 * icon side for the inner field to pick up later. It then applies separate text appearance styles
 * to each child. Focus changes on the inner field drive a two-value view state that feeds this
 * layout's background drawable state, and the error tint is reapplied after each change while
 * hasError is set.
 */
package com.beldetia.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.beldetia.homerepair.R;
import com.beldetia.homerepair.R.styleable;

public class EditTextUnitWithError extends RelativeLayout implements View.OnFocusChangeListener {

  public EditTextUnitWithError(Context context, AttributeSet attributeSet) {
    // Delegates with the widget's default style attribute so a theme can style every instance.
    this(context, attributeSet, R.attr.editTextUnitWithErrorStyle);
  }

  private AppCompatTextView unitText;
  /**
   * Whether the inner field places its icon at the start; copied into EditTextWithError when it
   * sets icons.
   */
  boolean iconToStart = false;
  /**
   * Enabled state taken from android:enabled; when false, focus changes leave the view state and
   * tint alone.
   */
  private boolean enabled = true;
  /**
   * Set by EditTextWithError.setError; makes focus changes reapply the error tint.
   */
  public boolean hasError = false;
  public EditTextWithError editText;
  /**
   * The error and required icons are only stored here; the inner field reads them when its
   * setError or setRequired is called.
   */
  Drawable errorIcon;
  /**
   * Stays 0 unless the errorTint attribute is present.
   */
  private int errorTint;
  Drawable requiredIcon;
  /**
   * 0 for normal, 1 for focused; selects which custom state onCreateDrawableState merges in.
   */
  int viewState;

  private EditTextUnitWithError(Context context, AttributeSet attributeSet, int defStyle) {
    super(context, attributeSet, defStyle, 0);

    // Inflates straight into this view, so both children become direct children seen by onMeasure
    // and by the RelativeLayout rules below.
    View v = LayoutInflater.from(getContext()).inflate(R.layout.widget___edittextunitwitherror, this, true);

    editText = (EditTextWithError) v.findViewById(R.id.default___compound__edittext);
    unitText = (AppCompatTextView) v.findViewById(R.id.default___compound__textfield);

    // This layout listens for focus on the inner field to switch its own drawable state.
    editText.setOnFocusChangeListener(this);

    TypedArray a = context.obtainStyledAttributes(attributeSet, styleable.EditTextUnitWithError, defStyle, 0);
    // -1 marks an absent appearance; these styles are read only after the main TypedArray is
    // recycled.
    int editTextTextAppearance = a.getResourceId(styleable.EditTextUnitWithError_inputTextAppearance, -1);
    int unitTextTextAppearance = a.getResourceId(styleable.EditTextUnitWithError_unitTextAppearance, -1);

    if (a.hasValue(styleable.EditTextUnitWithError_editId)) {
      // The fallback id is the same one the layout inflated.
      editText.setId(a.getResourceId(styleable.EditTextUnitWithError_editId, R.id.default___compound__edittext));
    }
    if (a.hasValue(styleable.EditTextUnitWithError_unitId)) {
      unitText.setId(a.getResourceId(styleable.EditTextUnitWithError_unitId, R.id.default___compound__textfield));
      // Re-anchors the edit field to the start of the unit label under the label's new id.
      RelativeLayout.LayoutParams editLayoutParams = (RelativeLayout.LayoutParams) editText.getLayoutParams();
      editLayoutParams.addRule(RelativeLayout.START_OF, unitText.getId());
    }
    if (a.hasValue(styleable.EditTextUnitWithError_unitTag)) {
      // Tries a raw string first; getNonResourceString returns null for a resource reference,
      // which getString then resolves.
      String unitTag = a.getNonResourceString(styleable.EditTextUnitWithError_unitTag);
      if (unitTag != null) {
        unitText.setTag(unitTag);
      } else {
        String unitTagText = a.getString(styleable.EditTextUnitWithError_unitTag);
        if (unitTagText != null) {
          unitText.setTag(unitTagText);
        }
      }
    }
    if (a.hasValue(styleable.EditTextUnitWithError_editText)) {
      String editTextText = a.getString(styleable.EditTextUnitWithError_editText);
      if (editTextText != null) {
        editText.setText(editTextText);
      }
    }
    if (a.hasValue(styleable.EditTextUnitWithError_unitText)) {
      String unitTextText = a.getString(styleable.EditTextUnitWithError_unitText);
      if (unitTextText != null) {
        unitText.setText(unitTextText);
      }
    }
    if (a.hasValue(styleable.EditTextUnitWithError_android_background)) {
      this.setBackground(a.getDrawable(styleable.EditTextUnitWithError_android_background));
    }
    if (a.hasValue(styleable.EditTextUnitWithError_errorIcon)) {
      errorIcon = a.getDrawable(styleable.EditTextUnitWithError_errorIcon);
    }
    if (a.hasValue(styleable.EditTextUnitWithError_errorTint)) {
      errorTint = a.getColor(styleable.EditTextUnitWithError_errorTint, 0xFFFF0000);
    }
    if (a.hasValue(styleable.EditTextUnitWithError_requiredIcon)) {
      requiredIcon = a.getDrawable(styleable.EditTextUnitWithError_requiredIcon);
    }
    if (a.hasValue(styleable.EditTextUnitWithError_setIconToStart)) {
      this.iconToStart = a.getBoolean(styleable.EditTextUnitWithError_setIconToStart, false);
    }
    if (a.hasValue(styleable.EditTextUnitWithError_unitVisibility)) {
      // 0 or any other value keeps the inflated visibility; 1 is INVISIBLE and 2 is GONE.
      switch (a.getInt(styleable.EditTextUnitWithError_unitVisibility, 0)) {
        case 1:
          unitText.setVisibility(INVISIBLE);
          break;
        case 2:
          unitText.setVisibility(GONE);
          break;
      }
    }
    if (a.hasValue(styleable.EditTextUnitWithError_android_enabled)) {
      enabled = a.getBoolean(styleable.EditTextUnitWithError_android_enabled, true);
      // Only the inner field is disabled here; the stored flag also stops focus styling.
      editText.setEnabled(enabled);
    }
    if (a.hasValue(styleable.EditTextUnitWithError_android_hint)) {
      String hintText = a.getString(styleable.EditTextUnitWithError_android_hint);
      if (hintText != null) {
        editText.setHint(hintText);
      }
    }
    if (a.hasValue(styleable.EditTextUnitWithError_android_imeOptions)) {
      editText.setImeOptions(a.getInt(styleable.EditTextUnitWithError_android_imeOptions, EditorInfo.IME_ACTION_NEXT));
    }
    if (a.hasValue(styleable.EditTextUnitWithError_android_inputType)) {
      editText.setInputType(a.getInt(styleable.EditTextUnitWithError_android_inputType, EditorInfo.TYPE_NULL));
    }

    // Recycled before the appearance styles are read, since those use their own TypedArrays.
    a.recycle();

    if (editTextTextAppearance != -1) {
      TypedArray ita = context.obtainStyledAttributes(editTextTextAppearance, styleable.InputTextAppearance);
      if (ita.hasValue(styleable.InputTextAppearance_android_textAllCaps)) {
        editText.setAllCaps(ita.getBoolean(styleable.InputTextAppearance_android_textAllCaps, false));
      }
      if (ita.hasValue(styleable.InputTextAppearance_android_textColor)) {
        editText.setTextColor(ita.getColorStateList(styleable.InputTextAppearance_android_textColor));
      }
      if (ita.hasValue(styleable.InputTextAppearance_android_textColorHint)) {
        editText.setHintTextColor(ita.getColorStateList(styleable.InputTextAppearance_android_textColorHint));
      }
      if (ita.hasValue(styleable.InputTextAppearance_android_textSize)) {
        // Already in pixels, so it is set with COMPLEX_UNIT_PX to avoid scaling it twice.
        int textSize = ita.getDimensionPixelSize(styleable.InputTextAppearance_android_textSize, -1);
        if (textSize != -1) {
          editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
      }
      if (ita.hasValue(styleable.InputTextAppearance_android_textStyle)) {
        int textStyle = ita.getInt(styleable.InputTextAppearance_android_textStyle, Typeface.NORMAL);
        // A null typeface with a style lets the widget choose the default family in that style.
        editText.setTypeface(null, textStyle);
      }
      ita.recycle();
    }

    if (unitTextTextAppearance != -1) {
      TypedArray ita = context.obtainStyledAttributes(unitTextTextAppearance, styleable.UnitTextAppearance);
      if (ita.hasValue(styleable.UnitTextAppearance_android_textAllCaps)) {
        unitText.setAllCaps(ita.getBoolean(styleable.UnitTextAppearance_android_textAllCaps, false));
      }
      if (ita.hasValue(styleable.UnitTextAppearance_android_textColor)) {
        unitText.setTextColor(ita.getColorStateList(styleable.UnitTextAppearance_android_textColor));
      }
      if (ita.hasValue(styleable.UnitTextAppearance_android_textSize)) {
        int textSize = ita.getDimensionPixelSize(styleable.UnitTextAppearance_android_textSize, -1);
        if (textSize != -1) {
          unitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
      }
      if (ita.hasValue(styleable.UnitTextAppearance_android_textStyle)) {
        int textStyle = ita.getInt(styleable.UnitTextAppearance_android_textStyle, Typeface.NORMAL);
        unitText.setTypeface(null, textStyle);
      }
      ita.recycle();
    }
  }

  /**
   * Sizes the height to the tallest child, measuring each with the parent width spec and an
   * unspecified height, then passes that height to RelativeLayout as EXACTLY. Example: children
   * 48px and 32px tall give a 48px layout.
   */
  @Override protected void onMeasure(int widthSpec, int heightSpec) {
    int height = 0;

    for (int i = 0; i < getChildCount(); ++i) {
      View v = getChildAt(i);
      v.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
      int h = v.getMeasuredHeight();
      if (h > height) {
        height = h;
      }
    }

    super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
  }

  /**
   * Custom state attributes merged into the drawable state so a background selector can style the
   * normal and focused looks.
   */
  private static final int[] STATE_NORMAL_SET = {R.attr.state_normal};
  private static final int[] STATE_FOCUSED_SET = {R.attr.state_focused};

  public void onFocusChange(View v, boolean gainFocus) {
    // Reacts only to the inner edit field, and only while enabled.
    if ((v instanceof AppCompatEditText) && enabled) {
      if (gainFocus) {
        setViewState(1);
        // While an error is flagged the tint is reapplied on both focus gain and loss, after the
        // state refresh.
        if (hasError) applyErrorTint();
      } else {
        setViewState(0);
        if (hasError) applyErrorTint();
      }
    }
  }

  /**
   * Filters the whole background with the error color using SRC_ATOP; a background drawable must
   * be set.
   */
  final void applyErrorTint() {
    Drawable drawable = this.getBackground();
    drawable.setColorFilter(errorTint, PorterDuff.Mode.SRC_ATOP);
  }

  public void setViewState(int viewState) {
    // Skips the refresh when the state is unchanged.
    if (this.viewState != viewState) {
      this.viewState = viewState;
      refreshDrawableState();
    }
  }

  @Override protected int[] onCreateDrawableState(int extraSpace) {
    // Reserves one extra slot for the custom state merged below.
    final int[] DrawableState = super.onCreateDrawableState(extraSpace + 1);

    // Any viewState other than 0 or 1 adds no custom state.
    switch (viewState) {
      case 0:
        mergeDrawableStates(DrawableState, STATE_NORMAL_SET);
        break;
      case 1:
        mergeDrawableStates(DrawableState, STATE_FOCUSED_SET);
        break;
    }

    return DrawableState;
  }
}
