/*
 * Shows the stored notes in a RecyclerView and offers a new-note button. On first use it shows a
 * consent dialog and then requests runtime permissions. loadNotes rebuilds mNoteItemList from the
 * database; NoteListAdapter renders that list inside a SlipReAdapter wrapper. loadNotes runs when
 * the view is created and whenever the refresh broadcast arrives. noteItems holds the matching
 * database records in the same order, so one row position indexes both lists when a note is
 * deleted. Each drag of the list sends at most one scroll-close broadcast.
 */
package com.velrara.notebook.content.notelist;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrara.notebook.R;
import com.velrara.notebook.bean.NoteItemBean;
import com.velrara.notebook.constant.NoteConstants;
import com.velrara.notebook.content.editnote.NoteEditFragment;
import com.velrara.notebook.content.fragmentBackHandler.BackHandledFragment;
import com.velrara.notebook.content.privacy.PrivacyActivity;
import com.velrara.notebook.dbModule.NoteItem;
import com.velrara.notebook.utils.DateUtils;
import com.velrara.notebook.utils.GreenDaoUtils;
import com.velrara.notebook.utils.NoteListUtils;
import com.velrara.notebook.utils.SPUtils;
import com.kongzue.dialog.v2.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class NoteBookListFragment extends BackHandledFragment implements View.OnClickListener,
        View.OnScrollChangeListener {
    private String TAG = "NoteBookListFragment";
    private ImageView btn_newnote;
    private TextView text_no_notes;
    private SlipReAdapter slipReAdapter;
    private NoteListAdapter noteListAdapter;
    /**
     * Database records parallel to mNoteItemList. Both are built in one loop, so index i refers to
     * the same note in each.
     */
    private List<NoteItem> noteItems;
    /**
     * This instance is handed to NoteListAdapter and is only cleared and refilled, never replaced.
     */
    private List<NoteItemBean> mNoteItemList = new ArrayList<>();
    /**
     * Armed when a drag starts and cleared after one close broadcast, which limits that broadcast
     * to one per drag.
     */
    private boolean itemCanScrollClose = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(NoteConstants.REFRESH_NOTELIST_BROADCAST);
        // Registered in onCreate and removed in onDestroy, so it outlives the view; loadNotes
        // relies on onViewCreated having set text_no_notes and slipReAdapter.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, intentFilter);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive refresh noteList.");
            loadNotes();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notebook_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btn_newnote = view.findViewById(R.id.new_note_img);
        btn_newnote.setOnClickListener(this);
        text_no_notes = view.findViewById(R.id.no_notes_tip);

        // The consent dialog appears while the stored agreement value is empty. Only the agree
        // button writes "true", so declining, which finishes the activity, shows the dialog again
        // on the next launch.
        if (SPUtils.getInstance().getString(NoteConstants.AGREE_PRIVACY).equals("")) {
            CustomDialog.show(getContext(), R.layout.privacy_dialog_layout, new CustomDialog.BindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    TextView privacy_link = v.findViewById(R.id.privacy_link);
                    privacy_link.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), PrivacyActivity.class);
                            if (getContext() != null) {
                                getContext().startActivity(intent);
                            }
                        }
                    });

                    Button button_not_agree = v.findViewById(R.id.botton_not_agree);
                    button_not_agree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    });

                    Button button_agree = v.findViewById(R.id.botton_agree);
                    button_agree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SPUtils.getInstance().put(NoteConstants.AGREE_PRIVACY, "true");
                            dialog.doDismiss();
                            // Permissions are requested only after agreement is stored and the
                            // dialog is dismissed.
                            requestPermissionIfNeed();
                        }
                    });
                }
            });
        }

        // The adapters must exist before loadNotes runs, since it notifies slipReAdapter.
        initNoteList(view);
        // Load notes from db and update note list view
        loadNotes();
    }

    // Request all permission when first start
    private void requestPermissionIfNeed() {
        requestPermission(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Asks for the whole set when any one permission is denied, using request code 800; if all are
     * granted, nothing is shown.
     */
    protected void requestPermission(String... permissions) {
        if (!isPermissionGranted(permissions)) {
            ActivityCompat.requestPermissions(getActivity(), permissions, 800);
        }
    }

    private boolean isPermissionGranted(String... permissions) {
        // Runtime permissions start at API 23, and older releases grant them at install, so the
        // check passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            // Returns on the first denied permission; an empty list passes as granted.
            if (ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void initNoteList(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.note_list_recycleView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);

        // NoteListAdapter gets the child fragment manager, and SlipReAdapter wraps it with a
        // slide-out view from item_remove.
        noteListAdapter = new NoteListAdapter(mNoteItemList, getChildFragmentManager());

        slipReAdapter = new SlipReAdapter.Builder()
                .setAdapter(noteListAdapter)
                .setISlipClickAction(new SlipReAdapter.ISlipClickAction() {
                    @Override
                    public void onAction(int position) {
                        Log.d(TAG, "Remove item action");
                        // The position indexes both lists, which stay aligned because loadNotes
                        // builds them together. Reloading noteItems afterwards aligns it with the
                        // shortened mNoteItemList; for example, deleting position 2 of 5 leaves 4
                        // entries in each.
                        GreenDaoUtils.deleteNoteItem(noteItems.get(position));
                        mNoteItemList.remove(position);
                        // Reload note items from database
                        noteItems = GreenDaoUtils.loadAllNoteItem();
                    }
                })
                .setMode(0)
                .setSlipViewId(R.layout.item_remove)
                .build();
        recyclerView.setAdapter(slipReAdapter);

        // Add listener for scrolling detection
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d(TAG, "" + newState);
                // Only the start of a drag arms the close broadcast and rebinds all rows through
                // notifyDataSetChanged; the settling and idle states do nothing.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    itemCanScrollClose = true;
                    Log.d(TAG,"notifyDataSetChanged");
                    noteListAdapter.notifyDataSetChanged();
                }
            }
        });

        // View.setOnScrollChangeListener exists only from API 23, so older devices never send the
        // close broadcast from scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recyclerView.setOnScrollChangeListener(this);
        }
    }

    private void loadNotes() {

        // Cleared first, so a reload replaces the rows instead of appending duplicates.
        mNoteItemList.clear();
        noteItems = GreenDaoUtils.loadAllNoteItem();
        // Hide the tip view
        if (noteItems != null && noteItems.size() != 0) {
            text_no_notes.setVisibility(View.GONE);
            for (NoteItem noteItem : noteItems) {
                NoteItemBean noteItemBean = new NoteItemBean(
                        noteItem.getId(),
                        noteItem.getTitle(),
                        DateUtils.timeStamp2Date(noteItem.getTimeStamp(), null));
                mNoteItemList.add(noteItemBean);
            }
        } else {
            // Show the tip view
            text_no_notes.setVisibility(View.VISIBLE);
        }
        // Notifies the outer adapter that the RecyclerView holds, after the list is fully rebuilt.
        slipReAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_note_img: {
                // No arguments are set, so NoteEditFragment starts with id 0 and saves a new note.
                // Adding it with a back-stack entry keeps the list underneath, and a back press
                // removes the editor.
                getChildFragmentManager()
                        .beginTransaction()
                        .add(R.id.notebook_fragment_container, new NoteEditFragment())
                        .addToBackStack(null)
                        .commit();
                break;
            }
        }
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Fires once per armed drag when the previous vertical scroll value exceeds 20 in
        // magnitude, for example -25 or 30; the flag is then cleared until the next drag.
        if (Math.abs(oldScrollY) > 20 && itemCanScrollClose ) {
            NoteListUtils.sendScrollCloseBroadcast();
            itemCanScrollClose = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged:" + hidden);
    }
}
