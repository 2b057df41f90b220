/*
 * Holds two untyped objects whose meaning depends on the role they are used in. They can be an
 * uploader and a name-to-count map for recording invalid-payload drops, track selection settings
 * and per-group renderer support for sizing video candidates, or a provider and load data for a
 * listener event. The constructor stores both as given, so callers must pair them to match the
 * method they will call. Each method casts them and throws ClassCastException on a mismatch.
 */
package app.helpers;

import android.graphics.Point;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.common.collect.ImmutableList;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import guard.SyncGuard;
import androidx.media3.common.util.ListenerSet;
import mediautil.MediaUtils;
import selection.TrackPicker;
import source.LoadData;
import upload.Uploader;

public final class TrackSizer implements ListenerSet.Event, TrackPicker.Candidate.Factory, SyncGuard.CriticalSection {
    public final Object first;
    public final Object second;

    public TrackSizer(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override // guard.SyncGuard.CriticalSection
    public Object flushDrops() {
        Uploader uploader = (Uploader) this.first;
        uploader.getClass();
        // Each map entry records its integer value as a drop count under its string key, and an
        // empty map records nothing. The section result is null.
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.second).entrySet()) {
            uploader.store.recordDrop(((Integer) entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    @Override // selection.TrackPicker.Candidate.Factory
    public ImmutableList computeMaxSizes(int groupIndex, androidx.media3.common.z_2 group, int[] support) {
        // second holds one renderer support value per group index.
        int rendererSupport = ((int[]) this.second)[groupIndex];
        TrackPicker.Settings settings = (TrackPicker.Settings) this.first;
        // Stays at Integer.MAX_VALUE when either limit is unbounded or no format qualifies, and
        // that value later marks every format as within limits.
        int maxPixels = Integer.MAX_VALUE;
        int maxWidth = settings.maxWidth;
        int maxHeight;
        if (maxWidth != Integer.MAX_VALUE && (maxHeight = settings.maxHeight) != Integer.MAX_VALUE) {
            for (int i = 0; i < group.a; i++) {
                androidx.media3.common.o_2 format = group.d[i];
                int width = format.s;
                if (width > 0) {
                    int height = format.t;
                    if (height > 0) {
                        int limitWidth;
                        int limitHeight;
                        // Swap the limits when the track and the limits differ in orientation
                        if (settings.rotatable && (width > height) != (maxWidth > maxHeight)) {
                            limitWidth = maxHeight;
                            limitHeight = maxWidth;
                        } else {
                            limitWidth = maxWidth;
                            limitHeight = maxHeight;
                        }
                        // Fits the limit box to the track's aspect ratio, rounding up. Example: a
                        // 1280x720 track with 1920x1080 limits has equal cross products, so the
                        // box is 1920 by ceil(720 * 1920 / 1280) = 1080.
                        Point point = width * limitHeight >= height * limitWidth
                                ? new Point(limitWidth, MediaUtils.ceilDivide(height * limitWidth, width))
                                : new Point(MediaUtils.ceilDivide(width * limitHeight, height), limitHeight);
                        int pixels = format.s * height;
                        // A format counts only if it reaches 98% of the fitted box on both axes,
                        // and the smallest qualifying pixel count is kept. The 1280x720 track
                        // falls short of 1881 wide, while a 1920x1080 track qualifies with 2073600
                        // pixels.
                        if (width >= ((int) (point.x * 0.98f)) && height >= ((int) (point.y * 0.98f)) && pixels < maxPixels) {
                            maxPixels = pixels;
                        }
                    }
                }
            }
        }
        ImmutableList.a_2 builder = ImmutableList.builder();
        for (int i = 0; i < group.a; i++) {
            int pixelCount = group.d[i].b();
            // A format is flagged within limits when no cap was found, or when b() gives a value
            // other than -1 that does not exceed the cap.
            builder.c(new TrackPicker.VideoCandidate(groupIndex, group, i, settings, support[i], rendererSupport, maxPixels == Integer.MAX_VALUE || (pixelCount != -1 && pixelCount <= maxPixels)));
        }
        return builder.h();
    }

    @Override // mediautil.Listeners.Event
    public void invoke(Object obj) {
        ((Receiver) obj).onLoadData((Receiver.Provider) this.first, (LoadData) this.second);
    }
}
