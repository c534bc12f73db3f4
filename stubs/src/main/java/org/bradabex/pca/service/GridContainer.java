package org.bradabex.pca.service;

import com.sun.net.httpserver.*;
import edu.duke.cabig.rproteomics.model.statml.Data;
import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.*;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.*;
import org.apache.axis.*;
import org.apache.axis.configuration.FileProvider;
import org.apache.axis.message.addressing.*;
import org.apache.axis.transport.http.SimpleAxisServer;
import org.apache.commons.math3.linear.*;
import org.bradabex.cabig.util.StatmlConverter;
import org.bradabex.pca.*;
import org.bradabex.pca.context.stubs.types.*;
import org.bradabex.pca.stubs.*;
import org.cabig.icr.asbp.parameter.*;
import org.cagrid.transfer.context.stubs.types.TransferServiceContextReference;
import org.oasis.wsrf.lifetime.*;
import org.oasis.wsrf.properties.*;
import org.w3c.dom.*;

/**
 * Stand-in for the grid container and its PCA service: Axis serves PCA and PCAContext/<id>, and
 * HTTP the transfer data at /transfer/<id> (PUT the GCT file, POST Staged, GET the result zip).
 * Usage: GridContainer <service port> <transfer port>
 */
public class GridContainer implements HttpHandler {

    static class Context {
        ParameterList parameters;
        byte[] upload, result;
        Calendar terminationTime;
    }

    private static final Map<String, Context> contexts = new ConcurrentHashMap<>();
    private static String serviceBase;
    private static String transferBase;

    public static void main(String[] args) throws Exception {
        System.out.println("PCA service at " + start(Integer.parseInt(args[0]), Integer.parseInt(args[1])));
    }

    /** Starts both servers (port 0 takes a free one) and returns the PCA service's address. */
    public static String start(int servicePort, int transferPort) throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        SimpleAxisServer server = new SimpleAxisServer();
        server.setMyConfig(new FileProvider(GridContainer.class.getResourceAsStream("container.wsdd")));
        server.setServerSocket(new ServerSocket(servicePort, 50, loopback));
        server.start(true);
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, transferPort), 0);
        http.createContext("/transfer/", new GridContainer());
        http.start();
        transferBase = "http://localhost:" + http.getAddress().getPort() + "/transfer/";
        serviceBase = "http://localhost:" + server.getServerSocket().getLocalPort() + "/axis/services/";
        return serviceBase + "PCA";
    }

    /** A is the data, transposed when cluster.by is columns, with centred columns; A = U S Vt. */
    static PCAResult analyse(Data data, ParameterList parameters) {
        RealMatrix a = MatrixUtils.createRealMatrix(data.getRowCount(), data.getColumnCount());
        for (int k = 0; k < data.getValues().length; k++) {
            a.setEntry(k / a.getColumnDimension(), k % a.getColumnDimension(), data.getValues()[k]);
        }
        for (Parameter parameter : parameters.getParameterCollection()) {
            if ("cluster.by".equals(parameter.getName()) && "columns".equals(((StringParameter) parameter).getValue())) {
                a = a.transpose();
            }
        }
        for (int j = 0; j < a.getColumnDimension(); j++) {
            double mean = Arrays.stream(a.getColumn(j)).average().getAsDouble();
            for (int i = 0; i < a.getRowDimension(); i++) {
                a.addToEntry(i, j, -mean);
            }
        }
        SingularValueDecomposition svd = new SingularValueDecomposition(a);
        PCAResult result = new PCAResult();
        result.setS_matrix(new Matrix(new double[][] { svd.getSingularValues() }));
        result.setT_matrix(new Matrix(svd.getVT().getData()));
        result.setU_matrix(new Matrix(svd.getU().getData()));
        return result;
    }

    public PerformAnalysisResponse performAnalysis(PerformAnalysisRequest request) {
        PerformAnalysisResponse response = new PerformAnalysisResponse();
        response.setPCAResult(analyse(request.getData().getData(), request.getParameterList().getParameterList()));
        return response;
    }

    public CreateAnalysisResponse createAnalysis(CreateAnalysisRequest request) throws Exception {
        String id = UUID.randomUUID().toString();
        contexts.put(id, new Context());
        CreateAnalysisResponse response = new CreateAnalysisResponse();
        response.setPCAContextReference(new PCAContextReference(reference(serviceBase + "PCAContext/" + id)));
        return response;
    }

    public GetResourcePropertyResponse getResourceProperty(QName name) throws Exception {
        return select(new GetResourcePropertyResponse(), name);
    }

    public GetMultipleResourcePropertiesResponse getMultipleResourceProperties(GetMultipleResourceProperties_Element request) throws Exception {
        return select(new GetMultipleResourcePropertiesResponse(), request.getResourceProperty());
    }

    public QueryResourcePropertiesResponse queryResourceProperties(QueryResourceProperties_Element request) throws Exception {
        // Every query is evaluated as XPath over a freshly parsed property set.
        // WS-ResourceProperties instead names a dialect with each query and faults on a dialect it
        // does not know.
        NodeList nodes = (NodeList) XPathFactory.newInstance().newXPath().evaluate(request.getQueryExpression(), properties(), XPathConstants.NODESET);
        List<Element> found = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i) instanceof Element) {
                found.add((Element) nodes.item(i));
            }
        }
        QueryResourcePropertiesResponse response = new QueryResourcePropertiesResponse();
        response.setAny(found.toArray(new Element[0]));
        return response;
    }

    /** The resource properties of those names: children of the resource property set. */
    private static <T extends GetResourcePropertyResponse> T select(T response, QName... names) throws Exception {
        Element set = properties();
        List<Element> found = new ArrayList<>();
        for (QName name : names) {
            int before = found.size();
            for (Node node = set.getFirstChild(); node != null; node = node.getNextSibling()) {
                if (name.getLocalPart().equals(node.getLocalName()) && name.getNamespaceURI().equals(node.getNamespaceURI())) {
                    found.add((Element) node);
                }
            }
            if (found.size() == before) {
                throw new AxisFault("Unknown resource property: " + name);
            }
        }
        response.setAny(found.toArray(new Element[0]));
        return response;
    }

    private static Element properties() throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(GridContainer.class.getResourceAsStream("PCAResourceProperties.xml")).getDocumentElement();
    }

    public DestroyResponse destroy(Destroy request) throws CannotLocateResource {
        contexts.remove(id(), context(id()));
        return new DestroyResponse();
    }

    public SetTerminationTimeResponse setTerminationTime(SetTerminationTime request) throws CannotLocateResource {
        Context context = context(id());
        context.terminationTime = request.getRequestedTerminationTime();
        SetTerminationTimeResponse response = new SetTerminationTimeResponse();
        response.setNewTerminationTime(context.terminationTime);
        response.setCurrentTime(Calendar.getInstance());
        return response;
    }

    public TransferServiceContextReference submitData(ParameterList parameters) throws Exception {
        context(id()).parameters = parameters;
        return new TransferServiceContextReference(reference(transferBase + id()));
    }

    public TransferServiceContextReference getResult() throws Exception {
        if (context(id()).result == null) {
            throw new AnalysisNotComplete("The analysis " + id() + " is not complete");
        }
        return new TransferServiceContextReference(reference(transferBase + id()));
    }

    private static String id() {
        return (String) MessageContext.getCurrentContext().getProperty("objectID");
    }

    private static EndpointReferenceType reference(String url) throws Exception {
        return new EndpointReferenceType(new Address(url));
    }

    /** The context of that id; one whose termination time has passed is removed. */
    private static Context context(String id) throws CannotLocateResource {
        // An expired context is removed only when it is next looked up, not at its scheduled
        // termination time as WS-ResourceLifetime provides.
        Context context = contexts.get(id);
        if (context != null && context.terminationTime != null && context.terminationTime.before(Calendar.getInstance())) {
            contexts.remove(id);
            context = null;
        }
        if (context == null) {
            throw new CannotLocateResource("No analysis context " + id);
        }
        return context;
    }

    public void handle(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring("/transfer/".length());
        byte[] answer = new byte[0];
        int status = 200;
        try {
            Context context = context(id);
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (exchange.getRequestMethod().equals("PUT")) {
                context.upload = body;
            } else if (exchange.getRequestMethod().equals("POST") && new String(body, "UTF-8").equals("Staged")) {
                context.result = stage(id, context);
            } else if (context.result != null) {
                answer = context.result;
            } else {
                status = 404;
            }
        } catch (Exception e) {
            status = e instanceof CannotLocateResource ? 404 : 500;
            answer = String.valueOf(e).getBytes("UTF-8");
        }
        exchange.sendResponseHeaders(status, answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }

    /** Analyses the uploaded GCT file with the submitted parameters into a zip of three ODF files. */
    private static byte[] stage(String id, Context context) throws Exception {
        File file = File.createTempFile("upload", ".gct");
        try {
            Files.write(file.toPath(), context.upload);
            PCAResult result = analyse(StatmlConverter.readGctFile(file.getPath()), context.parameters);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                Matrix[] matrices = { result.getS_matrix(), result.getT_matrix(), result.getU_matrix() };
                for (int m = 0; m < 3; m++) {
                    zip.putNextEntry(new ZipEntry(id + "_" + "stu".charAt(m) + ".odf"));
                    StringBuilder text = new StringBuilder("ODF 1.0\nHeaderLines=2\nModel=Dataset\nDataLines=" + matrices[m].getRowCount() + "\n");
                    for (FloatRow row : matrices[m].getRow()) {
                        for (int j = 0; j < matrices[m].getColumnCount(); j++) {
                            text.append(j == 0 ? "" : "\t").append(row.getValues(j));
                        }
                        text.append('\n');
                    }
                    zip.write(text.toString().getBytes("UTF-8"));
                }
            }
            return bytes.toByteArray();
        } finally {
            file.delete();
        }
    }
}
