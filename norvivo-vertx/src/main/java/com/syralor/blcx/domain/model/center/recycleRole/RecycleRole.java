/*
 * Concrete RecycleRole entity with no members beyond RecycleRoleImpl; the RecycleRole DAOs read
 * and write it.
 */
package com.syralor.blcx.domain.model.center.recycleRole;

public class RecycleRole extends RecycleRoleImpl {

}
