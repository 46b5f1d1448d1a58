/*
 * Sends the adapter's handler a Message with what = 1 and the row index under "selectIndex" when a
 * row's text is tapped; the handler's owner decides what to do with it.
 */
package com.tg.yj.enterprise.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class SelectClickListener implements View.OnClickListener {
    final int index;
    final OptionsAdapter adapter;

    SelectClickListener(OptionsAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    public void onClick(View view) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("selectIndex", index);
        message.setData(bundle);
        message.what = 1;
        adapter.handler.sendMessage(message);
    }
}
