package com.norvivo.core.mapper.entity;

import com.norvivo.core.mapper.MapperException;

/**
 * An Entity is the base interface for all file elements
 * inherant in the mapping process. Theses elements are either a 
 * source entity (input) or a sink entity (output). Although use
 * of this interface can be violated by use of the source entity
 * as a sink or vise-versa. It is the mappers responsability to enforce
 * which type of entity it is operating with.
 *
 */

public interface Entity {

	/**
	 * Both lifecycle calls can fail only with MapperException or an unchecked exception, so
	 * implementations must wrap other checked errors.
	 */
	public void open() throws MapperException;
	public void close() throws MapperException;

}
