package app.pdf.util;

import com.pdftron.pdf.PDFDoc;

public class PasswordHelper {

    /** Sets the password that the document is saved with. */
    public static void applyPassword(PDFDoc doc, String password) {
        // A null password is accepted, and a copy saved with it then has none.
        doc.password = password;
    }
}
