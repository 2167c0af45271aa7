package com.norvivo.core.common.exception;

import java.util.Enumeration;
import java.util.LinkedList;
import java.util.NoSuchElementException;

/**
 * An Enumeration over a chain of Enumerations; the nesting exceptions use it to
 * put the outer exception's messages in front of the nested ones.
 *
 */
public class Enumerator implements Enumeration {
	/**
	 * Enumerations still to be read, in order; exhausted ones are dropped from the front by
	 * hasMoreElements.
	 */
	private LinkedList m_enumerations = new LinkedList ();
	//--------------------------------------------------------------------------
	public Enumerator (Enumeration enumeration) {
		m_enumerations.add (enumeration);
	} // end Enumerator (Enumeration)
	//--------------------------------------------------------------------------
	/**
	 * Puts the given enumeration in front of the elements not yet returned.
	 */
	public void prependEnumeration (Enumeration enumeration) {
		m_enumerations.addFirst (enumeration);
	} // end prependEnumeration (Enumeration)
	//--------------------------------------------------------------------------
	public boolean hasMoreElements () {
		// Discards empty enumerations in front, so an empty one cannot hide the elements of later
		// ones; false only when all are used up.
		while (!m_enumerations.isEmpty ()) {
			if (((Enumeration)m_enumerations.getFirst ()).hasMoreElements ()) {
				return true;
			} // end if
			m_enumerations.removeFirst ();
		} // end loop
		return false;
	} // end hasMoreElements ()
	//--------------------------------------------------------------------------
	public Object nextElement () {
		// Called first so the front enumeration is known to have an element before it is read.
		if (!hasMoreElements ()) {
			throw new NoSuchElementException ();
		} // end if
		return ((Enumeration)m_enumerations.getFirst ()).nextElement ();
	} // end nextElement ()
} // end Enumerator class definition
