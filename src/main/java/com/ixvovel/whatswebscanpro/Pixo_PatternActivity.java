/*
 * Inflates the pattern layout and looks up its message text view, which nothing here writes to.
 */
package com.ixvovel.whatswebscanpro;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class Pixo_PatternActivity extends AppCompatActivity {
    private TextView patternMessageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pixo_activity_pattern);
        patternMessageView = findViewById(R.id.ctxtPatternMessage);
    }
}
