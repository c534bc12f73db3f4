package gov.nih.nci.cagrid.introduce.security.client;

import java.rmi.RemoteException;

import org.apache.axis.client.Stub;
import org.apache.axis.message.addressing.Address;
import org.apache.axis.message.addressing.EndpointReferenceType;
import org.apache.axis.types.URI;
import org.globus.gsi.GlobusCredential;

/** Stand-in for caGrid's service security client: it keeps the endpoint reference and authenticates nobody. */
public class ServiceSecurityClient {

    private EndpointReferenceType endpointReference;

    public ServiceSecurityClient(String url, GlobusCredential proxy) throws URI.MalformedURIException, RemoteException {
        this(new EndpointReferenceType(new Address(url)), proxy);
    }

    public ServiceSecurityClient(EndpointReferenceType epr, GlobusCredential proxy) throws URI.MalformedURIException, RemoteException {
        this.endpointReference = epr;
    }

    public EndpointReferenceType getEndpointReference() {
        return endpointReference;
    }

    /**
     * This stub's body is empty, unlike caGrid's client, which sets the stub's security properties
     * for the named method.
     */
    protected void configureStubSecurity(Stub stub, String method) throws RemoteException {
    }
}
