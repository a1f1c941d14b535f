/*
 * Callback that reports a clicked card item's view and its position.
 */
package com.telvifen.highclothesshopping.widget;

import android.view.View;

public interface OnCardItemClickListener {
    void onCardItemClick(View view, int position);
}
