/*
 * Declares an empty class with no fields or methods.
 */
package com.norvivo.core.common.axis.client;

public class DynamicInvoker {
}
