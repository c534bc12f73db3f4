/*
 * Wrapper holding the StatML data matrix of a performAnalysis request.
 */
package org.bradabex.pca.stubs;

import edu.duke.cabig.rproteomics.model.statml.Data;

public class PerformAnalysisRequestData {
    private Data data;

    public Data getData() { return data; }
    public void setData(Data data) { this.data = data; }
}
