/*
 * Maps NoteItem to rows of NOTE_ITEM for greenDAO's AbstractDao. createTable and dropTable run the
 * schema SQL. bindValues writes an entity into statement parameters 1 to 4, and readEntity reads
 * cursor columns from an offset in the same order. The Properties ordinals, the SQL columns and
 * both of these methods must therefore stay in step. The id is the key: an insert with a null id
 * gets its row id back through updateKeyAfterInsert.
 */
package com.velrara.notebook.dbModule;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NOTE_ITEM", in the form greenDAO's generator gives it.
 */
public class NoteItemDao extends AbstractDao<NoteItem, Long> {

    public static final String TABLENAME = "NOTE_ITEM";

    /**
     * Properties of entity NoteItem.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 match the column order in createTable and the cursor offsets used below.
         * Id is the primary key, stored as _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property TimeStamp = new Property(3, String.class, "timeStamp", false, "TIME_STAMP");
    }

    public NoteItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the SQL becomes CREATE TABLE IF NOT EXISTS, so a second call
        // does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTE_ITEM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TITLE\" TEXT," +
                "\"CONTENT\" TEXT," +
                "\"TIME_STAMP\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE_ITEM\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NoteItem entity) {
        // Clearing first matters because null fields are skipped below. Without it, a reused
        // statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so the insert stores NULL and SQLite assigns the
        // next id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        String timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindString(4, timeStamp);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NoteItem entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NoteItem readEntity(Cursor cursor, int offset) {
        return new NoteItem(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // timeStamp
        );
    }

    @Override
    public void readEntity(Cursor cursor, NoteItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimeStamp(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(NoteItem entity, long rowId) {
        // Writes the insert's row id back into the entity, so getId is set after insert. For
        // example, the first insert into an empty table gives 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NoteItem entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(NoteItem entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
