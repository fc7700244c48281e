/* Stand-in for the PDF library (a renderer, not served by any registry here): it renders nothing; it keeps what the callers give it. */
package com.pdftron.pdf;

import com.pdftron.common.PDFNetException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A document: keeps its source file, password, page labels and locks; saves as a copy of its
 * source, which opens again with the password it was saved with. {@code a} is its handle.
 * A .docx counts the pages its docProps/app.xml gives, else 1.
 */
public class PDFDoc {
    private static final Map<Long, PDFDoc> DOCS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<String, String> SAVED_PASSWORDS = new ConcurrentHashMap<>();
    public final long a = NEXT.getAndIncrement();
    public File source;
    public int pageCount = 1;
    public String password;
    public final Map<Integer, Object> pageLabels = new TreeMap<>();
    public int writeLocks;
    public int readLocks;

    public PDFDoc() {
        DOCS.put(a, this);
    }

    public PDFDoc(String path) throws PDFNetException {
        this();
        source = new File(path);
        if (!source.isFile()) {
            throw new PDFNetException("false", 0L, "PDFDoc.java", "PDFDoc", "Cannot open " + path);
        }
        pageCount = countPages(source);
        password = SAVED_PASSWORDS.get(source.getAbsolutePath());
    }

    static PDFDoc of(long handle) {
        return DOCS.get(handle);
    }

    // The text of a zip entry of the file, or null when the file is no zip or lacks the entry.
    private static String zipEntry(File file, String name) {
        try (ZipFile zip = new ZipFile(file)) {
            ZipEntry entry = zip.getEntry(name);
            if (entry == null) return null;
            try (InputStream in = zip.getInputStream(entry)) {
                return new String(in.readAllBytes(), "UTF-8");
            }
        } catch (IOException notZip) {
            return null;
        }
    }

    private static int countPages(File file) {
        String xml = zipEntry(file, "docProps/app.xml");
        Matcher m = Pattern.compile("<Pages>(\\d+)</Pages>").matcher(xml == null ? "" : xml);
        try {
            return m.find() ? Math.max(1, Integer.parseInt(m.group(1))) : 1;
        } catch (NumberFormatException tooLarge) {
            return 1;
        }
    }

    /** The comments of a .docx (word/comments.xml), one text each; none for other files. */
    public List<String> getAnnotations() {
        List<String> notes = new ArrayList<>();
        String xml = source == null ? null : zipEntry(source, "word/comments.xml");
        if (xml != null) {
            Matcher m = Pattern.compile("<w:comment\\b.*?</w:comment>", Pattern.DOTALL).matcher(xml);
            while (m.find()) notes.add(m.group().replaceAll("<[^>]+>", "").trim());
        }
        return notes;
    }

    public int g() throws PDFNetException {
        return pageCount;
    }

    public Page f(int pageNumber) throws PDFNetException {
        if (pageNumber < 1 || pageNumber > pageCount) {
            throw new PDFNetException("false", 0L, "PDFDoc.java", "getPage", "No page " + pageNumber);
        }
        return new Page(a * 100000 + pageNumber);
    }

    public void setPageLabel(int firstPage, int lastPage, Object label) {
        for (int p = firstPage; p <= lastPage; p++) pageLabels.put(p, label);
    }

    /** Writes the document to path: a copy of its source (an empty file when it has none). */
    public void save(String path) throws IOException {
        File out = new File(path);
        if (password != null) SAVED_PASSWORDS.put(out.getAbsolutePath(), password);
        if (source != null && !source.getCanonicalFile().equals(out.getCanonicalFile())) {
            try (InputStream in = new FileInputStream(source)) {
                Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } else if (source == null) {
            out.createNewFile();
        }
    }

    private static PDFDoc doc(long handle) throws PDFNetException {
        PDFDoc doc = DOCS.get(handle);
        if (doc == null) throw new PDFNetException("false", 0L, "PDFDoc.java", "lock", "Invalid handle");
        return doc;
    }

    public static void Lock(long handle) throws PDFNetException {
        doc(handle).writeLocks++;
    }

    public static void Unlock(long handle) throws PDFNetException {
        doc(handle).writeLocks--;
    }

    public static void LockRead(long handle) throws PDFNetException {
        doc(handle).readLocks++;
    }

    public static void UnlockRead(long handle) throws PDFNetException {
        doc(handle).readLocks--;
    }
}
