/*
 * Shows one tutorial page: two images and two texts picked by the page number passed as an
 * argument. The four resource arrays are parallel, so index n in each belongs to the same page.
 * Images load through Picasso with placeholders, while the texts are set directly.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetia.homerepair.R;
import com.squareup.picasso.Picasso;

@SuppressWarnings("ALL")
public final class TutorialFragment extends BaseFragment {

    private ImageView topImage;
    private ImageView bottomImage;
    private TextView topText;
    private TextView bottomText;

    /**
     * Zero-based index into the four arrays. Valid values are 0 to 5; any other value makes the
     * lookups in onActivityCreated throw ArrayIndexOutOfBoundsException.
     */
    private int page;

    /**
     * Each array holds six entries. Adding a page means adding one entry at the same position in
     * all four arrays.
     */
    private final static int[] TOP_IMAGES = {R.drawable.tutorial_top_1, R.drawable.tutorial_top_2,
            R.drawable.tutorial_top_3, R.drawable.tutorial_top_4, R.drawable.tutorial_top_5,
            R.drawable.tutorial_top_6};

    private final static int[] BOTTOM_IMAGES = {R.drawable.tutorial_bottom_1, R.drawable.tutorial_bottom_2,
            R.drawable.tutorial_bottom_3, R.drawable.tutorial_bottom_4, R.drawable.tutorial_bottom_5,
            R.drawable.tutorial_bottom_6};

    private final static int[] TOP_TEXTS = {R.string.tutorial_text_top_1, R.string.tutorial_text_top_2,
            R.string.tutorial_text_top_3, R.string.tutorial_text_top_4, R.string.tutorial_text_top_5,
            R.string.tutorial_text_top_6};

    private final static int[] BOTTOM_TEXTS = {R.string.tutorial_text_bottom_1, R.string.tutorial_text_bottom_2,
            R.string.tutorial_text_bottom_3, R.string.tutorial_text_bottom_4, R.string.tutorial_text_bottom_5,
            R.string.tutorial_text_bottom_6};

    /**
     * The page number goes into the arguments, so a fragment the system recreates shows the same
     * page.
     */
    public static TutorialFragment newInstance(int pageNumber) {
        TutorialFragment fragment = new TutorialFragment();
        Bundle args = new Bundle();
        args.putInt("arg_page_number", pageNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here, before onActivityCreated uses it to index the arrays.
        page = getArguments().getInt("arg_page_number");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.intro_tutorial, container, false);

        topImage = (ImageView) view.findViewById(R.id.tutorial_image_top);
        bottomImage = (ImageView) view.findViewById(R.id.tutorial_image_bottom);
        topText = (TextView) view.findViewById(R.id.tutorial_text_top);
        bottomText = (TextView) view.findViewById(R.id.tutorial_text_bottom);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Picasso shows the placeholder until the drawable has loaded; the null callback means
        // nothing reacts to success or failure.
        Picasso.get().load(TOP_IMAGES[page])
                .placeholder(R.drawable.tutorial_top_placeholder)
                .into(topImage, null);

        Picasso.get().load(BOTTOM_IMAGES[page])
                .placeholder(R.drawable.tutorial_bottom_placeholder)
                .into(bottomImage, null);

        topText.setText(TOP_TEXTS[page]);
        bottomText.setText(BOTTOM_TEXTS[page]);
    }
}
