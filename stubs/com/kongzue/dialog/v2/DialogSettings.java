package com.kongzue.dialog.v2;

/**
 * Stand-in for Kongzue DialogV2's DialogSettings: holds the style settings, which the stand-in
 * CustomDialog does not read.
 */
public class DialogSettings {
    public static int style;
    public static int tip_theme;
}
