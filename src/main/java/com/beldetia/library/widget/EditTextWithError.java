/*
 * Edit field that marks itself as required or in error by showing an icon at its start or end and
 * tinting a background. Inside an EditTextUnitWithError it takes the icons and icon side from that
 * parent and tints the parent's background instead of its own. The platform text error calls are
 * overridden to do nothing, so errors go through the drawable-based setError overloads. A saved
 * view state integer is carried through instance state save and restore.
 */
package com.beldetia.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;

import com.beldetia.homerepair.R;
import com.beldetia.homerepair.R.styleable;

public class EditTextWithError extends AppCompatEditText {
  /**
   * Used to resolve drawable resources in the int overloads.
   */
  private Context context;

  public EditTextWithError(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, R.attr.editTextWithErrorStyle);
    this.context = context;
  }

  boolean iconToStart = false;
  /**
   * setError sets both flags to true; nothing here clears them.
   */
  public boolean errorShown = false;
  public boolean errorPending = false;
  /**
   * Stays 0 unless the errorTint attribute is present.
   */
  private int errorTint;
  private Drawable errorIcon;
  private Drawable requiredIcon;

  private EditTextWithError(Context context, AttributeSet attributeSet, int defStyle) {
    super(context, attributeSet, defStyle);
    if (context != null) {
      this.context = context;
    }
    final TypedArray a = context.obtainStyledAttributes(attributeSet, styleable.EditTextWithError, defStyle, 0);

    if (a.hasValue(styleable.EditTextWithError_errorTint)) {
      errorTint = a.getColor(styleable.EditTextWithError_errorTint, 0xFFFF0000);
    }
    if (a.hasValue(styleable.EditTextWithError_errorIcon)) {
      errorIcon = a.getDrawable(styleable.EditTextWithError_errorIcon);
    }
    if (a.hasValue(styleable.EditTextWithError_requiredIcon)) {
      requiredIcon = a.getDrawable(styleable.EditTextWithError_requiredIcon);
    }
    if (a.hasValue(styleable.EditTextWithError_setIconToStart)) {
      this.iconToStart = a.getBoolean(styleable.EditTextWithError_setIconToStart, false);
    }

    a.recycle();
    this.context = context;
  }

  @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    // Passes to the superclass only when position or size changed.
    if (changed) super.onLayout(changed, left, top, right, bottom);
  }

  public void setRequired(Drawable d) {
    // Inside the compound widget, the parent's required icon and icon side replace the passed
    // drawable.
    if (getParent() instanceof EditTextUnitWithError) {
      final EditTextUnitWithError a = (EditTextUnitWithError) getParent();
      final EditTextWithError b = a.editText;
      d = a.requiredIcon;
      b.iconToStart = a.iconToStart;
      // a.editText is the field the parent inflated, which is this view when it sits in that
      // layout.
      b.setRequiredIconOnThis(d);
    } else {
      this.setRequiredIconOnThis(d);
    }
  }

  public void setRequired(int resId) {
    // Resolves the drawable with the current theme, then shows it without checking for a parent
    // widget.
    final Drawable d = ResourcesCompat.getDrawable(context.getResources(), resId, context.getTheme());
    this.setRequiredIconOnThis(d);
  }

  void setRequiredIconOnThis(Drawable d) {
    // A null drawable keeps the previously stored icon and shows it again.
    if (d != null) {
      this.requiredIcon = d;
    }
    if (iconToStart) {
      // Relative drawables put start and end on the correct side for right-to-left layouts.
      setCompoundDrawablesRelativeWithIntrinsicBounds(requiredIcon, null, null, null);
    } else {
      setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, requiredIcon, null);
    }
  }

  public void setError(Drawable d) {
    if (!errorPending) {
      errorPending = true;
    }
    errorShown = true;

    if (errorPending && errorShown) {
      // In the compound widget the parent's error icon is shown and the parent background tinted;
      // the passed drawable is applied last, so a non-null one replaces that icon.
      if (getParent() instanceof EditTextUnitWithError) {
        final EditTextUnitWithError a = (EditTextUnitWithError) getParent();
        a.hasError = true;
        final EditTextWithError b = a.editText;
        final Drawable parentErrorIcon = a.errorIcon;
        b.iconToStart = a.iconToStart;
        b.setErrorIconOnThis(parentErrorIcon);
        a.applyErrorTint();
      } else {
        Drawable drawable = this.getBackground();
        // Without a parent widget the field tints its own background; a background drawable must
        // exist.
        drawable.setColorFilter(errorTint, PorterDuff.Mode.SRC_ATOP);
      }
      this.setErrorIconOnThis(d);
    }
  }

  public void setError(int resId) {
    final Drawable d = ResourcesCompat.getDrawable(context.getResources(), resId, context.getTheme());
    setError(d);
  }

  /**
   * The text error API is disabled; use the drawable or resource overloads.
   */
  @Deprecated @Override public void setError(CharSequence error) {
    // do nothing
  }

  @Deprecated @Override public void setError(CharSequence error, Drawable icon) {
    // do nothing
  }

  void setErrorIconOnThis(Drawable d) {
    if (d != null) {
      this.errorIcon = d;
    }
    if (iconToStart) {
      setCompoundDrawablesRelativeWithIntrinsicBounds(errorIcon, null, null, null);
    } else {
      setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, errorIcon, null);
    }
  }

  /**
   * Only stores the value for the next save; it doesn't change how the view draws.
   */
  public void setViewSavedState(int viewState) {
    this.savedViewState = viewState;
  }

  private int savedViewState;

  @Override public Parcelable onSaveInstanceState() {
    final Parcelable superState = super.onSaveInstanceState();
    final SavedState savedState = new SavedState(superState);
    savedState.viewState = savedViewState;
    return savedState;
  }

  @Override public void onRestoreInstanceState(Parcelable state) {
    // Assumes the state was produced by this class's onSaveInstanceState.
    final SavedState savedState = (SavedState) state;
    super.onRestoreInstanceState(savedState.getSuperState());
    setViewSavedState(savedState.viewState);
  }

  /**
   * Parcels the superclass state followed by the single view state int; the reading constructor
   * must read in the order writeToParcel wrote.
   */
  final static class SavedState extends View.BaseSavedState {
    public final static Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
      @Override public SavedState createFromParcel(Parcel in) {
        return new SavedState(in);
      }

      @Override public SavedState[] newArray(int size) {
        return new SavedState[size];
      }
    };

    int viewState;

    SavedState(Parcelable parcelable) {
      super(parcelable);
    }

    private SavedState(Parcel parcel) {
      super(parcel);
      viewState = parcel.readInt();
    }

    @Override public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeInt(viewState);
    }
  }
}
