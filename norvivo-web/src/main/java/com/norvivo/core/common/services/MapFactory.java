package com.norvivo.core.common.services;

/**
 * Map Factory class manages and creates <code>IMap</code> objects.
 *
 *
 */
public class MapFactory {

    /**
     * Private member for storing an instance of the factory.
     */
    private static MapFactory m_instance = null;

    /**
     * Protected constructor used by code that subclasses the class.
     */
    protected MapFactory() {
    }

    /**
     *  Gets an instance for the Map factory.<P>
     *
     * @return - An <code>MapFactory</code> object.
     */
    public static MapFactory getInstance() {
        // The field starts null, so the first call creates the instance. The second check inside
        // the lock stops two racing threads from each creating one.
        if (m_instance == null) {
            synchronized (MapFactory.class) {
                if (m_instance == null) {
                    m_instance = new MapFactory();
                }
            }
        }
        return m_instance;
    }
}
