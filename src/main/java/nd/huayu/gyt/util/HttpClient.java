/*
 * Sends a request with the given method, uppercased, and streams the response body into
 * savePath/fileName, creating missing folders and replacing any existing file, then returns the
 * saved file's path.
 */
package nd.huayu.gyt.util;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * HTTP 请求工具
 */
public class HttpClient {

	public static String requestFile(String requestUrl, String requestMethod,
			String savePath, String fileName) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(requestUrl).openConnection();
		conn.setRequestMethod(requestMethod.toUpperCase());
		// For a 4xx or 5xx status getInputStream throws, so no file is written and the exception
		// goes to the caller.
		try (InputStream in = conn.getInputStream()) {
			File file = new File(savePath, fileName);
			file.getParentFile().mkdirs();
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return file.getPath();
		}
	}

}
