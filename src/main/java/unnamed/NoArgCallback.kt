package unnamed

/** A callback that takes nothing and returns T. */
typealias NoArgCallback<T> = () -> T
