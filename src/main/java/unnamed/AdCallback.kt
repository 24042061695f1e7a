/*
 * Posts to the default EventBus, so every CommonEvent subscriber hears each ad close and can tell
 * ads apart only by stage.
 */
package unnamed

import com.garrilix.common.event.CommonEvent
import org.greenrobot.eventbus.EventBus

/** Hears a reward ad; when it closes, CommonEvent(stage) lets the flow go on. */
class AdCallback(private val params: AdParams) {
    fun onAdClose() {
        EventBus.getDefault().post(CommonEvent(params.stage))
        params.onClose?.invoke()
    }
}
