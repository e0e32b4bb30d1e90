/*
 * Provides the screen for writing a new note or editing a stored one, and saves it to the database
 * once the user confirms a dialog. onCreateView binds the views and then calls handleInitData,
 * which fills them from the record whose id arrives in the arguments; an absent or zero id leaves
 * id at 0, meaning a new note. On save, id chooses between insert and update. The save then sends
 * a refresh broadcast, goes back through the activity and shows a reward ad.
 */
package com.velrara.notebook.content.editnote;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrara.notebook.R;
import com.velrara.notebook.ad.AdSDKInitUtil;
import com.velrara.notebook.content.fragmentBackHandler.BackHandledFragment;
import com.velrara.notebook.dbModule.NoteItem;
import com.velrara.notebook.utils.DateUtils;
import com.velrara.notebook.utils.GreenDaoUtils;
import com.velrara.notebook.utils.NoteListUtils;

import java.util.Date;

public class NoteEditFragment extends BackHandledFragment implements View.OnClickListener {

    private String TAG = NoteEditFragment.class.getName();
    private EditText edit_title;
    private EditText edit_content;
    private TextView note_time;
    private ConstraintLayout edit_note_layout;
    private ImageView btn_back;
    private ImageView btn_ok;
    /**
     * Captured when the fragment is created. It is only used to display the date of a new note,
     * because saving stamps a fresh time.
     */
    private String timeStamp = "" + new Date().getTime();
    /**
     * Zero marks a new note; handleInitData replaces it with the argument id when editing.
     */
    private Long id = 0L;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_editnote, container, false);
        btn_back = root.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);

        edit_title = root.findViewById(R.id.note_title);
        edit_content = root.findViewById(R.id.note_edit_area);
        note_time = root.findViewById(R.id.note_time);
        edit_note_layout = root.findViewById(R.id.editnote_layout);
        // Setting a listener makes the root layout clickable, so taps on empty space are consumed
        // here instead of reaching views behind it; onClick has no case for it.
        edit_note_layout.setOnClickListener(this);
        btn_ok = root.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);

        handleInitData();

        // Load reward ad
        AdSDKInitUtil.requestRewardAd();

        return root;
    }

    private void handleInitData() {
        Bundle bundle = getArguments();
        // Bundle.getLong returns 0 for an absent key, so a bundle without "id" also takes the
        // new-note branch.
        if (bundle != null && bundle.getLong("id") != 0) {
            id = bundle.getLong("id");
            NoteItem noteItem = GreenDaoUtils.loadNoteItemById(id);
            edit_title.setText(noteItem.getTitle());
            edit_content.setText(noteItem.getContent());
            note_time.setText(DateUtils.timeStamp2Date(noteItem.getTimeStamp(), null));
        } else {
            note_time.setText(DateUtils.timeStamp2Date(timeStamp, null));
        }

    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case  R.id.btn_back: {
                // Uses the clicked button's window token to hide the soft keyboard before the
                // activity handles back.
                HideKeyBoard(v);
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            }
            case R.id.btn_ok: {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("保存笔记");
                builder.setMessage("观看广告即可保存笔记。");
                // The note is written only when the positive button is pressed; the negative
                // button just dismisses and leaves the editor open.
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        Log.d(TAG, "btn ok onclick");
                        // Trimmed text is stored as is and empty fields are not rejected, so a
                        // blank note can be saved.
                        String title = edit_title.getText().toString().trim();
                        String content = edit_content.getText().toString().trim();
                        NoteItem noteItem = new NoteItem();
                        noteItem.setTitle(title);
                        noteItem.setContent(content);
                        noteItem.setTimeStamp("" + new Date().getTime());

                        // The Long id unboxes for the comparison. 0 inserts a new row, and any
                        // other value updates the row with that id, so editing does not create a
                        // second copy.
                        if (id == 0) {
                            GreenDaoUtils.insertNoteItem(noteItem);
                        } else {
                            noteItem.setId(id);
                            GreenDaoUtils.updateNoteItem(noteItem);
                        }
                        // Sent after the write, so a listener that reloads notes sees the saved
                        // row.
                        NoteListUtils.sendRefreshNoteListBroadcast();

                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                        // The ad was requested in onCreateView and is shown only after the save
                        // and the back step.
                        AdSDKInitUtil.showRewardVideoAd(getActivity());

                    }
                });

                builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
                HideKeyBoard(v);
                break;
            }
        }
    }

    private void HideKeyBoard(View v) {
        if (getContext() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
