package edu.duke.cabig.rproteomics.model.statml;

/** Stand-in for StatML's Data: a matrix, its values row after row. */
public class Data {
    private int rowCount;
    private int columnCount;
    private double[] values;

    public int getRowCount() { return rowCount; }
    public void setRowCount(int rowCount) { this.rowCount = rowCount; }
    public int getColumnCount() { return columnCount; }
    public void setColumnCount(int columnCount) { this.columnCount = columnCount; }
    public double[] getValues() { return values; }
    public void setValues(double[] values) { this.values = values; }
}
