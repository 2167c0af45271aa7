/*
 * Contract for entities that accept mapped records, one per writeRecord call.
 */
package com.norvivo.core.mapper.entity;

import com.norvivo.core.mapper.MapperException;
import com.norvivo.core.mapper.MapperRecord;

public interface SinkEntity extends Entity
{
   public void writeRecord( MapperRecord record ) throws MapperException;
}
