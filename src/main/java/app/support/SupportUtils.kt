/*
 * Groups unrelated static helpers. Some edit flat key/value arrays or check scroll constraints.
 * Some rebuild types from the kotlin reflect package, look up the messaging push module and
 * handler, or build date formats. Others gate logging, copy a hint, copy characters, or dispatch
 * pointer events. getTrackingComponent depends on getMessagingPushModule and on two maps of the
 * component: b, which it only reads, and c, where it caches the handler it creates while holding
 * the component's lock.
 */
package app.support

import util.Strings

import StringResources.StringResources

import notification.push.DefaultNotificationIntentFactory
import notification.push.NotificationIntentFactory

import app.messaging.config.PushConfigProvider

import app.push.PushHandler
import app.push.PushHandlerImpl

import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.input.pointer.l_2

import geometry.PackedOffset

import io.customer.messagingpush.a_2
import io.customer.messagingpush.config.PushClickBehavior
import io.customer.sdk.di.CustomerIOComponent

import layout.ConstraintValues

import widget.HintOwner

import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.NoWhenBranchMatchedException
import kotlin.reflect.jvm.internal.impl.types.A_2
import kotlin.reflect.jvm.internal.impl.types.Q_2
import kotlin.reflect.jvm.internal.impl.types.T_2
import kotlin.reflect.jvm.internal.impl.types.q_2
import kotlin.reflect.jvm.internal.impl.types.s_2
import kotlin.reflect.jvm.internal.impl.types.u_2
import kotlin.reflect.jvm.internal.impl.types.y_2

object SupportUtils {
  /**
   * Returns a new array two slots longer. Entries before keyPos keep their places, entries from
   * keyPos onward shift right by two, and key and the value passed as valuePos fill the gap.
   * Example: [a,b,c,d] with keyPos 2 gives [a,b,k,v,c,d]. keyPos must lie in 0..size or copyInto
   * throws.
   */
  @JvmStatic
  fun insertPair(components: Array<Any?>, keyPos: Int, key: Any?, valuePos: Any?): Array<Any?> {
    val newComponents = arrayOfNulls<Any>(components.size + 2);
    components.copyInto(newComponents,
            endIndex = keyPos,
            startIndex = 0);
    components.copyInto(newComponents,
            destinationOffset = keyPos + 2,
            startIndex = keyPos,
            endIndex = components.size);
    newComponents[keyPos] = key;
    newComponents[keyPos + 1] = valuePos;
    return newComponents;
  }

  /**
   * Undoes insertPair by dropping the entries at keyPos and keyPos+1. Example: [a,b,k,v,c,d] with
   * keyPos 2 gives [a,b,c,d]. An array with fewer than two entries fails when the new array is
   * allocated.
   */
  @JvmStatic
  fun removePair(keyPos: Int, components: Array<Any?>): Array<Any?> {
    val newComponents = arrayOfNulls<Any>(components.size - 2);
    components.copyInto(newComponents,
            endIndex = keyPos,
            startIndex = 0);
    components.copyInto(newComponents,
            destinationOffset = keyPos,
            startIndex = keyPos + 2,
            endIndex = components.size);
    return newComponents;
  }

  /**
   * Drops one entry and shifts the rest left, so [a,b,c] with index 1 gives [a,c]. An empty array
   * fails because the requested size is -1.
   */
  @JvmStatic
  fun removeAt(index: Int, components: Array<Any?>): Array<Any?> {
    val newComponents = arrayOfNulls<Any>(components.size - 1);
    components.copyInto(newComponents,
            endIndex = index,
            startIndex = 0);
    components.copyInto(newComponents, destinationOffset = index, startIndex = index + 1, endIndex = components.size);
    return newComponents;
  }

  /**
   * Integer.MAX_VALUE marks an unbounded maximum. A vertical orientation checks the height and
   * every other orientation checks the width, and a failed check throws IllegalStateException with
   * the message shown.
   */
  @JvmStatic
  fun checkScrollConstraints(constraints: Long, orientation: Orientation) {
    if (orientation == Orientation.Vertical) {
      check(ConstraintValues.maxHeight(constraints) != Integer.MAX_VALUE) {
        "Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container."
      }
    } else {
      check(ConstraintValues.maxWidth(constraints) != Integer.MAX_VALUE) {
        "Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container."
      }
    }
  }

  /**
   * Gives null for any type that is not a Q_2.
   */
  @JvmStatic
  fun unwrapAbbreviation(type: u_2): u_2? = (type as? Q_2)?.A()

  /**
   * Tries three sources in order: an instance registered in component.b under the simple class
   * name, then the config from the provider stored under "MessagingPushFCM", then a new module
   * with null and ACTIVITY_PREVENT_RESTART.
   */
  @JvmStatic
  fun getMessagingPushModule(component: CustomerIOComponent): a_2 {
    val rawModule = component.b.get(a_2::class.java.simpleName) as? a_2;
    if (rawModule != null) return rawModule;
    val pushProvider = component.f.l["MessagingPushFCM"] as PushConfigProvider?;
    val configModule = pushProvider?.getPushConfig();
    return configModule ?: a_2(null, PushClickBehavior.ACTIVITY_PREVENT_RESTART);
  }

  /** Returns the registered handler, or creates one once and caches it in the component. */
  @JvmStatic
  fun getTrackingComponent(component: CustomerIOComponent): PushHandler = component.b.get(PushHandler::class.java.simpleName) as? PushHandler
    ?: synchronized(component) {
      // Locking on the component stops two threads from both building a handler. The cache key is
      // the full class name, which differs from the simple names used for lookups in component.b.
      val cacheKey = PushHandlerImpl::class.java.getName();
      val cachedManager = component.c[cacheKey] as? PushHandlerImpl;
      // A registered NotificationIntentFactory is used if one exists; otherwise a default factory
      // gets its own module lookup. The new handler is stored in component.c before it is
      // returned.
      cachedManager ?: PushHandlerImpl(component.p(),
              getMessagingPushModule(component),
              component.b.get(NotificationIntentFactory::class.java.simpleName) as? NotificationIntentFactory ?: DefaultNotificationIntentFactory(
                      component.p(),
                      getMessagingPushModule(component)
              ),
              component.t()).also { component.c[cacheKey] = it };
    }

  /**
   * Style numbers follow java.text.DateFormat: 0 FULL, 1 LONG, 2 MEDIUM, 3 SHORT. Time styles 0
   * and 1 both add the zone. Example: dateStyle 2 with timeStyle 3 gives "MMM d, yyyy h:mm a".
   * Locale.US keeps month names English on every device, and any other style number throws
   * IllegalArgumentException.
   */
  @JvmStatic
  fun createDateFormat(dateStyle: Int, timeStyle: Int): SimpleDateFormat {
    val datePattern = when (dateStyle) {
      0 -> "EEEE, MMMM d, yyyy";
      1 -> "MMMM d, yyyy";
      2 -> "MMM d, yyyy";
      3 -> "M/d/yy";
      else -> throw IllegalArgumentException(Strings.concat(dateStyle, "Unknown DateFormat style: "));
    }

    val timePattern = when (timeStyle) {
      0, 1 -> "h:mm:ss a z";
      2 -> "h:mm:ss a";
      3 -> "h:mm a";
      else -> throw IllegalArgumentException(Strings.concat(timeStyle, "Unknown DateFormat style: "));
    }

    val pattern = StringBuilder().append(datePattern).append(" ").append(timePattern).toString();
    return SimpleDateFormat(pattern, Locale.US);
  }

  /**
   * The shift happens before the mask, so 200 with offset 2 becomes 50, and 50 and 31 gives 18.
   */
  @JvmStatic
  fun extractFiveBits(value: Int, offset: Int): Int = value shr offset and 31

  /**
   * newOrigin is unwrapped first, so type comes back unchanged unless newOrigin is a Q_2.
   */
  @JvmStatic
  fun replaceOrigin(type: T_2, newOrigin: u_2): T_2 = withAbbreviation(type, unwrapAbbreviation(newOrigin))

  /**
   * Level 2 is Log.VERBOSE, and the message is dropped unless that level is enabled for the tag.
   */
  @JvmStatic
  fun logVerbose(message: String) {
    if (Log.isLoggable("InstallReferrerClient", 2)) {
      Log.v("InstallReferrerClient", message);
    }
  }

  /**
   * Level 5 is Log.WARN; output goes through StringResources.warn instead of Log.w.
   */
  @JvmStatic
  fun logWarning(message: String) {
    if (Log.isLoggable("InstallReferrerClient", 5)) {
      StringResources.warn("InstallReferrerClient", message);
    }
  }

  /**
   * Returns early if there is no connection or a hint is already set. Otherwise it walks up
   * through View ancestors and takes the hint from the first HintOwner. It stops quietly at the
   * first parent that is not a View.
   */
  @JvmStatic
  fun setHintFromParent(inputConnection: InputConnection?, editorInfo: EditorInfo, tView: TextView) {
    if (inputConnection == null || editorInfo.hintText != null) return;
    var parent = tView.parent;
    while (parent is View) {
      if (parent is HintOwner) {
        editorInfo.hintText = parent.getHint();
        return;
      }
      parent = parent.parent;
    }
    return;
  }

  /**
   * Text of type f is handled by recursing into its c field. Otherwise the loop runs until index
   * reaches length, so length is an end position in csq. Example: srcOffset 2 and length 5 copy
   * csq[2..4] to dest[destOffset..destOffset+2].
   */
  @JvmStatic
  fun copyChars(csq: CharSequence, dest: CharArray, destOffset: Int, srcOffset: Int, length: Int) {
    if (csq is androidx.compose.foundation.text.input.f) {
      copyChars(csq.c, dest, destOffset, srcOffset, length);
    } else {
      var index = srcOffset;
      var offset = destOffset;
      while (index < length) {
        dest[offset++] = csq[index++];
      }
    }
  }

  @JvmStatic
  fun toCharArray(text: String): CharArray {
    return CharArray(text.length) { index -> text[index] }
  }

  /**
   * Shifts the event into local coordinates and can swap its action to ACTION_CANCEL before
   * calling action. Both changes are then reversed, so the caller sees the event as it was.
   * Example: offset (10,20) and a touch at (15,25) show action (5,5). A null MotionEvent throws
   * IllegalArgumentException.
   */
  @JvmStatic
  fun dispatchPointerEvent(event: l_2, offset: Long, action: (MotionEvent) -> Unit, isCancel: Boolean) {
    val motionEvent = event.a() ?: throw IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.");
    val originalAction = motionEvent.action;
    if (isCancel) {
      motionEvent.action = MotionEvent.ACTION_CANCEL;
    }
    motionEvent.offsetLocation(-PackedOffset.x(offset), -PackedOffset.y(offset));
    action.invoke(motionEvent);
    motionEvent.offsetLocation(PackedOffset.x(offset), PackedOffset.y(offset));
    motionEvent.action = originalAction;
  }

  /**
   * A Q_2 is first unwrapped through z0, recursing as needed. A null origin or one equal to type
   * returns type as it is. A y_2 or q_2 is wrapped with origin, and any other type throws
   * NoWhenBranchMatchedException.
   */
  @JvmStatic
  fun withAbbreviation(type: T_2, origin: u_2?): T_2 = when {
    type is Q_2 -> withAbbreviation(type.z0(), origin);
    origin == null || origin == type -> type;
    type is y_2 -> A_2(type, origin);
    type is q_2 -> s_2(type, origin);
    else -> throw NoWhenBranchMatchedException();
  }
}
