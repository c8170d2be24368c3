package ui.invalidation

/**
 * Key tracked by [NodeInvalidationQueue]; [initializer] produces a value of type [T].
 */
abstract class DelegatedValue<T>(val initializer: () -> T)
