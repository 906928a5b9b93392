/*
 * Shows media files as RecyclerView rows, each with a Glide thumbnail, a last-modified date and a
 * video marker for paths ending in mp4. The mode string given at construction decides what the
 * download button does. In saved mode it shows a delete icon and asks the hosting
 * Pixo_GroupListActivity to delete the file at that position; otherwise it asks that activity to
 * save the file. Tapping an mp4 row opens Pixo_PlayerActivity with the file path, and the share
 * button sends a FileProvider content URI through a chooser. The button actions do nothing unless
 * the adapter's context is a Pixo_GroupListActivity.
 */
package com.ixvovel.whatswebscanpro.utility;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.ixvovel.whatswebscanpro.Pixo_GroupListActivity;
import com.ixvovel.whatswebscanpro.Pixo_PlayerActivity;
import com.ixvovel.whatswebscanpro.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class StatusListAdapter extends RecyclerView.Adapter {

    /**
     * Compared with "saved" at bind time and on every click; any other value selects the save
     * action.
     */
    private String mode = null;

    private final List<File> files;

    private Context context;

    public StatusListAdapter(Context p_context, List<File> items, String p_mode) {
        files = items;
        context = p_context;
        mode = p_mode;
    }


    public StatusViewHolder createStatusViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pixo_rows_groups, parent, false);
        return new StatusViewHolder(view);
    }


    public void bindStatus(StatusViewHolder holder, final int pos) {

        holder.statusLayout.setVisibility(View.VISIBLE);
        // pos is final so the delete callback receives the position this row was bound at.
        final File file = files.get(pos);
        String filePath = file.getAbsolutePath();
        // Checks only the last three characters, ignoring case, so clip.MP4 counts as a video.
        if (filePath.toLowerCase().endsWith("mp4")) {
            holder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            holder.videoIcon.setVisibility(View.GONE);
        }
        holder.statusPhoto.setVisibility(View.VISIBLE);
        Glide.with(context).load(file).into(holder.statusPhoto);


        // File.lastModified returns 0 for a missing file, which formats as the epoch date.
        Date lastModDate = new Date(file.lastModified());

        Log.e("File name", "File last modified @ : "
                + lastModDate.toString());

        // Day, abbreviated month name and four-digit year; the month name follows the default
        // locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM, yyyy");

        holder.dateText.setText(dateFormat.format(lastModDate));

        // The icon shows which action the download button performs in the current mode.
        if (mode.equals("saved")) {
            holder.downloadButton.setImageResource(R.drawable.ic_sdelete);
        } else {
            holder.downloadButton.setImageResource(R.drawable.ic_recentstory);
        }
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String path = file.getAbsolutePath();
                // Rows whose path does not end in mp4 have no tap action.
                if (path.toLowerCase().endsWith("mp4")) {

                    Intent i = new Intent(context,Pixo_PlayerActivity.class);
                    i.putExtra("vurl", file.getAbsolutePath());
                    context.startActivity(i);

                }

            }
        });
        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mode.equals("saved")) {
                    // The adapter never removes the file from files itself; that is left to the
                    // activity it passes the file and position to.
                    if (context instanceof Pixo_GroupListActivity) {
                        ((Pixo_GroupListActivity) context).deleteFile(file, pos);
                    }
                } else {
                    if (context instanceof Pixo_GroupListActivity) {
                        ((Pixo_GroupListActivity) context).savePhoto(file);
                    }
                }

            }
        });

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent sendIntent = new Intent(Intent.ACTION_SEND);

                // A content URI of the app's file provider, which receivers can open with the
                // read grant below.
                sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context,
                        context.getPackageName() + ".provider", file));
                // The wildcard type lets the chooser offer any app that accepts a stream, whether
                // the file is an image or a video.
                sendIntent.setType("*/*");

                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                context.startActivity(Intent.createChooser(sendIntent,
                        "Share Status"));
            }
        });

    }

    @Override
    public int getItemCount() {
        return files.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindStatus((StatusViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStatusViewHolder(parent, viewType);
    }

    /**
     * Holds the row's views; its private fields are still reachable from bindStatus because Java
     * lets an enclosing class access its inner class's private members.
     */
    public class StatusViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView dateText;
        public LinearLayout statusLayout;
        private AppCompatImageView downloadButton, shareButton, videoIcon;
        public AppCompatImageView statusPhoto;
        public View rootView;
        public StatusViewHolder(View view) {
            super(view);
            rootView = view;
            statusLayout = view.findViewById(R.id.lnrstatus);
            statusPhoto = view.findViewById(R.id.statusphoto);
            dateText = view.findViewById(R.id.txtdate);
            downloadButton = view.findViewById(R.id.ivdownload);
            videoIcon = view.findViewById(R.id.ivvideo);
            shareButton = view.findViewById(R.id.ivshare);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

}
