/*
 * Selects a raw resource id from the dark flag and copies the whole stream into memory in
 * 1024-byte chunks. It decodes the bytes as UTF-8 and returns the text wrapped in an R2.f. Read or
 * decode failures surface as Resources.NotFoundException carrying the id and the cause's text.
 */
package de.torledex.planetwild.android.ui;

import android.content.Context;
import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

// Reads one of two raw resources, chosen by the flag, as UTF-8 text.
public final class RawResourceReaderLambda implements kotlin.jvm.functions.Function0 {
    public final boolean dark;
    public final Context context;

    public RawResourceReaderLambda(Context context, boolean dark) {
        this.dark = dark;
        this.context = context;
    }

    @Override
    public Object invoke() {
        int resId;
        if (dark) {
            resId = 2131755010;
        } else {
            resId = 2131755011;
        }
        InputStream in = context.getResources().openRawResource(resId);
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            try {
                // Each read returns at most 1024 bytes. A 2500-byte resource is copied as 1024,
                // 1024 and 452 bytes, then -1 ends the loop.
                while (true) {
                    int count = in.read(buf, 0, 1024);
                    if (count == -1) break;
                    outputStream.write(buf, 0, count);
                }
            } finally {
                // Both streams are passed to G2.d_2.a in finally, so that call runs even if read
                // or write throws.
                G2.d_2.a(in);
                G2.d_2.a(outputStream);
            }
            byte[] data = outputStream.toByteArray();
            String text = new String(data, "UTF-8");
            return new R2.f(text);
        } catch (IOException e) {
            throw new Resources.NotFoundException(
                "Failed to read resource " + resId + ": " + e.toString());
        }
    }
}
