/*
 * Shows the About screen: when the activity is created it inflates the activity_help layout, and
 * it keeps no state of its own.
 */
package com.dalrilia.documentviewer.docxreader.app.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrilia.documentviewer.docxreader.app.R;

/** The About screen. */
public class Help extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
