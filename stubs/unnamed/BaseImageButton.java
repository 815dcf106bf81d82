package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/** appcompat's AppCompatImageButton under the name the project's widgets use. */
public class BaseImageButton extends AppCompatImageButton {

    public BaseImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
