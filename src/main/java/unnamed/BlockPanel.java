/*
 * Builds and tracks a vertical list of door and window size cards inside one LinearLayout. Each
 * card gets an integer id kept in doorIds or windowIds, and the card, its remove button and its
 * two fields are tagged with a prefix plus that id; every later lookup goes through those tags.
 * Cards come from the add buttons wired by enableDoors and enableWindows, or from a "WxH;WxH;"
 * string passed to the load methods, and getDoorDimensions/getWindowDimensions write that same
 * format back. Each add or load notifies the BlockHelper. Removal collapses the card and drops its
 * id only when the animation ends.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.beldetia.homerepair.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public final class BlockPanel {
    private Activity activity;
    public LinearLayout root;
    public LayoutInflater inflater;
    public BlockHelper listener;
    public UnitConverter unitHelper;
    public boolean doorsEnabled = false;
    public boolean windowsEnabled = false;
    /**
     * Ids of the live door cards in creation order. New ids are always last + 1, so the list stays
     * ascending. An id leaves the list when its removal animation ends or when clearDoorBlocks
     * runs.
     */
    public List<Integer> doorIds = new ArrayList<>();
    List<Integer> windowIds = new ArrayList<>();

    public BlockPanel(Activity activity, View view, BlockHelper listener) {
        this.activity = activity;
        this.listener = listener;
        this.root = (LinearLayout) view.findViewById(R.id.root);
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.unitHelper = new UnitConverter(activity);
    }

    /**
     * Requires root to contain a door_add view. Returns this so enableDoors and enableWindows can
     * be chained after the constructor. Without this call no add button is wired, but cards can
     * still come from loadDoorBlocks or direct addDoorBlock calls.
     */
    public final BlockPanel enableDoors() {
        this.doorsEnabled = true;
        this.root.findViewById(R.id.door_add)
        .setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(View view) { addDoorBlock(true); }
        });
        return this;
    }

    public final BlockPanel enableWindows() {
        this.windowsEnabled = true;
        this.root.findViewById(R.id.window_add)
        .setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(View view) { addWindowBlock(true); }
        });
        return this;
    }

    /**
     * Creates one empty door card. With animate true the card expands and its width field takes
     * focus. With false it appears at once and focus stays where it is.
     */
    public final void addDoorBlock(boolean animate) {
        int id;
        View block = inflater.inflate(R.layout.block_door, root, false);

        // The new id is one past the last id, not one past the count. With ids [1, 3] the next id
        // is 4, so tags never clash with a live card. Once card 3 of [1, 2, 3] has finished its
        // removal animation, the next id is 3 again.
        if(this.doorIds.size() == 0) {
            this.doorIds.add(1);
        } else {
            this.doorIds.add(this.doorIds.get(this.doorIds.size() - 1) + 1);
        }
        id = this.doorIds.get(this.doorIds.size() - 1);

        CardView cardView = (CardView) block.findViewById(R.id.doorBlockCard);
        View btnRemove = block.findViewById(R.id.doorBlockRemove);
        final EditText etx = (EditText) block.findViewById(R.id.doorWidth);
        final EditText ety = (EditText) block.findViewById(R.id.doorHeight);

        // Tags are prefix plus id, for example doorWidth4. Every getter, clear and remove lookup
        // depends on exactly these spellings.
        cardView.setTag("doorBlock" + String.valueOf(id));
        btnRemove.setTag("doorBlockRemove" + String.valueOf(id));
        etx.setTag("doorWidth" + String.valueOf(id));
        ety.setTag("doorHeight" + String.valueOf(id));

        // Door cards sit directly after the table_door_add row, and the new one goes at that row's
        // index plus the id count. Example: the row at index 3 and ids [1, 2] after the add gives
        // index 5, just after the card at 4. This holds only while the door cards stay contiguous
        // below the row.
        root.addView(block, root.indexOfChild(root.findViewById(R.id.table_door_add)) +
                            this.doorIds.size());

        // The non-animated path must make the card visible itself; the animated path does not set
        // visibility here.
        if(animate) {
            animateBlockIn(cardView);
        } else {
            cardView.setVisibility(View.VISIBLE);
        }

        if(animate) {
            etx.requestFocus();
        }

        // The listener is set after addView because findViewWithTag searches root. The captured
        // id, not a position, tells removeDoorBlock which card to drop.
        root.findViewWithTag("doorBlockRemove" + String.valueOf(id)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeDoorBlock(BlockPanel.this, id);
            }
        });

        // The listener is notified after the card is in place. The current length unit from
        // unitHelper is then passed to it under the key "unitFL".
        listener.onBlocksChanged();
        listener.applyUnit("unitFL", unitHelper.getLengthUnit());
    }

    /**
     * Appends one card per "WxH;" entry, filled with the given texts, without animation or focus
     * change. Example: "80x200;90x210;" adds two cards, with widths 80 and 90 and heights 200 and
     * 210. Existing cards and ids are kept, and new ids continue after them.
     */
    final void loadDoorBlocks(String doorsTag) {
        int numDoors = 0;
        String x;
        String y;
        Scanner sc;
        List<String> temp;
        View block;
        CardView cv;
        View btnRemove;
        EditText etx;
        EditText ety;
        // The entry count is the number of ';' characters, so text after the last ';' is ignored.
        // Example: "80x200;90" loads only the first entry.
        for(int i = 0; i < doorsTag.length(); i++) {
            if(doorsTag.charAt(i) == ';') {
                numDoors++;
            }
        }
        sc = new Scanner(doorsTag);
        sc.useDelimiter(";");
        temp = new ArrayList<>();

        while(sc.hasNext()) {
            temp.add(sc.next());
        }
        sc.close();

        for(int i = 0; i < numDoors; i++) {
            // split treats "x" as a regex, which here is the literal letter. An entry without an x
            // gives a one-element array, and arr[1] throws.
            String[] arr = temp.get(i).split("x");
            x = arr[0];
            y = arr[1];

            block = inflater.inflate(R.layout.block_door, root, false);

            if(this.doorIds.size() == 0) {
                this.doorIds.add(1);
            } else {
                this.doorIds.add(this.doorIds.get(this.doorIds.size() - 1) + 1);
            }
            final int id = this.doorIds.get(this.doorIds.size() - 1);

            cv = (CardView) block.findViewById(R.id.doorBlockCard);
            btnRemove = block.findViewById(R.id.doorBlockRemove);
            etx = (EditText) block.findViewById(R.id.doorWidth);
            ety = (EditText) block.findViewById(R.id.doorHeight);

            cv.setTag("doorBlock" + String.valueOf(id));
            btnRemove.setTag("doorBlockRemove" + String.valueOf(id));
            etx.setTag("doorWidth" + String.valueOf(id));
            ety.setTag("doorHeight" + String.valueOf(id));

            etx.setText(x);
            ety.setText(y);

            root.addView(block, root.indexOfChild(root.findViewById(R.id.table_door_add)) +
                                this.doorIds.size());
            // Loaded cards are shown directly, with no animation and no focus change.
            cv.setVisibility(View.VISIBLE);

            root.findViewWithTag("doorBlockRemove" + String.valueOf(id)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeDoorBlock(BlockPanel.this, id);
                }
            });
        }

        // The listener is notified once after all entries are added, even when the string held
        // none.
        listener.onBlocksChanged();
        listener.applyUnit("unitFL", unitHelper.getLengthUnit());
    }

    /**
     * Detaches every door card immediately, without animation and without notifying the listener.
     * The loop reads ids by index, and the list is cleared only afterwards, so its size stays
     * fixed during the loop.
     */
    final void clearDoorBlocks() {
        View block;
        int size;
        size = doorIds.size();
        for(int i = 0; i < size; i++) {
            block = root.findViewWithTag("doorBlock" + String.valueOf(doorIds.get(i)));
            ((LinearLayout) block.getParent()).removeView(block);
        }
        doorIds.clear();
    }

    /**
     * Serialises door cards in id order as width, "x", height and ";", for example
     * "80x200;90x210;", which loadDoorBlocks can read back. A card with either field empty is
     * skipped. No cards, or only incomplete ones, give "".
     */
    public final String getDoorDimensions() {
        String output = "";
        int idSize = doorIds.size();
        if(idSize != 0) {
            for(int i = 0; i < idSize; i++) {
                EditText etWidth = (EditText) root.findViewWithTag("doorWidth" + String.valueOf(doorIds.get(i)));
                EditText etHeight = (EditText) root.findViewWithTag("doorHeight" + String.valueOf(doorIds.get(i)));
                if(etWidth.getText().toString().length() != 0
                   && etHeight.getText().toString().length() != 0) {
                    output += (TextValues.Companion.getEditTextOrNull(etWidth) + "x" + TextValues.Companion.getEditTextOrNull(etHeight));
                    output = output + ";";
                }
            }
        }
        return output;
    }

    /**
     * Widths and heights are filtered separately. A card with only its width filled adds to this
     * list but not to getDoorHeights, so the two lists can differ in length and need not pair up
     * by index.
     */
    public final List<Double> getDoorWidths() {
        EditText door_width;
        List<Double> output = new ArrayList<>();
        int idSize = doorIds.size();
        if (idSize != 0) {
            for(int i = 0; i < idSize; i++) {
                door_width = (EditText) root.findViewWithTag("doorWidth" + doorIds.get(i));
                if(door_width.getText().toString().length() != 0)
                    output.add(NumberParser.parseDouble(door_width));
            }
        }
        return output;
    }

    /**
     * Mirrors getDoorWidths for the height fields, with the same per-field filtering.
     */
    public final List<Double> getDoorHeights() {
        EditText door_height;
        List<Double> output = new ArrayList<>();
        int idSize = doorIds.size();
        if (idSize != 0) {
            for(int i = 0; i < idSize; i++) {
                door_height = (EditText) root.findViewWithTag("doorHeight" + doorIds.get(i));
                if (door_height.getText().toString().length() != 0) {
                    output.add(NumberParser.parseDouble(door_height));
                }
            }
        }
        return output;
    }

    /**
     * Same id, tag and placement scheme as addDoorBlock, using windowIds and the table_window_add
     * row as the anchor.
     */
    public final void addWindowBlock(boolean animate) {
        View block;
        int id;
        CardView cv;
        View btnRemove;
        final EditText etx;
        EditText ety;

        block = inflater.inflate(R.layout.block_window, root, false);

        if(this.windowIds.size() == 0) {
            this.windowIds.add(1);
        } else {
            this.windowIds.add(this.windowIds.get(this.windowIds.size() - 1) + 1);
        }
        id = this.windowIds.get(this.windowIds.size() - 1);

        cv = (CardView) block.findViewById(R.id.windowBlockCard);
        btnRemove = block.findViewById(R.id.windowBlockRemove);
        etx = (EditText) block.findViewById(R.id.windowWidth);
        ety = (EditText) block.findViewById(R.id.windowHeight);

        cv.setTag("windowBlock" + String.valueOf(id));
        btnRemove.setTag("windowBlockRemove" + String.valueOf(id));
        etx.setTag("windowWidth" + String.valueOf(id));
        ety.setTag("windowHeight" + String.valueOf(id));

        // Window cards are placed relative to table_window_add, independently of the door cards.
        // Example: the row at index 8 and windowIds [1] gives index 9.
        root.addView(block, root.indexOfChild(root.findViewById(R.id.table_window_add)) +
                            this.windowIds.size());

        if(animate) {
            animateBlockIn(cv);
        } else {
            cv.setVisibility(View.VISIBLE);
        }

        if (animate) {
            etx.requestFocus();
        }

        root.findViewWithTag("windowBlockRemove" + String.valueOf(id))
        .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeWindowBlock(BlockPanel.this, id);
            }
        });

        listener.onBlocksChanged();
        listener.applyUnit("unitFL", unitHelper.getLengthUnit());
    }

    /**
     * Reads the same "WxH;" format as loadDoorBlocks. The entry count comes from counting ';', and
     * cards are appended without animation, after any existing window cards.
     */
    public final void loadWindowBlocks(String windowsTag) {
        int numWindows;
        String[] arr;
        String x, y;
        Scanner sc;
        List<String> temp;
        View block;
        CardView cv;
        View btnRemove;
        EditText etx, ety;

        numWindows = 0;
        for(int i = 0; i < windowsTag.length(); i++) {
            if(windowsTag.charAt(i) == ';') {
                numWindows++;
            }
        }
        sc = new Scanner(windowsTag);
        sc.useDelimiter(";");
        temp = new ArrayList<>();

        while(sc.hasNext()) {
            temp.add(sc.next());
        }
        sc.close();

        for(int i = 0; i < numWindows; i++) {
            arr = temp.get(i).split("x");
            x = arr[0];
            y = arr[1];

            block = inflater.inflate(R.layout.block_window, root, false);

            if(this.windowIds.size() == 0) {
                this.windowIds.add(1);
            } else {
                this.windowIds.add(this.windowIds.get(this.windowIds.size() - 1) + 1);
            }
            final int id = this.windowIds.get(this.windowIds.size() - 1);

            cv = (CardView) block.findViewById(R.id.windowBlockCard);
            btnRemove = block.findViewById(R.id.windowBlockRemove);
            etx = (EditText) block.findViewById(R.id.windowWidth);
            ety = (EditText) block.findViewById(R.id.windowHeight);

            cv.setTag("windowBlock" + String.valueOf(id));
            btnRemove.setTag("windowBlockRemove" + String.valueOf(id));
            etx.setTag("windowWidth" + String.valueOf(id));
            ety.setTag("windowHeight" + String.valueOf(id));

            etx.setText(x);
            ety.setText(y);

            root.addView(block, root.indexOfChild(root.findViewById(R.id.table_window_add)) +
                                this.windowIds.size());
            cv.setVisibility(View.VISIBLE);

            root.findViewWithTag("windowBlockRemove" + String.valueOf(id))
            .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeWindowBlock(BlockPanel.this, id);
                }
            });
        }

        listener.onBlocksChanged();
        listener.applyUnit("unitFL", unitHelper.getLengthUnit());
    }

    /**
     * Performs the same steps as loadWindowBlocks, with the same format, id continuation and
     * single notification at the end.
     */
    final void restoreWindowBlocks(String windowsTag) {
        int numWindows;
        String[] arr;
        String x, y;
        Scanner sc;
        List<String> temp;
        View block;
        CardView cv;
        View btnRemove;
        EditText etx, ety;

        numWindows = 0;
        for(int i = 0; i < windowsTag.length(); i++) {
            if(windowsTag.charAt(i) == ';') {
                numWindows++;
            }
        }
        sc = new Scanner(windowsTag);
        sc.useDelimiter(";");
        temp = new ArrayList<>();

        while(sc.hasNext()) {
            temp.add(sc.next());
        }
        sc.close();

        for(int i = 0; i < numWindows; i++) {
            arr = temp.get(i).split("x");
            x = arr[0];
            y = arr[1];

            block = inflater.inflate(R.layout.block_window, root, false);

            if(this.windowIds.size() == 0) {
                this.windowIds.add(1);
            } else {
                this.windowIds.add(this.windowIds.get(this.windowIds.size() - 1) + 1);
            }
            final int id = this.windowIds.get(this.windowIds.size() - 1);

            cv = (CardView) block.findViewById(R.id.windowBlockCard);
            btnRemove = block.findViewById(R.id.windowBlockRemove);
            etx = (EditText) block.findViewById(R.id.windowWidth);
            ety = (EditText) block.findViewById(R.id.windowHeight);

            cv.setTag("windowBlock" + String.valueOf(id));
            btnRemove.setTag("windowBlockRemove" + String.valueOf(id));
            etx.setTag("windowWidth" + String.valueOf(id));
            ety.setTag("windowHeight" + String.valueOf(id));

            etx.setText(x);
            ety.setText(y);

            root.addView(block, root.indexOfChild(root.findViewById(R.id.table_window_add)) +
                                this.windowIds.size());
            cv.setVisibility(View.VISIBLE);

            root.findViewWithTag("windowBlockRemove" + String.valueOf(id)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeWindowBlock(BlockPanel.this, id);
                }
            });
        }

        listener.onBlocksChanged();
        listener.applyUnit("unitFL", unitHelper.getLengthUnit());
    }

    /**
     * Detaches every window card at once, without animation and without notifying the listener,
     * then empties windowIds.
     */
    final void clearWindowBlocks() {
        View block;
        int size = windowIds.size();
        for(int i = 0; i < size; i++) {
            block = root.findViewWithTag("windowBlock" + String.valueOf(windowIds.get(i)));
            ((LinearLayout) block.getParent()).removeView(block);
        }
        windowIds.clear();
    }

    /**
     * Produces the "WxH;" string for window cards, skipping any card with an empty field, and
     * returns "" when none qualify.
     */
    public final String getWindowDimensions() {
        String output = "";
        int idSize = windowIds.size();
        if(idSize != 0) {
            for(int i = 0; i < idSize; i++) {
                EditText etWidth = (EditText) root.findViewWithTag("windowWidth" + String.valueOf(windowIds.get(i)));
                EditText etHeight = (EditText) root.findViewWithTag("windowHeight" + String.valueOf(windowIds.get(i)));
                if(etWidth.getText().toString().length() != 0
                   && etHeight.getText().toString().length() != 0) {
                    output += (TextValues.Companion.getEditTextOrNull(etWidth) + "x" + TextValues.Companion.getEditTextOrNull(etHeight));
                    output = output + ";";
                }
            }
        }
        return output;
    }

    /**
     * Filtered on its own field only, so its length can differ from getWindowHeights when a card
     * is half filled.
     */
    public final List<Double> getWindowWidths() {
        EditText window_width;
        List<Double> output = new ArrayList<>();
        int idSize = windowIds.size();
        if (idSize != 0) {
            for(int i = 0; i < idSize; i++) {
                window_width = (EditText) root.findViewWithTag("windowWidth" + windowIds.get(i));
                if(window_width.getText().toString().length() != 0)
                    output.add(NumberParser.parseDouble(window_width));
            }
        }
        return output;
    }

    public final List<Double> getWindowHeights() {
        EditText window_height;
        List<Double> output = new ArrayList<>();
        int idSize = windowIds.size();
        if (idSize != 0) {
            for(int i = 0; i < idSize; i++) {
                window_height = (EditText) root.findViewWithTag("windowHeight" + windowIds.get(i));
                if ((window_height).getText().toString().length() != 0) {
                    output.add(NumberParser.parseDouble(window_height));
                }
            }
        }
        return output;
    }

    /**
     * The block is measured through HeightAnimation.measureHeight before the animation is built,
     * and the expansion runs with the values 600 and 0.
     */
    private void animateBlockIn(View block) {
        HeightAnimation.measureHeight(this.activity, block);
        block.startAnimation(new HeightAnimation(block, 600, 0));
    }

    /**
     * Returns the started animation so the remove methods can attach an end listener. Detaching
     * the card is deferred until the collapse finishes.
     */
    private HeightAnimation animateBlockOut(View block) {
        HeightAnimation.measureHeight(this.activity, block);
        HeightAnimation anim = new HeightAnimation(block, 300, 1);
        block.startAnimation(anim);
        return anim;
    }

    // Collapses the door block with the given id, then detaches it and forgets its id
    static void removeDoorBlock(BlockPanel panel, int id) {
        final View doorBlock = panel.root.findViewWithTag("doorBlock" + String.valueOf(id));

        // Until the end callback runs, the id is still listed, so the getters still read the
        // collapsing card and a new card gets an id above it.
        panel.animateBlockOut(doorBlock).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((LinearLayout) doorBlock.getParent()).removeView(doorBlock);
                // indexOf is required because List<Integer>.remove(int) removes by position.
                // Passing id directly would drop whatever element sits at that index.
                panel.doorIds.remove(panel.doorIds.indexOf(id));
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
    }

    // Collapses the window block with the given id, then detaches it and forgets its id
    static void removeWindowBlock(BlockPanel panel, int id) {
        final View windowBlock = panel.root.findViewWithTag("windowBlock" + String.valueOf(id));

        panel.animateBlockOut(windowBlock).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((LinearLayout) windowBlock.getParent()).removeView(windowBlock);
                // Removes by position found with indexOf; a bare remove(id) would treat the id as
                // an index.
                panel.windowIds.remove(panel.windowIds.indexOf(id));
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
    }
}
