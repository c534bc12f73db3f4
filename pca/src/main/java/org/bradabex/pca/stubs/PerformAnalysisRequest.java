/*
 * Input of performAnalysis: the data matrix and the analysis parameters, each inside its own
 * wrapper, so reaching either takes two getters.
 */
package org.bradabex.pca.stubs;

public class PerformAnalysisRequest {
    private PerformAnalysisRequestData data;
    private PerformAnalysisRequestParameterList parameterList;

    public PerformAnalysisRequestData getData() { return data; }
    public void setData(PerformAnalysisRequestData data) { this.data = data; }
    public PerformAnalysisRequestParameterList getParameterList() { return parameterList; }
    public void setParameterList(PerformAnalysisRequestParameterList parameterList) { this.parameterList = parameterList; }
}
