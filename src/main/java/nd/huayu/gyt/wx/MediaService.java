/*
 * Contract for fetching media by owner and type, and for uploading media.
 */
package nd.huayu.gyt.wx;

/**
 * 微信多媒体素材服务
 */
public interface MediaService {

	String downloadMedia(String mediaOwn, String mediaType);

	WeixinMedia uploadMedia();

}
