/*
 * Callbacks GridDialog calls: create for cell 0, switchList for others.
 */
package com.velrara.notebook.content.gridDialog;

public interface RefreshCallback {
    void create();
    void switchList();
}
