package com.norvivo.core.common.properties;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The purpose of this exception is to report properties that are duplicates
 */
public class DuplicatePropertyException
extends Exception
{ 
	/**
	 * Stays null until the first property is added; toString and getMissingProperties both check
	 * for that.
	 */
	Vector duplicateProperties;

	private void init()
	{
		duplicateProperties = null;
	} // end method
	
    public DuplicatePropertyException()
    {
		init();
    } // end method
	
    
	/**
	 * A null vector passed here leaves the exception reporting no duplicates.
	 */
	public DuplicatePropertyException( Vector duplicate )
	{
		init();
		duplicateProperties = duplicate;
	} // end method

	public void addProperty( String p )
	{
		// Created lazily so an exception built without a list can still collect names.
		if ( duplicateProperties == null ) {
			duplicateProperties = new Vector();
		}
		
		duplicateProperties.addElement( p );
	} // end method 
	
	
	// (non-Javadoc)
	// @see java.lang.Throwable#getMessage()
	public String getMessage() {
		StringBuffer message = new StringBuffer( "The following properties are Duplicates: " );
		// Builds on toString, so the message carries the "Duplicates" prefix twice when entries
		// exist.
		message.append( this.toString() );
		
		return ( message.toString() );
	} // end method
	
	
	/**
	 * Returns null rather than an empty enumeration when nothing has been added.
	 */
	public Enumeration getMissingProperties()
	{
		if ( duplicateProperties == null ) {
			return null;
		} // end if
		
		return duplicateProperties.elements();
	} // end method
	
	
	/**
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		if ( duplicateProperties == null ) {
			return "No Duplicate Properties Found";
		} // end if
		
		StringBuffer sb = new StringBuffer( "The following [" );
		
		sb.append( duplicateProperties.size() );
		sb.append( "] properties are Duplicates: " );
		
		// Each name is followed by a newline, including the last one.
		for ( int ii = 0; ii < duplicateProperties.size(); ii++ ) {
			sb.append( duplicateProperties.elementAt( ii ) );
			sb.append( "\n" );
		} // end for
		
		return sb.toString();
	} // end method
	
	
} // end class
