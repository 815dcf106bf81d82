package unnamed;

import com.beldetia.homerepair.R;

/** The resources of the toggle button, held in the app's R. */
public final class ResourceIds {

    public static final class attr {
        public static final int toggleButtonStyle = R.attr.toggleButtonStyle;
    }

    public static final class style {
        public static final int Widget_Material_ToggleButton = R.style.Widget_Material_ToggleButton;
    }

    public static final class styleable {
        public static final int[] ToggleButton = R.styleable.ToggleButton;
        public static final int ToggleButton_textOn = R.styleable.ToggleButton_textOn;
        public static final int ToggleButton_textOff = R.styleable.ToggleButton_textOff;
    }
}
