/*
 * Stand-in for the Nexus server of MavenHttpService: its search and resolve calls, answered from a Maven-layout
 * folder; each request is printed. Run: java stubs/NexusStub.java PORT DIR (PORT 0: a free one)
 */

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class NexusStub {
    static Path root;

    public static void main(String[] args) throws IOException {
        root = Path.of(args[1]).toAbsolutePath();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/service/local/", exchange -> {
            System.out.println(exchange.getRequestURI() + " Accept: " + exchange.getRequestHeaders().getFirst("Accept"));
            Map<String, String> query = new HashMap<>();
            for (String pair : (exchange.getRequestURI().getQuery() + "").split("&")) {
                String[] nameValue = (pair + "=").split("=");
                query.putIfAbsent(nameValue[0], nameValue[1]);
            }
            String path = exchange.getRequestURI().getPath();
            String json = path.endsWith("/lucene/search") ? search(query) : path.endsWith("/artifact/maven/resolve") ? resolve(query) : null;
            // Replies are always JSON, whatever the Accept header asks; Nexus 2 answers in XML
            // unless JSON is requested.
            byte[] body = (json == null ? "{}" : json).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(json == null ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("Nexus stub on port " + server.getAddress().getPort() + " serving " + root);
    }

    /** Files lie at g/as/folders/a/v/a-v.e; the search matches a, and g and v when given. */
    static String search(Map<String, String> query) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            List<String> found = files.filter(Files::isRegularFile).map(root::relativize).filter(p -> p.getNameCount() > 3).map(p -> {
                int n = p.getNameCount();
                String g = p.subpath(0, n - 3).toString().replace('/', '.'), a = p.getName(n - 3) + "", v = p.getName(n - 2) + "";
                boolean match = p.getFileName().toString().startsWith(a + "-" + v) && a.equals(query.get("a"))
                        && v.equals(query.getOrDefault("v", v)) && g.equals(query.getOrDefault("g", g));
                return match ? "{\"groupId\":\"" + g + "\",\"artifactId\":\"" + a + "\",\"version\":\"" + v + "\"}" : "";
            }).filter(entry -> !entry.isEmpty()).distinct().sorted().toList();
            return "{\"totalCount\":" + found.size() + ",\"data\":[" + String.join(",", found) + "]}";
        }
    }

    static String resolve(Map<String, String> query) {
        // The repository parameter r is ignored, and a version such as LATEST or RELEASE is taken
        // literally as a folder name, whereas Nexus requires r and resolves those keywords.
        String g = query.get("g"), a = query.get("a"), v = query.get("v"), e = query.getOrDefault("e", "jar");
        String path = "/" + g.replace('.', '/') + "/" + a + "/" + v + "/" + a + "-" + v + "." + e;
        return Files.isRegularFile(Path.of(root + path)) ? "{\"data\":{\"groupId\":\"" + g + "\",\"artifactId\":\"" + a
                + "\",\"version\":\"" + v + "\",\"extension\":\"" + e + "\",\"repositoryPath\":\"" + path + "\"}}" : null;
    }
}
