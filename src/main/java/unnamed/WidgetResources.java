package unnamed;

import com.beldetia.homerepair.R;

/** The resources of the project's widgets (com.beldetia.library.widget), held in the app's R. */
public final class WidgetResources {

    public static final class attr {
        public static final int editTextWithErrorStyle = R.attr.editTextWithErrorStyle;
        public static final int editTextUnitWithErrorStyle = R.attr.editTextUnitWithErrorStyle;
        public static final int state_normal = R.attr.state_normal;
        public static final int state_focused = R.attr.state_focused;
    }

    public static final class id {
        public static final int default___compound__edittext = R.id.default___compound__edittext;
        public static final int default___compound__textfield = R.id.default___compound__textfield;
    }

    public static final class layout {
        public static final int widget___edittextunitwitherror = R.layout.widget___edittextunitwitherror;
    }
}
