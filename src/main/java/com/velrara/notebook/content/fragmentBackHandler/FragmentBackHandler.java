/*
 * Contract for objects that may consume a back press, returning true when handled.
 */
package com.velrara.notebook.content.fragmentBackHandler;

public interface FragmentBackHandler {
    boolean onBackPressed();
}
