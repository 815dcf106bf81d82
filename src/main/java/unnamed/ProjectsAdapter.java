/*
 * Adapter for the project cards. On each bind it reads the stored project values through
 * ProjectDetails, derives the wall and floor areas and the door and window lists, and fills the
 * card. It keeps the ids of expanded cards in selectedIds, which view holders toggle through
 * onResult, and restores each card's open state from that list when it is bound. List changes are
 * diffed with ProjectDiffCallback.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.homerepair.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public final class ProjectsAdapter extends unnamed.BaseItemAdapter
        implements unnamed.BaseItemAdapter.ItemListener {

    private Context context;
    /**
     * Ids of expanded cards. Holders are reused, so onBindViewHolder sets the open state again
     * from this list on every bind.
     */
    private List<Integer> selectedIds;
    /**
     * Read once when the adapter is built, so a currency change shows up only in a new adapter.
     */
    private String currencySymbol;
    UnitConverter unitFormatter;

    public ProjectsAdapter(Context context, ProjectActionListener itemListener) {
        super(context, itemListener);
        this.context = context;
        selectedIds = new ArrayList();
        currencySymbol = unnamed.AppSettings.getString("pref_currency", "");
    }

    @Override public RecyclerView.ViewHolder
            onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        View itemView = inflater.inflate(R.layout.item_project,
                                                                 paramViewGroup, false);
        // The adapter passes itself as the item listener, so expand clicks reach onResult.
        return new ProjectViewHolder(itemView, (ProjectActionListener) listener, this);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProjectViewHolder listItemHolder = (ProjectViewHolder) viewHolder;
        final Project localProject = (Project) items.get(position);
        listItemHolder.bind(localProject);
        // Replaced on each bind with this project's measures. doorsText and windowsText read it,
        // so it has to be set before they are called.
        unitFormatter = new UnitConverter(context, localProject.measures);

        listItemHolder.titleView.setText(localProject.getTitle());

        double width = 0.0D;
        ProjectDetails localProjectDetails = new ProjectDetails(localProject);

        double doorsArea = 0.0D;
        if (localProjectDetails.doorSizes != null)
            for (int i = 0; i < localProjectDetails.doorSizes.size(); i++) {
                // Each entry must contain an "x". For example "0.9x2" adds 1.8 to the door area.
                String[] dimens = ((String) localProjectDetails.doorSizes.get(i)).split("x");
                doorsArea +=
                        NumberParser.parseDouble(dimens[0]) * NumberParser.parseDouble(dimens[1]);
            }

        double windowsArea = 0.0D;
        if (localProjectDetails.windowSizes != null)
            for (int j = 0; j < localProjectDetails.windowSizes.size(); j++) {
                String[] arrayOfString2 = ((String) localProjectDetails.windowSizes.get(j)).split("x");
                double windowWidth = NumberParser.parseDouble(arrayOfString2[0]);
                double windowHeight = NumberParser.parseDouble(arrayOfString2[1]);
                windowsArea += windowWidth * windowHeight;
            }

        // Perimeter times height, minus the openings. With width 4, length 3 and height 2.5 this
        // is 2*7*2.5 = 35; minus a 1.8 door and a 1.5x1.2 window it gives 31.4. Only the first
        // width and length are used, even for L shapes.
        double wallsArea =
                2.0D * (localProjectDetails.width + localProjectDetails.length)
                        * localProjectDetails.height
                        - doorsArea
                        - windowsArea;
        TextView wallsAreaView = listItemHolder.wallsAreaView;
        Object[] wallsAreaStrings = new Object[2];
        // DecimalFormat keeps at most two decimals and uses the default locale, so a comma
        // separator such as in "31,4" is turned into "31.4".
        wallsAreaStrings[0] =
                String.valueOf(new DecimalFormat("#.##").format(wallsArea).replace(",", "."));
        wallsAreaStrings[1] = unitFormatter.getAreaUnit();
        wallsAreaView.setText(formatString(R.string.project_item_walls_area,
                                                 wallsAreaStrings));

        TextView floorAreaView = listItemHolder.floorAreaView;
        Object[] floorAreaStrings = new Object[2];
        // This width holds the floor area. Shape 0 is width*length, shape 1 and its mirror 2 are
        // width*(length - extraArea) + extraLength*extraArea (5*2.5 + 3*1.5 = 17), and any other
        // shape leaves 0.
        if (localProjectDetails.shape == 0)
            width = localProjectDetails.width * localProjectDetails.length;
        else if (localProjectDetails.shape == 1 || localProjectDetails.shape == 2)
            width = localProjectDetails.width * (localProjectDetails.length - localProjectDetails.extraArea)
                            + localProjectDetails.extraLength * localProjectDetails.extraArea;
        floorAreaStrings[0] =
                String.valueOf(new DecimalFormat("#.##").format(width).replace(",", "."));
        floorAreaStrings[1] = unitFormatter.getAreaUnit();
        floorAreaView.setText(formatString(R.string.project_item_floor_ceiling_area,
                                                 floorAreaStrings));

        // An empty text means there are no doors, and then the doors block is hidden.
        String doorsText = localProjectDetails.doorsText();
        String windowsText = localProjectDetails.windowsText();

        if (!doorsText.equals("")) {
            listItemHolder.doorsCountView.setText(localProjectDetails.doorsText());
            listItemHolder.doorsBlock.setVisibility(View.VISIBLE);
        }
        else listItemHolder.doorsBlock.setVisibility(View.GONE);

        if (!windowsText.equals("")) {
            listItemHolder.windowsCountView.setText(localProjectDetails.windowsText());
            listItemHolder.windowsBlock.setVisibility(View.VISIBLE);
        }
        else listItemHolder.windowsBlock.setVisibility(View.GONE);

        listItemHolder.budgetView.setText(formatString(R.string.project_item_budget,
                                                             localProject.budget,
                                                             currencySymbol));

        // Sets both the block and the icon on every bind. Without this, a reused holder would keep
        // the open state of the project it showed before.
        if (selectedIds.contains(localProject.getId())) {
            listItemHolder.additionalBlock.setVisibility(View.VISIBLE);
            listItemHolder.expandButton.setImageResource(R.drawable.ic_item_expand_less_24dp);
        }
        else {
            listItemHolder.additionalBlock.setVisibility(View.GONE);
            listItemHolder.expandButton.setImageResource(R.drawable.ic_item_expand_more_24dp);
        }
    }

    @Override public void onResult(Object paramObject) {
        Project localProject = (Project) paramObject;
        if (selectedIds.contains(localProject.getId())) {
            // The Integer.valueOf call makes this remove by value. Passing the plain int would
            // call remove(int) and delete by index.
            selectedIds.remove(Integer.valueOf(localProject.getId()));
        }
        else {
            selectedIds.add(Integer.valueOf(localProject.getId()));
        }
    }

    @Override public DiffUtil.Callback
    createDiffCallback(List paramList1, List paramList2) {
        return new ProjectDiffCallback(paramList1, paramList2);
    }

    private String formatString(int paramInt, Object... paramVarArgs) {
        // Uses the default locale, and the arguments must match the placeholders in the string
        // resource.
        return String.format(this.context.getString(paramInt), paramVarArgs);
    }

    /**
     * Numbers and lists read from one project's stored strings. The extra values stay 0 and the
     * lists stay null when there is no data for them.
     */
    final class ProjectDetails {
        List<String> doorSizes;
        double extraArea = 0.0D;
        double extraLength = 0.0D;
        double height;
        double length;
        int shape;
        double width;
        List<String> windowSizes;

        /**
         * width holds roomLength and length holds roomWidth, so the L shape's main part,
         * width*(length - extraArea), is roomLength*roomWidth2.
         */
        ProjectDetails(Project project) {
            width = NumberParser.parseDouble(project.roomLength);
            length = NumberParser.parseDouble(project.roomWidth);
            height = NumberParser.parseDouble(project.roomHeight);
            shape = project.roomShapeType;

            // Extra values are read only for the L shapes 1 and 2 and only when both second
            // dimensions are non-null. Otherwise they stay 0.
            if (shape == 1 || shape == 2) {
                String length2 = project.roomLength2;
                String width2 = project.roomWidth2;
                if ((length2 != null) && (width2 != null)) {
                    extraLength = NumberParser.parseDouble(project.roomLength2);
                    // extraArea is parsed from the string that DifferenceFormatter builds from the
                    // two room widths.
                    extraArea = NumberParser.parseDouble(DifferenceFormatter.formatDifference(project.roomWidth, project.roomWidth2));
                }
            }

            if (project.doors != null) {
                doorSizes = splitValues(project.doors);
            }

            if (project.windows != null) {
                windowSizes = splitItems(project.windows);
            }
        }

        /**
         * Splits on ';'. A trailing ';' adds no empty entry, so "0.9x2;0.8x2;" becomes two
         * entries. splitItems below does the same.
         */
        private static java.util.List<String> splitValues(String inputText) {
            Scanner scan = new Scanner(inputText);
            scan.useDelimiter(";");
            List list = new ArrayList();
            while (scan.hasNext())
                list.add(scan.next());
            scan.close();
            return list;
        }

        private static java.util.List<String> splitItems(String inputText) {
            Scanner scanner = new Scanner(inputText);
            scanner.useDelimiter(";");
            List<String> items = new ArrayList<String>();
            while(scanner.hasNext())
                items.add(scanner.next());
            scanner.close();
            return items;
        }

        /**
         * Puts a space and the length unit after each entry and joins the entries with newlines,
         * with no newline at the end. For ["0.9x2","0.8x2"] and the unit "m" this gives "0.9x2
         * m\n0.8x2 m". A null or empty list gives "".
         */
        final String doorsText() {
            String doorsText = "";
            if (doorSizes != null)
                for (int i = 0; i < doorSizes.size(); i++) {
                    doorsText = doorsText + (String) doorSizes.get(i) + " " + unitFormatter.getLengthUnit();
                    if (i != doorSizes.size() - 1)
                        doorsText = doorsText + '\n';
                }
            return doorsText;
        }

        /**
         * Builds its text the same way as doorsText, from the window entries.
         */
        final String windowsText() {
            String windowsText = "";
            if (windowSizes != null) {
                for (int index = 0; index < windowSizes.size(); index++) {
                    windowsText = windowsText + (String) windowSizes.get(index) + " " + unitFormatter.getLengthUnit();
                    if (index != windowSizes.size() - 1)
                        windowsText = windowsText + '\n';
                }
            }
            return windowsText;
        }
    }
}
