package com.norvivo.edoc.policy51;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class InvolvedPersonListTest {

    /** A person removed from the report and two added: the list then holds ids 2,1 and the next one is 3. */
    @Test
    public void newPersonGetsUnusedIdAfterRemoval() {
        InvolvedPersonList list = new InvolvedPersonList();
        InvolvedPerson first = new InvolvedPerson();
        list.add(first);
        list.add(new InvolvedPerson());
        list.remove(first);
        list.add(new InvolvedPerson());
        InvolvedPerson last = new InvolvedPerson();
        list.add(last);
        // The id is read right after add, with no save, so the list assigns it when the person is
        // added.
        assertEquals(new Integer(3), last.getSystemId());
    }
}
