package com.garrilix.common.model.walk

/** One cup size in ml, and whether it is the selected one. */
data class ToolWaterCapacityModel(val capacity: String, var select: Boolean = false)
