/*
 * Client of the phone vendor's inmate interface web service (outside partner), SOAP 1.2 port:
 * only its response types, the members InmateInterfaceSoap12CallbackHandler names. Nothing in the
 * application calls the service's operations.
 */
package com.norvivo.ims.ims2.ws.client.paytel;

public class InmateInterfaceSoap12Stub {

    public static class ExistsResponse {
    }

    public static class RemoveResponse {
    }

    public static class LoadResponse {
    }

    public static class UpdateResponse {
    }
}
