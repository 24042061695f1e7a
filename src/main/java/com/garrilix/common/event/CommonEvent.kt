package com.garrilix.common.event

/** An EventBus event carrying a code, such as the stage of a closed ad. */
class CommonEvent(val code: Int)
