package nd.huayu.gyt.wx;

/**
 * 微信多媒体素材
 */
public class WeixinMedia {
}
