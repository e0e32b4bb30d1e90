/*
 * A greenDAO entity for one stored note. NoteItemDao maps its four fields to the NOTE_ITEM columns
 * by position, with id first.
 */
package com.velrara.notebook.dbModule;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One note. timeStamp holds the time of the last save in milliseconds, as text.
 */
@Entity
public class NoteItem {
    /**
     * A null id on insert lets the database assign one, and NoteItemDao then writes that id back
     * into this field.
     */
    @Id(autoincrement = true)
    private Long id;
    private String title;
    private String content;
    private String timeStamp;

    public NoteItem(Long id, String title, String content, String timeStamp) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.timeStamp = timeStamp;
    }

    /**
     * A no-argument constructor for code that fills the fields through the setters.
     */
    public NoteItem() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTimeStamp() {
        return this.timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
