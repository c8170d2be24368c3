/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.lorsara.util.pelvato.model;

public class NetworkHierarchy_$$ExternalSynthetic0 {
}
