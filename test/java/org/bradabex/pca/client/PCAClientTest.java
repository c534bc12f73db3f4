/*
 * Runs the PCA grid client against a container started once for the class. The tests cover a full
 * analysis whose singular values can be worked by hand, the life of analysis contexts under
 * destroy and under a past termination time, and resource-property lookups and queries on the
 * service metadata. They also run the command-line main in a JVM of its own from client/. Every
 * test uses the URL that startContainer stores.
 */
package org.bradabex.pca.client;

import static org.junit.Assert.*;

import edu.duke.cabig.rproteomics.model.statml.Data;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import javax.xml.namespace.QName;
import org.apache.axis.AxisFault;
import org.bradabex.pca.PCAResult;
import org.bradabex.pca.common.PCAConstants;
import org.bradabex.pca.context.client.PCAContextClient;
import org.bradabex.pca.context.stubs.types.*;
import org.bradabex.pca.service.GridContainer;
import org.cabig.icr.asbp.parameter.*;
import org.junit.*;
import org.junit.rules.Timeout;
import org.oasis.wsrf.lifetime.*;
import org.oasis.wsrf.properties.*;

public class PCAClientTest {

    private static final File CLIENT_DIR = new File("client");
    private static String url;

    /**
     * JUnit applies this rule to each test method separately, so any one test fails after 120
     * seconds.
     */
    @Rule
    public Timeout timeout = Timeout.seconds(120);

    @BeforeClass
    public static void startContainer() throws Exception {
        // Started only once, because every test talks to this same container through url.
        url = GridContainer.start(0, 0);
    }

    @Test
    public void performAnalysisGivesTheSingularValuesOfTheCentredSamples() throws Exception {
        // by columns, A = X transposed; its centred columns (3, 0, -3) and (1, -2, 1) are orthogonal
        Data data = new Data();
        // Read row by row, the rows 13,10,7 and 6,3,6 have means 10 and 5. Their norms after
        // centring are sqrt(9+0+9)=sqrt(18) and sqrt(1+4+1)=sqrt(6). Because the centred rows are
        // orthogonal, these norms are the singular values.
        data.setRowCount(2);
        data.setColumnCount(3);
        data.setValues(new double[] { 13, 10, 7, 6, 3, 6 });
        StringParameter byColumns = new StringParameter();
        byColumns.setName("cluster.by");
        byColumns.setValue("columns");
        ParameterList parameters = new ParameterList();
        parameters.setParameterCollection(new Parameter[] { byColumns });
        PCAResult result = new PCAClient(url).performAnalysis(data, parameters);
        assertEquals(Math.sqrt(18), result.getS_matrix().getRow()[0].getValues(0), 1e-5);
        assertEquals(Math.sqrt(6), result.getS_matrix().getRow()[0].getValues(1), 1e-5);
        // The test expects U to have one row for each of the three data columns.
        assertEquals(3, result.getU_matrix().getRowCount());
    }

    @Test
    public void contextsAnswerOnlyWhileTheyLive() throws Exception {
        PCAClient client = new PCAClient(url);
        PCAContextClient analysis = client.createAnalysis();
        // A freshly created context has no result until data is submitted.
        assertTrue(assertThrows(AnalysisNotComplete.class, analysis::getResult).getMessage().contains("not complete"));
        analysis.destroy(new Destroy());
        // Once destroyed, the context can no longer be found.
        assertThrows(CannotLocateResource.class, analysis::getResult);

        PCAContextClient expiring = client.createAnalysis();
        SetTerminationTime time = new SetTerminationTime();
        time.setRequestedTerminationTime(Calendar.getInstance());
        // A time one second in the past should expire the context at once, while the response
        // still echoes the requested time.
        time.getRequestedTerminationTime().add(Calendar.SECOND, -1);
        assertEquals(time.getRequestedTerminationTime().getTime(), expiring.setTerminationTime(time).getNewTerminationTime().getTime());
        assertThrows(CannotLocateResource.class, () -> expiring.submitData(new ParameterList()));
    }

    @Test
    public void resourcePropertiesComeFromTheServiceMetadata() throws Exception {
        PCAClient client = new PCAClient(url);
        assertEquals("ServiceMetadata", client.getResourceProperty(PCAConstants.SERVICEMETADATA).getAny()[0].getLocalName());
        // Same local name but a different namespace, so the lookup must match the full QName.
        assertThrows(AxisFault.class, () -> client.getResourceProperty(new QName(PCAConstants.SERVICE_NS, "ServiceMetadata")));
        GetMultipleResourceProperties_Element names = new GetMultipleResourceProperties_Element();
        names.setResourceProperty(new QName[] { PCAConstants.SERVICEMETADATA });
        assertEquals(1, client.getMultipleResourceProperties(names).getAny().length);
        QueryResourceProperties_Element query = new QueryResourceProperties_Element();
        // local-name() ignores namespace prefixes, so this picks the Operation element named
        // createAnalysis wherever it sits in the metadata.
        query.setQueryExpression("//*[local-name()='Operation'][@name='createAnalysis']");
        assertEquals("createAnalysis", client.queryResourceProperties(query).getAny()[0].getAttribute("name"));
    }

    /** Runs main in client/ in a JVM of its own. */
    private static String main(int exitValue, String... args) throws Exception {
        // Uses the test's own JRE and class path, so the child runs the same PCAClient build.
        ProcessBuilder java = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), PCAClient.class.getName());
        java.command().addAll(List.of(args));
        // Merging stderr into stdout lets a single read capture everything main prints.
        Process process = java.directory(CLIENT_DIR).redirectErrorStream(true).start();
        // Reading to end of stream before waitFor keeps the child from blocking on a full output
        // pipe.
        String output = new String(process.getInputStream().readAllBytes(), "UTF-8");
        // The output is the assertion message, so a wrong exit status shows what main printed.
        assertEquals(output, exitValue, process.waitFor());
        return output;
    }

    @Test
    public void mainExtractsTheExpectedResults() throws Exception {
        File out = new File(CLIENT_DIR, "d:/temp");
        // Emptied first so that only the three files written by this run are counted and compared.
        out.mkdirs();
        for (File old : out.listFiles()) {
            old.delete();
        }
        assertTrue(main(0, "-url", url).contains("***u_matrix***"));
        File[] results = out.listFiles();
        // Sorting by path lines the results up with the expected files ending in s, t and u, in
        // that order.
        Arrays.sort(results);
        assertEquals(3, results.length);
        for (int m = 0; m < 3; m++) {
            File expected = new File(CLIENT_DIR, "test/resources/test17266_" + "stu".charAt(m) + ".odf");
            assertEquals(Files.readString(expected.toPath()), Files.readString(results[m].toPath()));
        }
    }

    @Test
    public void mainWithoutArgumentsPrintsTheUsage() throws Exception {
        // With no arguments, main must exit with status 1 and print its usage line.
        assertTrue(main(1).contains(PCAClient.class.getName() + " -url <service url>"));
    }
}
