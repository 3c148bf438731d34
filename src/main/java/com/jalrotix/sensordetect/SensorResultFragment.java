/*
 * Shows one sensor's results as a name line, an optional title and info text, and a table of rows
 * in three groups (0–5, 100–103, 200–203). onCreateView inflates the layout, caches every text
 * view and row in fields, then calls clearScreen so all rows and the optional texts start hidden
 * and empty. The owner then fills cells by string id through setText or setTextSpannableString,
 * and writing column 0 of a row is what reveals it. Every public method dereferences the cached
 * fields, so none may run before onCreateView has completed.
 */
package com.jalrotix.sensordetect;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

public class SensorResultFragment extends Fragment {

    /**
     * Root of the inflated layout; it is assigned and returned only in onCreateView.
     */
    private View view;

    /**
     * The name view is never hidden here, only emptied, while the title and info views are hidden
     * by clearScreen and made visible again only by the two setters.
     */
    TextView mtxtSensorName, mtxtSensorInfoTitle, mtxtSensorInfo;
    /**
     * Each row stays GONE after clearScreen until its column 0 cell is written by setText or
     * setTextSpannableString.
     */
    TableRow mRow0, mRow1, mRow2, mRow3, mRow4, mRow5;
    /**
     * Rows 100–103 and 200–203 follow the same show-on-column-0 rule as rows 0–5.
     */
    TableRow mRow100, mRow101, mRow102, mRow103;
    TableRow mRow200, mRow201, mRow202, mRow203;
    /**
     * Rows 0 to 3 have five cells each (C0–C4), so only those ids accept columns 3 and 4.
     */
    TextView mtxtR0C0, mtxtR0C1, mtxtR0C2, mtxtR0C3, mtxtR0C4;
    TextView mtxtR1C0, mtxtR1C1, mtxtR1C2, mtxtR1C3, mtxtR1C4;
    TextView mtxtR2C0, mtxtR2C1, mtxtR2C2, mtxtR2C3, mtxtR2C4;
    TextView mtxtR3C0, mtxtR3C1, mtxtR3C2, mtxtR3C3, mtxtR3C4;
    /**
     * Rows 4 and 5, like every row in the 100 and 200 groups, have only three cells (C0–C2).
     */
    TextView mtxtR4C0, mtxtR4C1, mtxtR4C2;
    TextView mtxtR5C0, mtxtR5C1, mtxtR5C2;
    TextView mtxtR100C0, mtxtR100C1, mtxtR100C2;
    TextView mtxtR101C0, mtxtR101C1, mtxtR101C2;
    TextView mtxtR102C0, mtxtR102C1, mtxtR102C2;
    TextView mtxtR103C0, mtxtR103C1, mtxtR103C2;
    TextView mtxtR200C0, mtxtR200C1, mtxtR200C2;
    TextView mtxtR201C0, mtxtR201C1, mtxtR201C2;
    TextView mtxtR202C0, mtxtR202C1, mtxtR202C2;
    TextView mtxtR203C0, mtxtR203C1, mtxtR203C2;




    /**
     * Adds nothing to the base behaviour; no state is read from savedState, so any shown values
     * are rebuilt by the owner after recreation.
     */
    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }

    /**
     * Every field used by the setters and clearScreen is assigned here, so the view must exist
     * before any of them is called. The generic findViewById return is cast to each field's type
     * on assignment, so an id bound to a different view type fails at that point.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself; attaching here as well would add it twice.
        view = inflater.inflate(R.layout.fragment_sensor_result, container, false);
        mtxtSensorName      = view.findViewById(R.id.txtSensorName);
        mtxtSensorInfoTitle = view.findViewById(R.id.txtSensorInfoTitle);
        mtxtSensorInfo      = view.findViewById(R.id.txtSensorInfo);
        mRow0               = view.findViewById(R.id.row0);
        mRow1               = view.findViewById(R.id.row1);
        mRow2               = view.findViewById(R.id.row2);
        mRow3               = view.findViewById(R.id.row3);
        mRow4               = view.findViewById(R.id.row4);
        mRow5               = view.findViewById(R.id.row5);
        mRow100             = view.findViewById(R.id.row100);
        mRow101             = view.findViewById(R.id.row101);
        mRow102             = view.findViewById(R.id.row102);
        mRow103             = view.findViewById(R.id.row103);
        mRow200             = view.findViewById(R.id.row200);
        mRow201             = view.findViewById(R.id.row201);
        mRow202             = view.findViewById(R.id.row202);
        mRow203             = view.findViewById(R.id.row203);
        // Cell lookups; if the layout lacks an id, findViewById returns null and the matching
        // setter case or clearScreen would throw later.
        mtxtR0C0 = view.findViewById(R.id.txtR0C0);
        mtxtR0C1 = view.findViewById(R.id.txtR0C1);
        mtxtR0C2 = view.findViewById(R.id.txtR0C2);
        mtxtR0C3 = view.findViewById(R.id.txtR0C3);
        mtxtR0C4 = view.findViewById(R.id.txtR0C4);
        mtxtR1C0 = view.findViewById(R.id.txtR1C0);
        mtxtR1C1 = view.findViewById(R.id.txtR1C1);
        mtxtR1C2 = view.findViewById(R.id.txtR1C2);
        mtxtR1C3 = view.findViewById(R.id.txtR1C3);
        mtxtR1C4 = view.findViewById(R.id.txtR1C4);
        mtxtR2C0 = view.findViewById(R.id.txtR2C0);
        mtxtR2C1 = view.findViewById(R.id.txtR2C1);
        mtxtR2C2 = view.findViewById(R.id.txtR2C2);
        mtxtR2C3 = view.findViewById(R.id.txtR2C3);
        mtxtR2C4 = view.findViewById(R.id.txtR2C4);
        mtxtR3C0 = view.findViewById(R.id.txtR3C0);
        mtxtR3C1 = view.findViewById(R.id.txtR3C1);
        mtxtR3C2 = view.findViewById(R.id.txtR3C2);
        mtxtR3C3 = view.findViewById(R.id.txtR3C3);
        mtxtR3C4 = view.findViewById(R.id.txtR3C4);
        mtxtR4C0 = view.findViewById(R.id.txtR4C0);
        mtxtR4C1 = view.findViewById(R.id.txtR4C1);
        mtxtR4C2 = view.findViewById(R.id.txtR4C2);
        mtxtR5C0 = view.findViewById(R.id.txtR5C0);
        mtxtR5C1 = view.findViewById(R.id.txtR5C1);
        mtxtR5C2 = view.findViewById(R.id.txtR5C2);

        // The 100 and 200 groups have three cells per row, matching the layout ids txtR1xxC0–C2
        // and txtR2xxC0–C2.
        mtxtR100C0 = view.findViewById(R.id.txtR100C0);
        mtxtR100C1 = view.findViewById(R.id.txtR100C1);
        mtxtR100C2 = view.findViewById(R.id.txtR100C2);
        mtxtR101C0 = view.findViewById(R.id.txtR101C0);
        mtxtR101C1 = view.findViewById(R.id.txtR101C1);
        mtxtR101C2 = view.findViewById(R.id.txtR101C2);
        mtxtR102C0 = view.findViewById(R.id.txtR102C0);
        mtxtR102C1 = view.findViewById(R.id.txtR102C1);
        mtxtR102C2 = view.findViewById(R.id.txtR102C2);
        mtxtR103C0 = view.findViewById(R.id.txtR103C0);
        mtxtR103C1 = view.findViewById(R.id.txtR103C1);
        mtxtR103C2 = view.findViewById(R.id.txtR103C2);

        mtxtR200C0 = view.findViewById(R.id.txtR200C0);
        mtxtR200C1 = view.findViewById(R.id.txtR200C1);
        mtxtR200C2 = view.findViewById(R.id.txtR200C2);
        mtxtR201C0 = view.findViewById(R.id.txtR201C0);
        mtxtR201C1 = view.findViewById(R.id.txtR201C1);
        mtxtR201C2 = view.findViewById(R.id.txtR201C2);
        mtxtR202C0 = view.findViewById(R.id.txtR202C0);
        mtxtR202C1 = view.findViewById(R.id.txtR202C1);
        mtxtR202C2 = view.findViewById(R.id.txtR202C2);
        mtxtR203C0 = view.findViewById(R.id.txtR203C0);
        mtxtR203C1 = view.findViewById(R.id.txtR203C1);
        mtxtR203C2 = view.findViewById(R.id.txtR203C2);



        // Must follow all the lookups, because clearScreen dereferences every field; it also
        // forces rows hidden regardless of the visibility the layout declares.
        clearScreen();

        // The returned root is the one whose descendants the fields point to; a later recreation
        // replaces them all.
        return view;
    }


    // Sets the text of the view named by id; the first cell of a row also makes the row visible.
    public void setText(String id, String text) {

        // A Java string switch compares with equals, so a null id throws NullPointerException,
        // while an id matching no case is ignored with no error and nothing changes. Example:
        // setText("txtR2C3", "5") followed by setText("txtR2C0", "Axis") fills both cells, but row
        // 2 only becomes visible at the second call.
        switch (id) {
        // The name is only written, never shown or hidden, because clearScreen leaves its
        // visibility alone.
        case "txtSensorName":      mtxtSensorName.setText(text); break;
        case "txtSensorInfoTitle": mtxtSensorInfoTitle.setText(text); mtxtSensorInfoTitle.setVisibility(View.VISIBLE); break;
        case "txtSensorInfo":      mtxtSensorInfo.setText(text); mtxtSensorInfo.setVisibility(View.VISIBLE); break;
        // Even an empty string here reveals the row, since visibility depends on which id is
        // written and not on the text.
        case "txtR0C0":            mtxtR0C0.setText(text); mRow0.setVisibility(View.VISIBLE);break;
        case "txtR0C1":            mtxtR0C1.setText(text);break;
        case "txtR0C2":            mtxtR0C2.setText(text);break;
        case "txtR0C3":            mtxtR0C3.setText(text);break;
        case "txtR0C4":            mtxtR0C4.setText(text);break;
        case "txtR1C0":            mtxtR1C0.setText(text); mRow1.setVisibility(View.VISIBLE);break;
        case "txtR1C1":            mtxtR1C1.setText(text);break;
        case "txtR1C2":            mtxtR1C2.setText(text);break;
        case "txtR1C3":            mtxtR1C3.setText(text);break;
        case "txtR1C4":            mtxtR1C4.setText(text);break;
        case "txtR2C0":            mtxtR2C0.setText(text); mRow2.setVisibility(View.VISIBLE);break;
        case "txtR2C1":            mtxtR2C1.setText(text);break;
        case "txtR2C2":            mtxtR2C2.setText(text);break;
        case "txtR2C3":            mtxtR2C3.setText(text);break;
        case "txtR2C4":            mtxtR2C4.setText(text);break;
        case "txtR3C0":            mtxtR3C0.setText(text); mRow3.setVisibility(View.VISIBLE);break;
        case "txtR3C1":            mtxtR3C1.setText(text);break;
        case "txtR3C2":            mtxtR3C2.setText(text);break;
        case "txtR3C3":            mtxtR3C3.setText(text);break;
        case "txtR3C4":            mtxtR3C4.setText(text);break;
        // Rows 4 and 5 stop at column 2; an id such as txtR4C3 falls through the switch unchanged.
        case "txtR4C0":            mtxtR4C0.setText(text); mRow4.setVisibility(View.VISIBLE);break;
        case "txtR4C1":            mtxtR4C1.setText(text);break;
        case "txtR4C2":            mtxtR4C2.setText(text);break;
        case "txtR5C0":            mtxtR5C0.setText(text); mRow5.setVisibility(View.VISIBLE);break;
        case "txtR5C1":            mtxtR5C1.setText(text);break;
        case "txtR5C2":            mtxtR5C2.setText(text);break;
        // Same pattern for the 100 group: column 0 reveals the row, columns 1 and 2 only set text.
        case "txtR100C0":          mtxtR100C0.setText(text); mRow100.setVisibility(View.VISIBLE);break;
        case "txtR100C1":          mtxtR100C1.setText(text);break;
        case "txtR100C2":          mtxtR100C2.setText(text);break;
        case "txtR101C0":          mtxtR101C0.setText(text); mRow101.setVisibility(View.VISIBLE);break;
        case "txtR101C1":          mtxtR101C1.setText(text);break;
        case "txtR101C2":          mtxtR101C2.setText(text);break;
        case "txtR102C0":          mtxtR102C0.setText(text); mRow102.setVisibility(View.VISIBLE);break;
        case "txtR102C1":          mtxtR102C1.setText(text);break;
        case "txtR102C2":          mtxtR102C2.setText(text);break;
        case "txtR103C0":          mtxtR103C0.setText(text); mRow103.setVisibility(View.VISIBLE);break;
        case "txtR103C1":          mtxtR103C1.setText(text);break;
        case "txtR103C2":          mtxtR103C2.setText(text);break;
        // Same pattern for the 200 group.
        case "txtR200C0":          mtxtR200C0.setText(text); mRow200.setVisibility(View.VISIBLE);break;
        case "txtR200C1":          mtxtR200C1.setText(text);break;
        case "txtR200C2":          mtxtR200C2.setText(text);break;
        case "txtR201C0":          mtxtR201C0.setText(text); mRow201.setVisibility(View.VISIBLE);break;
        case "txtR201C1":          mtxtR201C1.setText(text);break;
        case "txtR201C2":          mtxtR201C2.setText(text);break;
        case "txtR202C0":          mtxtR202C0.setText(text); mRow202.setVisibility(View.VISIBLE);break;
        case "txtR202C1":          mtxtR202C1.setText(text);break;
        case "txtR202C2":          mtxtR202C2.setText(text);break;
        case "txtR203C0":          mtxtR203C0.setText(text); mRow203.setVisibility(View.VISIBLE);break;
        case "txtR203C1":          mtxtR203C1.setText(text);break;
        case "txtR203C2":          mtxtR203C2.setText(text);break;

        }
    }

    /**
     * Mirrors setText case for case, including which ids reveal rows or the title and info views,
     * but passes a SpannableString so styling spans reach the TextView. Adding a cell means adding
     * a field, a lookup in onCreateView, a case here, a case in setText and a reset in
     * clearScreen; missing any one leaves that cell unset, unshown or holding old text.
     */
    public void setTextSpannableString(String id, SpannableString spantext) {

        // As in setText, a null id throws and an unknown id is ignored.
        switch (id) {
        case "txtSensorName":      mtxtSensorName.setText(spantext); break;
        case "txtSensorInfoTitle": mtxtSensorInfoTitle.setText(spantext); mtxtSensorInfoTitle.setVisibility(View.VISIBLE); break;
        case "txtSensorInfo":      mtxtSensorInfo.setText(spantext); mtxtSensorInfo.setVisibility(View.VISIBLE); break;
        // Writing column 0 is again the only way a row is shown through this method.
        case "txtR0C0":            mtxtR0C0.setText(spantext); mRow0.setVisibility(View.VISIBLE);break;
        case "txtR0C1":            mtxtR0C1.setText(spantext);break;
        case "txtR0C2":            mtxtR0C2.setText(spantext);break;
        case "txtR0C3":            mtxtR0C3.setText(spantext);break;
        case "txtR0C4":            mtxtR0C4.setText(spantext);break;
        case "txtR1C0":            mtxtR1C0.setText(spantext); mRow1.setVisibility(View.VISIBLE);break;
        case "txtR1C1":            mtxtR1C1.setText(spantext);break;
        case "txtR1C2":            mtxtR1C2.setText(spantext);break;
        case "txtR1C3":            mtxtR1C3.setText(spantext);break;
        case "txtR1C4":            mtxtR1C4.setText(spantext);break;
        case "txtR2C0":            mtxtR2C0.setText(spantext); mRow2.setVisibility(View.VISIBLE);break;
        case "txtR2C1":            mtxtR2C1.setText(spantext);break;
        case "txtR2C2":            mtxtR2C2.setText(spantext);break;
        case "txtR2C3":            mtxtR2C3.setText(spantext);break;
        case "txtR2C4":            mtxtR2C4.setText(spantext);break;
        case "txtR3C0":            mtxtR3C0.setText(spantext); mRow3.setVisibility(View.VISIBLE);break;
        case "txtR3C1":            mtxtR3C1.setText(spantext);break;
        case "txtR3C2":            mtxtR3C2.setText(spantext);break;
        case "txtR3C3":            mtxtR3C3.setText(spantext);break;
        case "txtR3C4":            mtxtR3C4.setText(spantext);break;
        case "txtR4C0":            mtxtR4C0.setText(spantext); mRow4.setVisibility(View.VISIBLE);break;
        case "txtR4C1":            mtxtR4C1.setText(spantext);break;
        case "txtR4C2":            mtxtR4C2.setText(spantext);break;
        case "txtR5C0":            mtxtR5C0.setText(spantext); mRow5.setVisibility(View.VISIBLE);break;
        case "txtR5C1":            mtxtR5C1.setText(spantext);break;
        case "txtR5C2":            mtxtR5C2.setText(spantext);break;
        // The 100 and 200 groups again reveal a row only through their C0 case.
        case "txtR100C0":          mtxtR100C0.setText(spantext); mRow100.setVisibility(View.VISIBLE);break;
        case "txtR100C1":          mtxtR100C1.setText(spantext);break;
        case "txtR100C2":          mtxtR100C2.setText(spantext);break;
        case "txtR101C0":          mtxtR101C0.setText(spantext); mRow101.setVisibility(View.VISIBLE);break;
        case "txtR101C1":          mtxtR101C1.setText(spantext);break;
        case "txtR101C2":          mtxtR101C2.setText(spantext);break;
        case "txtR102C0":          mtxtR102C0.setText(spantext); mRow102.setVisibility(View.VISIBLE);break;
        case "txtR102C1":          mtxtR102C1.setText(spantext);break;
        case "txtR102C2":          mtxtR102C2.setText(spantext);break;
        case "txtR103C0":          mtxtR103C0.setText(spantext); mRow103.setVisibility(View.VISIBLE);break;
        case "txtR103C1":          mtxtR103C1.setText(spantext);break;
        case "txtR103C2":          mtxtR103C2.setText(spantext);break;
        case "txtR200C0":          mtxtR200C0.setText(spantext); mRow200.setVisibility(View.VISIBLE);break;
        case "txtR200C1":          mtxtR200C1.setText(spantext);break;
        case "txtR200C2":          mtxtR200C2.setText(spantext);break;
        case "txtR201C0":          mtxtR201C0.setText(spantext); mRow201.setVisibility(View.VISIBLE);break;
        case "txtR201C1":          mtxtR201C1.setText(spantext);break;
        case "txtR201C2":          mtxtR201C2.setText(spantext);break;
        case "txtR202C0":          mtxtR202C0.setText(spantext); mRow202.setVisibility(View.VISIBLE);break;
        case "txtR202C1":          mtxtR202C1.setText(spantext);break;
        case "txtR202C2":          mtxtR202C2.setText(spantext);break;
        case "txtR203C0":          mtxtR203C0.setText(spantext); mRow203.setVisibility(View.VISIBLE);break;
        case "txtR203C1":          mtxtR203C1.setText(spantext);break;
        case "txtR203C2":          mtxtR203C2.setText(spantext);break;

        }
    }

    /**
     * Returns the screen to its starting state: title, info and all rows GONE, and every text
     * empty. It runs at the end of onCreateView and can be called again by the owner before
     * showing another result, but only once the view has been created.
     */
    public void clearScreen() {
        // The sensor name is emptied but keeps its visibility; the title and info are emptied and
        // hidden, so they stay out of view until a setter writes them.
        mtxtSensorName.setText(""); mtxtSensorInfoTitle.setText("");  mtxtSensorInfoTitle.setVisibility(View.GONE); mtxtSensorInfo.setText("");  mtxtSensorInfo.setVisibility(View.GONE);
        // Hiding rows alone would not be enough: a row revealed later through its C0 cell would
        // still show the previous result's other columns, which is why the cell texts below are
        // emptied too.
        mRow0.setVisibility(View.GONE); mRow1.setVisibility(View.GONE); mRow2.setVisibility(View.GONE); mRow3.setVisibility(View.GONE); mRow4.setVisibility(View.GONE); mRow5.setVisibility(View.GONE);
        mRow100.setVisibility(View.GONE); mRow101.setVisibility(View.GONE); mRow102.setVisibility(View.GONE); mRow103.setVisibility(View.GONE);
        mRow200.setVisibility(View.GONE); mRow201.setVisibility(View.GONE); mRow202.setVisibility(View.GONE); mRow203.setVisibility(View.GONE);
        // Rows 0 to 3 reset all five cells.
        mtxtR0C0.setText("");  mtxtR0C1.setText("");  mtxtR0C2.setText("");  mtxtR0C3.setText("");  mtxtR0C4.setText("");
        mtxtR1C0.setText("");  mtxtR1C1.setText("");  mtxtR1C2.setText("");  mtxtR1C3.setText("");  mtxtR1C4.setText("");
        mtxtR2C0.setText("");  mtxtR2C1.setText("");  mtxtR2C2.setText("");  mtxtR2C3.setText("");  mtxtR2C4.setText("");
        mtxtR3C0.setText("");  mtxtR3C1.setText("");  mtxtR3C2.setText("");  mtxtR3C3.setText("");  mtxtR3C4.setText("");
        // Rows 4 and 5 reset only the three cells they have.
        mtxtR4C0.setText("");  mtxtR4C1.setText("");  mtxtR4C2.setText("");
        mtxtR5C0.setText("");  mtxtR5C1.setText("");  mtxtR5C2.setText("");

        // Resetting the 100 group; these rows were already hidden above, so this only prevents old
        // values reappearing when a row is revealed again.
        mtxtR100C0.setText("");  mtxtR100C1.setText("");  mtxtR100C2.setText("");
        mtxtR101C0.setText("");  mtxtR101C1.setText("");  mtxtR101C2.setText("");
        mtxtR102C0.setText("");  mtxtR102C1.setText("");  mtxtR102C2.setText("");
        mtxtR103C0.setText("");  mtxtR103C1.setText("");  mtxtR103C2.setText("");

        // Same reset for the 200 group, the last rows the setters can fill.
        mtxtR200C0.setText("");  mtxtR200C1.setText("");  mtxtR200C2.setText("");
        mtxtR201C0.setText("");  mtxtR201C1.setText("");  mtxtR201C2.setText("");
        mtxtR202C0.setText("");  mtxtR202C1.setText("");  mtxtR202C2.setText("");
        mtxtR203C0.setText("");  mtxtR203C1.setText("");  mtxtR203C2.setText("");
    }


}
