/*
 * Declares an empty concrete class with no fields or methods.
 */
package com.norvivo.ihub.pubscribe.sh;

public class AbstractEventConsumer {
}
