/*
 * Client-facing PCA operations: three standard WS-ResourceFramework property reads, a one-call
 * analysis that returns a PCAResult directly, and creation of a separate context client for a
 * context-based analysis.
 */
package org.bradabex.pca.common;

import edu.duke.cabig.rproteomics.model.statml.Data;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;

import org.apache.axis.types.URI;
import org.cabig.icr.asbp.parameter.ParameterList;
import org.bradabex.pca.PCAResult;
import org.bradabex.pca.context.client.PCAContextClient;
import org.oasis.wsrf.properties.GetMultipleResourcePropertiesResponse;
import org.oasis.wsrf.properties.GetMultipleResourceProperties_Element;
import org.oasis.wsrf.properties.GetResourcePropertyResponse;
import org.oasis.wsrf.properties.QueryResourcePropertiesResponse;
import org.oasis.wsrf.properties.QueryResourceProperties_Element;

public interface PCAI {
	
	 /**
	  * The three property methods mirror the WS-ResourceFramework get, get-multiple and query
	  * requests and responses.
	  */
	 public GetMultipleResourcePropertiesResponse getMultipleResourceProperties(GetMultipleResourceProperties_Element params) throws RemoteException;

	    public GetResourcePropertyResponse getResourceProperty(QName params) throws  RemoteException;

	    public QueryResourcePropertiesResponse queryResourceProperties(QueryResourceProperties_Element params) throws RemoteException;

	
	/**
	 * Takes the data and parameter list together in a single call, as opposed to the context path
	 * reached through createAnalysis.
	 */
	public PCAResult performAnalysis(Data data, ParameterList parameterList) throws RemoteException;
	
	/**
	 * Also declares the Axis URI.MalformedURIException alongside RemoteException.
	 */
	public PCAContextClient createAnalysis() throws RemoteException, URI.MalformedURIException;
}
