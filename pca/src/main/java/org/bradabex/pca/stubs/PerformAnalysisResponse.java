/*
 * Reply of performAnalysis, carrying the analysis result itself rather than a transfer reference.
 */
package org.bradabex.pca.stubs;

import org.bradabex.pca.PCAResult;

public class PerformAnalysisResponse {
    private PCAResult PCAResult;

    public PCAResult getPCAResult() { return PCAResult; }
    public void setPCAResult(PCAResult PCAResult) { this.PCAResult = PCAResult; }
}
