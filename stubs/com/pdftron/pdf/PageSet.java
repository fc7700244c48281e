/* Stand-in for the PDF library (a renderer, not served by any registry here): it renders nothing; it keeps what the callers give it. */
package com.pdftron.pdf;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** Pages first..last; {@code a} is its handle, {@code a()} frees it. */
public class PageSet {
    static final Map<Long, int[]> SETS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);
    public final long a = NEXT.getAndIncrement();

    public PageSet(int first, int last) {
        SETS.put(a, new int[]{first, last});
    }

    public void a() {
        SETS.remove(a);
    }
}
