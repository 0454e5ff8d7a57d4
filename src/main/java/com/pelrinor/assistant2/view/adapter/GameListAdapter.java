/*
 * Binds a list of ZoneItem records into RecyclerView rows that show an icon, a name and a summary.
 * Both the whole row and its zone button open GameActivity for that item. onCreateViewHolder and
 * onBindViewHolder only delegate to createGameViewHolder and bindGameView. The activity field is
 * shared with the two click listeners, which start the activity for a result.
 */
package com.pelrinor.assistant2.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.pelrinor.assistant2.R;
import com.pelrinor.assistant2.model.ZoneItem;

import java.util.List;

public class GameListAdapter extends RecyclerView.Adapter {

    /**
     * Package-visible for GameItemClickListener and GameZoneClickListener, which need an Activity
     * to call startActivityForResult.
     */
    Activity activity;
    private List<ZoneItem> games;

    public GameListAdapter(Activity activity, List<ZoneItem> list) {

        this.activity = activity;
        this.games = list;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; it is read live, so changes show only after the adapter is
        // notified.
        return games.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createGameViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder comes from createGameViewHolder, so this cast holds.
        bindGameView((GameViewHolder) viewHolder, position);
    }

    public GameViewHolder createGameViewHolder(ViewGroup viewGroup, int viewType) {
        // The view is inflated with a null parent, so layout parameters declared on the layout's
        // root are not applied.
        View view = View.inflate(activity, R.layout.item_activity_game_list, null);
        return new GameViewHolder(view);
    }

    public void bindGameView(GameViewHolder holder, int position) {
        ZoneItem game = games.get(position);
        ImageView iconImageView = (ImageView) holder.itemView.findViewById(R.id.gameImageView);
        // getDate() is used as the icon address, which matches the gameIcon extra that the click
        // listeners send.
        Picasso.with(activity).load(game.getDate()).placeholder(R.mipmap.game_default).fit().into(iconImageView);
        TextView nameTextView = (TextView) holder.itemView.findViewById(R.id.gameNameTextView);
        nameTextView.setText(game.getName());
        TextView summaryTextView = (TextView) holder.itemView.findViewById(R.id.summaryTextView);
        summaryTextView.setText(game.getImgUrl());
        // The zone button gets its own listener; it starts the same intent as the row listener
        // below.
        holder.itemView.findViewById(R.id.zoneButton).setOnClickListener(new GameZoneClickListener(this, game));
        holder.itemView.setOnClickListener(new GameItemClickListener(this, game));
    }
}
