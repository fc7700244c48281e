/*
 * Robolectric check that the set-up home screen shows its Word and Excel buttons with their texts.
 */
package com.dalrilia.documentviewer.docxreader.app.activities;

import android.widget.Button;

import com.dalrilia.documentviewer.docxreader.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyHomeActivityTest {
    @Test
    public void startsWithItsTwoButtons() {
        // setup() runs create, start and resume, so the layout is inflated before the buttons are
        // looked up.
        MyHomeActivity home = Robolectric.buildActivity(MyHomeActivity.class).setup().get();
        assertEquals("Word files", ((Button) home.findViewById(R.id.btn_word)).getText().toString());
        assertEquals("Excel files", ((Button) home.findViewById(R.id.btn_excel)).getText().toString());
    }
}
