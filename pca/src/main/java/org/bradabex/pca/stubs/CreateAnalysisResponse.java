/*
 * Reply to createAnalysis, holding the reference to the analysis context it created. The field has
 * the same name as its type.
 */
package org.bradabex.pca.stubs;

import org.bradabex.pca.context.stubs.types.PCAContextReference;

public class CreateAnalysisResponse {
    private PCAContextReference PCAContextReference;

    public PCAContextReference getPCAContextReference() { return PCAContextReference; }
    public void setPCAContextReference(PCAContextReference PCAContextReference) { this.PCAContextReference = PCAContextReference; }
}
