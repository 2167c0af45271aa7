package com.norvivo.core.ldap;

/**
 * Kind of an abstract factory in factory, which acts as a registry keeping a track of 
 * ILdapUtilBase implementations.
 */
public class LdapUtilFactoryRegistry {
    
    /**
     * Returns a new factory on each call rather than a shared one; the factory holds no state, so
     * this only costs an allocation.
     */
    public static LdapUtilFactoryImplNS getLdapFactoryNetscape(){
        return new LdapUtilFactoryImplNS();
    }
    
}
