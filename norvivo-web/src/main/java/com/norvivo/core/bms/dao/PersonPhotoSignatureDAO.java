package com.norvivo.core.bms.dao;

import com.norvivo.core.bms.info.PersonPhotoSignatureExample;
import com.norvivo.core.bms.info.PersonPhotoSignatureWithBLOBs;

import java.util.List;

/**
 * Photo and signature lookups in the BMS context; the WithoutBLOBs variants leave out the binary
 * image columns, and the overloads that take orderByClause set the order of the rows.
 */
public interface PersonPhotoSignatureDAO extends BmsDao {

	public List selectByExampleWithoutBLOBs(PersonPhotoSignatureExample example, String orderByClause);
	public List selectByExampleWithoutBLOBs(PersonPhotoSignatureExample example);
	public List selectByExampleWithBLOBs(PersonPhotoSignatureExample example, String orderByClause);
	public List selectByExampleWithBLOBs(PersonPhotoSignatureExample example);
	/**
	 * Returns the record with its binary columns, or null when the id is not found.
	 */
	public PersonPhotoSignatureWithBLOBs selectByPrimaryKey(String BMSId);	
		
}
