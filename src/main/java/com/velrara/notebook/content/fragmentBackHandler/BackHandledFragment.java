/*
 * Fragment base for back handling: onBackPressed returns true when interceptBackPressed (false by
 * default) claims the press, and otherwise defers to BackHandlerHelper.
 */
package com.velrara.notebook.content.fragmentBackHandler;

import androidx.fragment.app.Fragment;

public abstract class BackHandledFragment extends Fragment implements FragmentBackHandler {

    @Override
    public final boolean onBackPressed() {
        return interceptBackPressed() || BackHandlerHelper.handleBackPress(this);
    }

    public boolean interceptBackPressed() {
        return false;
    }

}
