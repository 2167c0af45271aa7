package com.norvivo.core.common.services;

/**
 * Base interface for objects that retrieve and persist business objects
 *
 *
 */
public interface IMap {

}
