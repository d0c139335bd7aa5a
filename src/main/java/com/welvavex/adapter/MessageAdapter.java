/*
 * ListView adapter that renders a list of DeletedMessage objects, one row per message, showing its
 * text and date.
 */
package com.welvavex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavex.R;
import com.welvavex.data.DeletedMessage;

import java.util.List;

public class MessageAdapter extends BaseAdapter{

    List<DeletedMessage> messages;
    Context context;
    LayoutInflater inflater;



    public MessageAdapter(Context context, List<DeletedMessage> messages) {
        this.context=context;
        this.messages=messages;
        inflater=LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the index itself rather than the message, matching getItemId.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Inflates a fresh row for every position, replacing the passed-in view. With a null
        // parent, the root's layout parameters are not applied.
        view=inflater.inflate(R.layout.msgrow, null);

        TextView text=view.findViewById(R.id.singlemsg);
        TextView time=view.findViewById(R.id.msgtime);

        text.setText(messages.get(i).getText());
        time.setText(messages.get(i).getDate());

        return view;
    }

}
