// Stand-in for the WeChat media API, serving DIR's files by media_id.
// Start: java stubs/WeixinApi.java PORT DIR
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class WeixinApi {

	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/cgi-bin/media/get", ex -> {
			// Ignores access_token, whereas WeChat itself rejects requests without a valid token.
			File file = new File(args[1], ex.getRequestURI().getQuery().replaceAll(".*media_id=", ""));
			ex.sendResponseHeaders(file.isFile() ? 200 : 404, file.length());
			if (file.isFile()) {
				Files.copy(file.toPath(), ex.getResponseBody());
			}
			ex.close();
		});
		server.start();
	}

}
