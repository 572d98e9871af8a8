/*
 * Stand-in for the diagnostic report endpoint https://reports.example that DiagnoseUploadService
 * posts to, which can't be reached from here: a plain HTTPS server on this machine (mockwebserver).
 * It takes the multipart POST a client sends (a "platform" field and a "report" zip holding
 * report.json with its report_id), keeps each report it accepted and answers 200 with JSON naming
 * the report; a malformed post gets 400.
 *
 * The code's fixed URL reaches it by JVM settings only, as the gap stand-in's does
 * (GapStandIn.serve): it listens on 443, the URL's port, of a loopback address of its own, mapped
 * to reports.example in the JVM's hosts file, with a self-signed certificate the JVM trusts.
 */
package standin.report;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import standin.gap.GapStandIn;

public final class ReportServer {
    public static final String HOST = "reports.example";
    public static final int PORT = 443;
    private static final Pattern BOUNDARY = Pattern.compile("multipart/form-data;.*boundary=\"?([^\";]+)");
    private static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
    private static final Pattern REPORT_ID = Pattern.compile("\"report_id\"\\s*:\\s*\"([^\"]+)\"");
    private static ReportServer instance;

    private final MockWebServer server = new MockWebServer();
    /** The reports accepted: report id to the names of the zip's entries. */
    private final Map<String, List<String>> reports = new ConcurrentHashMap<>();

    /** Starts the server once for this JVM (it stands for another machine) and returns it. */
    public static synchronized ReportServer start() throws IOException {
        if (instance == null) {
            ReportServer made = new ReportServer();
            made.server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return made.answer(request);
                }
            });
            GapStandIn.serve(made.server, HOST, PORT);
            instance = made;
        }
        return instance;
    }

    public Map<String, List<String>> reports() {
        return reports;
    }

    private MockResponse answer(RecordedRequest request) {
        String type = request.getHeader("Content-Type");
        Matcher boundary = BOUNDARY.matcher(type == null ? "" : type);
        if (!"POST".equals(request.getMethod()) || !boundary.find()) return refuse("expected a multipart/form-data POST");
        Map<String, byte[]> parts = parts(request.getBody().readByteArray(), boundary.group(1));
        if (parts.get("platform") == null || parts.get("platform").length == 0) return refuse("no platform");
        if (parts.get("report") == null) return refuse("no report");
        List<String> names = new ArrayList<>();
        String report = "";
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(parts.get("report")))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                names.add(entry.getName());
                if (entry.getName().equals("report.json")) report = new String(readAll(zip), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            return refuse("the report is not a zip");
        }
        Matcher id = REPORT_ID.matcher(report);
        if (!id.find()) return refuse("the report has no report.json with a report_id");
        reports.put(id.group(1), names);
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json")
                .setBody("{\"report_id\":\"" + id.group(1) + "\",\"files\":" + names.size() + "}");
    }

    private static MockResponse refuse(String why) {
        return new MockResponse().setResponseCode(400).setHeader("Content-Type", "text/plain").setBody(why);
    }

    /** The parts of a multipart body by their field names. */
    private static Map<String, byte[]> parts(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(head < 0 ? "" : part.substring(0, head));
            if (part.startsWith("--") || !name.find()) continue;
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            parts.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
