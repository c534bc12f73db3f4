/*
 * Carries no fields: a createAnalysis call takes no input.
 */
package org.bradabex.pca.stubs;

public class CreateAnalysisRequest {
}
