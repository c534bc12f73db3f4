package org.bradabex.pca;

/** A principal component analysis: the singular values (s), Vt (t) and U (u). */
public class PCAResult {
    /**
     * All three matrices start null and are filled only by the setters. Nothing checks their
     * shapes against each other.
     */
    private Matrix s_matrix;
    private Matrix t_matrix;
    private Matrix u_matrix;

    public Matrix getS_matrix() { return s_matrix; }
    public void setS_matrix(Matrix s_matrix) { this.s_matrix = s_matrix; }
    public Matrix getT_matrix() { return t_matrix; }
    public void setT_matrix(Matrix t_matrix) { this.t_matrix = t_matrix; }
    public Matrix getU_matrix() { return u_matrix; }
    public void setU_matrix(Matrix u_matrix) { this.u_matrix = u_matrix; }
}
