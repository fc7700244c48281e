/* Stand-in for the PDF library (a renderer, not served by any registry here): it renders nothing; it keeps what the callers give it. */
package com.pdftron.pdf.controls;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens a document: starts the component of this name (the app declares it) with the uri. */
public class DocumentActivity {
    public static void T(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setComponent(new ComponentName(context.getPackageName(), DocumentActivity.class.getName()));
        context.startActivity(intent);
    }
}
