// Stand-in for the update server at appversion.example, which can't be had here. See README.
// Start it from the project's folder (port 443 needs root): java stubs/update-server/UpdateServer.java

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers POST /appversion2/test_version.php over HTTPS with {version, ad_net, ad_min_ver, bitcoin}
 * for the form's api_pkg, read from versions.tsv beside it. A request whose api_key isn't the
 * SHA-256 hex of its api_param is refused (403); a package that the file doesn't list gets 404.
 */
public class UpdateServer {

	static final Path DIR = Path.of("stubs/update-server");
	static final Pattern PKG = Pattern.compile("\"api_pkg\"\\s*:\\s*\"([^\"]*)\"");

	public static void main(String[] args) throws Exception {
		char[] password = "changeit".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(DIR.resolve("server.p12"))) {
			keys.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/appversion2/test_version.php", UpdateServer::answer);
		server.start();
		System.out.println("update server stand-in on https://appversion.example:443");
	}

	static void answer(HttpExchange exchange) throws IOException {
		try {
			if (!"POST".equals(exchange.getRequestMethod())) {
				send(exchange, 405, "");
				return;
			}
			Map<String, String> form = new HashMap<>();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : body.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
			String param = form.get("api_param");
			if (param == null || !sha256Hex(param).equals(form.get("api_key"))) {
				send(exchange, 403, "{\"error\":\"bad signature\"}");
				return;
			}
			Matcher pkg = PKG.matcher(param);
			String[] row = pkg.find() ? find(pkg.group(1)) : null;
			if (row == null) {
				send(exchange, 404, "{\"error\":\"unknown package\"}");
				return;
			}
			send(exchange, 200, String.format("{\"version\":%s,\"ad_net\":%s,\"ad_min_ver\":%s,\"bitcoin\":\"%s\"}",
					row[1], row[2], row[3], row[4]));
		} catch (Exception e) {
			send(exchange, 500, "");
		}
	}

	/** The data file's row for the package: package, version, ad_net, ad_min_ver, bitcoin. */
	static String[] find(String pkg) throws IOException {
		List<String> lines = Files.readAllLines(DIR.resolve("versions.tsv"), StandardCharsets.UTF_8);
		for (String line : lines) {
			String[] row = line.split("\t");
			if (!line.startsWith("#") && row.length == 5 && row[0].equals(pkg)) {
				return row;
			}
		}
		return null;
	}

	static String sha256Hex(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	static void send(HttpExchange exchange, int status, String json) throws IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
