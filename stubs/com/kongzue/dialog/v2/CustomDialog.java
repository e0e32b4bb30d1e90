package com.kongzue.dialog.v2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Stand-in for Kongzue DialogV2's CustomDialog, which no registry here serves: shows a layout in a
 * plain dialog that only its own buttons close.
 */
public class CustomDialog {
    private AlertDialog alertDialog;

    public interface BindView {
        void onBind(CustomDialog dialog, View rootView);
    }

    public static CustomDialog show(Context context, int layoutId, BindView bindView) {
        CustomDialog customDialog = new CustomDialog();
        View rootView = LayoutInflater.from(context).inflate(layoutId, null);
        customDialog.alertDialog = new AlertDialog.Builder(context).setView(rootView).setCancelable(false).show();
        bindView.onBind(customDialog, rootView);
        return customDialog;
    }

    public void doDismiss() {
        alertDialog.dismiss();
    }
}
