package com.norvivo.core.common.services;

import com.norvivo.core.common.services.exception.ApplicationException;

import java.util.List;

/**
 * Callers should call close once they are done with the results, including after get has thrown,
 * so that connections are released.
 */
public interface IMapResults {
    /**
     * Gets the maximum possible size of the list that will be returned.
     *
     * @return an int representing the maximum size of the list that will be
     * returned. Returns -1 if the maximum size can not be determined.
     */
    int getMaxSize();

    /**
     * Gets the List of results.
     *
     *
     * @return List of results
     * @throws ApplicationException
     */
    List get() throws ApplicationException;

    /**
     * closes connections.
     * @throws ApplicationException
     */
    public void close() throws ApplicationException;
}
