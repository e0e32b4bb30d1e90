/*
 * Turns a list of NoteItemBean into note rows, and opens a NoteEditFragment for a note's id when
 * its row is tapped. onCreateViewHolder inflates item_note and keeps its title and time views.
 * onBindViewHolder fills them from the bean at that position and sets the click listener. The
 * listener adds the editor to notebook_fragment_container through the given manager and puts the
 * transaction on the back stack. The list is held by reference, so changes to it show only after a
 * notify call on this adapter.
 */
package com.velrara.notebook.content.notelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrara.notebook.R;
import com.velrara.notebook.bean.NoteItemBean;
import com.velrara.notebook.content.editnote.NoteEditFragment;

import java.util.List;

/**
 * Rows of the note list. A tap opens the note in the editor, over the list.
 */
public class NoteListAdapter extends RecyclerView.Adapter<NoteListAdapter.ViewHolder> {
    private List<NoteItemBean> noteItemList;
    private FragmentManager fragmentManager;

    public NoteListAdapter(List<NoteItemBean> noteItemList, FragmentManager fragmentManager) {
        this.noteItemList = noteItemList;
        this.fragmentManager = fragmentManager;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.note_item_title);
            time = view.findViewById(R.id.note_item_time);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final NoteItemBean noteItemBean = noteItemList.get(position);
        holder.title.setText(noteItemBean.getTitle());
        holder.time.setText(noteItemBean.getTime());
        // A new listener is set on each bind and replaces the old one, so a recycled row opens the
        // note it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // putLong takes a primitive long, so the bean's Long id must not be null here.
                bundle.putLong("id", noteItemBean.getId());
                NoteEditFragment noteEditFragment = new NoteEditFragment();
                noteEditFragment.setArguments(bundle);
                // Using add, not replace, keeps the list under the editor. addToBackStack lets a
                // back press pop the editor and show the list again.
                fragmentManager.beginTransaction()
                        .add(R.id.notebook_fragment_container, noteEditFragment)
                        .addToBackStack(null)
                        .commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return noteItemList.size();
    }
}
