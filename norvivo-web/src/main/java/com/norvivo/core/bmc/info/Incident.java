package com.norvivo.core.bmc.info;

/**
 * Place holder class for incident related services.
 */
public class Incident {
}
