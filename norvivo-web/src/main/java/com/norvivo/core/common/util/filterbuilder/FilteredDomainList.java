/*
 * An abstract raw-typed ArrayList that carries two pieces of state alongside its elements: an
 * initial criteria map and a DomainConfig. Subclasses supply execute, which takes a parameter map
 * and may throw ApplicationException.
 */
package com.norvivo.core.common.util.filterbuilder;

import com.norvivo.core.common.services.exception.ApplicationException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**A FilteredDomainList.
 *
 */
@SuppressWarnings("unchecked")
public abstract class FilteredDomainList extends ArrayList implements Serializable {

    private static final long serialVersionUID = 20100603L;


    private Map initialDomainCriteria;
    /**
     * Subclasses can read this field directly, while initialDomainCriteria is private and reached
     * only through its getter.
     */
    protected DomainConfig domainConfig;

    protected abstract void execute(Map params)
             throws ApplicationException;

    public void setInitialDomainCriteria(Map initialDomainCriteria) {
        this.initialDomainCriteria = initialDomainCriteria;
    }

    public Map getInitialDomainCriteria() {
        return initialDomainCriteria;
    }

    public void setDomainConfig(DomainConfig domainConfig) {
        this.domainConfig = domainConfig;
    }

    public DomainConfig getDomainConfig() {
        return domainConfig;
    }
}
