package com.norvivo.maptool.domain;

import com.norvivo.core.common.util.Validatable;

/**
 * This is a marker interface for domain classes.
 *
 *
 * @see Validatable
 */

public interface  DomainBean
//===========================

  extends  Validatable
//=========================

{
  } // End interface DomainBean.
