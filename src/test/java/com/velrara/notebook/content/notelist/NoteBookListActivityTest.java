/*
 * Robolectric tests that drive NoteBookListActivity through its privacy dialog, note list, editor
 * and row slide. startAgreed sets the context that ContextUtils and SPUtils read, stores consent,
 * opens the database and inserts notes before the activity starts. start alone leaves consent
 * unset, so the dialog shows. The helpers reach a row's views by position: each list child holds
 * one container, whose child 0 is the note row and child 1 the remove view. Each test drives the
 * main looper by hand through idle.
 */
package com.velrara.notebook.content.notelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.velrara.notebook.R;
import com.velrara.notebook.constant.NoteConstants;
import com.velrara.notebook.content.privacy.PrivacyActivity;
import com.velrara.notebook.dbModule.NoteItem;
import com.velrara.notebook.utils.ContextUtils;
import com.velrara.notebook.utils.DateUtils;
import com.velrara.notebook.utils.GreenDaoUtils;
import com.velrara.notebook.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoteBookListActivityTest {
    /**
     * A fixed save time in milliseconds, as text, so that date checks can compare against
     * DateUtils output.
     */
    private static final String TIME = "1700000000000";
    private NoteBookListActivity activity;

    private void start() {
        // setupActivity runs create, start and resume, and idle then runs whatever those steps
        // posted.
        activity = Robolectric.setupActivity(NoteBookListActivity.class);
        idle();
    }

    private void startAgreed(String... titles) {
        // This must come before SPUtils and the broadcasts, which read the context from
        // ContextUtils.
        ContextUtils.setNotelistContext(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().put(NoteConstants.AGREE_PRIVACY, "true");
        // Opens the database before the inserts, because the static GreenDaoUtils methods use the
        // instance set here.
        GreenDaoUtils.getInstance(RuntimeEnvironment.getApplication());
        for (String title : titles) {
            GreenDaoUtils.insertNoteItem(new NoteItem(null, title, title + " content", TIME));
        }
        start();
    }

    private static void idle() {
        // Advances the looper clock by one second, which runs tasks posted with delays up to that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Part 0 of a row is the note, part 1 its remove view. */
    private View rowPart(int position, int part) {
        RecyclerView list = activity.findViewById(R.id.note_list_recycleView);
        // Steps from the list child to its single container, then to that container's child at
        // part.
        return ((ViewGroup) ((ViewGroup) list.getChildAt(position)).getChildAt(0)).getChildAt(part);
    }

    private String rowTitle(int position) {
        return ((TextView) rowPart(position, 0).findViewById(R.id.note_item_title)).getText().toString();
    }

    /** Slides a row left, then ends the scroll animations of the given rows as a drawn frame would. */
    private static void slideLeft(View row, View... rows) {
        // A down at x 200 and a move to x 150 ten milliseconds later make a 50-pixel drag to the
        // left.
        row.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 10, 0));
        row.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 150, 10, 0));
        idle();
        for (View view : rows) {
            view.computeScroll();
        }
    }

    private void save(int which) {
        // Pressing OK should show an AlertDialog. The which argument picks its button:
        // BUTTON_POSITIVE saves and BUTTON_NEGATIVE cancels, as the tests below check.
        click(R.id.btn_ok);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    @Test
    public void startShowsTipOrNotes() {
        startAgreed();
        // With no notes stored, the empty-list tip shows, and because consent is stored, no dialog
        // appears.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_notes_tip).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        startAgreed("one", "two");
        assertEquals(View.GONE, activity.findViewById(R.id.no_notes_tip).getVisibility());
        // Row 1 holds "two", so rows follow insertion order here.
        assertEquals("two", rowTitle(1));
        TextView time = rowPart(1, 0).findViewById(R.id.note_item_time);
        // The row shows TIME formatted with the default pattern, yyyy-MM-dd HH:mm.
        assertEquals(DateUtils.timeStamp2Date(TIME, null), time.getText().toString());
    }

    @Test
    public void agreeStoresConsentAndAsksPermissions() {
        start();
        // Without stored consent, starting the activity shows the privacy dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.botton_agree).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("true", SPUtils.getInstance().getString(NoteConstants.AGREE_PRIVACY));
        // The agree button starts a request for five permissions.
        assertEquals(5, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);

        // After consent, a restart shows no new dialog, so the shown-dialog count stays at one.
        start();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void declineFinishes() {
        start();
        ShadowDialog.getLatestDialog().findViewById(R.id.botton_not_agree).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linkOpensPrivacyPolicy() {
        start();
        // The link must start PrivacyActivity, which is checked by class name.
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_link).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        ViewGroup content = privacy.findViewById(android.R.id.content);
        // The policy text is the first child of the layout's root view.
        TextView policy = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(privacy.getString(R.string.privacy_policy), policy.getText().toString());
    }

    @Test
    public void newNoteIsSavedOnlyOnConfirm() {
        startAgreed();
        // The shown time is checked against two clock samples taken around the click, so it
        // matches one of them even if the minute turns in between.
        String before = DateUtils.timeStamp2Date("" + System.currentTimeMillis(), null);
        click(R.id.new_note_img);
        String after = DateUtils.timeStamp2Date("" + System.currentTimeMillis(), null);
        assertTrue(text(R.id.note_time).equals(before) || text(R.id.note_time).equals(after));
        ((TextView) activity.findViewById(R.id.note_title)).setText("Shopping");
        ((TextView) activity.findViewById(R.id.note_edit_area)).setText("milk");

        // Cancelling in the save dialog stores nothing and keeps the editor open with its text.
        save(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(GreenDaoUtils.loadAllNoteItem().isEmpty());
        assertEquals("Shopping", text(R.id.note_title));

        // Confirming stores one note, closes the editor, hides the tip and shows the note in row
        // 0.
        save(DialogInterface.BUTTON_POSITIVE);
        List<NoteItem> notes = GreenDaoUtils.loadAllNoteItem();
        assertEquals(1, notes.size());
        assertEquals("milk", notes.get(0).getContent());
        assertNull(activity.findViewById(R.id.editnote_layout));
        assertEquals("Shopping", rowTitle(0));
        assertEquals(View.GONE, activity.findViewById(R.id.no_notes_tip).getVisibility());
    }

    @Test
    public void tappedNoteIsEditedInPlace() {
        startAgreed("one", "two");
        // Tapping row 1 opens the editor filled from note "two", with its stored time.
        rowPart(1, 0).performClick();
        idle();
        assertEquals("two", text(R.id.note_title));
        assertEquals("two content", text(R.id.note_edit_area));
        assertEquals(DateUtils.timeStamp2Date(TIME, null), text(R.id.note_time));

        ((TextView) activity.findViewById(R.id.note_title)).setText("second");
        save(DialogInterface.BUTTON_POSITIVE);
        List<NoteItem> notes = GreenDaoUtils.loadAllNoteItem();
        assertEquals(2, notes.size());
        // The edit updates the same note rather than adding one, gives it a new save time, and row
        // 1 shows the new title.
        assertEquals("second", notes.get(1).getTitle());
        assertNotEquals(TIME, notes.get(1).getTimeStamp());
        assertEquals("second", rowTitle(1));
    }

    @Test
    public void slideShowsRemoveViewThatDeletesTheNote() {
        startAgreed("one", "two");
        // Two parents up from the note row is the row's scroll view, which takes the touch events.
        View first = (View) rowPart(0, 0).getParent().getParent();
        View second = (View) rowPart(1, 0).getParent().getParent();
        slideLeft(first, first);
        assertTrue(first.getScrollX() > 0);
        // A left slide opens the row by exactly the width of its remove view.
        assertEquals(rowPart(0, 1).getWidth(), first.getScrollX());
        // Opening another row closes the open one.
        slideLeft(second, first, second);
        assertEquals(0, first.getScrollX());
        assertEquals(rowPart(1, 1).getWidth(), second.getScrollX());

        // Clicking the remove view deletes note "two" and drops its row from the list.
        rowPart(1, 1).performClick();
        idle();
        List<NoteItem> notes = GreenDaoUtils.loadAllNoteItem();
        assertEquals(1, notes.size());
        assertEquals("one", notes.get(0).getTitle());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.note_list_recycleView)).getChildCount());
    }

    @Test
    public void backClosesEditorUnsavedThenActivity() {
        startAgreed();
        click(R.id.new_note_img);
        ((TextView) activity.findViewById(R.id.note_title)).setText("draft");
        // The editor's back button closes it without saving the draft.
        click(R.id.btn_back);
        assertNull(activity.findViewById(R.id.editnote_layout));

        click(R.id.new_note_img);
        // A system back first closes the editor and leaves the activity open. A second back
        // finishes the activity, and nothing has been saved along the way.
        activity.onBackPressed();
        idle();
        assertNull(activity.findViewById(R.id.editnote_layout));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(GreenDaoUtils.loadAllNoteItem().isEmpty());
    }
}
