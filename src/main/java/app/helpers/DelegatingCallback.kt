/*
 * Holds one object, playerControl, and serves many unrelated callback interfaces by casting that
 * object to the type each method needs. Each instance therefore works only for the methods that
 * match what it was given. In invoke, kind selects the event: 0 reports a playback error, 1
 * reports a media load, and any other value passes field f of a held player object to a Player
 * listener. The two-argument constructor accepts any object and any kind.
 */
package app.helpers

import G0.b_2
import androidx.media3.common.PlaybackException
import com.google.common.collect.Multimaps
import com.google.firebase.messaging.FirebaseMessaging
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.S_2
import io.sentry.A0_2
import io.sentry.E0_2
import java.io.IOException

class DelegatingCallback :
    A0.m_2.a_2<Any?>, com.google.common.base.e_2<Any?, Any?>, P2.b_2.d_2, io.sentry.X_2.b_2,
    io.sentry.util.e_2.a_2<Any?>, E0_2.a_2, V2.e_2<Any?> {
    val kind: Int
    val playerControl: Any?

    constructor(
        eventInfo: b_2.a_2?,
        intentFilter: M0.i_2?,
        mAttachmentPtr: M0.l_2?,
        e: IOException?,
        playerAudioState: Boolean,
    ) {
        kind = 1
        playerControl = mAttachmentPtr
    }

    override fun a(intentFilter: A0_2?) {
        // A fresh A0_2 is built and passed to C; the incoming argument is not used.
        val scope = A0_2()
        (playerControl as io.sentry.K_2).C(scope)
    }

    override fun apply(key: Any?): Any? {
        return (playerControl as Multimaps.a_2.a_3).`this$0`.g[key]
    }

    override fun b(): Any? {
        return (playerControl as io.sentry.Y_2).c.W()
    }

    override fun c(value: Any?) {
        val firebaseMessaging = playerControl as FirebaseMessaging
        val task = value as t3.G_2?
        if (firebaseMessaging.g.a() && task!!.h.a() != null && !(synchronized(task) { task.g })) {
            task.f(0)
        }
    }

    override fun d(): Any? {
        return (playerControl as io.sentry.cache.a_2).c.getSerializer()
    }

    override fun e(reason: Int) {
        val moveStartedReason = (playerControl as S_2).d
        // A code that matches no enum value is stored as UNKNOWN instead of failing.
        val actualReason = CameraMoveStartedReason.values().find { it.value == reason }
        moveStartedReason.b.value = actualReason ?: CameraMoveStartedReason.UNKNOWN
        (playerControl as S_2).d.a.value = true
    }

    override fun invoke(listener: Any?) {
        when (kind) {
            0 -> (listener as b_2).d(playerControl as PlaybackException?)
            1 -> (listener as b_2).h(playerControl as M0.l_2?)
            else -> (listener as androidx.media3.common.Player.c_2).d((playerControl as androidx.media3.exoplayer.e0_2).f)
        }
    }

    constructor(eventInfo: b_2.a_2?, error: PlaybackException?) {
        kind = 0
        playerControl = error
    }

    /**
     * kind picks the branch in invoke, so it must match the type of playerControl.
     */
    constructor(playerControl: Any?, kind: Int) {
        this.kind = kind
        this.playerControl = playerControl
    }
}
