/*
 * Checked exception for a tree change that would form a cycle.
 */
package com.norvivo.core.common.util.tree;

public class CyclicTreeException extends Exception
{
    public CyclicTreeException()
    {
        super();
    }

    public CyclicTreeException(String S)
    {
        super(S);
    }
}
