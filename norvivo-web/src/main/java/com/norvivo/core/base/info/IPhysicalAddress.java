/*
 * An empty interface that adds no members to its implementers.
 */
package com.norvivo.core.base.info;

public interface IPhysicalAddress {
	
}
