package model;

import java.io.File;

/**
 * Plain holder with public mutable fields; the no-argument constructor leaves every field null or
 * zero.
 */
public class FileEntry {
    public String   title;
    public String   subject;
    public int      pageCount;
    public File     file;
    public int      revision;
    public String   description;

    public FileEntry() {
    }

    /**
     * Arguments are stored as given, with no checks on null or on page count.
     */
    public FileEntry(String title, String subject, int pageCount, File file, int revision, String description) {
        this.title = title;
        this.subject = subject;
        this.pageCount = pageCount;
        this.file = file;
        this.revision = revision;
        this.description = description;
    }
}
