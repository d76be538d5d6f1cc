/*
 * Runs MediaServiceImpl against the local WeixinApi stub, started once on port 18089 to serve
 * target/media, checking where a download is saved, that its bytes match, and when an empty string
 * comes back.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import nd.huayu.gyt.wx.impl.MediaServiceImpl;

import org.junit.*;

public class MediaServiceImplTest {

	static byte[] data = { 1, 2, 3 };

	@BeforeClass
	public static void startApi() throws Exception {
		new File("target/media").mkdirs();
		Files.write(new File("target/media/pic1").toPath(), data);
		WeixinApi.main(new String[] { "18089", "target/media" });
	}

	static String download(String id, String own) {
		MediaServiceImpl service = new MediaServiceImpl("t", id);
		// Only the host is swapped, so the path and query that the service builds reach the stub
		// unchanged.
		service.requestUrl = service.requestUrl.replace("https://api.weixin.qq.com", "http://127.0.0.1:18089");
		return service.downloadMedia(own, "image");
	}

	@Test
	public void downloads() throws Exception {
		String path = download("pic1", "test");
		assertEquals("/usr/local/tomcat7/webapps/test/image/pic1", path);
		assertArrayEquals(data, Files.readAllBytes(new File(path).toPath()));
	}

	@Test
	public void refusedOrMissingGivesEmpty() {
		assertEquals("", download("../media/pic1", "test"));
		assertEquals("", download("pic1", ".."));
		assertEquals("", download("none", "test"));
	}

}
