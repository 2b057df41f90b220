/*
 * Scores media codec entries by name, reads the app's minimum SDK as text, and provides Compose
 * and string helpers plus function adapters. The kind field, fixed at construction, picks the
 * branch in invoke, and the three-argument constructor takes kind from its last argument. The
 * methods share no state beyond that field.
 */
package app.helpers;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import com.google.common.collect.TreeBasedTable;

import java.time.Instant;
import java.util.Map;

import androidx.media3.common.util.ListenerSet;
import mediautil.MediaUtils;
import versions.VersionComponent;

public final class DecoderSorter implements ListenerSet.Event, MediaCodecUtil.f, VersionComponent.Extractor, com.google.common.base.e_2 {
    public final int kind;

    public DecoderSorter(int kind) {
        this.kind = kind;
    }

    public static int hashWithInstant(Instant instant, int offset, int factor) {
        return (instant.hashCode() + offset) * factor;
    }

    public static String groupedClassName(androidx.compose.runtime.Composer composer, int before, Class cls, int after) {
        // The class name is read between the two e calls, after E, so the composer calls always
        // happen in this fixed order.
        composer.E();
        composer.e(before);
        String name = cls.getName();
        composer.e(after);
        return name;
    }

    public static StringBuilder buildLabel(int first, int second, String prefix, String middle, String suffix) {
        // For example (3, 4, "size ", "x", ")") yields "size 3x4)". The builder is returned rather
        // than a string, so callers can keep appending.
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }

    @Override // androidx.media3.exoplayer.mediacodec.MediaCodecUtil.f
    public int a(Object obj) {
        // Score: 1 for names with the OMX.google or c2.android prefix, -1 for the raw MTK audio
        // decoder below SDK 26, and 0 otherwise.
        String str = ((androidx.media3.exoplayer.mediacodec.d_2) obj).a;
        // The prefix test runs first, so a name that matches it scores 1 at any SDK level.
        if (str.startsWith("OMX.google") || str.startsWith("c2.android")) {
            return 1;
        }
        // Example: with sdkInt 25 this name scores -1, and from 26 on it falls through to 0.
        if (MediaUtils.sdkInt < 26 && str.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
            return -1;
        }
        return 0;
    }

    @Override // com.google.common.base.e_2
    public Object apply(Object obj) {
        return TreeBasedTable.a((Map) obj);
    }

    @Override // versions.VersionComponent.Extractor
    public String getMinSdkText(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // A null ApplicationInfo yields the empty string instead of throwing; otherwise a value
        // such as 21 becomes "21".
        return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    @Override // mediautil.Listeners.Event
    public void invoke(Object obj) {
        int i = this.kind;
        Receiver receiver = (Receiver) obj;
        switch (i) {
            case 0:
                receiver.getClass();
                return;
            default:
                receiver.getClass();
                return;
        }
    }

    public DecoderSorter(Receiver.Provider provider, boolean flag, int kind) {
        this.kind = kind;
    }
}
