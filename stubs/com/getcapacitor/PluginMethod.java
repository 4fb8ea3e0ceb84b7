// Capacitor stand-in.
package com.getcapacitor;

/**
 * Unlike Capacitor's, it is not kept at runtime and has no returnType.
 */
public @interface PluginMethod {}
