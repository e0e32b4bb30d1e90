/*
 * Wraps a single NoteItemDao opened on notebook.db. getInstance must run before any of the static
 * methods, because they all read the static instance it sets.
 */
package com.velrara.notebook.utils;

import android.content.Context;

import com.velrara.notebook.dbModule.DaoMaster;
import com.velrara.notebook.dbModule.NoteItem;
import com.velrara.notebook.dbModule.NoteItemDao;

import java.util.List;

/**
 * Notes database. getInstance opens it once per application; the static methods use it then.
 */
public class GreenDaoUtils {
    private static GreenDaoUtils instance;
    private final Context context;
    private final NoteItemDao noteItemDao;

    private GreenDaoUtils(Context context) {
        this.context = context;
        // DevOpenHelper drops and recreates the table on a schema upgrade, so stored notes do not
        // survive a version change.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "notebook.db");
        noteItemDao = new DaoMaster(helper.getWritableDb()).newSession().getNoteItemDao();
    }

    public static GreenDaoUtils getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        // The contexts are compared by reference, so a different application context opens a fresh
        // helper and session.
        if (instance == null || instance.context != applicationContext) {
            instance = new GreenDaoUtils(applicationContext);
        }
        return instance;
    }

    public static List<NoteItem> loadAllNoteItem() {
        return instance.noteItemDao.loadAll();
    }

    public static NoteItem loadNoteItemById(Long id) {
        return instance.noteItemDao.load(id);
    }

    public static void insertNoteItem(NoteItem noteItem) {
        instance.noteItemDao.insert(noteItem);
    }

    public static void updateNoteItem(NoteItem noteItem) {
        instance.noteItemDao.update(noteItem);
    }

    public static void deleteNoteItem(NoteItem noteItem) {
        instance.noteItemDao.delete(noteItem);
    }
}
