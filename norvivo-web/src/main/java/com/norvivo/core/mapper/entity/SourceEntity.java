/*
 * Contract for entities that supply mapped records, one per readRecord call.
 */
package com.norvivo.core.mapper.entity;

import com.norvivo.core.mapper.MapperException;
import com.norvivo.core.mapper.MapperRecord;

public interface SourceEntity extends Entity
{
   public MapperRecord readRecord() throws MapperException;
}
