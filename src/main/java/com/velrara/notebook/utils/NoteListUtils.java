package com.velrara.notebook.utils;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrara.notebook.constant.NoteConstants;

public class NoteListUtils {
    /**
     * Tells every open row of the note list to close.
     */
    public static void sendScrollCloseBroadcast() {
        sendBroadcast(NoteConstants.SCROLL_CLOSE_BROADCAST);
    }

    /**
     * Tells the note list to load the notes again.
     */
    public static void sendRefreshNoteListBroadcast() {
        sendBroadcast(NoteConstants.REFRESH_NOTELIST_BROADCAST);
    }

    private static void sendBroadcast(String action) {
        LocalBroadcastManager.getInstance(ContextUtils.getApplicationContext()).sendBroadcast(new Intent(action));
    }
}
