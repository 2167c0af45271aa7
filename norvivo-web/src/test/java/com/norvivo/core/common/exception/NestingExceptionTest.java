package com.norvivo.core.common.exception;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Enumeration;

import org.junit.Test;

public class NestingExceptionTest {

    /** The outer exception's messages come first, then those of the nested exception. */
    @Test
    public void allMessagesListOuterBeforeNested() {
        ExceptionMessage inner = new ExceptionMessage(new ExceptionCode("init"), "config missing");
        ExceptionMessage outer = new ExceptionMessage(new ExceptionCode("data"), "no lookups");
        ApplicationInitException cause = new ApplicationInitException(inner);
        DataNotFoundException e = new DataNotFoundException(outer, cause);

        // Outer messages come first, then those of the nested exception, and nothing follows the
        // last.
        Enumeration all = e.getAllExceptionMessages();
        assertSame(outer, all.nextElement());
        assertSame(inner, all.nextElement());
        assertFalse(all.hasMoreElements());
        // An exception with no message of its own still reports messages, namely those of its
        // cause.
        assertTrue(new DataNotFoundException(cause).hasExceptionMessages());
        // The cause is kept as the Throwable cause.
        assertSame(cause, new ApplicationInitException(cause).getCause());
    }
}
