/*
 * An open class with no members, so other classes can extend it.
 */
package com.lorsara.util.pelvato.model

open class Empty
