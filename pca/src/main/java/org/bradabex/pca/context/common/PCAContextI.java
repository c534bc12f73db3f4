/*
 * Operations on one analysis context: WS-ResourceFramework lifetime control, submitting
 * parameters, and fetching the result, with data and result both exchanged through transfer
 * service context references.
 */
package org.bradabex.pca.context.common;

import java.rmi.RemoteException;

import org.cabig.icr.asbp.parameter.ParameterList;
import org.cagrid.transfer.context.stubs.types.TransferServiceContextReference;
import org.bradabex.pca.context.stubs.types.AnalysisNotComplete;
import org.bradabex.pca.context.stubs.types.CannotLocateResource;
import org.oasis.wsrf.lifetime.Destroy;
import org.oasis.wsrf.lifetime.DestroyResponse;
import org.oasis.wsrf.lifetime.SetTerminationTime;
import org.oasis.wsrf.lifetime.SetTerminationTimeResponse;

public interface PCAContextI {

	public DestroyResponse destroy(Destroy params) throws RemoteException;
	
	public SetTerminationTimeResponse setTerminationTime(SetTerminationTime params) throws RemoteException;
	
	/**
	 * Takes only parameters, and the returned transfer reference is the route for the data.
	 */
	public TransferServiceContextReference submitData(ParameterList parameterList) throws RemoteException, CannotLocateResource;
	
	/**
	 * AnalysisNotComplete is declared for calls made before the analysis has finished.
	 */
	public TransferServiceContextReference  getResult() throws RemoteException, AnalysisNotComplete, CannotLocateResource;


	
}
