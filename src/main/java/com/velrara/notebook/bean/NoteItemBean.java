package com.velrara.notebook.bean;

/**
 * One row of the note list: time is the formatted date of the note.
 */
public class NoteItemBean {
    private Long id;
    private String title;
    private String time;

    public NoteItemBean(Long id, String title, String time) {
        this.id = id;
        this.title = title;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }
}
