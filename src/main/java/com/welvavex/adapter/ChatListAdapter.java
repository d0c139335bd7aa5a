/*
 * RecyclerView adapter that shows one row per stored chat title, filling each row from the chat
 * list and from DeletedMessageDatabase for the last saved text. Tapping a row opens
 * Single_Chat_Message for that title and then shows an interstitial ad if one exists. The delete
 * icon removes the chat and its messages from both the database and the list. The ad is created
 * and loaded in the constructor only when AdConfig.adsEnabled is set, and is reloaded after each
 * dismissal.
 */
package com.welvavex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.welvavex.Activities.MainActivity;
import com.welvavex.Activities.Single_Chat_Message;
import com.welvavex.R;
import com.welvavex.ads.AdConfig;
import com.welvavex.data.ChatTitle;
import com.welvavex.data.DeletedMessageDatabase;

import java.util.ArrayList;

public class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    /**
     * Holds the same list object the caller passed in, so removals made here also change the
     * caller's list.
     */
    public ArrayList<ChatTitle> chats;
    DeletedMessageDatabase database;


    public ChatListAdapter(Context context, ArrayList<ChatTitle> chats) {
        this.context = context;
        this.chats = chats;
        database = new DeletedMessageDatabase(context);

        // When ads are off, interstitialAd stays null, which showAd checks for.
        if (AdConfig.adsEnabled) {
            loadAd();
        }


    }

    public class ChatViewHolder extends RecyclerView.ViewHolder {

        public ChatViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.chttv);
            rowLayout = view.findViewById(R.id.chtrowly);
            deleteButton = view.findViewById(R.id.delete_chat);
            timeText = view.findViewById(R.id.lsttime);
            messageText = view.findViewById(R.id.lstmsg);
            avatarImage = view.findViewById(R.id.draweriv);

        }

        TextView messageText;
        TextView timeText;
        TextView titleText;
        RelativeLayout rowLayout;
        ImageView deleteButton;
        ImageView avatarImage;

    }

    InterstitialAd interstitialAd;

    private void loadAd(){
        interstitialAd = new InterstitialAd(context, AdConfig.facebookPlacementIdPrimary);
        interstitialAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void b(Ad ad) {

            }

            @Override
            public void c(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloads after each dismissal so the next row tap has a fresh ad to show.
                interstitialAd.loadAd();
            }
        });

        interstitialAd.loadAd();
    }
    private void showAd(){
       if (interstitialAd != null){
           interstitialAd.show();
       }
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Runs on every bind and toggles MainActivity's static empty-state text, so
        // MainActivity.messageText must already be set.
        if (this.chats.size() != 0) {
            MainActivity.messageText.setVisibility(View.GONE);
        } else {
            MainActivity.messageText.setVisibility(View.VISIBLE);
        }
        ChatViewHolder viewHolder = (ChatViewHolder) holder;

        viewHolder.titleText.setText(chats.get(position).getTitle());
        viewHolder.timeText.setText(chats.get(position).getDate());
        // Queries the database on every bind for the newest stored text of this title; the result
        // is an empty string when none exists.
        viewHolder.messageText.setText(database.getLastTextByTitle(chats.get(position).getTitle()));

        // Reads the title's first character, so each title must be non-empty. That character and
        // the charimagecolor value are passed to the call whose result becomes the avatar
        // drawable.
        viewHolder.avatarImage.setImageDrawable(com.a.a.a_2.a().a("" + chats.get(position).getTitle().charAt(0), context.getResources().getColor(R.color.charimagecolor)));

        viewHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // FLAG_ACTIVITY_NEW_TASK lets the activity start even when context is not an
                // Activity; the title travels in the "gettitle" extra.
                Intent intent = new Intent(context, Single_Chat_Message.class);
                intent.putExtra("gettitle", chats.get(position).getTitle()).
                        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // Called after the chat screen is started; it does nothing when ads are off.
                showAd();
            }
        });

        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time. Database rows are deleted first, then
                // the list entry is dropped, and notifyDataSetChanged rebinds every row so the
                // remaining rows capture their new positions.
                database.deleteChat(chats.get(position).getTitle());
                chats.remove(position);
                ChatListAdapter.this.notifyDataSetChanged();

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.singlechatrow, parent, false);

        return new ChatViewHolder(itemView);
    }
}
