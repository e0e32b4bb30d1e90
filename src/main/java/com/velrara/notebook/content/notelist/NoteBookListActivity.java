/*
 * Hosts the note list. It sets a light status bar and the dialog library style, prepares the
 * context and database helpers, and then places NoteBookListFragment in notebook_layout. Back
 * presses go to BackHandlerHelper first.
 */
package com.velrara.notebook.content.notelist;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.velrara.notebook.R;
import com.velrara.notebook.content.fragmentBackHandler.BackHandlerHelper;
import com.velrara.notebook.utils.ContextUtils;
import com.velrara.notebook.utils.GreenDaoUtils;
import com.kongzue.dialog.v2.DialogSettings;

public class NoteBookListActivity extends AppCompatActivity {
    private String TAG = "NoteBookActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notebook);

        // 设置状态栏文字颜色
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        );

        // 设置对话框样式
        DialogSettings.style = 2;
        DialogSettings.tip_theme = 0;

        ContextUtils.setNotelistContext(this);
        // Initialize GreenDao
        GreenDaoUtils.getInstance(this);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.notebook_layout, new NoteBookListFragment())
                .commit();
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed");
        // The default back behavior runs only when the helper reports the press as unhandled.
        if (!BackHandlerHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }

}
