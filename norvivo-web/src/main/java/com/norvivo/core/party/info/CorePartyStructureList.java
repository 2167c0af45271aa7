/*
 * Holds party structure records, rejecting any other element type in add, and returns the first
 * record that matches a structure type, optionally together with a party id.
 */
package com.norvivo.core.party.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Collection;
import java.util.Iterator;

/**
 * Core Party Structure List
 */
public class CorePartyStructureList extends CoreList
{

	public CorePartyStructureList()
	{

	}

	public CorePartyStructureList(Collection structuraeList)
	{
		super(structuraeList);
	}

   public boolean add(Object object)
   {
      // Null fails the instanceof test too, so it is rejected with IllegalArgumentException.
      if(!(object instanceof CorePartyStructure))
      {
         throw new IllegalArgumentException("CorePartyStructureList only deals with CorePartyStructure objects");
      }
      return super.add(object);
   }
	

	public CorePartyStructure fingByStructureType(String structureType)
	{
		for (Iterator iter = iterator(); iter.hasNext();)
		{
			CorePartyStructure structure = (CorePartyStructure) iter.next();
			// structureType must be non-null; because equals is called on the argument, an element
			// with a null type simply fails to match.
			if (structureType.equals(structure.getStructureType()))
			{
				return structure;
			}
		}
		return null;
	}
	
	public CorePartyStructure fingByPartyIdAndType(Integer partyId, String structureType)
	{
		for (Iterator iter = iterator(); iter.hasNext();)
		{
			CorePartyStructure structure = (CorePartyStructure) iter.next();
			// Both arguments must be non-null; the first element in iteration order with an equal
			// party id and type is returned, or null when none matches.
			if (partyId.equals(structure.getPartyId()) &&
			        structureType.equals(structure.getStructureType()))
			{
				return structure;
			}
		}	
		return null;
	}

}
