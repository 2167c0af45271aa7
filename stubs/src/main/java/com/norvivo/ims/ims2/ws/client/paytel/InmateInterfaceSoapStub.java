/*
 * Client of the phone vendor's inmate interface web service (outside partner), SOAP port:
 * only its response types, the members InmateInterfaceSoapCallbackHandler names. Nothing in the
 * application calls the service's operations.
 */
package com.norvivo.ims.ims2.ws.client.paytel;

public class InmateInterfaceSoapStub {

    public static class ExistsResponse {
    }

    public static class RemoveResponse {
    }

    public static class LoadResponse {
    }

    public static class UpdateResponse {
    }
}
