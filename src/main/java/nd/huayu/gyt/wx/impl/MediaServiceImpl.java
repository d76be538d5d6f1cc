/*
 * Downloads one WeChat media item, fixed at construction by its token and media id, into a
 * per-owner, per-type folder under a Tomcat webapps directory. Before downloading, it checks that
 * the folder and file name stay inside that directory.
 */
package nd.huayu.gyt.wx.impl;

import java.io.File;
import java.io.IOException;

import nd.huayu.gyt.util.HttpClient;
import nd.huayu.gyt.wx.MediaService;
import nd.huayu.gyt.wx.WeixinMedia;

/**
 * 微信多媒体素材服务实现
 */
public class MediaServiceImpl implements MediaService {

	public String requestUrl = "https://api.weixin.qq.com/cgi-bin/media/get?access_token=ACCESS_TOKEN&media_id=MEDIA_ID";
	public String media_id = "";

	public MediaServiceImpl(String access_token, String media_id) {
		// The placeholders are replaced once, so each instance is tied to a single token and media
		// id.
		requestUrl = requestUrl.replace("ACCESS_TOKEN", access_token).replace(
				"MEDIA_ID", media_id);
		this.media_id = media_id;
	}

	@Override
	public String downloadMedia(String mediaOwn, String mediaType) {
		String retData = "";
		try {
			// 文件保存到 webapps/<mediaOwn>/<mediaType>/ 目录下，以 media_id 命名
			String baseDir = "/usr/local/tomcat7/webapps/";
			String saveDir = baseDir + mediaOwn + "/" + mediaType + "/";
			// Canonical paths resolve segments such as "..". The first check keeps the folder
			// under baseDir, and the second keeps media_id inside that folder.
			if (!isWithin(new File(baseDir), new File(saveDir))
					|| !isWithin(new File(saveDir), new File(saveDir, media_id))) {
				throw new IllegalArgumentException("Invalid media path");
			}
			retData = HttpClient.requestFile(requestUrl, "get",
					saveDir, media_id);

		} catch (Exception e) {
			// Any failure, including a rejected path, is printed here, and the method returns an
			// empty string.
			e.printStackTrace();
		}
		System.out.println(retData);
		return retData;
	}

	@Override
	public WeixinMedia uploadMedia() {
		return null;
	}

	private static boolean isWithin(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		// Without the trailing separator, a sibling directory such as "webapps2" would match the
		// "webapps" prefix.
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return target.getCanonicalPath().startsWith(basePath);
	}

}
