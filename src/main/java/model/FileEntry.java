/*
 * Holds the display data for one file, which are its title, extension, icon resource, File object,
 * size in kilobytes and path, in public mutable fields.
 */
package model;

import java.io.File;

public class FileEntry {
    public String   title;
    public String   extension;
    public int      iconRes;
    public File     file;
    public int      sizeKb;
    public String   path;

    /**
     * Leaves every field at its default, null or zero, for callers to assign directly.
     */
    public FileEntry() {
    }

    /**
     * Arguments are stored as given, with no checks on null.
     */
    public FileEntry(String title, String extension, int iconRes, File file, int sizeKb, String path) {
        this.title = title;
        this.extension = extension;
        this.iconRes = iconRes;
        this.file = file;
        this.sizeKb = sizeKb;
        this.path = path;
    }
}
