/*
 * Stands in for the lab's SOAP web service (the ASMX service "MobileAppServices.asmx", namespace
 * http://tempuri.org/) that the app calls over HTTPS on ports 85 and 443. Written from the app's own
 * calls: it keeps patients, family members, OTPs and bills in memory, seeded from labdata.txt beside
 * it. Its certificate and key, made for this stand-in alone, are in labservice.p12 beside it (store
 * password "labservice"); a client that trusts that file reaches it by the app's host names.
 *
 * Alone:     java stubs/server/LabService.java [data file]   (from the repository root)
 * In tests:  labservice.LabService.startOnce()
 */
package labservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class LabService {

    static final int[] PORTS = {85, 443};
    static final String DATA = "stubs/server/labdata.txt";
    static final String KEYS = "stubs/server/labservice.p12";
    static final String STARTED = "labservice.started";
    static final String REPORTS = "/labmodule/mobileappupload/";
    static final String[] TEST_FIELDS = {"Testid", "TestName", "TestAmount", "description", "availability", "prerequisite"};
    static final Object LOCK = new Object();
    static final Random RANDOM = new Random();

    // seeded from the data file
    static final List<String[]> occupations = new ArrayList<>();
    static final List<Map<String, String>> labs = new ArrayList<>();
    static final List<Map<String, String>> services = new ArrayList<>();

    // stored by callers
    static final Map<String, Map<String, String>> patients = new LinkedHashMap<>();
    static final List<Map<String, String>> members = new ArrayList<>();
    static final Map<String, String> otps = new HashMap<>();
    static final Set<String> validated = new HashSet<>();
    static final List<Bill> bills = new ArrayList<>();
    static int nextRegId = 1001;
    static int nextResultId = 1;

    static class Bill {
        String id, number, date, status, patient, member;
        List<Map<String, String>> lines = new ArrayList<>();
    }

    public static void main(String[] args) throws Exception {
        start(Paths.get(args.length > 0 ? args[0] : DATA));
        Thread.currentThread().join();
    }

    /** Starts the service once for the whole JVM, whichever class loader calls it. */
    public static void startOnce() {
        synchronized (System.getProperties()) {
            if (System.getProperty(STARTED) != null) {
                return;
            }
            try {
                start(Paths.get(DATA));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(STARTED, "true");
        }
    }

    static void start(Path data) throws Exception {
        load(data);
        System.setProperty("java.awt.headless", "true");
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "labservice");
            t.setDaemon(true);
            return t;
        });
        char[] password = "labservice".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(KEYS)) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        InetAddress host = InetAddress.getLoopbackAddress();
        List<HttpServer> servers = new ArrayList<>();
        List<Integer> bound = new ArrayList<>();
        for (int port : PORTS) {
            try {
                HttpsServer server = HttpsServer.create(new InetSocketAddress(host, port), 0);
                server.setHttpsConfigurator(new HttpsConfigurator(tls));
                server.createContext("/", LabService::handle);
                server.setExecutor(pool);
                servers.add(server);
                bound.add(port);
            } catch (BindException e) {
                System.out.println("LabService: port " + port + " is already bound");
            }
        }
        // the server's dispatcher thread takes the daemon flag of the thread that starts it
        Thread starter = new Thread(() -> servers.forEach(HttpServer::start));
        starter.setDaemon(true);
        starter.start();
        starter.join();
        System.out.println("LabService listening on " + host.getHostAddress() + " ports " + bound + ", data " + data);
    }

    static void load(Path file) throws IOException {
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            if (f[0].equals("occupation")) {
                occupations.add(new String[]{f[1], f[2]});
            } else if (f[0].equals("lab")) {
                labs.add(record(f, "cityId", "areaId", "areaName", "labname", "labaddress", "labOffers"));
            } else {
                Map<String, String> s = record(f, "branch", "Testid", "TestName", "TestAmount", "description",
                        "availability", "prerequisite", "tests");
                s.put("kind", f[0]);
                services.add(s);
            }
        }
    }

    static Map<String, String> record(String[] f, String... names) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < names.length && i + 1 < f.length; i++) {
            m.put(names[i], f[i + 1]);
        }
        return m;
    }

    static void handle(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String path = ex.getRequestURI().getPath();
        String last = path.substring(path.lastIndexOf('/') + 1);
        int code = 200;
        String type = "text/xml; charset=utf-8";
        byte[] out;
        try {
            if (last.equalsIgnoreCase("GetOccupationDtlsforDropDown")) {
                out = occupationsXml().getBytes(StandardCharsets.UTF_8);
            } else if (path.toLowerCase(Locale.ROOT).startsWith(REPORTS)) {
                synchronized (LOCK) {
                    out = reportPng(last);
                }
                if (out == null) {
                    code = 404;
                    out = new byte[0];
                } else {
                    type = "image/png";
                }
            } else {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                Element envelope = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
                List<Element> inBody = children(child(envelope, "Body"));
                // The operation is taken from the first element inside Body, and the SOAPAction
                // header is never read, whereas an ASMX service routes by that header by default.
                Element op = inBody.get(0);
                String answer;
                synchronized (LOCK) {
                    answer = answer(op.getLocalName(), op);
                }
                out = soap("<" + op.getLocalName() + "Response xmlns=\"http://tempuri.org/\">" + answer
                        + "</" + op.getLocalName() + "Response>").getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            code = 500;
            out = soap("<soap:Fault><faultcode>soap:Server</faultcode>" + el("faultstring", String.valueOf(e.getMessage()))
                    + "<detail /></soap:Fault>").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The children of the operation's response element, computed from the data and the stored state. */
    static String answer(String op, Element in) {
        StringBuilder out = new StringBuilder();
        switch (op) {
            case "InsertpatientdetailsbyMobile": {
                String mobile = p(in, "MobileNo");
                String refused = patients.containsKey(mobile) ? "Mobile number already registered"
                        : !p(in, "password").equals(p(in, "confirmPassword")) ? "Password and confirm password do not match"
                        : null;
                if (refused == null) {
                    Map<String, String> patient = params(in);
                    patient.put("regId", String.valueOf(nextRegId++));
                    patients.put(mobile, patient);
                }
                out.append(el("InsertpatientdetailsbyMobileResult", refused == null ? "1" : "0"))
                        .append(el("RetMsg", refused == null ? "Registered successfully" : refused));
                break;
            }
            case "GetPatientLoginDetails": {
                Map<String, String> patient = patients.get(p(in, "UserName"));
                if (patient == null || !v(patient, "password").equals(p(in, "Password"))) {
                    out.append(el("GetPatientLoginDetailsResult", "0"))
                            .append(el("RetMsg", patient == null ? "Mobile number not registered" : "Invalid password"));
                    break;
                }
                out.append(el("GetPatientLoginDetailsResult", "1")).append(el("RetMsg", "Login successful"))
                        .append(el("regId", v(patient, "regId"))).append(el("resultCode", "1"));
                for (String k : new String[]{"Age", "Name", "Genderid", "MobileNo", "Salutation", "Emailid", "Dob"}) {
                    out.append(el(k, v(patient, k)));
                }
                out.append(el("relationType", "0"));
                for (String k : new String[]{"AadharNo", "occupation", "occupationType"}) {
                    out.append(el(k, v(patient, k)));
                }
                break;
            }
            case "checkValidateUser": {
                String mobile = p(in, "usename");
                boolean known = patients.containsKey(mobile);
                if (known) {
                    String otp = String.valueOf(100000 + RANDOM.nextInt(900000));
                    otps.put(mobile, otp);
                    System.out.println("OTP for " + mobile + ": " + otp);
                }
                out.append(el("checkValidateUserResult", known ? "1" : "0"));
                break;
            }
            case "IsLoginValidthroughOtp": {
                String mobile = p(in, "UserName");
                boolean ok = otps.containsKey(mobile) && otps.get(mobile).equals(p(in, "OTP"));
                if (ok) {
                    validated.add(mobile);
                }
                out.append(el("IsLoginValidthroughOtpResult", ok ? "1" : "0"));
                break;
            }
            case "changePasswordOtp": {
                String mobile = p(in, "UserName");
                String password = p(in, "Password");
                boolean ok = validated.contains(mobile) && password.equals(p(in, "ConfirmPassword"));
                if (ok) {
                    patients.get(mobile).put("password", password);
                    patients.get(mobile).put("confirmPassword", password);
                    validated.remove(mobile);
                    otps.remove(mobile);
                }
                out.append(el("changePasswordOtpResult", ok ? "1" : "0"));
                break;
            }
            case "insertFamilyDetails": {
                String owner = p(in, "regId");
                boolean known = patientById(owner) != null;
                if (known) {
                    Map<String, String> member = params(in);
                    member.put("owner", owner);
                    member.put("regId", String.valueOf(nextRegId++));
                    members.add(member);
                }
                out.append(el("insertFamilyDetailsResult", known ? "1" : "0"))
                        .append(el("RetMsg", known ? "Family member added successfully" : "Patient not registered"));
                break;
            }
            case "GetFamilyDetails":
                for (Map<String, String> m : members) {
                    if (m.get("owner").equals(p(in, "registerID"))) {
                        out.append("<FamilyRegistrationDetails>").append(el("regId", m.get("regId")))
                                .append(el("Name", v(m, "Name"))).append(el("relationId", v(m, "relationId")))
                                .append("</FamilyRegistrationDetails>");
                    }
                }
                break;
            case "GetLabDetailsBasedonCity":
                for (Map<String, String> lab : labs) {
                    if (lab.get("cityId").equals(p(in, "cityId"))) {
                        out.append("<LabDetails>");
                        for (String k : new String[]{"areaId", "areaName", "labname", "labaddress", "labOffers"}) {
                            out.append(el(k, lab.get(k)));
                        }
                        out.append("</LabDetails>");
                    }
                }
                break;
            case "GetServicesDetails": {
                String branch = p(in, "branchid");
                out.append("<GetServicesDetailsResult>");
                for (Map<String, String> s : services) {
                    if (s.get("kind").equals("test") && (branch.isEmpty() || s.get("branch").equals(branch))) {
                        out.append(testList(s));
                    }
                }
                out.append("</GetServicesDetailsResult>");
                break;
            }
            case "GetAllTestDetails":
                for (Map<String, String> s : services) {
                    if (s.get("kind").equals("package") && s.get("branch").equals(p(in, "branchid"))) {
                        out.append(testList(s));
                    }
                }
                break;
            case "GetServicesDetailsBasedOnTestid":
                for (Map<String, String> s : services) {
                    if (s.get("kind").equals("package") && s.get("Testid").equals(p(in, "Testid"))) {
                        for (String id : s.get("tests").split(",")) {
                            out.append(testList(service(s.get("branch"), id)));
                        }
                    }
                }
                break;
            case "CheckOut":
                out.append("<CheckOutResult>").append(checkOut(in)).append("</CheckOutResult>");
                break;
            case "GetBillNumbersOnPatid":
                for (Bill b : bills) {
                    if (b.patient.equals(p(in, "Patientid")) && b.member.equals(p(in, "FamilyMemId"))) {
                        double total = 0;
                        for (Map<String, String> line : b.lines) {
                            total += Double.parseDouble(line.get("totalAmnt"));
                        }
                        out.append("<TestList>").append(el("BillNumber", b.number)).append(el("BillDate", b.date))
                                .append(el("Billstatus", b.status)).append(el("BillId", b.id))
                                .append(el("TestAmount", String.format(Locale.ROOT, "%.2f", total)))
                                .append(el("Testid", b.lines.get(0).get("ServiceID")))
                                .append(el("TestName", b.lines.get(0).get("ServiceName"))).append("</TestList>");
                    }
                }
                break;
            case "GetServiceDataOnBillNumber":
            case "GetResultEntryServicesDataByBillNumber":
                for (Bill b : bills) {
                    if (b.id.equals(p(in, "BillId"))) {
                        for (Map<String, String> line : b.lines) {
                            out.append("<GetData>").append(el("ServiceID", line.get("ServiceID")))
                                    .append(el("ServiceName", line.get("ServiceName")));
                            if (op.equals("GetServiceDataOnBillNumber")) {
                                out.append(el("ServiceAmount", line.get("ServiceAmount")))
                                        .append(el("serviceDiscount", line.get("serviceDiscount")))
                                        .append(el("TotalAmount", line.get("totalAmnt")));
                            } else {
                                out.append(el("resId", line.get("resId")));
                            }
                            out.append("</GetData>");
                        }
                    }
                }
                break;
            case "GetResultImageData": {
                String name = null;
                for (Bill b : bills) {
                    for (Map<String, String> line : b.lines) {
                        if (line.get("resId").equals(p(in, "ResultId"))) {
                            name = reportName(line);
                        }
                    }
                }
                // like an ASMX service returning a null string, no result element for an unknown result
                if (name != null) {
                    out.append(el("GetResultImageDataResult", name));
                }
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown operation: " + op);
        }
        return out.toString();
    }

    /** Stores a bill for the services of billingarray, or says why not. */
    static String checkOut(Element in) {
        String lab = p(in, "labId");
        Element array = child(in, "billingarray");
        List<Element> items = array == null ? new ArrayList<>() : children(array);
        String refused = items.isEmpty() ? "No services to check out" : null;
        for (Element item : items) {
            if (refused == null && service(lab, p(item, "ServiceID")) == null) {
                refused = "Unknown service " + p(item, "ServiceID") + " for lab " + lab;
            }
        }
        if (refused != null) {
            return el("BillNumber", "") + el("BillId", "0") + el("RetMsg", refused);
        }
        Bill bill = new Bill();
        bill.id = String.valueOf(bills.size() + 1);
        bill.number = String.format(Locale.ROOT, "MYL%05d", bills.size() + 1);
        bill.date = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        bill.status = "Booked";
        bill.patient = p(in, "regId");
        bill.member = p(in, "FamilyMemId").isEmpty() ? "0" : p(in, "FamilyMemId");
        for (Element item : items) {
            Map<String, String> line = params(item);
            line.put("ServiceName", service(lab, line.get("ServiceID")).get("TestName"));
            line.put("resId", String.valueOf(nextResultId++));
            bill.lines.add(line);
        }
        bills.add(bill);
        return el("BillNumber", bill.number) + el("BillId", bill.id) + el("RetMsg", "Booked successfully");
    }

    static String reportName(Map<String, String> line) {
        return "Report_" + line.get("resId") + ".png";
    }

    /** The report of the result named by the file name, drawn as a PNG; null for an unknown name. */
    static byte[] reportPng(String name) throws IOException {
        for (Bill b : bills) {
            for (Map<String, String> line : b.lines) {
                if (reportName(line).equalsIgnoreCase(name)) {
                    System.setProperty("java.awt.headless", "true");
                    BufferedImage image = new BufferedImage(600, 320, BufferedImage.TYPE_INT_RGB);
                    Graphics2D g = image.createGraphics();
                    g.setColor(Color.WHITE);
                    g.fillRect(0, 0, 600, 320);
                    g.setColor(new Color(0x1565C0));
                    g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
                    g.drawString("Test Report", 30, 55);
                    g.setColor(Color.BLACK);
                    g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 20));
                    String[] rows = {"Bill No: " + b.number, "Date: " + b.date, "Patient: " + patientName(b),
                            "Test: " + line.get("ServiceName")};
                    for (int i = 0; i < rows.length; i++) {
                        g.drawString(rows[i], 30, 115 + 45 * i);
                    }
                    g.dispose();
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    ImageIO.write(image, "png", png);
                    return png.toByteArray();
                }
            }
        }
        return null;
    }

    /** The patient's name for Self (member 0), else the name of the patient's member with that relation id. */
    static String patientName(Bill b) {
        if (b.member.equals("0")) {
            Map<String, String> patient = patientById(b.patient);
            return patient == null ? "" : v(patient, "Name");
        }
        for (Map<String, String> m : members) {
            if (m.get("owner").equals(b.patient) && v(m, "relationId").equals(b.member)) {
                return v(m, "Name");
            }
        }
        return "";
    }

    static Map<String, String> patientById(String regId) {
        for (Map<String, String> patient : patients.values()) {
            if (patient.get("regId").equals(regId)) {
                return patient;
            }
        }
        return null;
    }

    /** The lab's test or package with that id, or null. */
    static Map<String, String> service(String branch, String id) {
        for (Map<String, String> s : services) {
            if (s.get("branch").equals(branch) && s.get("Testid").equals(id)) {
                return s;
            }
        }
        return null;
    }

    static String testList(Map<String, String> s) {
        StringBuilder out = new StringBuilder("<TestList>");
        for (String k : TEST_FIELDS) {
            out.append(el(k, s.get(k)));
        }
        return out.append("</TestList>").toString();
    }

    static String occupationsXml() {
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<ArrayOfOccupation"
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
                + " xmlns=\"http://tempuri.org/\">\n");
        for (String[] occupation : occupations) {
            out.append("  <occupation>").append(el("occupationId", occupation[0]))
                    .append(el("occupationName", occupation[1])).append("</occupation>\n");
        }
        return out.append("</ArrayOfOccupation>").toString();
    }

    static String soap(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope"
                + " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                + "<soap:Body>" + body + "</soap:Body></soap:Envelope>";
    }

    static String el(String name, String text) {
        String t = text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + name + ">" + t + "</" + name + ">";
    }

    static List<Element> children(Element e) {
        List<Element> list = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                list.add((Element) n);
            }
        }
        return list;
    }

    static Element child(Element e, String localName) {
        for (Element c : children(e)) {
            if (c.getLocalName().equals(localName)) {
                return c;
            }
        }
        return null;
    }

    /** The text of the named parameter, "" when absent. */
    static String p(Element op, String name) {
        Element c = child(op, name);
        return c == null ? "" : c.getTextContent().trim();
    }

    static Map<String, String> params(Element op) {
        Map<String, String> m = new HashMap<>();
        for (Element c : children(op)) {
            m.put(c.getLocalName(), c.getTextContent().trim());
        }
        return m;
    }

    static String v(Map<String, String> m, String key) {
        return m.getOrDefault(key, "");
    }
}
