/*
 * Builds the player screen in onCreate, and playback begins as soon as the screen is created.
 */
package com.ixvovel.whatswebscanpro;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video file whose path comes in the "vurl" extra.
 */
public class Pixo_PlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pixo_activity_player);
        // The layout must be set first, or findViewById finds no video view.
        VideoView videoView = findViewById(R.id.video_view);
        // The controller adds on-screen play, pause and seek controls.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("vurl"));
        videoView.start();
    }
}
