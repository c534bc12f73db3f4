/*
 * Wrapper holding the parameter list of a performAnalysis request, such as the cluster.by choice.
 */
package org.bradabex.pca.stubs;

import org.cabig.icr.asbp.parameter.ParameterList;

public class PerformAnalysisRequestParameterList {
    private ParameterList parameterList;

    public ParameterList getParameterList() { return parameterList; }
    public void setParameterList(ParameterList parameterList) { this.parameterList = parameterList; }
}
