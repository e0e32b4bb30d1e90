/*
 * Builds one NoteItemDao from the config that DaoMaster registered, with an identity scope of the
 * chosen type. It registers that DAO so the base session's generic calls for NoteItem reach it.
 */
package com.velrara.notebook.dbModule;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the DAO of each entity, in the form greenDAO's generator gives it.
 */
public class DaoSession extends AbstractDaoSession {

    private final NoteItemDao noteItemDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The shared config is cloned so that each session gets its own identity scope rather than
        // sharing one through the master's map.
        DaoConfig noteItemDaoConfig = daoConfigMap.get(NoteItemDao.class).clone();
        noteItemDaoConfig.initIdentityScope(type);

        noteItemDao = new NoteItemDao(noteItemDaoConfig, this);

        registerDao(NoteItem.class, noteItemDao);
    }

    public NoteItemDao getNoteItemDao() {
        return noteItemDao;
    }
}
