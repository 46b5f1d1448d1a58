/*
 * Sends the adapter's handler a Message with what = 2 and the row index under "deleteIndex" when a
 * row's delete icon is tapped; the handler's owner decides what to do with it.
 */
package com.tg.yj.enterprise.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class DeleteClickListener implements android.view.View.OnClickListener {

    final OptionsAdapter adapter;
    final int index;

    DeleteClickListener(OptionsAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    public void onClick(View view) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("deleteIndex", index);
        message.setData(bundle);
        message.what = 2;
        adapter.handler.sendMessage(message);
    }
}
