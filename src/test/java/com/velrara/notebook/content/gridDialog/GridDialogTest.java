/*
 * A Robolectric test that opens a two-item GridDialog over a PrivacyActivity twice and clicks a
 * different item each time. Each round checks the label shown at that position and that the click
 * closes the dialog. The callback counters then show that item 0 reached create and item 1 reached
 * switchList, once each.
 */
package com.velrara.notebook.content.gridDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.velrara.notebook.R;
import com.velrara.notebook.content.privacy.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GridDialogTest {
    /**
     * These counters are bumped by the callback and start at 0 in each test instance.
     */
    private int creates;
    private int switches;

    @Test
    public void firstItemCreatesOthersSwitchAndEachCloses() {
        PrivacyActivity activity = Robolectric.setupActivity(PrivacyActivity.class);
        RefreshCallback callback = new RefreshCallback() {
            @Override
            public void create() {
                creates++;
            }

            @Override
            public void switchList() {
                switches++;
            }
        };
        for (int position = 0; position < 2; position++) {
            GridDialog dialog = new GridDialog(activity, Arrays.asList(
                    new int[]{R.drawable.ic_new_note, R.string.new_note}, new int[]{R.drawable.ic_ok, R.string.save}));
            dialog.bindEvent(activity, callback);
            dialog.show();
            GridView grid = dialog.findViewById(R.id.grid_view_in_dialog);
            // Runs the pending main-looper work so the grid lays out its children before
            // getChildAt is called.
            shadowOf(Looper.getMainLooper()).idle();
            TextView title = grid.getChildAt(position).findViewById(R.id.item_text);
            assertEquals(activity.getString(position == 0 ? R.string.new_note : R.string.save), title.getText());
            // The position also serves as the item id passed to performItemClick.
            grid.performItemClick(null, position, position);
            assertFalse(dialog.isShowing());
        }
        assertEquals(1, creates);
        assertEquals(1, switches);
    }
}
