/*
 * Grid client for the PCA service that exposes the service operations and, through main, exercises
 * them end to end. The synchronous path reads a GCT file, sends it with one parameter to
 * performAnalysis and prints the three returned matrices. The bulk path creates an analysis
 * context, uploads the same file through a transfer endpoint, polls until the result is ready,
 * downloads and unzips it, and diffs the s, t and u output files against stored expected files.
 * Extraction records the output paths in the three filename fields, which checkResultFiles then
 * reads, so extraction must run first. Every remote call holds portTypeMutex so stub security
 * setup and the call stay paired.
 */
package org.bradabex.pca.client;

import edu.duke.cabig.javar.io.StatMLSerializationException;
import edu.duke.cabig.rproteomics.model.statml.Data;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.rmi.RemoteException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.axis.client.Stub;
import org.apache.axis.message.addressing.EndpointReferenceType;
import org.apache.axis.types.URI;
import org.cabig.icr.asbp.parameter.Parameter;
import org.cabig.icr.asbp.parameter.ParameterList;
import org.cabig.icr.asbp.parameter.StringParameter;
import org.cagrid.transfer.context.client.TransferServiceContextClient;
import org.cagrid.transfer.context.client.helper.TransferClientHelper;
import org.cagrid.transfer.context.stubs.types.TransferServiceContextReference;
import org.cagrid.transfer.descriptor.Status;
import org.bradabex.cabig.util.StatmlConverter;
import org.bradabex.io.ParseException;
import org.bradabex.pca.FloatRow;
import org.bradabex.pca.Matrix;
import org.bradabex.pca.PCAResult;
import org.bradabex.pca.common.PCAI;
import org.bradabex.pca.context.client.PCAContextClient;
import org.bradabex.pca.context.stubs.types.AnalysisNotComplete;
import org.bradabex.pca.context.stubs.types.CannotLocateResource;
import org.globus.gsi.GlobusCredential;

/**
 * This client is for ease in creating test cases for your grid service.
 * You may modify these methods to better facilitate testing.  This client may also
 * provide a good example of how to use the grid service's client APIs.
 */
public class PCAClient extends PCAClientBase implements PCAI {

	/**
	 * Resolved against the working directory; read by both the synchronous test and the upload.
	 */
	private static final String TEST_GCT_FILENAME = "all_aml_train.gct";

	private static final String  EXPECTED_S_FILENAME = "test/resources/test17266_s.odf";
	/**
	 * Set by saveFilename during extraction; stays null if no extracted path contains _s.odf,
	 * which checkResultFiles reports as an error. The t and u fields below work the same way.
	 */
	private String sFilename = null;

	private static final String  EXPECTED_T_FILENAME = "test/resources/test17266_t.odf";
	private String tFilename = null;
	
	private static final String  EXPECTED_U_FILENAME = "test/resources/test17266_u.odf";
	private String uFilename = null;



	public PCAClient(String url) throws URI.MalformedURIException, RemoteException {
    	this(url,null);
    }

    public PCAClient(String url, GlobusCredential proxy) throws URI.MalformedURIException, RemoteException {
    	super(url,proxy);
    }

    public PCAClient(EndpointReferenceType epr) throws URI.MalformedURIException, RemoteException {
    	this(epr,null);
    }

    public PCAClient(EndpointReferenceType epr, GlobusCredential proxy) throws URI.MalformedURIException, RemoteException {
    	super(epr,proxy);
    }

	public static void usage(){
		System.out.println(PCAClient.class.getName() + " -url <service url>");
	}
	
	/**
	 * Expects the form -url <service url>; fewer than two arguments or a different first flag
	 * prints usage and exits 1, and extra arguments are ignored. The synchronous test runs before
	 * the bulk test, and an exception from either ends the run with exit code 1.
	 */
	public static void main(String [] args) {
	    System.out.println("Running the Grid Service Client");
		try{
		if(!(args.length < 2)){
			if(args[0].equals("-url")) {
				PCAClient client = new PCAClient(args[1]);
				
				// run synchronous test
				basicTest(client);

				// run bulk transfer test 
				client.bulkTransferTest();

			} else {
				usage();
				System.exit(1);
			}
		} else {
			usage();
			System.exit(1);
		}
        } catch (Exception e) {
		e.printStackTrace();
		
		System.exit(1);
	}
 }
	
	/**
	 * The steps run in this order because each consumes the previous one's output: the context
	 * from createAnalysis, the zip name from downloadResult, and the filename fields set while
	 * extracting.
	 */
	private void bulkTransferTest() throws Exception {

		// create analysis context
		PCAContextClient analysis = createAnalysis();
		
		// upload file
		postUpload(analysis, "extra");
		
		// wait for the analysis and download the result
		String resultFile = downloadResult(analysis, "extra");

		System.out.println("downloaded result file: " + resultFile);
		
		// unzip result zip
		extractFromZip(resultFile);
		
		// run diff
		checkResultFiles();
	}
	
	/**
	 * A missing result file is reported but does not stop the remaining files from being compared.
	 */
	private void checkResultFiles() {
		
		if (null == sFilename) {
			System.out.println("**** ERROR: did not find _s.odf result file");
		} else {
			runDiff(EXPECTED_S_FILENAME, sFilename);
		}

		if (null == tFilename) {
			System.out.println("**** ERROR: did not find _t.odf result file");
		} else {
			runDiff(EXPECTED_T_FILENAME, tFilename);
		}
		
		if (null == uFilename) {
			System.out.println("**** ERROR: did not find _u.odf result file");
		} else {
			runDiff(EXPECTED_U_FILENAME, uFilename);
		}
		
		
	}
	
	/**
	 * Writes each entry under the destination folder and, through saveFilename, remembers the s, t
	 * and u output paths. Any failure, including an entry rejected below, is printed and
	 * swallowed, so later entries are not extracted and the caller notices only through filename
	 * fields left null.
	 */
	private void extractFromZip(String filename) {
		
		try {
		    // TODO: create output dir?
		    String destinationName="d:/temp/";

		    byte[] buf = new byte[1024];
		    ZipInputStream zipinputstream = null;
		    ZipEntry zipentry;
		    zipinputstream = new ZipInputStream(
		    new FileInputStream(filename));
		    try {
		    zipentry = zipinputstream.getNextEntry();
		    while (zipentry != null) { 
			//for each entry to be extracted
			String entryName = zipentry.getName();
			System.out.println("entryname "+entryName);
			int n;
			FileOutputStream fileoutputstream;
			File newFile = new File(entryName);
			String directory = newFile.getParent();
			
			if(directory == null) {
			    if(newFile.isDirectory()) {
			        break;
			    }
			}
			
			String outputName = destinationName+entryName;
			String destinationPath = new File(destinationName).getCanonicalPath();
			if (!destinationPath.endsWith(File.separator)) {
			    destinationPath = destinationPath + File.separator;
			}
			// Both paths are canonicalised so entries with .. segments are resolved before the
			// prefix test, and the separator appended above stops a sibling folder whose name
			// merely begins with the destination name from passing. Example: an entry named
			// ../x.odf resolves to a path outside the folder and is refused.
			if (!new File(outputName).getCanonicalPath().startsWith(destinationPath)) {
			    throw new IOException("zip entry is outside of the destination folder: " + entryName);
			}
			// Recorded before the copy, so the path is remembered even if writing the file then
			// fails.
			saveFilename(outputName);

			fileoutputstream = new FileOutputStream(outputName);             
			try {
			// read returns -1 at the end of the current entry, not of the whole archive; each
			// chunk is at most 1024 bytes.
			while ((n = zipinputstream.read(buf, 0, 1024)) > -1)
			    fileoutputstream.write(buf, 0, n);
			} finally {
			fileoutputstream.close(); 
			}
			zipinputstream.closeEntry();
			zipentry = zipinputstream.getNextEntry();

		    }//while
		    } finally {
		    zipinputstream.close();
		    }
		} catch (Exception e) {
			System.err.println("error unzipping file: " + e);
			e.printStackTrace();
		}
		 	
	}
		
	/**
	 * Matches by substring on the full output path and the first matching suffix wins; a later
	 * entry with the same suffix overwrites the earlier path.
	 */
	private void saveFilename(String outputName) {

		if (outputName.contains("_s.odf")) {
			sFilename = outputName;
		}
		else if (outputName.contains("_t.odf")) {
			tFilename = outputName;
		}
		else if (outputName.contains("_u.odf")) {
			uFilename = outputName;
		}
	}

	/**
	 * Runs the external diff command, so diff must be on the PATH. Identical files produce no
	 * output and exit value 0; differences are printed line by line and give a nonzero exit value,
	 * which is reported on standard error.
	 */
	private static void runDiff(String expectedFile, String resultFile) {

		System.out.println("running diff between: " + expectedFile + " and: " + resultFile);
		
		Runtime r = Runtime.getRuntime();
		Process p;

		try {
			p = r.exec(new String[] { "diff", expectedFile, resultFile });
			InputStream in = p.getInputStream();
			BufferedInputStream buf = new BufferedInputStream(in);
			InputStreamReader inread = new InputStreamReader(buf);
			BufferedReader bufferedreader = new BufferedReader(inread);

			// Read the diff output
			String line;
			// Standard output is drained before waitFor so the child cannot stall on a full pipe;
			// standard error of the child is not read.
			while ((line = bufferedreader.readLine()) != null) {
			  System.out.println(line);
			}
				
	        // Check for diff failure
	        try {
	          if (p.waitFor() != 0) {
	            System.err.println("exit value = " + p.exitValue());
	          }
	        } catch (InterruptedException e) {
	          System.err.println(e);
	        }
	        finally {
	          // Close the InputStream
	          bufferedreader.close();
	    	  inread.close();
	    	  buf.close();
			  in.close();
	        }
	    } catch (IOException e) {
	      System.err.println(e.getMessage());
	    }
	}
	
	
	/**
	 * Polls getResult once a second with no upper limit until it returns a transfer reference;
	 * each listed failure is logged with a running attempt count and then retried. The result is
	 * saved under a fixed name in the working directory.
	 */
	private static String downloadResult(PCAContextClient analysis, String extra) throws Exception {
		
		String filename = "bulkTransferTest.zip";
		
		TransferServiceContextReference down = null;
		int resCallCount = 0;
		while (down == null) {
			try {
				down = analysis.getResult();
			} catch (CannotLocateResource e) {
				System.out.println("RE: " + resCallCount++ + " " + " Cannot locate resource: " + e.getMessage());
			} catch (AnalysisNotComplete e) {
				System.out.println("RE: " + resCallCount++ + " " + " Analysis not complete: " + e.getMessage());
			} catch (RemoteException re) {
				System.out.println("RE " + resCallCount++ + " " + re.getMessage());
				re.printStackTrace();
			}
			Thread.sleep(1000);
		}
		TransferServiceContextClient tclient = new TransferServiceContextClient(down.getEndpointReference());

		InputStream stream = TransferClientHelper.getData(tclient.getDataTransferDescriptor());
		FileOutputStream out = null;

		// Copies byte by byte into a fixed file name in the working directory. A read or write
		// error is thrown, so no partial file is returned.
		try {
			out = new FileOutputStream(filename);
			for (int c = 0; (c = stream.read()) != -1; ) {
				out.write(c);
			}
		} finally {
			stream.close();
			if (out != null) {
				out.close();
			}
		}
		return filename;
	}

	
	/**
	 * Submitting the parameter list returns an upload transfer endpoint; the file is pushed there
	 * with its size taken from File.length, and the endpoint is marked Staged only after the whole
	 * file has been put and the stream closed.
	 */
	private static void postUpload(PCAContextClient analysis,
			String extra) throws Exception {
				
	    // submit our data!
	    TransferServiceContextReference up = analysis.submitData(createParamList());
	    
	    // put data to our upload endpoint
	    TransferServiceContextClient tClient = new TransferServiceContextClient(up.getEndpointReference());
	    BufferedInputStream bis = null;
	    try {
	    	File file = new File(TEST_GCT_FILENAME);
	    	long size = file.length();
	    	bis = new BufferedInputStream(new FileInputStream(file));
	    	TransferClientHelper.putData(bis, size, tClient.getDataTransferDescriptor());
	    } finally {
	    	if (null != bis) {
	    		bis.close();
	    	}
	    }
	    
	    // inform upload endpoint that the data is staged
	    tClient.setStatus(Status.Staged);
	 
	    System.out.println("DONE UPLOAD" + extra);
}


	/**
	 * Sends the whole file in one synchronous call and prints each matrix; a null result is
	 * reported and the method returns without printing.
	 */
	private static void basicTest(PCAClient client) throws IOException, ParseException, StatMLSerializationException {
		
	    Data data = StatmlConverter.readGctFile(TEST_GCT_FILENAME);
		ParameterList parameterList = createParamList();
		
		PCAResult result = client.performAnalysis(data, parameterList);
	    System.out.println("After performAnalysis");
	    
	    if (null == result) {
	    	System.out.println("basicTest failed: result should not be null");
	    	return;
	    }
	    
	    System.out.println("\n\n\n***s_matrix***");
	    PCAClient.printMatrix("s_matrix", result.getS_matrix());
	    System.out.println("\n\n\n***t_matrix***");
	    PCAClient.printMatrix("t_matrix", result.getT_matrix());
	    System.out.println("\n\n\n***u_matrix***");
	    PCAClient.printMatrix("u_matrix", result.getU_matrix());
	}
	
	
	/**
	 * Prints one line per cell, with i the row position counted by the loop and j the column;
	 * every row is read up to the matrix's overall column count.
	 */
	private static void printMatrix(String message, Matrix matrix) {
		// matrix row count: matrix.getRowCount()
		// matrix column count: matrix.getColumnCount()
		// matrix value: matrix.getRow(index).getValues(index)
		int i = 0;
		for(FloatRow row : matrix.getRow()) {
		    for(int j = 0; j < matrix.getColumnCount(); j++) {
		        System.out.println("i=[" + i + "] j=[" + j + "] value=[" + row.getValues(j) + "]");
		    }    
		    
		    i++;
		}
	}
	
	/**
	 * Builds a list holding a single string parameter, cluster.by set to columns; both the
	 * synchronous and bulk tests send this same setting.
	 */
	private static ParameterList createParamList() {
		ParameterList parameterList = new ParameterList();
		Parameter[] params = new Parameter[1];
		StringParameter param = new StringParameter();
	    param.setName("cluster.by");
	    param.setValue("columns");
	    params[0] = param;
	    parameterList.setParameterCollection(params);
		return parameterList;
	}
	
  /**
   * Security is configured on the shared stub for this operation and the call made while holding
   * portTypeMutex, so another thread cannot reconfigure the stub between the two steps; the other
   * operations below follow the same pattern.
   */
  public org.oasis.wsrf.properties.GetMultipleResourcePropertiesResponse getMultipleResourceProperties(org.oasis.wsrf.properties.GetMultipleResourceProperties_Element params) throws RemoteException {
            synchronized(portTypeMutex){
                configureStubSecurity((Stub)portType,"getMultipleResourceProperties");
    return portType.getMultipleResourceProperties(params);
    }
    }
  

  public org.oasis.wsrf.properties.GetResourcePropertyResponse getResourceProperty(javax.xml.namespace.QName params) throws RemoteException {
            synchronized(portTypeMutex){
                configureStubSecurity((Stub)portType,"getResourceProperty");
    return portType.getResourceProperty(params);
    }
    }
  

  public org.oasis.wsrf.properties.QueryResourcePropertiesResponse queryResourceProperties(org.oasis.wsrf.properties.QueryResourceProperties_Element params) throws RemoteException {
            synchronized(portTypeMutex){
                configureStubSecurity((Stub)portType,"queryResourceProperties");
    return portType.queryResourceProperties(params);
    }
    }
  

  /**
   * Wraps data and the parameter list in the request's container types and unwraps the PCAResult
   * from the response.
   */
  public org.bradabex.pca.PCAResult performAnalysis(edu.duke.cabig.rproteomics.model.statml.Data data,org.cabig.icr.asbp.parameter.ParameterList parameterList) throws RemoteException {
            synchronized(portTypeMutex){
                configureStubSecurity((Stub)portType,"performAnalysis");
    org.bradabex.pca.stubs.PerformAnalysisRequest params = new org.bradabex.pca.stubs.PerformAnalysisRequest();
    org.bradabex.pca.stubs.PerformAnalysisRequestData dataContainer = new org.bradabex.pca.stubs.PerformAnalysisRequestData();
    dataContainer.setData(data);
    params.setData(dataContainer);
    org.bradabex.pca.stubs.PerformAnalysisRequestParameterList parameterListContainer = new org.bradabex.pca.stubs.PerformAnalysisRequestParameterList();
    parameterListContainer.setParameterList(parameterList);
    params.setParameterList(parameterListContainer);
    org.bradabex.pca.stubs.PerformAnalysisResponse boxedResult = portType.performAnalysis(params);
    return boxedResult.getPCAResult();
    }
    }
  

  /**
   * Asks the service for a new analysis context and returns a client bound to its endpoint
   * reference; the bulk test uploads and downloads through that context.
   */
  public org.bradabex.pca.context.client.PCAContextClient createAnalysis() throws RemoteException, URI.MalformedURIException {
            synchronized(portTypeMutex){
                configureStubSecurity((Stub)portType,"createAnalysis");
    org.bradabex.pca.stubs.CreateAnalysisRequest params = new org.bradabex.pca.stubs.CreateAnalysisRequest();
    org.bradabex.pca.stubs.CreateAnalysisResponse boxedResult = portType.createAnalysis(params);
    EndpointReferenceType ref = boxedResult.getPCAContextReference().getEndpointReference();
    return new org.bradabex.pca.context.client.PCAContextClient(ref);
    }
    }
  

}
