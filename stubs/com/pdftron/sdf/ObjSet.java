/* Stand-in for the PDF library (a renderer, not served by any registry here): it renders nothing; it keeps what the callers give it. */
package com.pdftron.sdf;

import java.util.concurrent.atomic.AtomicLong;

/** Makes dictionary objects. */
public class ObjSet {
    private static final AtomicLong NEXT = new AtomicLong(1);

    public Obj a() {
        return new Obj(NEXT.getAndIncrement());
    }
}
