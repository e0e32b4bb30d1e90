package com.velrara.notebook.constant;

public class NoteConstants {
    public static final String REFRESH_NOTELIST_BROADCAST = "com.velrara.notebook.REFRESH_NOTELIST";
    public static final String SCROLL_CLOSE_BROADCAST = "com.velrara.notebook.SCROLL_CLOSE";
    /**
     * Preference key, "true" once the privacy terms are accepted.
     */
    public static final String AGREE_PRIVACY = "agree_privacy";
}
