package com.telvifen.highclothesshopping.utils;

import android.app.Activity;

public class ActionSheetUtils {

    public static void showActionSheet(Activity activity, String[] items, ActionSheetDialog.OnSheetItemClickListener listener) {
        ActionSheetDialog dialog = new ActionSheetDialog(activity);
        for (String item : items) {
            dialog.addSheetItem(item, listener);
        }
        dialog.show();
    }
}
