package com.melberel.melberelCloud;

/**
 * Dummy class to trigger data binding class generation.
 */
public class DataBindingTriggerClass {
}
