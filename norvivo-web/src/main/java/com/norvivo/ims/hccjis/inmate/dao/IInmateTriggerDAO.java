package com.norvivo.ims.hccjis.inmate.dao;

/**
 * A DAO interface for persisting the InmateTrigger objects.
 */
public interface IInmateTriggerDAO {

}
